/*
 * Defines a report-creation request for the HTTP library: its endpoint path, a JSON body type, and
 * four string values filled by chained setters. The nested Bean is a separate Parcelable holding
 * an id, a name and a nullable checked flag, so it can be passed between Android components.
 */
package com.alnobex.nuai.ui.index4.report;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class ReportApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/report/create";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * All four request values are plain strings, including files, and each stays null until its
     * setter is called.
     */
    public String reportUid;
    public String type;
    public String remark;
    public String files;

    public ReportApi setReportUid(String reportUid) {
        this.reportUid = reportUid;
        return this;
    }

    public ReportApi setType(String type) {
        this.type = type;
        return this;
    }

    public ReportApi setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ReportApi setFiles(String files) {
        this.files = files;
        return this;
    }

    public static final class Bean implements Parcelable {
        public String id;
        public String name;
        public Boolean checked;

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one side
         * without the other shifts every later value.
         */
        public Bean(Parcel in) {
            id = in.readString();
            name = in.readString();
            // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such
            // as the 2 written for false, gives false.
            byte tmpChecked = in.readByte();
            checked = tmpChecked == 0 ? null : tmpChecked == 1;
        }

        public Bean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            // Packs the nullable Boolean into one byte. Null becomes 0, true becomes 1 and false
            // becomes 2, so a false flag is written as 2 and read back as false rather than null.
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
