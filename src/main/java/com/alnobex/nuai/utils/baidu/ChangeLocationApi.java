package com.alnobex.nuai.utils.baidu;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc   : 上传当前位置（城市、经纬度）
 */
public final class ChangeLocationApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/update-location";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /** The same names as the member's fields (UserModel.cityname, latitude, longitude). */
    public String cityname;
    public String latitude;
    public String longitude;

    public ChangeLocationApi setCityname(String cityname) {
        this.cityname = cityname;
        return this;
    }

    public ChangeLocationApi setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public ChangeLocationApi setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }
}
