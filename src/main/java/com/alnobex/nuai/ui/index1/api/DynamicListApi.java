/*
 * Describes a paged list request for the EasyHttp library. Chained setters store the filters and
 * return this, and getApi supplies the path.
 */
package com.alnobex.nuai.ui.index1.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class DynamicListApi implements IRequestApi {
    public String type;    //分类
    public String userId;    //用户Id
    public String sameCity;    //是否同城

    public int pageNo;                //第几页
    /**
     * Has no setter, so it stays 10 unless the public field is assigned.
     */
    public int pageSize = 10;        //每页大小
    public String city;  // 城市
    public String gender;        // 性别
    /**
     * Defaults to "1", so each request carries this value unless setAuitStatus replaces it.
     */
    public String auitStatus = "1";    //审核状态
    public String range;        // 范围

    /**
     * Stores its argument in pageNo; there is no separate page field.
     */
    public DynamicListApi setPage(int page) {
        this.pageNo = page;
        return this;
    }

    /**
     * Stores its argument in city; no setter here is named setCity.
     */
    public DynamicListApi setAddress(String address) {
        this.city = address;
        return this;
    }

    public DynamicListApi setAuitStatus(String auitStatus) {
        this.auitStatus = auitStatus;
        return this;
    }

    public DynamicListApi setRange(String range) {
        this.range = range;
        return this;
    }

    public DynamicListApi setSameCity(String sameCity) {
        this.sameCity = sameCity;
        return this;
    }

    public DynamicListApi setType(String type) {
        this.type = type;
        return this;
    }

    public DynamicListApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public DynamicListApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/dongtai/page";
    }
}
