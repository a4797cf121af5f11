/*
 * Lists int constants for image entries as compile-time constants that referencing classes inline,
 * with values ascending from 2131624054 to 2131624084 but skipping numbers between some
 * neighbours.
 */
package com.kongzue.dialogx.iostheme;

public final class R$mipmap {
    public static final int ico_dialogx_error = 2131624054;

    public static final int ico_dialogx_success = 2131624055;

    public static final int ico_dialogx_warning = 2131624056;

    public static final int img_dialogx_bottom_menu_ios_item_selection = 2131624074;

    public static final int img_dialogx_bottom_menu_material_item_multi_selection = 2131624076;

    public static final int img_dialogx_bottom_menu_material_item_non_multi_select = 2131624077;

    public static final int img_dialogx_bottom_menu_material_item_non_select = 2131624078;

    public static final int img_dialogx_bottom_menu_material_item_selection = 2131624079;

    public static final int img_drawable_down = 2131624082;

    public static final int img_progress_ios_dark = 2131624083;

    public static final int img_progress_ios_light = 2131624084;

    /**
     * Blocks instantiation from other classes, since only the static fields are meant to be used.
     */
    private R$mipmap() {}
}
