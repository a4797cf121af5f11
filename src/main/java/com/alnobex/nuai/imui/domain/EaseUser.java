package com.alnobex.nuai.imui.domain;

/**
 * A member of the IM: the username it logs in with and the nickname it shows.
 */
public class EaseUser {
    private String username;
    private String nickname;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
