/*
 * Holds named int constants for layouts, with no behaviour beyond supplying values. Most fields
 * get their value in the declaration, while the dialogx group is declared blank and filled in by
 * the static initializer when the class is first initialized. A reader sees the same numbers
 * either way, but the two kinds differ in when the value is taken. Each value here is distinct, so
 * no two names share an id.
 */
package com.kongzue.dialogx;

/** @noinspection ALL*/
public final class R$layout {
  /**
   * Each field with a constant initializer is a compile-time constant, so Java copies its value
   * into every class that reads it. Changing a number here takes effect elsewhere only once those
   * classes are recompiled.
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
   * This value sits outside the consecutive run above (2131492881 through 2131492908), so no
   * arithmetic on neighbouring fields can stand in for naming it.
   */
  public static final int custom_dialog = 2131493036;
  
  /**
   * From here down to layout_dialogx_wait the fields are blank finals. Java requires each to be
   * assigned exactly once in the static initializer, so removing or repeating an assignment there
   * is a compile error.
   */
  public static final int item_dialogx_material_bottom_menu_normal_text;
  
  public static final int item_dialogx_material_context_menu_normal_text;
  
  public static final int layout_dialogx_bottom_material;
  
  public static final int layout_dialogx_bottom_material_dark;
  
  public static final int layout_dialogx_custom;
  
  public static final int layout_dialogx_empty;
  
  public static final int layout_dialogx_fullscreen;
  
  public static final int layout_dialogx_fullscreen_dark;
  
  /**
   * Each light layout and its dark counterpart hold adjacent values, for example 2131493467 here
   * and 2131493468 for the dark one, but nothing in the code enforces that pairing.
   */
  public static final int layout_dialogx_material;
  
  public static final int layout_dialogx_material_dark;
  
  public static final int layout_dialogx_popmenu_material;
  
  public static final int layout_dialogx_popmenu_material_dark;
  
  public static final int layout_dialogx_popnotification_material;
  
  public static final int layout_dialogx_popnotification_material_dark;
  
  public static final int layout_dialogx_poptip_material;
  
  public static final int layout_dialogx_poptip_material_dark;
  
  public static final int layout_dialogx_wait;
  
  /**
   * These fields return to inline initializers, so they are compile-time constants again, unlike
   * the dialogx group just above.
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
  
  static {
    // Because these values are set at run time rather than in the declarations, the fields are not
    // constant expressions. Readers load them from this class after it initializes instead of
    // getting a copied literal, and they cannot be used as switch case labels.
    item_dialogx_material_bottom_menu_normal_text = 2131493377;
    item_dialogx_material_context_menu_normal_text = 2131493378;
    layout_dialogx_bottom_material = 2131493451;
    layout_dialogx_bottom_material_dark = 2131493452;
    layout_dialogx_custom = 2131493457;
    layout_dialogx_empty = 2131493458;
    layout_dialogx_fullscreen = 2131493459;
    layout_dialogx_fullscreen_dark = 2131493460;
    layout_dialogx_material = 2131493467;
    layout_dialogx_material_dark = 2131493468;
    layout_dialogx_popmenu_material = 2131493477;
    layout_dialogx_popmenu_material_dark = 2131493478;
    layout_dialogx_popnotification_material = 2131493487;
    layout_dialogx_popnotification_material_dark = 2131493488;
    layout_dialogx_poptip_material = 2131493497;
    layout_dialogx_poptip_material_dark = 2131493498;
    layout_dialogx_wait = 2131493501;
  }
  
  /**
   * The private constructor keeps the class from being instantiated, since it is used only through
   * its static fields.
   */
  private R$layout() {}
}
