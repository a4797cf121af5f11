package com.alnobex.nuai;

import com.alnobex.nuai.common.db.DemoDbHelper;
import com.alnobex.nuai.common.model.DemoModel;
import com.alnobex.nuai.common.livedatas.LiveDataBus;
import com.alnobex.nuai.imui.model.EaseEvent;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * The app's entry to the IM: its settings and the end of a session.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private DemoModel demoModel;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) instance = new DemoHelper();
        return instance;
    }

    public synchronized DemoModel getModel() {
        if (demoModel == null) demoModel = new DemoModel(MyApplication.getInstance());
        return demoModel;
    }

    public boolean isFirstInstall() {
        return getModel().isFirstInstall();
    }

    public boolean isAutoLogin() {
        return getModel().isAutoLogin();
    }

    public void setAutoLogin(boolean autoLogin) {
        getModel().setAutoLogin(autoLogin);
    }

    /** Logs out of the IM; on success auto-login is off and the member's database is closed. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                setAutoLogin(false);
                DemoDbHelper.getInstance(MyApplication.getInstance()).closeDb();
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) callback.onError(code, error);
            }
        });
    }

    /** Contacts are the profiles cached for EaseIM's user provider: tells the lists to show them again. */
    public void updateContactList() {
        LiveDataBus.get().with("contact_change").postValue(new EaseEvent("contact_change", EaseEvent.TYPE.CONTACT));
    }
}
