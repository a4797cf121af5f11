package com.alnobex.nuai.fk.bean;

import java.util.List;

/**
 * Risk-control answer: the package names of the apps that the server asks about.
 */
public class LibAppListBean {
    public List<String> appList;
}
