/*
 * Describes the request that creates a new post, sent with a JSON body as getBodyType declares.
 * Callers fill the public fields through chained setters; each setter assigns one field and
 * returns this. Any field left unset keeps its default: null for strings and lists, 0 for ints.
 * FileListDTO describes one attached file as a type code and a url, and it can be passed through a
 * Parcel.
 */
package com.alnobex.nuai.ui.index1.publish;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public final class PublishApi implements IRequestApi,IRequestType {

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/dongtai/create";
    }

    public String city;
    public String address;
    public String latitude;// 纬度
    public String longitude;// 经度
    /**
     * Each entry is one attachment. The setter stores the caller's list reference itself, so later
     * changes the caller makes to that list are seen here.
     */
    public List<FileListDTO> fileList;
    public String content;
    /**
     * isHidden and activityFlag are ints, so an unset value is 0.
     */
    public int isHidden;
    public String tags;
    public String theme;
    public int activityFlag;
    public String releaseDate;


    public PublishApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public PublishApi setCity(String city) {
        this.city = city;
        return this;
    }
    public PublishApi setContent(String content) {
        this.content = content;
        return this;
    }
    public PublishApi setIsHidden(int isHidden) {
        this.isHidden = isHidden;
        return this;
    }
    public PublishApi setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }
    public PublishApi setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }
    public PublishApi  setFileList(List<FileListDTO> fileList) {
        this.fileList= fileList;
        return this;
    }
    public PublishApi setTheme(String theme) {
        this.theme = theme;
        return this;
    }
    public PublishApi setTags(String tags) {
        this.tags = tags;
        return this;
    }
    public PublishApi setActivityFlag(int activityFlag) {
        this.activityFlag = activityFlag;
        return this;
    }
    public PublishApi setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
        return this;
    }


    /**
     * Has a public no-arg constructor and setters, so it can be filled field by field as well as
     * rebuilt from a Parcel.
     */
    public static final class FileListDTO implements Parcelable {

        public int type;
        public String url;

        public FileListDTO() {

        }

        /**
         * Reads type and then url, the order writeToParcel writes them.
         */
        public FileListDTO(Parcel in) {
            type = in.readInt();
            url = in.readString();
        }

        public static final Creator<FileListDTO> CREATOR = new Creator<FileListDTO>() {
            @Override
            public FileListDTO createFromParcel(Parcel in) {
                return new FileListDTO(in);
            }

            @Override
            public FileListDTO[] newArray(int size) {
                return new FileListDTO[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // For type 1 and url a.jpg this prints FileListDTO{type=1, url='a.jpg'}.
            return "FileListDTO{" +
                    "type=" + type +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

}
