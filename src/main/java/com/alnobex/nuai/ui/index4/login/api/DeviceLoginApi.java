/*
 * Holds the body for logging in by device identity, sent as JSON to the device-login path. Callers
 * fill the fields through chained setters. appChannel and gender start with defaults that a setter
 * replaces, while the other fields stay null until they are set.
 */
package com.alnobex.nuai.ui.index4.login.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class DeviceLoginApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/auth/deviceLogin";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    public String deviceId;
    /**
     * Unless overridden, every request sends the channel "tbaolyuan" and the gender "1" as
     * strings.
     */
    public String appChannel = "tbaolyuan";
    public String gender = "1";
    public String appVersion;
    public String deviceModel;

    public DeviceLoginApi setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public DeviceLoginApi setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public DeviceLoginApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public DeviceLoginApi setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public DeviceLoginApi setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }


}
