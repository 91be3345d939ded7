package com.fenvivel.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {

    /**
     * Longest side of a view snapshot; larger views are scaled down to it.
     */
    private static final int MAX_SIDE = 4096;

    /**
     * Draws the view into a bitmap. A view not laid out yet is measured and laid out first.
     */
    public static Bitmap getDownscaledBitmapForView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }
        if (width <= 0 || height <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(width, height));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap to file as PNG, creating the parent folder.
     */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("can not create " + parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("can not write " + file);
            }
        }
    }
}
