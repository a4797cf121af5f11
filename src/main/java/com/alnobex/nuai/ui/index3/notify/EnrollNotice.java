package com.alnobex.nuai.ui.index3.notify;

import java.util.List;

/** A page of sign-up notices (EnrollNoticeApi): who signed up to which of my dynamics. */
public class EnrollNotice {
    public List<ListBean> list;
    public int total;

    public static class ListBean {
        public int dtId;
        public String nickname;
        public String createTime;
    }
}
