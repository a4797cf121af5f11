/*
 * Fetches invitation notice data with no parameters. The reply Bean holds two string amounts and a
 * list of strings, and writes all three to a Parcel and reads them back in that order. toString
 * prints every field.
 */
package com.alnobex.nuai.ui.index4.invite;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class InviteNoticeApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/user/bc-list";
    }

    public static final class Bean implements Parcelable {

        public String invitationGold;
        public String invitationPayFirst;
        /**
         * May be null; writeStringList keeps null apart from an empty list through the Parcel.
         */
        public List<String> bcList;


        public static final Parcelable.Creator<Bean> CREATOR = new Parcelable.Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };

        public String getInvitationGold() {
            return invitationGold;
        }

        public String getInvitationPayFirst() {
            return invitationPayFirst;
        }

        public List<String> getBcList() {
            return bcList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(invitationGold);
            dest.writeString(invitationPayFirst);
            // Android's writeStringList writes a length and then each element; for a null list it
            // writes -1, which createStringArrayList turns back into null.
            dest.writeStringList(bcList);
        }

        public Bean() {
        }

        public Bean(Parcel in) {
            invitationGold = in.readString();
            invitationPayFirst = in.readString();
            // Builds a new ArrayList from the Parcel, so the list read back is not the list that
            // was written.
            bcList = in.createStringArrayList();
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "invitationGold='" + invitationGold + '\'' +
                    ", invitationPayFirst='" + invitationPayFirst + '\'' +
                    ", bcList=" + bcList +
                    '}';
        }
    }
}
