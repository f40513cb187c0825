package com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;

import com.velderio.model.user.UserLabel;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {

    /**
     * True for null or a string of blanks only.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isEmpty(EditText editText) {
        return isEmpty(editText.getText().toString());
    }

    /**
     * JPEG (quality 80) encoded as Base64 on one line, the form the server takes for "imgUrl".
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality is 80. NO_WRAP keeps out the line breaks that Base64.DEFAULT adds.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Kilometres as shown after a name or city: " 350m" below 1 km, else " 1.2km"; "" for null.
     */
    public static String distanceFormart(Double distance) {
        if (distance == null) {
            return "";
        }
        if (distance < 1) {
            // Example: 0.35 gives " 350m". The check is on the raw value, so 0.9996 gives "
            // 1000m".
            return " " + Math.round(distance * 1000) + "m";
        }
        // Example: 1.26 gives " 1.3km". The decimal mark follows the default locale.
        return " " + new DecimalFormat("0.0").format(distance) + "km";
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formartFloat(float f) {
        return new DecimalFormat("0.00").format(f);
    }

    /**
     * "男" or "女" as given; "" for anything else.
     */
    public static String sexFormat(String sex) {
        // Calling equals on the constant lets a null sex fall through to "".
        if ("男".equals(sex) || "女".equals(sex)) {
            return sex;
        }
        return "";
    }

    /**
     * Shows a small dot: blue for "男", pink for "女"; nothing for anything else.
     */
    public static void sexBind(Context context, ImageView imageView, String sex) {
        int color;
        if ("男".equals(sex)) {
            color = 0xFF3F8FE0;
        } else if ("女".equals(sex)) {
            color = 0xFFF0609A;
        } else {
            // Clears any earlier dot, so a reused ImageView shows nothing.
            imageView.setImageDrawable(null);
            return;
        }
        // 14 dp in pixels. Example: density 2.0 gives 28 px.
        int size = (int) (14 * context.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(size, size);
        imageView.setImageDrawable(dot);
    }

    /**
     * Splits "a;b;c;" into labels a, b, c (empty pieces skipped); null gives an empty list.
     */
    public static List<UserLabel> getLables(String labels) {
        List<UserLabel> list = new ArrayList<UserLabel>();
        if (labels == null) {
            return list;
        }
        // split drops trailing empty pieces, and isEmpty skips pieces of blanks. Example: " a;
        // ;b;" gives a and b.
        for (String name : labels.split(";")) {
            if (!isEmpty(name)) {
                UserLabel label = new UserLabel();
                label.setLabelName(name.trim());
                list.add(label);
            }
        }
        return list;
    }
}
