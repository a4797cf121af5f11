/*
 * Holds a flat table of named int constants for layout entries and has no behaviour of its own, so
 * other code only reads these fields by name. Each field is static final with a constant
 * initializer, which makes it a compile-time constant that the Java compiler copies into every
 * class that references it. A value changed here therefore reaches such classes only once they are
 * recompiled as well.
 */
package com.kongzue.dialogx.iostheme;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside, and its fields are reached statically, as in R$layout.custom_dialog.
 */
public final class R$layout {
    /**
     * Values rise strictly in declaration order and no two fields share one, so each value maps
     * back to exactly one name in this class. This first block runs from 2131492881 to 2131492908
     * in steps of one across 28 fields.
     */
    public static final int abc_action_bar_title_item = 2131492881;

    public static final int abc_action_bar_up_container = 2131492882;

    public static final int abc_action_menu_item_layout = 2131492883;

    public static final int abc_action_menu_layout = 2131492884;

    public static final int abc_action_mode_bar = 2131492885;

    public static final int abc_action_mode_close_item_material = 2131492886;

    public static final int abc_activity_chooser_view = 2131492887;

    public static final int abc_activity_chooser_view_list_item = 2131492888;

    public static final int abc_alert_dialog_button_bar_material = 2131492889;

    public static final int abc_alert_dialog_material = 2131492890;

    public static final int abc_alert_dialog_title_material = 2131492891;

    public static final int abc_cascading_menu_item_layout = 2131492892;

    public static final int abc_dialog_title_material = 2131492893;

    public static final int abc_expanded_menu_layout = 2131492894;

    public static final int abc_list_menu_item_checkbox = 2131492895;

    public static final int abc_list_menu_item_icon = 2131492896;

    public static final int abc_list_menu_item_layout = 2131492897;

    public static final int abc_list_menu_item_radio = 2131492898;

    public static final int abc_popup_menu_header_item_layout = 2131492899;

    public static final int abc_popup_menu_item_layout = 2131492900;

    public static final int abc_screen_content_include = 2131492901;

    public static final int abc_screen_simple = 2131492902;

    public static final int abc_screen_simple_overlay_action_mode = 2131492903;

    public static final int abc_screen_toolbar = 2131492904;

    public static final int abc_search_dropdown_item_icons_2line = 2131492905;

    public static final int abc_search_view = 2131492906;

    public static final int abc_select_dialog_material = 2131492907;

    public static final int abc_tooltip = 2131492908;

    /**
     * The sequence is not contiguous: this value sits 128 above the previous field's 2131492908,
     * so one field cannot be derived from another by adding an offset.
     */
    public static final int custom_dialog = 2131493036;

    /**
     * In this item block the _dark entry of each pair comes first and sits one below its _light
     * twin, for example bottom_menu_top_dark at 2131493369 and bottom_menu_top_light at
     * 2131493370.
     */
    public static final int item_dialogx_ios_bottom_menu_bottom_dark = 2131493365;

    public static final int item_dialogx_ios_bottom_menu_bottom_light = 2131493366;

    public static final int item_dialogx_ios_bottom_menu_center_dark = 2131493367;

    public static final int item_dialogx_ios_bottom_menu_center_light = 2131493368;

    public static final int item_dialogx_ios_bottom_menu_top_dark = 2131493369;

    public static final int item_dialogx_ios_bottom_menu_top_light = 2131493370;

    public static final int item_dialogx_ios_popmenu_dark = 2131493371;

    public static final int item_dialogx_ios_popmenu_light = 2131493372;

    public static final int item_dialogx_material_bottom_menu_normal_text = 2131493377;

    public static final int item_dialogx_material_context_menu_normal_text = 2131493378;

    /**
     * From here on each unsuffixed name sits one below its _dark partner, for example 2131493447
     * and 2131493448, and that holds through the poptip_material pair.
     */
    public static final int layout_dialogx_bottom_ios = 2131493447;

    public static final int layout_dialogx_bottom_ios_dark = 2131493448;

    public static final int layout_dialogx_bottom_material = 2131493451;

    public static final int layout_dialogx_bottom_material_dark = 2131493452;

    /**
     * custom and empty have no _dark partner listed, so their values are adjacent to each other
     * rather than paired.
     */
    public static final int layout_dialogx_custom = 2131493457;

    public static final int layout_dialogx_empty = 2131493458;

    public static final int layout_dialogx_fullscreen = 2131493459;

    public static final int layout_dialogx_fullscreen_dark = 2131493460;

    public static final int layout_dialogx_ios = 2131493463;

    public static final int layout_dialogx_ios_dark = 2131493464;

    public static final int layout_dialogx_material = 2131493467;

    public static final int layout_dialogx_material_dark = 2131493468;

    public static final int layout_dialogx_popmenu_ios = 2131493473;

    public static final int layout_dialogx_popmenu_ios_dark = 2131493474;

    public static final int layout_dialogx_popmenu_material = 2131493477;

    public static final int layout_dialogx_popmenu_material_dark = 2131493478;

    public static final int layout_dialogx_popnotification_ios = 2131493483;

    public static final int layout_dialogx_popnotification_ios_dark = 2131493484;

    public static final int layout_dialogx_popnotification_material = 2131493487;

    public static final int layout_dialogx_popnotification_material_dark = 2131493488;

    public static final int layout_dialogx_poptip_ios = 2131493493;

    public static final int layout_dialogx_poptip_ios_dark = 2131493494;

    public static final int layout_dialogx_poptip_material = 2131493497;

    public static final int layout_dialogx_poptip_material_dark = 2131493498;

    /**
     * wait has no _dark variant in this class.
     */
    public static final int layout_dialogx_wait = 2131493501;

    /**
     * The notification block leaves gaps, for example 2131493566 to 2131493573, so neighbouring
     * names here do not differ by one.
     */
    public static final int notification_action = 2131493565;

    public static final int notification_action_tombstone = 2131493566;

    public static final int notification_template_custom_big = 2131493573;

    public static final int notification_template_icon_group = 2131493574;

    public static final int notification_template_part_chronometer = 2131493578;

    public static final int notification_template_part_time = 2131493579;

    public static final int select_dialog_item_material = 2131493618;

    public static final int select_dialog_multichoice_material = 2131493619;

    public static final int select_dialog_singlechoice_material = 2131493620;

    public static final int support_simple_spinner_dropdown_item = 2131493626;

    /**
     * Other classes cannot create an instance, and an instance would add nothing because the class
     * holds no instance state.
     */
    private R$layout() {}
}
