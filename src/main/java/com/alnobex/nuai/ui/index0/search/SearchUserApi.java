/*
 * Describes a filtered, paged user search for the EasyHttp library. Chained setters each store one
 * filter and return this, and getApi supplies the path.
 */
package com.alnobex.nuai.ui.index0.search;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * pageSize has no setter and stays 10 unless the public field is assigned. Every other field
 * starts null, except pageNo, which starts at 0.
 */
public final class SearchUserApi implements IRequestApi {
    public int pageNo;            // 页码
    public int pageSize = 10;    // 分页条数
    public String city;        // 城市
    /**
     * The age bounds are strings, so a range of 20 to 30 is passed as "20" and "30" and is not
     * checked here.
     */
    public String startAge;    // 年龄区间开始
    public String endAge;        // 年龄区间结束
    public String gender;        // 性别
    public String isOnline;    // 是否在线
    public String latitude;    // 纬度
    public String longitude;    // 经度
    public String orderType;    // 排序类型
    public String nickname;    // 昵称

    public SearchUserApi setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public SearchUserApi setCity(String city) {
        this.city = city;
        return this;
    }

    public SearchUserApi setStartAge(String startAge) {
        this.startAge = startAge;
        return this;
    }

    public SearchUserApi setEndAge(String endAge) {
        this.endAge = endAge;
        return this;
    }

    public SearchUserApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public SearchUserApi setIsOnline(String isOnline) {
        this.isOnline = isOnline;
        return this;
    }

    public SearchUserApi setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public SearchUserApi setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public SearchUserApi setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public SearchUserApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        // Same path as NearbyApi. This class adds age, online, coordinate and nickname filters to
        // the same query.
        return "app-api/member/user/userList";
    }
}
