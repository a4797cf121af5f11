package com.alnobex.nuai.ui.index4.gift;

/** One gift of the gift list: its price in coins and whether it is the one picked in the dialog. */
public class GiftBean {
    private String id;
    private String name;
    private String image;
    private String special;
    private int value;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSpecial() {
        return special;
    }

    public int getValue() {
        return value;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
