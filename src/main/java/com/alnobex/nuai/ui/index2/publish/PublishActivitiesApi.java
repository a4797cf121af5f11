/*
 * Describes one request that creates an activity on the server: it gives the endpoint path, asks
 * for a JSON body, and holds the activity's values in public String fields. Each setter stores one
 * value and returns this same object, so a caller can chain the setters and then hand the object
 * to the HTTP library.
 */
package com.alnobex.nuai.ui.index2.publish;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class PublishActivitiesApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/activity/create";
    }

    /**
     * Chooses a JSON body for this request by also implementing IRequestType, which none of the
     * other request classes in this package do.
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public String address;
    public PublishActivitiesApi setAddress(String str) {
        address = str;
        return this;
    }

    public String addressId;
    public PublishActivitiesApi setAddressId(String addressId) {
        this.addressId = addressId;
        return this;
    }

    /**
     * Begin and end times are kept as plain strings; no format or ordering between them is checked
     * here, so the caller must pass what the server expects.
     */
    public String beginTime;
    public PublishActivitiesApi setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public String endTime;
    public PublishActivitiesApi setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String img;
    public PublishActivitiesApi setImg(String img) {
        this.img = img;
        return this;
    }

    public String inviter;
    public PublishActivitiesApi setInviter(String inviter) {
        this.inviter = inviter;
        return this;
    }

    public String remark;
    public PublishActivitiesApi setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String type;
    public PublishActivitiesApi setType(String type) {
        this.type = type;
        return this;
    }

    public String userId;
    public PublishActivitiesApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
