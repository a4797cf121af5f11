package com.alnobex.nuai.imui;

import android.text.TextUtils;

import com.alnobex.nuai.common.livedatas.LiveDataBus;
import com.alnobex.nuai.imui.domain.EaseUser;
import com.alnobex.nuai.imui.model.EaseEvent;
import com.alnobex.nuai.imui.provider.EaseUserProfileProvider;
import com.alnobex.nuai.section.contact.viewmodels.ContactDetailViewModel;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

/**
 * The IM kit's entry. Its user provider reads the profiles cached under "em_chat_pre" + id in the
 * "EMChat" MMKV (nickname,avatar,gender), as ChatSetActivity and ContactDetailViewModel write them;
 * a member not cached is asked of the user-info route once (ContactDetailViewModel, which keeps it)
 * and told as a contact_update.
 */
public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();
    /** Asks for the members not cached, for the process's life. */
    private ContactDetailViewModel requests;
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
        if (requests == null) {
            requests = new ContactDetailViewModel();
            requests.userInfoObservable().observeForever(response -> {
                EaseEvent event = EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT);
                event.message = response.data.getUsername();
                LiveDataBus.get().with("contact_update").postValue(event);
            });
        }
        requests.getUserInfoById(username, true);
    }
}
