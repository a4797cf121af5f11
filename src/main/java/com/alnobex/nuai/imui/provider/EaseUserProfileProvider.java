package com.alnobex.nuai.imui.provider;

import com.alnobex.nuai.imui.domain.EaseUser;

/** Gives the profile (nickname) of an IM user by name. */
public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}
