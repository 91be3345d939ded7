/*
 * Turns a file path into a Uri that can be shared: on API 24 and above it returns a content Uri
 * from FileProvider under the authority "<package>.TalkiFileProvider", and below that a plain file
 * Uri.
 */
package com.fenvivel.aichat;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

public class TalkiFileProvider extends FileProvider {
    public static Uri getUriForFile(Context context, String filePath) {
        File outputImage = new File(filePath);
        String packageName = context.getPackageName();
        if (Build.VERSION.SDK_INT >= 24) {
            // FileProvider throws IllegalArgumentException if the file is outside its configured
            // paths.
            return FileProvider.getUriForFile(context, packageName + ".TalkiFileProvider", outputImage);
        }
        return Uri.fromFile(outputImage);
    }

    @Override // androidx.core.content.FileProvider, android.content.ContentProvider
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return super.openFile(uri, mode);
    }
}
