/*
 * Queries the same paged comment endpoint as CommentPageApi with a page size of 10, and defines
 * its own Parcelable response types. Bean holds a page's list and total, and Comment is a flat
 * comment with no nested replies. Unlike CommentListBean, Bean writes the list before the total,
 * and Comment keeps toUserId as an int and createTime as a string, so the two bean families cannot
 * read each other's parcels.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.comment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class CommentApi implements IRequestApi {

    /**
     * Ten rows per page by default; this is the only request field the class declares, and it has
     * no setter.
     */
    public int pageSize=10;


    @NonNull @Override
    public String getApi() {
        return "app-api/member/dongtai-answer/page";
    }

    public static final class Bean implements Parcelable{

        public List<Comment> list;
        public int total;

        /**
         * Reads the list first and total second, the reverse of CommentListBean, which matches
         * this class's own writeToParcel.
         */
        public Bean(Parcel in) {
            list = in.createTypedArrayList(Comment.CREATOR);
            total = in.readInt();
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(list);
            dest.writeInt(total);
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Includes each Comment's own toString, so logging a Bean prints every comment field,
         * mobile included.
         */
        @Override public String toString() {
            return "Bean{" +
                    "list=" + list +
                    ", total=" + total +
                    '}';
        }

        /**
         * Lets Parcel rebuild Bean objects when a Bean travels in a Bundle or Intent.
         */
        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };
    }

    /**
     * A top-level comment as returned by the page endpoint; it has no field for replies.
     */
    public static final class Comment implements Parcelable{

        public int dtId;
        public int userId;
        public String content;
        public int toUserId;
        public int level;
        public int auditStatus;//	int32	通过状态
        public String auditTime;//	date-time	状态时间
        public String auditer;//	审核人
        public String auditReason;//	审核原因
        public int id;//	int32	评论id
        public String createTime;//	date-time
        public String createTimeStr;
        public String avatar;//	头像
        public String nickname;//	昵称
        public String mobile;//	手机号码

        /**
         * Leaves the ints at 0 and the strings null, for callers that fill the fields directly.
         */
        public Comment() {
        }

        /**
         * Reads the fifteen fields in the same order writeToParcel writes them. toUserId is read
         * as an int and createTime as a string, so both sides must change together if either type
         * changes.
         */
        public Comment(Parcel in) {
            dtId = in.readInt();
            userId = in.readInt();
            content = in.readString();
            toUserId = in.readInt();
            level = in.readInt();
            auditStatus = in.readInt();
            auditTime = in.readString();
            auditer = in.readString();
            auditReason = in.readString();
            id = in.readInt();
            createTime = in.readString();
            createTimeStr = in.readString();
            avatar = in.readString();
            nickname = in.readString();
            mobile = in.readString();
        }

        public static final Creator<Comment> CREATOR = new Creator<Comment>() {
            @Override
            public Comment createFromParcel(Parcel in) {
                return new Comment(in);
            }

            @Override
            public Comment[] newArray(int size) {
                return new Comment[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(dtId);
            dest.writeInt(userId);
            dest.writeString(content);
            dest.writeInt(toUserId);
            dest.writeInt(level);
            dest.writeInt(auditStatus);
            dest.writeString(auditTime);
            dest.writeString(auditer);
            dest.writeString(auditReason);
            dest.writeInt(id);
            dest.writeString(createTime);
            dest.writeString(createTimeStr);
            dest.writeString(avatar);
            dest.writeString(nickname);
            dest.writeString(mobile);
        }

        @Override
        public String toString() {
            return "Comment{" +
                    "dtId=" + dtId +
                    ", userId=" + userId +
                    ", content='" + content + '\'' +
                    ", toUserId=" + toUserId +
                    ", level=" + level +
                    ", auditStatus=" + auditStatus +
                    ", auditTime='" + auditTime + '\'' +
                    ", auditer='" + auditer + '\'' +
                    ", auditReason='" + auditReason + '\'' +
                    ", id=" + id +
                    ", createTime='" + createTime + '\'' +
                    ", createTimeStr='" + createTimeStr + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }
    }
}
