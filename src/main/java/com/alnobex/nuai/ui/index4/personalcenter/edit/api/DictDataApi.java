/*
 * Describes a lookup of dictionary entries by type: setDictType stores the type and returns this
 * for chaining, and the nested Bean models one returned entry. Bean is a Parcelable whose
 * constructor and writeToParcel share one field order, with the nullable checked flag packed into
 * a single byte.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class DictDataApi implements IRequestApi {
    /**
     * Stays null until setDictType is called.
     */
    public String dictType;


    public DictDataApi setDictType(String data) {
        dictType = data;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/system/dict-data/getByDictType";
    }


    public static final class Bean implements Parcelable {

        /**
         * Rebuilds entries through the Parcel constructor; newArray returns an array of nulls.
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
        public String createTime;
        public String dictType;
        public String id;
        public String label;
        public int sort;
        public String value;
        /**
         * A Boolean rather than a boolean, so an entry can be neither checked nor unchecked, and
         * the parcel keeps that null state.
         */
        public Boolean checked;

        public Bean(Parcel in) {
            createTime = in.readString();
            dictType = in.readString();
            id = in.readString();
            label = in.readString();
            sort = in.readInt();
            value = in.readString();
            // 0 = null, 1 = true, 2 = false
            byte tmpChecked = in.readByte();
            // Any byte other than 0 or 1 also reads as false, so only 1 restores true.
            checked = tmpChecked == 0 ? null : tmpChecked == 1;
        }

        public Bean() {
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public Boolean getChecked() {
            return checked;
        }

        public void setChecked(Boolean checked) {
            this.checked = checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeString(dictType);
            dest.writeString(id);
            dest.writeString(label);
            dest.writeInt(sort);
            dest.writeString(value);
            // Mirrors the decoding in the Parcel constructor. For example, checked == false writes
            // 2, which reads back as false, while null writes 0 and reads back as null.
            dest.writeByte((byte) (checked == null ? 0 : checked ? 1 : 2));
        }
    }
}
