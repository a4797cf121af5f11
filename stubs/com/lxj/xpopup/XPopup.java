// Stand-in for XPopup (com.lxj.xpopup), not served here: the builder calls the app makes, showing a
// popup view in a plain dialog placed at the view it is attached to.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        final Context context;
        boolean shadowBg = true;
        View atView;
        int offsetX;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean shadow) {
            shadowBg = shadow;
            return this;
        }

        public Builder isLightStatusBar(boolean light) {
            return this;
        }

        public Builder isTouchThrough(boolean through) {
            return this;
        }

        public Builder isCenterHorizontal(boolean center) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder offsetX(int x) {
            offsetX = x;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.place(shadowBg, atView, offsetX);
            return popup;
        }
    }
}
