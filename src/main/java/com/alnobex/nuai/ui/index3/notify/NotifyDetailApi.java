/*
 * Describes a request for one system notice by its id and the Bean the notice is read into. The
 * caller sets the id with setParameters, whose return value allows chaining; Bean carries the
 * notice's text, time, flags and target ids and can travel through a Parcel.
 */
package com.alnobex.nuai.ui.index3.notify;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *  系统消息详情
 */
public final class NotifyDetailApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/system/notice/get";
    }

    /**
     * Stays 0 until setParameters sets it; no check is made that it is positive.
     */
    public int id;
    public NotifyDetailApi setParameters(int id) {
        this.id = id;
        return this;
    }

    public static final class Bean implements Parcelable {

        public String content;
        public String createTime;
        public int id;
        public int readFlag;
        public int status;
        public String title;
        public int toId;
        public int toUid;
        public int type;

        /**
         * Reads strings and ints in the mixed order writeToParcel writes them: content and
         * createTime, three ints, title, then three more ints; any reordering must be done in both
         * methods.
         */
        public Bean(Parcel in) {
            content = in.readString();
            createTime = in.readString();
            id = in.readInt();
            readFlag = in.readInt();
            status = in.readInt();
            title = in.readString();
            toId = in.readInt();
            toUid = in.readInt();
            type = in.readInt();
        }

        public Bean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(createTime);
            dest.writeInt(id);
            dest.writeInt(readFlag);
            dest.writeInt(status);
            dest.writeString(title);
            dest.writeInt(toId);
            dest.writeInt(toUid);
            dest.writeInt(type);
        }

        public String getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            return 0;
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

        /**
         * Only content and title have getters; the other fields are read through their public
         * names.
         */
        public String getTitle() {
            return title;
        }
    }

}
