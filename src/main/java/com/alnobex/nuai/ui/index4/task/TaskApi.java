/*
 * Describes a paged task-list request and the task record it returns. A caller fills type_id and
 * pageNo through the chained setParameters. plat and pageSize keep their defaults of 1 and 10
 * unless the public fields are changed directly. Bean holds one task and can be passed through a
 * Parcel, so its Parcel constructor and writeToParcel must stay in step field by field.
 */
package com.alnobex.nuai.ui.index4.task;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class TaskApi implements IRequestApi {

    public int plat=1;
    public int pageSize=10;
    public int type_id;
    /**
     * pageNo starts at 0, and setParameters stores it with no range check, so the caller decides
     * whether paging counts from 0 or 1.
     */
    public int pageNo;

    @NonNull
    @Override
    public String getApi() {
        return "api/task/getTaskList";
    }

    /**
     * Returns this so the call can be chained straight into the request, for example new
     * TaskApi().setParameters(3, 1). plat and pageSize are left untouched.
     */
    public TaskApi setParameters(int type_id,int pageNo) {
        this.type_id = type_id;
        this.pageNo = pageNo;
        return this;
    }

    public final static class Bean implements Parcelable {

        public int id;
        public int type_id;
        public String image;
        public String name;
        public String exp;//任务经验
        public int number;//任务总次数
        public String jump_url;
        public int url_type;
        public int pace;//任务当前次数
        public String pace_txt;//当前进度的总数
        public int is_finish;
        public int finish_number;
        public int is_reward;

        public Bean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. pace_txt comes last here
         * although it is declared right after pace, so moving it on one side only would shift
         * every value read after it.
         */
        public Bean(Parcel in) {
            id = in.readInt();
            type_id = in.readInt();
            image = in.readString();
            name = in.readString();
            exp = in.readString();
            number = in.readInt();
            jump_url = in.readString();
            url_type = in.readInt();
            pace = in.readInt();
            is_finish = in.readInt();
            finish_number = in.readInt();
            is_reward = in.readInt();
            pace_txt = in.readString();
        }

        /**
         * Lets Android rebuild single Bean instances and Bean arrays when tasks are read back from
         * a Parcel.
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

        public int getId() {
            return id;
        }


        public String getName() {
            return name;
        }


        public String getExp() {
            return exp;
        }


        public int getNumber() {
            return number;
        }


        public String getJump_url() {
            return jump_url;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public int getFinish_number() {
            return finish_number;
        }

        public int getIs_reward() {
            return is_reward;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(type_id);
            dest.writeString(image);
            dest.writeString(name);
            dest.writeString(exp);
            dest.writeInt(number);
            dest.writeString(jump_url);
            dest.writeInt(url_type);
            dest.writeInt(pace);
            dest.writeInt(is_finish);
            dest.writeInt(finish_number);
            dest.writeInt(is_reward);
            dest.writeString(pace_txt);
        }
    }

}
