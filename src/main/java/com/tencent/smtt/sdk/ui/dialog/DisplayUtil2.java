/*
 * Converts density-independent values to pixels using a density, plus the screen height, looked up
 * once and cached in static fields. dp2px triggers the lookup while density still holds -1, and
 * scaledToPx halves its input before passing it to dp2px.
 */
package com.tencent.smtt.sdk.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class DisplayUtil2 {
    public static float density = -1.0f;
    public static int screenHeight = -1;

    public static int dp2px(Context context, float f) {
        if (density == -1.0f) {
            initDisplayMetrics(context);
        }
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 10 at
        // density 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) ((f * density) + 0.5f);
    }

    public static int scaledToPx(Context context, float f) {
        // Multiplying by 160 and dividing by 320 halves f, so 40 at density 2.0 becomes 20 dp,
        // which is 40 px.
        return dp2px(context, (f * 160.0f) / 320.0f);
    }

    public static void initDisplayMetrics(Context context) {
        if (density < 0.0f) {
            // Prefer the host app's custom font metrics; fall back to the system metrics.
            try {
                Field declaredField = Class.forName("com.tencent.mobileqq.app.FontSettingManager").getDeclaredField("customMetrics");
                declaredField.setAccessible(true);
                // Passing null reads the field as a static field.
                Object obj = declaredField.get(null);
                if (obj instanceof DisplayMetrics) {
                    DisplayMetrics displayMetrics = (DisplayMetrics) obj;
                    density = displayMetrics.density;
                    screenHeight = displayMetrics.heightPixels;
                }
            } catch (Exception unused) {
                // Any exception from the reflective lookup, such as an absent class or field,
                // lands here and uses the system display metrics.
                DisplayMetrics displayMetrics2 = context.getResources().getDisplayMetrics();
                density = displayMetrics2.density;
                screenHeight = displayMetrics2.heightPixels;
            }
        }
    }
}
