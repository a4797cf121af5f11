package com.alnobex.nuai.common.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM settings of this install, kept in SharedPreferences.
 */
public class DemoModel {
    private final SharedPreferences prefs;

    public DemoModel(Context context) {
        prefs = context.getSharedPreferences("demo_model", Context.MODE_PRIVATE);
    }

    public boolean isAutoLogin() {
        return prefs.getBoolean("auto_login", false);
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs.edit().putBoolean("auto_login", autoLogin).apply();
    }

    /** True until the conversations have once been fetched from the server. */
    public boolean isFirstInstall() {
        return prefs.getBoolean("first_install", true);
    }

    /** Whether a chat loads its older messages from the server. */
    public boolean isMsgRoaming() {
        return prefs.getBoolean("msg_roaming", false);
    }
}
