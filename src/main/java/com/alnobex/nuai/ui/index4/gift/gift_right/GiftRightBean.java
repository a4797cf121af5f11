package com.alnobex.nuai.ui.index4.gift.gift_right;

/** A quantity option of the gift dialog: the count (name) and its wording (content). */
public class GiftRightBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
