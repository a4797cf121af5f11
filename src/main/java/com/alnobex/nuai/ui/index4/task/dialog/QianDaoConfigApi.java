package com.alnobex.nuai.ui.index4.task.dialog;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 签到配置: the seven days of the sign-in week, which of them are signed, and whether today is.
 */
public final class QianDaoConfigApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "api/Usersign/config";
    }

    public static final class Bean {
        /** 1 when today is signed already. */
        public int is_sign;
        /** Days signed in a row. */
        public int days;
        public List<ListDTO> list;

        public static final class ListDTO {
            /** "第1天" ... "第7天". */
            public String title;
            /** The number of the day that the next sign-in counts for. */
            public String next_day;
            public Boolean checked;
        }
    }
}
