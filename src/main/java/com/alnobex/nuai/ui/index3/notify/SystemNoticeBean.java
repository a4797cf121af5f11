/*
 * Holds one page of system notices: a total count and a list of ListBean entries, each carrying a
 * notice's title, type, content, status, ids, times and read flag. Both levels implement
 * Parcelable, and the outer bean writes its list with writeTypedList and rebuilds it through
 * ListBean.CREATOR, so parcelling the outer object carries every entry with it. The outer toString
 * prints the list through each entry's own toString.
 */
package com.alnobex.nuai.ui.index3.notify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SystemNoticeBean implements Parcelable {

    public int total;
    public List<ListBean> list;

    public SystemNoticeBean(Parcel in) {
        total = in.readInt();
        // createTypedArrayList rebuilds each entry through ListBean.CREATOR, pairing with
        // writeTypedList below; a null list is written as a length of -1 and comes back as null,
        // while an empty list comes back empty.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SystemNoticeBean> CREATOR = new Creator<SystemNoticeBean>() {
        @Override
        public SystemNoticeBean createFromParcel(Parcel in) {
            return new SystemNoticeBean(in);
        }

        @Override
        public SystemNoticeBean[] newArray(int size) {
            return new SystemNoticeBean[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "SystemNoticeBean{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested so it can hold the static CREATOR and be built from a Parcel without an outer
     * SystemNoticeBean instance.
     */
    public static class ListBean implements Parcelable {

        public String title;
        public int type;
        public String content;
        public int status;
        public int id;
        public String createTime;
        /**
         * createTime and createTimeStr are both kept and parcelled; getCreateTimeStr exposes only
         * the second.
         */
        public String createTimeStr;
        public int toId;
        public int toUid;
        public int readFlag;

        /**
         * Field order must mirror writeToParcel: title, type, content, status, id, the two time
         * strings, toId, toUid and readFlag.
         */
        public ListBean(Parcel in) {
            title = in.readString();
            type = in.readInt();
            content = in.readString();
            status = in.readInt();
            id = in.readInt();
            createTime = in.readString();
            createTimeStr = in.readString();
            toId = in.readInt();
            toUid = in.readInt();
            readFlag = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(type);
            dest.writeString(content);
            dest.writeInt(status);
            dest.writeInt(id);
            dest.writeString(createTime);
            dest.writeString(createTimeStr);
            dest.writeInt(toId);
            dest.writeInt(toUid);
            dest.writeInt(readFlag);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public int getToId() {
            return toId;
        }

        /**
         * Follows the outer toString style, quoting only the string fields.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "title='" + title + '\'' +
                    ", type=" + type +
                    ", content='" + content + '\'' +
                    ", status=" + status +
                    ", id=" + id +
                    ", createTime='" + createTime + '\'' +
                    ", createTimeStr='" + createTimeStr + '\'' +
                    ", toId=" + toId +
                    ", toUid=" + toUid +
                    ", readFlag=" + readFlag +
                    '}';
        }
    }
}
