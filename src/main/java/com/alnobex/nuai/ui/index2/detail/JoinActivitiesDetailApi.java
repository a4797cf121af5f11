/*
 * Request for the activity-person create endpoint, carrying one activityId and declaring a JSON
 * body through getBodyType.
 */
package com.alnobex.nuai.ui.index2.detail;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 报名参加活动
 */
public final class JoinActivitiesDetailApi implements IRequestApi , IRequestType {

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/activity-person/create";
    }
    /**
     * setParameters stores its id argument here, so the value lands in the field activityId rather
     * than in a field named id.
     */
    public String activityId;

    public JoinActivitiesDetailApi setParameters(String id) {
        this.activityId = id;
        return this;
    }
}
