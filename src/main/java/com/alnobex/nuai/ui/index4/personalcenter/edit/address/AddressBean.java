package com.alnobex.nuai.ui.index4.personalcenter.edit.address;

import java.util.List;

/**
 * One node of the area tree that AddressApi returns: a province with its cities as children.
 * checked is only the selection state of the city lists.
 */
public class AddressBean {
    public int id;
    public String name;
    public String shortname;
    public List<AddressBean> children;
    public boolean checked;
}
