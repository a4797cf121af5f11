/*
 * Builds, sizes and shows a Dialog in the common_dialog_style theme from a layout resource, and
 * returns it already showing. Each method inflates the layout and places the window by the given
 * gravity. It clears the decor padding and sets the window size as a fraction of the default
 * display. The methods differ in window animation, background and default width. The caller owns
 * the returned dialog and must dismiss it.
 */
package com.alnobex.nuai.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.klfg.tbao.lyuan.R;

public class DialogUtil {
    /**
     * 显示Dialog
     */
    public static Dialog CommonDialog(Context context, int layoutId, float mWidth, float mHeight, int gravity) {
        // Every dialog built here uses the same theme.
        int gettheme = R.style.common_dialog_style;
        Dialog dialog = new Dialog(context, gettheme);
        View view = LayoutInflater.from(context).inflate(layoutId, null);

        Window window = dialog.getWindow();
        // Only an exact Gravity.TOP or Gravity.BOTTOM gets its matching animation; a combined
        // value such as TOP|CENTER_HORIZONTAL falls to the default animation.
        switch (gravity) {
            case Gravity.TOP: {
                window.setWindowAnimations(R.style.main_top_animStyle);
                break;
            }
            case Gravity.BOTTOM: {
                window.setWindowAnimations(R.style.main_menu_animStyle);
                break;
            }
            default: {
                window.setWindowAnimations(R.style.dialogWindowAnim);
                break;
            }
        }
        // 按传入的gravity显示
        window.setGravity(gravity);
        // With the decor padding set to zero, the fractional width below becomes the full visible
        // width of the dialog.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Starts at full width and wrapped height; a fraction above zero replaces this. For
        // example, 0.8 on a 1080-pixel-wide display gives 864. Zero or a negative fraction keeps
        // the default.
        lp.width = (LinearLayout.LayoutParams.MATCH_PARENT);
        lp.height = (LinearLayout.LayoutParams.WRAP_CONTENT);
        if (mWidth > 0) {
            lp.width = (int) (display.getWidth() * mWidth);
        }
        if (mHeight > 0) {
            lp.height = (int) (display.getHeight() * mHeight);
        }
        // Touches outside the window do not close the dialog, while the Dialog default still lets
        // the back key cancel it.
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(lp);
        dialog.setContentView(view);
        // The dialog is shown before it is returned, so callers should not call show() again.
        dialog.show();
        return dialog;
    }

    /**
     * 显示Dialog，Card显示
     */
    public static Dialog CommonCardDialog(Context context, int layoutId, float mWidth, float mHeight, int gravity) {
        int gettheme = R.style.common_dialog_style;
        Dialog dialog = new Dialog(context, gettheme);
        View view = LayoutInflater.from(context).inflate(layoutId, null);

        Window window = dialog.getWindow();
        // No window animation is set here, so the theme's own animation applies.
        window.setGravity(gravity);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (LinearLayout.LayoutParams.MATCH_PARENT);
        lp.height = (LinearLayout.LayoutParams.WRAP_CONTENT);
        if (mWidth > 0) {
            lp.width = (int) (display.getWidth() * mWidth);
        }
        if (mHeight > 0) {
            lp.height = (int) (display.getHeight() * mHeight);
        }
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 显示加载中Dialog
     */
    public static Dialog CommonLoadDialog(Context context, int layoutId, float mWidth, float mHeight, int gravity) {
        int gettheme = R.style.common_dialog_style;
        Dialog dialog = new Dialog(context, gettheme);
        View view = LayoutInflater.from(context).inflate(layoutId, null);

        Window window = dialog.getWindow();
        switch (gravity) {
            case Gravity.TOP: {
                window.setWindowAnimations(R.style.main_top_animStyle);
                break;
            }
            case Gravity.BOTTOM: {
                window.setWindowAnimations(R.style.main_menu_animStyle);
                break;
            }
            default: {
                window.setWindowAnimations(R.style.dialogWindowAnim);
                break;
            }
        }
        // 按传入的gravity显示
        window.setGravity(gravity);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The transparent background together with no dimming leaves only the inflated layout
        // drawn over an unchanged screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0f);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Unlike the other two methods, the default width here wraps the content instead of
        // filling the screen.
        lp.width = (LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.height = (LinearLayout.LayoutParams.WRAP_CONTENT);
        if (mWidth > 0) {
            lp.width = (int) (display.getWidth() * mWidth);
        }
        if (mHeight > 0) {
            lp.height = (int) (display.getHeight() * mHeight);
        }
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

}
