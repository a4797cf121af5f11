/*
 * Requests the user's own payment orders from a fixed path and describes one order as HistoryInfo.
 * The request carries no fields, so setParameters only returns the same instance for chaining.
 * HistoryInfo mirrors an order record and can travel through a Parcel. Only its int and String
 * fields are written, and the six Object-typed fields are skipped on both the write and the read
 * side.
 */
package com.alnobex.nuai.ui.index4.vip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class VipHistoryListApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/shop/order/getMyPayOrder";
    }

    public VipHistoryListApi setParameters() {
        return this;
    }


    /**
     * One order record. The no-argument constructor gives an empty record whose public fields are
     * then set directly, while the Parcel constructor rebuilds a record written by writeToParcel.
     */
    public static final class HistoryInfo implements Parcelable{
        public int merchantId;//商户编号
        public int appId;//应用编号
        public int channelId;//渠道编号
        public String channelCode;//渠道
        public String merchantOrderId;//订单号
        public String subject;
        public String body;//说明
        public String goodsType;//商品类型，例如 金币
        public String notifyUrl;//异步通知地址
        public int notifyStatus;//异步通知状态
        /**
         * Held as an int, whereas payAmount and refundAmountApp are held as Strings, so the two
         * kinds of amount cannot be compared without parsing.
         */
        public int amount;//支付的元
        public int channelFeeRate;
        public int channelFeeAmount;
        public int status;
        public int balance;//充了多少
        /**
         * balanceGold, balanceMoney, successExtensionId, channelUserId, channelOrderNo and
         * vipDeadline are typed as Object and are never parcelled, so they come back null after a
         * Parcel round trip.
         */
        public Object balanceGold;
        public Object balanceMoney;
        public String userIp;//ip
        public String expireTime;
        public String successTime;//充值时间
        public String notifyTime;
        public Object successExtensionId;
        public int refundStatus;
        public int refundTimes;
        public int refundAmount;
        public Object channelUserId;
        public Object channelOrderNo;
        public String refundReason;
        public String refuseReason;
        public Object vipDeadline;//过期时间
        public int id;//订单id
        public String createTime;
        public String chatcardNum;
        public String refundAmountApp;
        public String payAmount;
        public HistoryInfo() {
        }

        /**
         * Reads values in the same order that writeToParcel writes them. The last three Strings,
         * refundAmountApp, payAmount and chatcardNum, follow createTime rather than their
         * declaration order. Any added or moved field must change on both sides, or every later
         * value is misread.
         */
        public HistoryInfo(Parcel in) {
            merchantId = in.readInt();
            appId = in.readInt();
            channelId = in.readInt();
            channelCode = in.readString();
            merchantOrderId = in.readString();
            subject = in.readString();
            body = in.readString();
            goodsType = in.readString();
            notifyUrl = in.readString();
            notifyStatus = in.readInt();
            amount = in.readInt();
            channelFeeRate = in.readInt();
            channelFeeAmount = in.readInt();
            status = in.readInt();
            balance = in.readInt();
            userIp = in.readString();
            expireTime = in.readString();
            successTime = in.readString();
            notifyTime = in.readString();
            refundStatus = in.readInt();
            refundTimes = in.readInt();
            refundAmount = in.readInt();
            refundReason = in.readString();
            refuseReason = in.readString();
            id = in.readInt();
            createTime = in.readString();
            refundAmountApp = in.readString();
            payAmount = in.readString();
            chatcardNum = in.readString();
        }

        /**
         * Lets Android rebuild single orders and arrays of orders from a Parcel.
         */
        public static final Creator<HistoryInfo> CREATOR = new Creator<HistoryInfo>() {
            @Override
            public HistoryInfo createFromParcel(Parcel in) {
                return new HistoryInfo(in);
            }

            @Override
            public HistoryInfo[] newArray(int size) {
                return new HistoryInfo[size];
            }
        };

        public String getChannelCode() {
            return channelCode;
        }

        public String getChatcardNum() {
            return chatcardNum;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getMerchantOrderId() {
            return merchantOrderId;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public String getSubject() {
            return subject;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        /**
         * Returns a plain Object rather than a typed date. It is null for any record that came
         * through a Parcel, so callers must check it before use.
         */
        public Object getVipDeadline() {
            return vipDeadline;
        }

        public int getId() {
            return id;
        }

        /**
         * Lists every int and Object field and most Strings, but leaves out refundReason,
         * refuseReason, chatcardNum, refundAmountApp and payAmount, so a logged record does not
         * show them.
         */
        @Override
        public String toString() {
            return "HistoryInfo{" +
                    "merchantId=" + merchantId +
                    ", appId=" + appId +
                    ", channelId=" + channelId +
                    ", channelCode='" + channelCode + '\'' +
                    ", merchantOrderId='" + merchantOrderId + '\'' +
                    ", subject='" + subject + '\'' +
                    ", body='" + body + '\'' +
                    ", goodsType='" + goodsType + '\'' +
                    ", notifyUrl='" + notifyUrl + '\'' +
                    ", notifyStatus=" + notifyStatus +
                    ", amount=" + amount +
                    ", channelFeeRate=" + channelFeeRate +
                    ", channelFeeAmount=" + channelFeeAmount +
                    ", status=" + status +
                    ", balance=" + balance +
                    ", balanceGold=" + balanceGold +
                    ", balanceMoney=" + balanceMoney +
                    ", userIp='" + userIp + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    ", successTime='" + successTime + '\'' +
                    ", notifyTime='" + notifyTime + '\'' +
                    ", successExtensionId=" + successExtensionId +
                    ", refundStatus=" + refundStatus +
                    ", refundTimes=" + refundTimes +
                    ", refundAmount=" + refundAmount +
                    ", channelUserId=" + channelUserId +
                    ", channelOrderNo=" + channelOrderNo +
                    ", vipDeadline=" + vipDeadline +
                    ", id=" + id +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 29 values, ints and Strings in a fixed sequence that the Parcel constructor reads
         * back one for one. Adding a field to only one side misreads every field after it.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(merchantId);
            dest.writeInt(appId);
            dest.writeInt(channelId);
            dest.writeString(channelCode);
            dest.writeString(merchantOrderId);
            dest.writeString(subject);
            dest.writeString(body);
            dest.writeString(goodsType);
            dest.writeString(notifyUrl);
            dest.writeInt(notifyStatus);
            dest.writeInt(amount);
            dest.writeInt(channelFeeRate);
            dest.writeInt(channelFeeAmount);
            dest.writeInt(status);
            dest.writeInt(balance);
            dest.writeString(userIp);
            dest.writeString(expireTime);
            dest.writeString(successTime);
            dest.writeString(notifyTime);
            dest.writeInt(refundStatus);
            dest.writeInt(refundTimes);
            dest.writeInt(refundAmount);
            dest.writeString(refundReason);
            dest.writeString(refuseReason);
            dest.writeInt(id);
            dest.writeString(createTime);
            dest.writeString(refundAmountApp);
            dest.writeString(payAmount);
            dest.writeString(chatcardNum);
        }
    }
}
