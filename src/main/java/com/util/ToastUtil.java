/*
 * Shows a short toast with either a literal message or a string resource id, using whatever
 * context the caller passes in.
 */
package com.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, String info){
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int info){
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }
}
