/*
 * Describes the request for the chat-card list: getApi gives the request path, and ChatCardBean
 * holds one card from the reply. ChatCardBean can also be passed through a Parcel. Its Parcel
 * constructor reads the fields in exactly the order that writeToParcel writes them, so the two
 * must always be changed together.
 */
package com.alnobex.nuai.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * @apiNote 聊天卡列表
 */
public class ChatCardApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/pay/chat-card/list";
    }

    public static final class ChatCardBean implements Parcelable {

        //名称
        public String name;
        //金额
        public String money;
        //卡数量
        public int cardNum;
        //应用渠道
        public String appChannel;
        //描述
        public String text;
        //标签
        public String tagName;
        //苹果pid
        public Object applePid;
        //微信支付支持
        public int wxpayFlag;
        //状态
        public int status;
        //排序
        public Object sort;
        //热门标志
        public int hotFlag;
        //充值卡id
        public int id;

        /**
         * Stored as a long, unlike the other numeric fields, so it is read with readLong and
         * written with writeLong.
         */
        public long createTime;

        /**
         * Rebuilds a card in the same sequence writeToParcel uses: strings and ints interleaved,
         * with createTime last. applePid and sort are not part of the parcel, so a rebuilt card
         * has them null.
         */
        public ChatCardBean(Parcel in) {
            name = in.readString();
            money = in.readString();
            cardNum = in.readInt();
            appChannel = in.readString();
            text = in.readString();
            tagName = in.readString();
            wxpayFlag = in.readInt();
            status = in.readInt();
            hotFlag = in.readInt();
            id = in.readInt();
            createTime = in.readLong();
        }

        /**
         * Lets Android recreate single cards and card arrays from a Parcel, for example when a
         * card travels inside a Bundle or an Intent.
         */
        public static final Creator<ChatCardBean> CREATOR = new Creator<ChatCardBean>() {
            @Override
            public ChatCardBean createFromParcel(Parcel in) {
                return new ChatCardBean(in);
            }

            @Override
            public ChatCardBean[] newArray(int size) {
                return new ChatCardBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the contract with the constructor: swapping two writes of the
            // same type would not fail, but would silently put values into the wrong fields.
            dest.writeString(name);
            dest.writeString(money);
            dest.writeInt(cardNum);
            dest.writeString(appChannel);
            dest.writeString(text);
            dest.writeString(tagName);
            dest.writeInt(wxpayFlag);
            dest.writeInt(status);
            dest.writeInt(hotFlag);
            dest.writeInt(id);
            dest.writeLong(createTime);
        }

        public String getMoney() {
            return money;
        }

        public int getCardNum() {
            return cardNum;
        }

        public String getText() {
            return text;
        }

        public int getHotFlag() {
            return hotFlag;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            // Prints every field, including applePid and sort, which are not carried across a
            // Parcel.
            return "ChatCardBean{" +
                    "name='" + name + '\'' +
                    ", money=" + money +
                    ", cardNum=" + cardNum +
                    ", appChannel='" + appChannel + '\'' +
                    ", text='" + text + '\'' +
                    ", tagName='" + tagName + '\'' +
                    ", applePid=" + applePid +
                    ", wxpayFlag=" + wxpayFlag +
                    ", status=" + status +
                    ", sort=" + sort +
                    ", hotFlag=" + hotFlag +
                    ", id=" + id +
                    ", createTime=" + createTime +
                    '}';
        }
    }
}
