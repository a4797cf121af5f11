package com.alnobex.nuai.section.contact.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alnobex.mylibrary.base.BaseViewModel;
import com.alnobex.mylibrary.net.model.HttpBaseData;
import com.alnobex.nuai.common.net.Resource;
import com.alnobex.nuai.imui.EaseIM;
import com.alnobex.nuai.imui.domain.EaseUser;
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterApi;
import com.alnobex.nuai.ui.main.UserBean;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tencent.mmkv.MMKV;

/** An IM user's profile: cached (EaseIM's provider) or fetched from the server and cached. */
public class ContactDetailViewModel extends BaseViewModel {
    private final MutableLiveData<Resource<EaseUser>> userInfo = new MutableLiveData<>();

    public LiveData<Resource<EaseUser>> userInfoObservable() {
        return userInfo;
    }

    public void getUserInfoById(String username, boolean fetchFromServer) {
        EaseUser cached = EaseIM.getInstance().getUserProvider().getUser(username);
        if (cached != null) userInfo.setValue(Resource.success(cached));
        if (!fetchFromServer) return;
        EasyHttp.get(this).api(new PersonalCenterApi().setParameters(username))
                .request(new HttpCallback<HttpBaseData<UserBean>>(this) {
                    @Override
                    public void onSucceed(HttpBaseData<UserBean> result) {
                        UserBean data = result.getData();
                        if (data == null) return;
                        MMKV.mmkvWithID("EMChat").encode("em_chat_pre" + username,
                                data.getNickname() + "," + (data.getAvatar() == null ? "" : data.getAvatar()) + "," + data.getGender());
                        EaseUser user = new EaseUser(username);
                        user.setNickname(data.getNickname());
                        userInfo.setValue(Resource.success(user));
                    }
                });
    }
}
