package com.netease.nis.quicklogin;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;

/**
 * Stand-in for the carrier one-click sign-in SDK (a sign-in service that can't be had here): it exists so the app
 * can create and hold it, and it never offers a sign-in token.
 */
public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();

    private UnifyUiConfig uiConfig;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void setUnifyUiConfig(UnifyUiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }
}
