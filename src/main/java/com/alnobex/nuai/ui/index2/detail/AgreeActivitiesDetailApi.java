/*
 * Request for the activity-person agree endpoint, carrying a single id and declaring a JSON body
 * through getBodyType.
 */
package com.alnobex.nuai.ui.index2.detail;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 同意加入活动
 */
public final class AgreeActivitiesDetailApi implements IRequestApi , IRequestType {

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/activity-person/agree";
    }
    /**
     * Holds the id as a String; the chained setParameters sets it.
     */
    public String id;

    public AgreeActivitiesDetailApi setParameters(String id) {
        this.id = id;
        return this;
    }
}
