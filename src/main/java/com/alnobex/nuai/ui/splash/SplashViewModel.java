package com.alnobex.nuai.ui.splash;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.alnobex.mylibrary.net.model.HttpBaseData;
import com.alnobex.nuai.MyApplication;
import com.alnobex.nuai.common.net.Resource;
import com.alnobex.nuai.common.repositories.EMClientRepository;
import com.alnobex.nuai.fk.utils.LibUserUtil;
import com.alnobex.nuai.imui.domain.EaseUser;
import com.alnobex.nuai.ui.index4.login.api.DeviceLoginApi;
import com.alnobex.nuai.ui.index4.login.api.LoginApi;
import com.alnobex.nuai.ui.main.UserInfoApi;
import com.alnobex.nuai.ui.main.UserModel;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.mmkv.MMKV;

public class SplashViewModel extends AndroidViewModel implements LifecycleOwner, OnHttpListener<Object> {
    public final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    public MediatorLiveData<Resource<EaseUser>> loginAObservable = new MediatorLiveData<>();
    public EMClientRepository mRepository;

    public SplashViewModel(@NonNull Application application) {
        super(application);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        this.mRepository = new EMClientRepository();
    }

    public LiveData<Resource<Boolean>> getLoginData() {
        return mRepository.loadAllInfoFromHX();
    }

    public void deviceLogin() {

        EasyHttp.post(this)
                .api(new DeviceLoginApi()
                        .setDeviceId(LibUserUtil.getInstance().getDeviceId())
                        .setDeviceModel("Android" + Build.VERSION.RELEASE + "," + Build.MODEL)
                        .setAppChannel("tbaolyuan")
                        .setAppVersion("1.0.0")
                        .setGender("1"))
                .request(new HttpCallback<HttpBaseData<LoginApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpBaseData<LoginApi.Bean> result) {
                        String strings = "result==>" + result.toString();
                        if (result.getData() != null) {
                            imLogin(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        String strings = "e===>" + e.getMessage();
                        super.onFail(e);
                    }
                });
    }

    public final void imLogin(LoginApi.Bean data) {
        MyApplication.getInstance().setToken(TextUtils.isEmpty(data.getAccessToken()) ? "" : data.getAccessToken());
        MyApplication.getInstance().setRefreshToken(TextUtils.isEmpty(data.getRefreshToken()) ? "" : data.getRefreshToken());
        MyApplication.getInstance().setUserId(!TextUtils.isEmpty(data.getUserId()) ? data.getUserId() : "");
        EasyConfig.getInstance()
                .addHeader("Authorization", MyApplication.getInstance().getToken())
                .addHeader("tenant-id", MyApplication.getInstance().getUserId_2())
                .addParam("token", MyApplication.getInstance().getToken());
        requestUserInfo(data);
    }

    /** IM sign-in follows the user info, so the login observer routes by the member's own profile. */
    public final void requestUserInfo(LoginApi.Bean data) {
        EasyHttp.get(this)
                .api(new UserInfoApi())
                .request(new HttpCallback<HttpBaseData<UserModel>>(this) {
                    @Override
                    public void onSucceed(HttpBaseData<UserModel> result) {
                        if (result.getData() == null) {
                            onFail(new IllegalStateException("empty user info"));
                            return;
                        }
                        MyApplication.getInstance().setUser(result.getData());
                        MMKV.defaultMMKV().encode("em_chat_gender", result.getData().getGender());
                        loginEM(data);
                    }
                });
    }

    public final void loginEM(LoginApi.Bean data) {
        String username = TextUtils.isEmpty(data.getUserId()) ? "" : data.getUserId();
        loginAObservable.addSource(mRepository.loginToServer(username, "123456", false), new Observer<Resource<EaseUser>>() {
            @Override
            public void onChanged(Resource<EaseUser> easeUserResource) {
                loginAObservable.setValue(easeUserResource);
            }
        });
    }

    public LiveData<Resource<EaseUser>> getLoginObservable() {
        return loginAObservable;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    public void onFail(Exception e) {
        loginAObservable.setValue(Resource.error(-1, e.getMessage()));
    }

    @Override
    public void onSucceed(Object result) {
    }
}
