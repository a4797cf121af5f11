/*
 * Requests one page of purchasable goods from a fixed path and describes each entry as Bean.
 * setParameters sets only pageNo, and pageSize stays at 10 unless the public field is changed.
 * Bean can travel through a Parcel. It also carries a checked flag, set with setChecked, which the
 * parcel keeps as one byte so that null survives the round trip.
 */
package com.alnobex.nuai.ui.index4.vip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class VipListApi implements IRequestApi {

    public int pageSize=10;
    public int pageNo;


    @NonNull
    @Override
    public String getApi() {
        return "app-api/pay/goods/list";
    }

    /**
     * pageNo starts at 0 and is stored without a range check. The call returns this so it can be
     * chained.
     */
    public VipListApi setParameters( int pageNo) {
        this.pageNo = pageNo;
        return this;
    }




    /**
     * One goods entry. Price-like fields such as money, originMoney, secondMoney and chargeAmount
     * are Strings, while days, status, sort, payType, payMode, defaultFlag and id are ints.
     */
    public final static class Bean implements Parcelable {
        public String name;//名称
        public String appChannel;
        public String money;//vip需要兑换的新币
        public int days;//天
        public String originMoney;//原价
        public int status;
        public int sort;
        public int payType;
        public String text;
        public String tagName;//标签   Vip尊享
        public String probationUnit;
        public String probationVal;
        public String relatePayType;
        public String chargeStartTime;
        public String wxpayFlag;
        public String secondMoney;
        public int payMode;
        public String amountArr;
        public String chargeAmount;
        public String period;
        public int defaultFlag;
        public int id;
        /**
         * Boxed so that it can be unset as well as true or false. Unboxing it into a boolean while
         * it is null throws NullPointerException.
         */
        public Boolean checked;

        public Bean() {

        }


        /**
         * Reads the 22 ordinary fields in writeToParcel's order and then the checked byte, which
         * must stay last to match the write side.
         */
        public Bean(Parcel in) {
            name = in.readString();
            appChannel = in.readString();
            money = in.readString();
            days = in.readInt();
            originMoney = in.readString();
            status = in.readInt();
            sort = in.readInt();
            payType = in.readInt();
            text = in.readString();
            tagName = in.readString();
            probationUnit = in.readString();
            probationVal = in.readString();
            relatePayType = in.readString();
            chargeStartTime = in.readString();
            wxpayFlag = in.readString();
            secondMoney = in.readString();
            payMode = in.readInt();
            amountArr = in.readString();
            chargeAmount = in.readString();
            period = in.readString();
            defaultFlag = in.readInt();
            id = in.readInt();
            byte tmpChecked = in.readByte();
            // A byte of 0 gives null, 1 gives true, and any other value gives false, so the
            // written 2 decodes to false.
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

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public int getDays() {
            return days;
        }

        public String getOriginMoney() {
            return originMoney;
        }

        public int getPayType() {
            return payType;
        }

        public String getTagName() {
            return tagName;
        }

        public int getId() {
            return id;
        }

        /**
         * May return null for an entry that was never marked, or one read from a parcel byte of 0.
         * Test it with Boolean.TRUE.equals rather than unboxing it.
         */
        public Boolean isChecked() {
            return checked;
        }

        /**
         * Accepts null, which clears the mark. Whatever value is set survives a Parcel round trip.
         */
        public void setChecked(Boolean checked) {
            this.checked = checked;
        }

        public String getChargeAmount() {
            return chargeAmount;
        }

        public int getDefaultFlag() {
            return defaultFlag;
        }

        /**
         * Covers every field including checked, so a logged entry shows its selection state.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "name='" + name + '\'' +
                    ", appChannel='" + appChannel + '\'' +
                    ", money='" + money + '\'' +
                    ", days=" + days +
                    ", originMoney='" + originMoney + '\'' +
                    ", status=" + status +
                    ", sort=" + sort +
                    ", payType=" + payType +
                    ", text='" + text + '\'' +
                    ", tagName='" + tagName + '\'' +
                    ", probationUnit='" + probationUnit + '\'' +
                    ", probationVal='" + probationVal + '\'' +
                    ", relatePayType='" + relatePayType + '\'' +
                    ", chargeStartTime='" + chargeStartTime + '\'' +
                    ", wxpayFlag='" + wxpayFlag + '\'' +
                    ", secondMoney='" + secondMoney + '\'' +
                    ", payMode=" + payMode +
                    ", amountArr='" + amountArr + '\'' +
                    ", chargeAmount='" + chargeAmount + '\'' +
                    ", period='" + period + '\'' +
                    ", defaultFlag=" + defaultFlag +
                    ", id=" + id +
                    ", checked=" + checked +
                    '}';
        }

        /**
         * Writes the 22 ordinary fields first and the checked byte last, the exact order the
         * Parcel constructor expects.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(appChannel);
            dest.writeString(money);
            dest.writeInt(days);
            dest.writeString(originMoney);
            dest.writeInt(status);
            dest.writeInt(sort);
            dest.writeInt(payType);
            dest.writeString(text);
            dest.writeString(tagName);
            dest.writeString(probationUnit);
            dest.writeString(probationVal);
            dest.writeString(relatePayType);
            dest.writeString(chargeStartTime);
            dest.writeString(wxpayFlag);
            dest.writeString(secondMoney);
            dest.writeInt(payMode);
            dest.writeString(amountArr);
            dest.writeString(chargeAmount);
            dest.writeString(period);
            dest.writeInt(defaultFlag);
            dest.writeInt(id);
            // 0 = null, 1 = true, 2 = false
            dest.writeByte((byte) (checked == null ? 0 : checked ? 1 : 2));
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }


    }

}
