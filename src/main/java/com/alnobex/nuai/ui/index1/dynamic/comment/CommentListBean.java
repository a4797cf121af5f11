/*
 * Holds one page of comments on a post as Android Parcelables, so the whole tree can be passed
 * between components through a Parcel. The outer bean carries the server's total count and the
 * top-level list. Each ListDTO entry carries its own nested commentList of the same type, so
 * replies are parcelled recursively. Every reader must consume fields in exactly the order its
 * writeToParcel wrote them.
 */
package com.alnobex.nuai.ui.index1.dynamic.comment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class CommentListBean implements Parcelable {
    public int total;
    public List<ListDTO> list;

    /**
     * Rebuilds the bean from a Parcel, reading total first and then the list, as writeToParcel
     * writes them; swapping these two reads would misread the bytes.
     */
    public CommentListBean(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(ListDTO.CREATOR);
    }

    /**
     * Leaves total at 0 and list null until the fields are assigned directly.
     */
    public CommentListBean() {
    }

    public int getTotal() {
        return total;
    }

    public List<ListDTO> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // writeTypedList accepts a null list, and createTypedArrayList then yields null, so an
        // absent list round-trips as null.
        dest.writeTypedList(list);
    }

    /**
     * Parcelable factory that the platform looks up to rebuild instances, for example when the
     * bean is read back out of a Bundle or Intent.
     */
    public static final Creator<CommentListBean> CREATOR = new Creator<CommentListBean>() {
        @Override
        public CommentListBean createFromParcel(Parcel in) {
            return new CommentListBean(in);
        }

        @Override
        public CommentListBean[] newArray(int size) {
            return new CommentListBean[size];
        }
    };

    /**
     * A single comment or reply; commentList holds the replies to this entry, which FirstNode
     * turns into child rows.
     */
    public static class ListDTO implements Parcelable {

        public int dtId;
        public int commentId;
        public int userId;
        public String content;
        public String toUserId;
        public int level;
        public int auditStatus;
        public String auditTime;
        public String auditer;
        public String auditReason;
        public int id;
        public long createTime;
        public String createTimeStr;
        public String avatar;
        public String nickname;
        public String mobile;
        public int age;
        public int gender;
        public int realStatus; // 是否已认证 0：未认证 1：已认证
        public int isVip;
        public String toUserName;
        public List<ListDTO> commentList;


        public ListDTO() {
        }

        /**
         * Field order here must match writeToParcel one for one: realStatus is read before age and
         * gender, as it is written, not in declaration order.
         */
        public ListDTO(Parcel in) {
            dtId = in.readInt();
            commentId = in.readInt();
            userId = in.readInt();
            content = in.readString();
            toUserId = in.readString();
            level = in.readInt();
            auditStatus = in.readInt();
            auditTime = in.readString();
            auditer = in.readString();
            auditReason = in.readString();
            id = in.readInt();
            createTime = in.readLong();
            createTimeStr = in.readString();
            avatar = in.readString();
            nickname = in.readString();
            mobile = in.readString();
            realStatus = in.readInt();
            age = in.readInt();
            gender = in.readInt();
            isVip = in.readInt();
            toUserName = in.readString();
            // Recurses through the same CREATOR, so each nested reply is rebuilt by this
            // constructor in turn.
            commentList = in.createTypedArrayList(CREATOR);
        }

        public static final Creator<ListDTO> CREATOR = new Creator<ListDTO>() {
            @Override
            public ListDTO createFromParcel(Parcel in) {
                return new ListDTO(in);
            }

            @Override
            public ListDTO[] newArray(int size) {
                return new ListDTO[size];
            }
        };

        public int getCommentId() {
            return commentId;
        }

        public String getToUserName() {
            return toUserName;
        }

        public List<ListDTO> getCommentList() {
            return commentList;
        }

        public int getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public String getToUserId() {
            return toUserId;
        }

        public int getId() {
            return id;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRealStatus() {
            return realStatus;
        }

        public int getAge() {
            return age;
        }

        public int getGender() {
            return gender;
        }

        public int getIsVip() {
            return isVip;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the exact order the Parcel constructor reads; a new field has to be added
            // at the same position in both places.
            dest.writeInt(dtId);
            dest.writeInt(commentId);
            dest.writeInt(userId);
            dest.writeString(content);
            dest.writeString(toUserId);
            dest.writeInt(level);
            dest.writeInt(auditStatus);
            dest.writeString(auditTime);
            dest.writeString(auditer);
            dest.writeString(auditReason);
            dest.writeInt(id);
            dest.writeLong(createTime);
            dest.writeString(createTimeStr);
            dest.writeString(avatar);
            dest.writeString(nickname);
            dest.writeString(mobile);
            dest.writeInt(realStatus);
            dest.writeInt(age);
            dest.writeInt(gender);
            dest.writeInt(isVip);
            dest.writeString(toUserName);
            dest.writeTypedList(commentList);
        }
    }
}
