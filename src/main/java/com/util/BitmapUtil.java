package com.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    private static final int MAX_SIDE = 800;

    /**
     * Decodes the image file, halving its size until the longer side is at most 800 px. Null when
     * the file cannot be decoded.
     */
    public static Bitmap convertToBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The first pass reads only the size. Example: a 3000 px side gives sample 4, since 3000 /
        // 4 = 750.
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Powers of two only, with integer division, so a side of 801 gives sample 2.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
