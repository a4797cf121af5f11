/*
 * Builds a feedback submission that the HTTP library sends as a JSON body, with phone, remark and
 * files set through chained setters. The nested Bean is a Parcelable item with an id, a name and a
 * nullable checked flag.
 */
package com.alnobex.nuai.ui.index4.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class FeedbackApi implements IRequestApi, IRequestType {

    /**
     * These public fields hold the values sent with the request; any left unset stay null.
     */
    public String phone;
    public String remark;
    public String files;

    @NonNull
    @Override
    public String getApi() {
        return "app-api/infra/feedback/create";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        // Tells the library to send the fields as JSON rather than as form parameters.
        return BodyType.JSON;
    }


    /**
     * Each setter returns this, so a call reads new
     * FeedbackApi().setPhone(p).setRemark(r).setFiles(f).
     */
    public FeedbackApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public FeedbackApi setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public FeedbackApi setFiles(String files) {
        this.files = files;
        return this;
    }

    public static final class Bean implements Parcelable {
        public String id;
        public String name;
        public Boolean checked;

        public Bean(Parcel in) {
            id = in.readString();
            name = in.readString();
            // The checked flag travels as one byte: 0 means null, 1 true, 2 false. For example, a
            // byte of 2 is not 0 and not 1, so checked becomes false.
            byte tmpChecked = in.readByte();
            checked = tmpChecked == 0 ? null : tmpChecked == 1;
        }

        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };

        public Bean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            // Writes the same three-way code the Parcel constructor reads, keeping null distinct
            // from false.
            dest.writeByte((byte) (checked == null ? 0 : checked ? 1 : 2));

        }
    }
}
