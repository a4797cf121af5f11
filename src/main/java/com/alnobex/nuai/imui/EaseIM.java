package com.alnobex.nuai.imui;

import android.text.TextUtils;

import com.alnobex.mylibrary.base.BaseViewModel;
import com.alnobex.mylibrary.net.model.HttpBaseData;
import com.alnobex.nuai.common.livedatas.LiveDataBus;
import com.alnobex.nuai.imui.domain.EaseUser;
import com.alnobex.nuai.imui.model.EaseEvent;
import com.alnobex.nuai.imui.provider.EaseUserProfileProvider;
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterApi;
import com.alnobex.nuai.ui.main.UserBean;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

/**
 * The IM kit's entry. Its user provider reads the profiles cached under "em_chat_pre" + id in the
 * "EMChat" MMKV (nickname,avatar,gender), as ChatSetActivity and ContactDetailViewModel write them;
 * a member not cached is asked of the user-info route once, kept the same way and told as a
 * contact_update.
 */
public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();
    /** The owner of its requests, for the process's life. */
    private final BaseViewModel requests = new BaseViewModel();
    private final Set<String> asked = new HashSet<>();

    private final EaseUserProfileProvider userProvider = username -> {
        String cached = MMKV.mmkvWithID("EMChat").decodeString("em_chat_pre" + username, "");
        if (TextUtils.isEmpty(cached)) {
            fetch(username);
            return null;
        }
        EaseUser user = new EaseUser(username);
        user.setNickname(cached.split(",")[0]);
        return user;
    };

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }

    private void fetch(String username) {
        if (!asked.add(username)) return;
        EasyHttp.get(requests).api(new PersonalCenterApi().setParameters(username))
                .request(new HttpCallback<HttpBaseData<UserBean>>(null) {
                    @Override
                    public void onSucceed(HttpBaseData<UserBean> result) {
                        UserBean data = result.getData();
                        if (data == null) return;
                        MMKV.mmkvWithID("EMChat").encode("em_chat_pre" + username,
                                data.getNickname() + "," + (data.getAvatar() == null ? "" : data.getAvatar()) + "," + data.getGender());
                        EaseEvent event = EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT);
                        event.message = username;
                        LiveDataBus.get().with("contact_update").postValue(event);
                    }
                });
    }
}
