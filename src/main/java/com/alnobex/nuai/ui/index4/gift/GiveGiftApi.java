/*
 * Sends a gift to a user: setParameters fills the recipient id, the gift id and the count in one
 * call. Bean models the reply as money plus a level remark and can cross components through a
 * Parcel.
 */
package com.alnobex.nuai.ui.index4.gift;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class GiveGiftApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/gift/givegift_typing";
    }


    public String user_id;
    public String gift_id ;
    public String number ;

    /**
     * Sets all three fields together and returns this so the call can be chained. The count is
     * kept as a string, exactly as passed in.
     */
    public GiveGiftApi setParameters(String user_id,String gift_id,String number)
    {
        this.user_id= user_id;
        this.gift_id= gift_id;
        this.number= number;
        return this;
    }


    public static final class Bean implements Parcelable {
        public String money  ;
        public String level_remark;

        /**
         * Reads money and then level_remark, the order writeToParcel writes them.
         */
        public Bean(Parcel in) {
            money = in.readString();
            level_remark = in.readString();
        }

        public Bean() {
        }



        /**
         * Rebuilds Beans from a Parcel through the Parcel constructor.
         */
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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(money);
            dest.writeString(level_remark);

        }
    }

}
