/*
 * Checks runtime permissions for the current process and asks for missing ones, with array and
 * list overloads where list versions copy into an array and delegate. Requests use code 1234
 * unless a code is given. The activity's result must be passed to onRequestPermissionsResult with
 * that same code to learn whether every permission was granted. Requests only happen on API 23 and
 * above, and do nothing below that.
 */
package com.fenvivel.base.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Shared by the request overloads without a code and the two-argument result check, so both
     * sides agree; a custom code needs the three-argument result method.
     */
    private final static int request_code = 1234;

    public static boolean check(Activity con, String permissions[]) {
        List<String> no = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            // Any value but PERMISSION_GRANTED counts as missing. An empty array returns true.
            int r = con.checkPermission(permissions[i], Process.myPid(), Process.myUid());
            if (r != PackageManager.PERMISSION_GRANTED) {
                no.add(permissions[i]);
            }
        }
        // Only the size of the missing list matters here; true means every permission was granted.
        if (no.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean check(Activity con, List<String> permissionsl) {
        String[] permissions = new String[permissionsl.size()];
        for (int i = 0; i < permissionsl.size(); i++) {
            permissions[i] = permissionsl.get(i);
        }
        return check(con, permissions);
    }

    public static boolean checkAndRequest(Activity con, List<String> permissionsl) {
        String[] permissions = new String[permissionsl.size()];
        for (int i = 0; i < permissionsl.size(); i++) {
            permissions[i] = permissionsl.get(i);
        }
        return checkAndRequest(con, permissions);
    }

    public static boolean checkAndRequest(Activity con, String permissions[]) {
        List<String> no = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            int r = con.checkPermission(permissions[i], Process.myPid(), Process.myUid());
            if (r != PackageManager.PERMISSION_GRANTED) {
                no.add(permissions[i]);
            }
        }
        if (no.size() == 0) {
            return true;
        } else {
            // Only the missing permissions are requested, with the default code; false is returned
            // at once because the answer arrives later through the activity's result callback.
            request(con, no);
            return false;
        }
    }

    public static void request(Activity con, String[] permissions) {
        request(con, permissions, request_code);
    }

    public static void request(Activity con, String[] permissions, int mRequestCode) {
        // Below API 23 the call is skipped silently, so no result callback will follow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            con.requestPermissions(permissions, mRequestCode);
        }
    }

    public static void request(Activity con, List<String> permissions, int mRequestCode) {
        String[] p = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            p[i] = permissions.get(i);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            con.requestPermissions(p, mRequestCode);
        }
    }

    public static void request(Activity con, List<String> permissions) {
        request(con, permissions, request_code);
    }

    /**
     * Example: code 1234 with results GRANTED, DENIED returns false; code 99 when 1234 is expected
     * returns false whatever the results.
     */
    public static boolean onRequestPermissionsResult(int mRequestCode, int[] grantResults, int my_request_code) {
        if (mRequestCode == my_request_code) {
            for (int i = 0; i < grantResults.length; i++) {
                // A single denial fails the whole request. An empty grantResults counts as success.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
            // 获取权限成功
            return true;
        } else {
            return false;
        }
    }

    public static boolean onRequestPermissionsResult(int mRequestCode, int[] grantResults) {
        return onRequestPermissionsResult(mRequestCode, grantResults, request_code);
    }
}
