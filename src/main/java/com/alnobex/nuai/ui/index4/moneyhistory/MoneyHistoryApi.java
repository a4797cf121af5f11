package com.alnobex.nuai.ui.index4.moneyhistory;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** My withdrawals, a page at a time (type 0). */
public final class MoneyHistoryApi implements IRequestApi {
    public int pageSize = 10;
    public int type;
    public int pageNo;

    public MoneyHistoryApi setParameters(int type, int pageNo) {
        this.type = type;
        this.pageNo = pageNo;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/member/money-log/getMyCrashOutPage";
    }

    public static final class Bean {
        public List<ListDTO> list;
        public int total;

        public static final class ListDTO {
            public String createTime;
            public String changeValue;
            /** recharge, shopping, invitation, audit_back, crash_out. */
            public String moneyType;
        }
    }
}
