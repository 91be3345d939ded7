/*
 * Keeps one FloatingMagnetHepler per Activity in a process-wide singleton and shows or hides it on
 * request. The last position is carried from one activity to the next. show and attach create a
 * helper on first use. hide and onDestroy save the helper's position into xy while showing is
 * enabled, and show applies that position. Turning showing off hides every tracked helper but
 * keeps it in the map, and only onDestroy removes one.
 */
package com.velvoza.xposed_main.smallwindow;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class FloatingMagnetManager {

    /**
     * The last saved position starts at 100,100 and is shared by all activities, so each newly
     * shown helper opens where the previous one was left.
     */
    int[] xy = new int[]{100, 100};
    private final Map<Activity, FloatingMagnetHepler> map = new HashMap<>();
    private boolean isShowEnable = true;

    private FloatingMagnetManager() {
    }

    private static final class InstanceHolder {
        static final FloatingMagnetManager instance = new FloatingMagnetManager();
    }

    public static FloatingMagnetManager getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isShowEnable() {
        return isShowEnable;
    }

    public void setShowEnable(boolean showEnable) {
        isShowEnable = showEnable;
        if (!showEnable) {
            // hide runs after isShowEnable is already false, so these hidden helpers do not
            // overwrite the saved position.
            for (Activity activity : map.keySet()) {
                hide(activity);
            }
        }
    }

    public FloatingMagnetHepler attach(Activity activity) {
        FloatingMagnetHepler fmView;
        if (map.containsKey(activity)) {
            fmView = map.get(activity);
        } else {
            fmView = new FloatingMagnetHepler(activity);
        }
        map.put(activity, fmView);
        return fmView;

    }

    public FloatingMagnetHepler show(Activity activity) {
        FloatingMagnetHepler fmView;

        if (map.containsKey(activity)) {
            fmView = map.get(activity);
        } else {
            fmView = new FloatingMagnetHepler(activity);
        }
        map.put(activity, fmView);
        if (fmView != null) {
            if (isShowEnable) {
                fmView.show();
                // The position is set after show(). When showing is disabled, nothing is shown,
                // but the helper is still created and stored.
                fmView.setXY(xy);
            }
        }
        return fmView;
    }

    public FloatingMagnetHepler hide(Activity activity) {
        FloatingMagnetHepler fmView;
        if (map.containsKey(activity)) {
            fmView = map.get(activity);
            if (fmView != null) {
                fmView.hide();
                if (isShowEnable)
                    xy = fmView.getXY();
            }

            return fmView;
        }
        return null;
    }

    public void onDestroy(Activity activity) {
        if (map.containsKey(activity)) {
            FloatingMagnetHepler fmView = map.remove(activity);
            if (fmView != null) {
                fmView.hide();
                if (isShowEnable)
                    xy = fmView.getXY();
            }
        }

    }

}
