// Stand-in for XPopup's popup base (com.lxj.xpopup.core), not served here: the layout of
// getImplLayoutId() shown in a dialog, onCreate() once it is built, dismiss().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean shadowBg = true;
    private View atView;
    private int offsetX;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public void place(boolean shadowBg, View atView, int offsetX) {
        this.shadowBg = shadowBg;
        this.atView = atView;
        this.offsetX = offsetX;
    }

    public BasePopupView show() {
        if (dialog != null) {
            dialog.show();
            return this;
        }
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!shadowBg) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (atView != null) {
                int[] at = new int[2];
                atView.getLocationOnScreen(at);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.x = at[0] + offsetX;
                lp.y = at[1] + atView.getHeight();
                window.setAttributes(lp);
            }
        }
        onCreate();
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
