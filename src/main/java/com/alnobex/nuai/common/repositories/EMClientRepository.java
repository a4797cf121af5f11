package com.alnobex.nuai.common.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alnobex.nuai.DemoHelper;
import com.alnobex.nuai.MyApplication;
import com.alnobex.nuai.common.db.DemoDbHelper;
import com.alnobex.nuai.common.net.Resource;
import com.alnobex.nuai.imui.domain.EaseUser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Logs the member in and out of the IM and tells whether an earlier session can be resumed.
 */
public class EMClientRepository {
    /** Error code when there is no session to resume. */
    private static final int ERROR_NOT_LOGGED_IN = 201;

    /** Success when a member logged in before and auto-login is on; their database is opened. */
    public LiveData<Resource<Boolean>> loadAllInfoFromHX() {
        EMClient client = EMClient.getInstance();
        if (!client.isLoggedInBefore() || !DemoHelper.getInstance().isAutoLogin()) {
            return new MutableLiveData<>(Resource.error(ERROR_NOT_LOGGED_IN, "not logged in"));
        }
        DemoDbHelper.getInstance(MyApplication.getInstance()).initDb(client.getCurrentUser());
        return new MutableLiveData<>(Resource.success(true));
    }

    /**
     * Logs in to the IM; loading first, then the user or the IM's error. With isTokenFlag the
     * second argument is a token, which this IM checks as it checks a password.
     */
    public LiveData<Resource<EaseUser>> loginToServer(String userName, String pwd, boolean isTokenFlag) {
        MutableLiveData<Resource<EaseUser>> result = new MutableLiveData<>(Resource.loading(null));
        EMClient.getInstance().login(userName, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                result.postValue(Resource.success(new EaseUser(userName)));
            }

            @Override
            public void onError(int code, String error) {
                result.postValue(Resource.error(code, error));
            }
        });
        return result;
    }
}
