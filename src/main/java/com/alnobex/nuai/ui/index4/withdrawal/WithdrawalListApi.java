/*
 * Describes a list request for crash-out configuration entries with a default pageSize of 10, and
 * defines Bean, a Parcelable entry with an id, status, text value and nullable checked flag. Bean
 * packs checked into one byte so that null survives a Parcel round trip.
 */
package com.alnobex.nuai.ui.index4.withdrawal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class WithdrawalListApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "app-api/system/crashout-config/list";
    }

    /**
     * Default page size sent with the request; the field is public and not final, so callers may
     * overwrite it.
     */
    public int pageSize = 10;

    public static final class Bean implements Parcelable {
        public String createTime;
        public int id;

        public int status;
        public String value;

        /**
         * Boxed Boolean so it can be null as well as true or false; getChecked can therefore
         * return null, and unboxing that into a boolean throws.
         */
        public Boolean checked;

        public String getValue() {
            return value;
        }

        public Boolean getChecked() {
            return checked;
        }

        public Bean() {
        }


        /**
         * Field order must mirror writeToParcel: createTime, id, status, value, then the checked
         * byte.
         */
        public Bean(Parcel in) {
            createTime = in.readString();
            id = in.readInt();
            status = in.readInt();
            value = in.readString();
            // 0 = null, 1 = true, 2 = false
            byte tmpChecked = in.readByte();
            // Decodes the byte from writeToParcel: 0 gives null, 1 gives true, and 2 (or any other
            // non-zero value) gives false, since only 1 compares equal.
            checked = tmpChecked == 0 ? null : tmpChecked == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeInt(id);
            dest.writeInt(status);
            dest.writeString(value);
            // Writes the three-state flag as one byte, e.g. Boolean.FALSE becomes 2 and null
            // becomes 0, matching the decode in the Parcel constructor.
            dest.writeByte((byte) (checked == null ? 0 : checked ? 1 : 2));
        }

        @Override
        public int describeContents() {
            return 0;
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
    }
}
