package com.kongzue.dialogx.miuistyle;

public final class R {
  private R() {}

  public static final class layout {
    private layout() {}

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

    public static final int custom_dialog = 2131493036;

    public static final int item_dialogx_material_bottom_menu_normal_text = 2131493377;

    public static final int item_dialogx_material_context_menu_normal_text = 2131493378;

    public static final int item_dialogx_miui_bottom_menu_bottom_dark = 2131493379;

    public static final int item_dialogx_miui_bottom_menu_bottom_light = 2131493380;

    public static final int item_dialogx_miui_bottom_menu_center_dark = 2131493381;

    public static final int item_dialogx_miui_bottom_menu_center_light = 2131493382;

    public static final int item_dialogx_miui_bottom_menu_top_dark = 2131493383;

    public static final int item_dialogx_miui_bottom_menu_top_light = 2131493384;

    public static final int item_dialogx_miui_popmenu = 2131493385;

    public static final int layout_dialogx_bottom_material = 2131493451;

    public static final int layout_dialogx_bottom_material_dark = 2131493452;

    public static final int layout_dialogx_bottom_miui = 2131493455;

    public static final int layout_dialogx_bottom_miui_dark = 2131493456;

    public static final int layout_dialogx_custom = 2131493457;

    public static final int layout_dialogx_empty = 2131493458;

    public static final int layout_dialogx_fullscreen = 2131493459;

    public static final int layout_dialogx_fullscreen_dark = 2131493460;

    public static final int layout_dialogx_material = 2131493467;

    public static final int layout_dialogx_material_dark = 2131493468;

    public static final int layout_dialogx_miui = 2131493471;

    public static final int layout_dialogx_miui_dark = 2131493472;

    public static final int layout_dialogx_popmenu_material = 2131493477;

    public static final int layout_dialogx_popmenu_material_dark = 2131493478;

    public static final int layout_dialogx_popmenu_miui = 2131493481;

    public static final int layout_dialogx_popmenu_miui_dark = 2131493482;

    public static final int layout_dialogx_popnotification_material = 2131493487;

    public static final int layout_dialogx_popnotification_material_dark = 2131493488;

    public static final int layout_dialogx_popnotification_miui = 2131493491;

    public static final int layout_dialogx_popnotification_miui_dark = 2131493492;

    public static final int layout_dialogx_poptip_material = 2131493497;

    public static final int layout_dialogx_poptip_material_dark = 2131493498;

    public static final int layout_dialogx_wait = 2131493501;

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
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ico_dialogx_error = 2131624054;

    public static final int ico_dialogx_success = 2131624055;

    public static final int ico_dialogx_warning = 2131624056;

    public static final int img_dialogx_bottom_menu_material_item_multi_selection = 2131624076;

    public static final int img_dialogx_bottom_menu_material_item_non_multi_select = 2131624077;

    public static final int img_dialogx_bottom_menu_material_item_non_select = 2131624078;

    public static final int img_dialogx_bottom_menu_material_item_selection = 2131624079;

    public static final int img_dialogx_bottom_menu_miui_item_selection = 2131624080;

    public static final int img_drawable_down = 2131624082;
  }

  public static final class string {
    private string() {}

    public static final int abc_action_bar_home_description = 2131886135;

    public static final int abc_action_bar_up_description = 2131886136;

    public static final int abc_action_menu_overflow_description = 2131886137;

    public static final int abc_action_mode_done = 2131886138;

    public static final int abc_activity_chooser_view_see_all = 2131886139;

    public static final int abc_activitychooserview_choose_application = 2131886140;

    public static final int abc_capital_off = 2131886141;

    public static final int abc_capital_on = 2131886142;

    public static final int abc_menu_alt_shortcut_label = 2131886143;

    public static final int abc_menu_ctrl_shortcut_label = 2131886144;

    public static final int abc_menu_delete_shortcut_label = 2131886145;

    public static final int abc_menu_enter_shortcut_label = 2131886146;

    public static final int abc_menu_function_shortcut_label = 2131886147;

    public static final int abc_menu_meta_shortcut_label = 2131886148;

    public static final int abc_menu_shift_shortcut_label = 2131886149;

    public static final int abc_menu_space_shortcut_label = 2131886150;

    public static final int abc_menu_sym_shortcut_label = 2131886151;

    public static final int abc_prepend_shortcut_label = 2131886152;

    public static final int abc_search_hint = 2131886153;

    public static final int abc_searchview_description_clear = 2131886154;

    public static final int abc_searchview_description_query = 2131886155;

    public static final int abc_searchview_description_search = 2131886156;

    public static final int abc_searchview_description_submit = 2131886157;

    public static final int abc_searchview_description_voice = 2131886158;

    public static final int abc_shareactionprovider_share_with = 2131886159;

    public static final int abc_shareactionprovider_share_with_application = 2131886160;

    public static final int abc_toolbar_collapse_description = 2131886161;

    public static final int search_menu_title = 2131887194;

    public static final int status_bar_notification_info_overflow = 2131887223;
  }
}
