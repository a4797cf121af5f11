/*
 * Describes the request that fetches the app's customer service list and the CustomerService
 * record for each entry. getApi returns the relative path that the request layer sends. Each
 * CustomerService can cross Android component boundaries as a Parcelable, because the Parcel
 * constructor and writeToParcel mirror one fixed field order. toString prints all nine fields.
 */
package com.alnobex.nuai.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class CustomerServiceApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/getAppCslist";
    }


    /**
     * All fields are public and only some have accessors, so appChannel, useName, id and
     * createTime are read and written directly.
     */
    public static final class CustomerService implements Parcelable {
        public String csVal;
        public int csType;
        public String startTime;
        public String endTime;
        public String appChannel;
        public String useName;
        public int id;
        public String createTime;
        public int showBtn;

        public String getCsVal() {
            return csVal;
        }

        public void setCsVal(String csVal) {
            this.csVal = csVal;
        }

        public int getCsType() {
            return csType;
        }

        public void setCsType(int csType) {
            this.csType = csType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getShowBtn() {
            return showBtn;
        }

        public void setShowBtn(int showBtn) {
            this.showBtn = showBtn;
        }

        public CustomerService() {
        }


        /**
         * Reads the nine fields in the same order writeToParcel writes them: csVal, csType,
         * startTime, endTime, appChannel, useName, id, createTime, showBtn. A new field must go at
         * the same position in both methods, or every later field is read from the wrong slot.
         */
        public CustomerService(Parcel in) {
            csVal = in.readString();
            csType = in.readInt();
            startTime = in.readString();
            endTime = in.readString();
            appChannel = in.readString();
            useName = in.readString();
            id = in.readInt();
            createTime = in.readString();
            showBtn = in.readInt();
        }

        /**
         * Parcel uses this to rebuild records; newArray returns an array of nulls sized for the
         * incoming list.
         */
        public static final Creator<CustomerService> CREATOR = new Creator<CustomerService>() {
            @Override
            public CustomerService createFromParcel(Parcel in) {
                return new CustomerService(in);
            }

            @Override
            public CustomerService[] newArray(int size) {
                return new CustomerService[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(csVal);
            dest.writeInt(csType);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(appChannel);
            dest.writeString(useName);
            dest.writeInt(id);
            dest.writeString(createTime);
            dest.writeInt(showBtn);
        }

        /**
         * Unset string fields print inside the quotes as the word null, for example csVal='null'.
         */
        @Override
        public String toString() {
            return "CustomerService{" +
                    "csVal='" + csVal + '\'' +
                    ", csType=" + csType +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", appChannel='" + appChannel + '\'' +
                    ", useName='" + useName + '\'' +
                    ", id=" + id +
                    ", createTime='" + createTime + '\'' +
                    ", showBtn=" + showBtn +
                    '}';
        }
    }
}
