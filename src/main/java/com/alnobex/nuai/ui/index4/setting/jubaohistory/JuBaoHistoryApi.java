/*
 * Describes one request to the report list endpoint and the record type its items parse into.
 * JuBaoHistoryApi carries a type filter, a page number and a fixed page size of ten, and callers
 * set the first two with setParameters before sending. Bean holds one report entry with its
 * content, images, audit remark, status and names. It implements Parcelable so an entry can be
 * passed between Android components, writing and reading its fields in one fixed order.
 */
package com.alnobex.nuai.ui.index4.setting.jubaohistory;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class JuBaoHistoryApi implements IRequestApi {

    @Override
    public @NonNull
    String getApi() {
        return "api/Report/reportlist";
    }
    public int  type;
    public int  pageNo;
    /**
     * setParameters leaves this field alone, so each request asks for ten items unless a caller
     * assigns it directly.
     */
    public int pageSize = 10;

    /**
     * Returns this so the call can be chained; for example setParameters(1, 3) yields type 1,
     * pageNo 3 and the default pageSize 10.
     */
    public JuBaoHistoryApi setParameters(int type, int pageNo) {
        this.type = type;
        this.pageNo = pageNo;
        return this;
    }
    public final static class Bean implements Parcelable {

        public int id;
        public int type_id;
        public int user_id;
        public int other_id;
        public String content;
        public String images;
        public String createtime;
        public int updatetime;
        public String audittime;
        public String auditremark;
        public int status;
        public String nickname;
        public String type_name;

        /**
         * Reads fields in exactly the order writeToParcel writes them, with ints and strings
         * interleaved. Adding, removing or reordering a field in one method but not the other
         * shifts every later value.
         */
        public Bean(Parcel in) {
            id = in.readInt();
            type_id = in.readInt();
            user_id = in.readInt();
            other_id = in.readInt();
            content = in.readString();
            images = in.readString();
            createtime = in.readString();
            updatetime = in.readInt();
            audittime = in.readString();
            auditremark = in.readString();
            status = in.readInt();
            nickname = in.readString();
            type_name = in.readString();
        }

        public Bean() {
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getAuditremark() {
            return auditremark;
        }

        public int getStatus() {
            return status;
        }

        public String getNickname() {
            return nickname;
        }

        public String getType_name() {
            return type_name;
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

        @Override
        public int describeContents() {
            // Zero because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeInt(id);
            dest.writeInt(type_id);
            dest.writeInt(user_id);
            dest.writeInt(other_id);
            dest.writeString(content);
            dest.writeString(images);
            dest.writeString(createtime);
            dest.writeInt(updatetime);
            dest.writeString(audittime);
            dest.writeString(auditremark);
            dest.writeInt(status);
            dest.writeString(nickname);
            dest.writeString(type_name);
        }
    }
}
