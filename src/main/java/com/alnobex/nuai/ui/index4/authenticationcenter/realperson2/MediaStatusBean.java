package com.alnobex.nuai.ui.index4.authenticationcenter.realperson2;

/**
 * A photo of the real-person photo check: its url, members-only type and burn status (0/1), and
 * verifyStatus (1 matched, 2 not matched, 0 not checked yet).
 */
public class MediaStatusBean {
    private String url;
    private int type;
    private int status;
    private int verifyStatus;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
