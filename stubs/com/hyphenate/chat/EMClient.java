package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the hyphenate IM SDK client (its cloud server can't be had). The "server" side,
 * accounts with the password given at first registration, is a process-wide store, so members
 * who log in one after the other on this machine share it. The device side, who is logged in,
 * is kept in the SharedPreferences of the app context.
 */
public class EMClient {
    private static final int ERROR_INVALID_USER_NAME = 101;
    private static final int ERROR_USER_AUTHENTICATION_FAILED = 202;

    private static final Map<String, String> ACCOUNTS = new HashMap<>();
    private static final String KEY_USER = "current_user";
    private static EMClient instance;
    private final EMChatManager chatManager = new EMChatManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();

    public static synchronized EMClient getInstance() {
        if (instance == null) instance = new EMClient();
        return instance;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("em_client", Context.MODE_PRIVATE);
    }

    /** A name seen for the first time is registered with this password; later logins must match it. */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(ERROR_INVALID_USER_NAME, "invalid user name");
            return;
        }
        synchronized (ACCOUNTS) {
            String known = ACCOUNTS.get(username);
            if (known == null) ACCOUNTS.put(username, password);
            else if (!known.equals(password)) {
                callback.onError(ERROR_USER_AUTHENTICATION_FAILED, "invalid password");
                return;
            }
        }
        prefs().edit().putString(KEY_USER, username).apply();
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return !TextUtils.isEmpty(getCurrentUser());
    }

    public String getCurrentUser() {
        return prefs().getString(KEY_USER, null);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    /** Ends the session on this device; unbindToken has nothing to unbind here. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        prefs().edit().remove(KEY_USER).apply();
        if (callback != null) callback.onSuccess();
    }
}
