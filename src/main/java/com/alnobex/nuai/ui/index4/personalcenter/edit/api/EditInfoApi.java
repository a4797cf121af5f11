/*
 * Collects the editable profile fields for one update request, each set through a chained setter
 * that stores the value and returns this. Every field is a String, including height, weight and
 * birthday, so callers must format numbers and dates before setting them. getBodyType sends the
 * request body as JSON.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class EditInfoApi implements IRequestApi, IRequestType {

    /**
     * Any field whose setter is never called stays null.
     */
    public String avatar;
    public String birthday;
    /**
     * citycode and citycodes, like cityname and citynames, are separate fields with their own
     * setters; setting one leaves the other untouched.
     */
    public String citycode;
    public String citynames;
    public String cityname;
    public String citycodes;
    public String finishinfoStatus;
    public String gender;
    public String height;
    public String hobby;
    public String job;
    public String marital;
    public String nickname;
    public String tag;
    public String wages;
    public String wechatAccount;
    public String weight;


    /**
     * Each setter overwrites its field without checks, so an empty or null argument is stored as
     * given.
     */
    public EditInfoApi setAvatar(String data) {
        avatar = data;
        return this;
    }

    public EditInfoApi setBirthday(String data) {
        birthday = data;
        return this;
    }

    public EditInfoApi setCitycode(String data) {
        citycode = data;
        return this;
    }

    public EditInfoApi setCitycodes(String data) {
        citycodes = data;
        return this;
    }

    public EditInfoApi setCityname(String data) {
        cityname = data;
        return this;
    }

    public EditInfoApi setCitynames(String data) {
        citynames = data;
        return this;
    }

    public EditInfoApi setFinishinfoStatus(String data) {
        finishinfoStatus = data;
        return this;
    }

    public EditInfoApi setGender(String data) {
        gender = data;
        return this;
    }

    public EditInfoApi setHeight(String data) {
        height = data;
        return this;
    }

    public EditInfoApi setHobby(String data) {
        hobby = data;
        return this;
    }

    public EditInfoApi setJob(String data) {
        job = data;
        return this;
    }

    public EditInfoApi setMarital(String data) {
        marital = data;
        return this;
    }

    public EditInfoApi setNickname(String data) {
        nickname = data;
        return this;
    }

    public EditInfoApi setTag(String data) {
        tag = data;
        return this;
    }

    public EditInfoApi setWages(String data) {
        wages = data;
        return this;
    }

    public EditInfoApi setWechatAccount(String data) {
        wechatAccount = data;
        return this;
    }

    public EditInfoApi setWeight(String data) {
        weight = data;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/update";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        // This is the only request in this group that declares a body type, and it chooses JSON.
        return BodyType.JSON;
    }
}
