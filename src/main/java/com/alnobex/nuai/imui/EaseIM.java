package com.alnobex.nuai.imui;

import android.text.TextUtils;

import com.alnobex.nuai.imui.domain.EaseUser;
import com.alnobex.nuai.imui.provider.EaseUserProfileProvider;
import com.tencent.mmkv.MMKV;

/**
 * The IM kit's entry. Its user provider reads the profiles cached under "em_chat_pre" + id in the
 * "EMChat" MMKV (nickname,avatar,gender), as ChatSetActivity and ContactDetailViewModel write them.
 */
public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();

    private final EaseUserProfileProvider userProvider = username -> {
        String cached = MMKV.mmkvWithID("EMChat").decodeString("em_chat_pre" + username, "");
        if (TextUtils.isEmpty(cached)) return null;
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
}
