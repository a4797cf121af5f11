package com.alnobex.nuai.ui.index1.publish.active;

/**
 * One theme or label of the backend's theme/label lists; only its name is shown and returned.
 */
public class ThemeBean {
    public String name;
}
