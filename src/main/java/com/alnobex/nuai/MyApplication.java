package com.alnobex.nuai;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alnobex.mylibrary.net.server.ApiService;
import com.alnobex.nuai.fk.internet.LibApi;
import com.alnobex.nuai.ui.index4.login.LoginActivity;
import com.alnobex.nuai.ui.index4.login.QuickLoginUiConfig;
import com.alnobex.nuai.ui.main.UserModel;
import com.alnobex.nuai.utils.baidu.LocationService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.kongzue.dialogx.DialogX;
import com.netease.nis.quicklogin.QuickLogin;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

/**
 * The app: holds the session (token, user id, the signed-in member) and starts the SDKs once the
 * member has agreed to the terms (initApp), and at every start after that. The session is kept in
 * MMKV, so the next start resumes it.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public QuickLogin quickLogin;
    public LocationService locationService;
    private UserModel user;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        MMKV.initialize(this);
        DialogX.init(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new View(context)));
        if (MMKV.defaultMMKV().decodeBool("agree_use_the_app", false)) initApp();
    }

    /** Started after the agreement: the HTTP client with the session's headers, the fk client, the carrier sign-in, the location service. */
    public void initApp() {
        String server = new ApiService().getSERVER_URL();
        EasyConfig config = EasyConfig.with(new OkHttpClient()).setServer(server);
        if (!getToken().isEmpty()) {
            config.addHeader("Authorization", getToken()).addHeader("tenant-id", getUserId_2()).addParam("token", getToken());
        }
        LibApi.url = server;
        quickLogin = QuickLogin.getInstance();
        quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(this));
        locationService = new LocationService(getApplicationContext());
    }

    public UserModel getUser() {
        if (user == null) {
            user = new Gson().fromJson(MMKV.defaultMMKV().decodeString("user_model", "{}"), UserModel.class);
        }
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
        MMKV.defaultMMKV().encode("user_model", new Gson().toJson(user == null ? new UserModel() : user));
    }

    public UserModel getUser_2() {
        return getUser();
    }

    public boolean isMan() {
        return getUser().gender == 1;
    }

    public boolean isWomen() {
        return !isMan();
    }

    public String getToken() {
        return MMKV.defaultMMKV().decodeString("token", "");
    }

    public void setToken(String token) {
        MMKV.defaultMMKV().encode("token", token);
    }

    public String getRefreshToken() {
        return MMKV.defaultMMKV().decodeString("refresh_token", "");
    }

    public void setRefreshToken(String refreshToken) {
        MMKV.defaultMMKV().encode("refresh_token", refreshToken);
    }

    public String getUserId() {
        return MMKV.defaultMMKV().decodeString("user_id", "");
    }

    public void setUserId(String userId) {
        MMKV.defaultMMKV().encode("user_id", userId);
    }

    public String getUserId_2() {
        return getUserId();
    }

    public boolean getTeenagersModeStatus() {
        return MMKV.defaultMMKV().decodeBool("teenagers_mode", false);
    }

    public void setTeenagersModeStatus(boolean status) {
        MMKV.defaultMMKV().encode("teenagers_mode", status);
    }

    public String getTeenagersPwd() {
        return MMKV.defaultMMKV().decodeString("teenagers_pwd", "");
    }

    public void setTeenagersPwd(String pwd) {
        MMKV.defaultMMKV().encode("teenagers_pwd", pwd);
    }

    /** Ends the session as the settings' log out does: IM signed out, the token, the member and the request headers dropped, the login screen shown. */
    public void logout() {
        DemoHelper.getInstance().logout(true, null);
        setToken("");
        setRefreshToken("");
        setUserId("");
        setUser(new UserModel());
        EasyConfig.getInstance().removeHeader("Authorization").removeHeader("tenant-id").removeParam("token");
        ActivityUtils.finishAllActivities();
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("LOGOUT", true));
    }

    public void logoutMobile() {
        logout();
    }
}
