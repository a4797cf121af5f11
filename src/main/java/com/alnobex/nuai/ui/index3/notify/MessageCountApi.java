/*
 * Describes a request for message counts that takes no parameters, and the MessageNoticeBean that
 * holds its answer. The bean groups three message kinds, enrollment, system and viewed-me, each
 * with an unread count, a content string and a create-time string. It can be written to and
 * rebuilt from a Parcel, and toString lists every field by name.
 */
package com.alnobex.nuai.ui.index3.notify;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 系统消息的数量
 */
public final class MessageCountApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/im/messageCounts";
    }


    /**
     * Its only constructor takes a Parcel, so unlike the Bean classes in the other request files
     * it has no no-argument constructor.
     */
    public static final class MessageNoticeBean implements Parcelable {

        public int enrollUnRead;
        public String enrollContent;   //报名

        public int systemUnRead;
        public String systemContent;   //系统

        public int viewMeUnRead;
        public String viewMeContent;   //看过我

        public String enrollCreateTime;
        public String systemCreateTime;
        public String viewMeCreateTime;

        /**
         * The read order pairs each kind's int count with its content string, then reads the three
         * create times at the end; writeToParcel follows the same order, and both must change
         * together.
         */
        public MessageNoticeBean(Parcel in) {
            enrollUnRead = in.readInt();
            enrollContent = in.readString();
            systemUnRead = in.readInt();
            systemContent = in.readString();
            viewMeUnRead = in.readInt();
            viewMeContent = in.readString();
            enrollCreateTime = in.readString();
            systemCreateTime = in.readString();
            viewMeCreateTime = in.readString();
        }

        /**
         * For example, after the three count-and-content pairs come enrollCreateTime,
         * systemCreateTime and viewMeCreateTime, in that order, matching the constructor's last
         * three reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(enrollUnRead);
            dest.writeString(enrollContent);
            dest.writeInt(systemUnRead);
            dest.writeString(systemContent);
            dest.writeInt(viewMeUnRead);
            dest.writeString(viewMeContent);
            dest.writeString(enrollCreateTime);
            dest.writeString(systemCreateTime);
            dest.writeString(viewMeCreateTime);
        }

        public int getEnrollUnRead() {
            return enrollUnRead;
        }

        public String getEnrollContent() {
            return enrollContent;
        }

        public int getSystemUnRead() {
            return systemUnRead;
        }

        public String getSystemContent() {
            return systemContent;
        }

        public int getViewMeUnRead() {
            return viewMeUnRead;
        }

        public String getViewMeContent() {
            return viewMeContent;
        }

        public String getEnrollCreateTime() {
            return enrollCreateTime;
        }

        public String getSystemCreateTime() {
            return systemCreateTime;
        }

        public String getViewMeCreateTime() {
            return viewMeCreateTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MessageNoticeBean> CREATOR = new Creator<MessageNoticeBean>() {
            @Override
            public MessageNoticeBean createFromParcel(Parcel in) {
                return new MessageNoticeBean(in);
            }

            @Override
            public MessageNoticeBean[] newArray(int size) {
                return new MessageNoticeBean[size];
            }
        };

        /**
         * String fields are wrapped in single quotes and ints are not, so a null content prints as
         * 'null' inside quotes while an unread count of 0 prints as a bare 0.
         */
        @Override
        public String toString() {
            return "MessageNoticeBean{" +
                    "enrollUnRead=" + enrollUnRead +
                    ", enrollContent='" + enrollContent + '\'' +
                    ", systemUnRead=" + systemUnRead +
                    ", systemContent='" + systemContent + '\'' +
                    ", viewMeUnRead=" + viewMeUnRead +
                    ", viewMeContent='" + viewMeContent + '\'' +
                    ", enrollCreateTime='" + enrollCreateTime + '\'' +
                    ", systemCreateTime='" + systemCreateTime + '\'' +
                    ", viewMeCreateTime='" + viewMeCreateTime + '\'' +
                    '}';
        }
    }
}
