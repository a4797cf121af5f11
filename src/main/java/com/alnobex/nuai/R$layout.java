/*
 * Maps each layout name to a fixed int, one public static final constant per name, so other code
 * can name a layout by number instead of by string. The class follows Android's R-class
 * convention: R$layout is the binary name javac gives a class called layout nested in R, and the
 * ints are layout resource IDs of the kind Android's inflation calls accept. Nothing here runs at
 * call time and there is no state, method or required call order. There are 801 constants, with
 * values running from 0x7f0c0000 up by one to 0x7f0c0320 in the same order as the names sort.
 */
package com.alnobex.nuai;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated, and the fields are used through static access alone. Each field is a static final
 * int set from a literal, which makes it a compile-time constant. javac copies the value into any
 * class that reads it and allows it as a switch case label, so a changed value here reaches
 * another class only when that class is recompiled as well.
 */
public final class R$layout {
  /**
   * Entry index 0: subtracting the shared base 0x7f0c0000 from any value here gives its position,
   * which is 0 for this entry. The _xpopup_ names lead the list because the underscore, code 0x5F,
   * sorts before every lowercase letter (0x61 and up). This run holds 17 entries, 0x7f0c0000
   * through 0x7f0c0010.
   */
  public static final int _xpopup_adapter_text = 0x7f0c0000;

  public static final int _xpopup_adapter_text_match = 0x7f0c0001;

  public static final int _xpopup_attach_impl_list = 0x7f0c0002;

  public static final int _xpopup_attach_popup_view = 0x7f0c0003;

  public static final int _xpopup_bottom_impl_list = 0x7f0c0004;

  public static final int _xpopup_bottom_popup_view = 0x7f0c0005;

  public static final int _xpopup_bubble_attach_popup_view = 0x7f0c0006;

  public static final int _xpopup_center_impl_confirm = 0x7f0c0007;

  public static final int _xpopup_center_impl_list = 0x7f0c0008;

  public static final int _xpopup_center_impl_loading = 0x7f0c0009;

  public static final int _xpopup_center_popup_view = 0x7f0c000a;

  public static final int _xpopup_divider = 0x7f0c000b;

  public static final int _xpopup_drawer_popup_view = 0x7f0c000c;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0c000d;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0c000e;

  public static final int _xpopup_partshadow_popup_view = 0x7f0c000f;

  /**
   * Last of the _xpopup_ run, at index 0x10 = 16. The next name starts with a, so the value steps
   * to 0x11 with no gap.
   */
  public static final int _xpopup_position_popup_view = 0x7f0c0010;

  /**
   * First of 28 abc_ entries, 0x7f0c0011 through 0x7f0c002c, which is index 17 to 44. Names inside
   * the run compare character by character, so abc_action_bar_title_item comes before
   * abc_action_bar_up_container because t (0x74) is less than u (0x75).
   */
  public static final int abc_action_bar_title_item = 0x7f0c0011;

  public static final int abc_action_bar_up_container = 0x7f0c0012;

  public static final int abc_action_menu_item_layout = 0x7f0c0013;

  public static final int abc_action_menu_layout = 0x7f0c0014;

  public static final int abc_action_mode_bar = 0x7f0c0015;

  public static final int abc_action_mode_close_item_material = 0x7f0c0016;

  public static final int abc_activity_chooser_view = 0x7f0c0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0019;

  public static final int abc_alert_dialog_material = 0x7f0c001a;

  public static final int abc_alert_dialog_title_material = 0x7f0c001b;

  public static final int abc_cascading_menu_item_layout = 0x7f0c001c;

  public static final int abc_dialog_title_material = 0x7f0c001d;

  public static final int abc_expanded_menu_layout = 0x7f0c001e;

  public static final int abc_list_menu_item_checkbox = 0x7f0c001f;

  public static final int abc_list_menu_item_icon = 0x7f0c0020;

  public static final int abc_list_menu_item_layout = 0x7f0c0021;

  public static final int abc_list_menu_item_radio = 0x7f0c0022;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c0023;

  public static final int abc_popup_menu_item_layout = 0x7f0c0024;

  public static final int abc_screen_content_include = 0x7f0c0025;

  public static final int abc_screen_simple = 0x7f0c0026;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0027;

  public static final int abc_screen_toolbar = 0x7f0c0028;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0029;

  public static final int abc_search_view = 0x7f0c002a;

  public static final int abc_select_dialog_material = 0x7f0c002b;

  public static final int abc_tooltip = 0x7f0c002c;

  /**
   * Start of the activity_ run: 115 constants from 0x7f0c002d (index 45) to 0x7f0c009f (index
   * 159). The count follows from the two ends, 0x9f - 0x2d + 1 = 159 - 45 + 1 = 115, and that
   * holds because the values inside the run rise by exactly one per name, with no gaps or repeats.
   */
  public static final int activity_about_us = 0x7f0c002d;

  public static final int activity_account_delete = 0x7f0c002e;

  public static final int activity_account_delete_cfm = 0x7f0c002f;

  public static final int activity_account_security = 0x7f0c0030;

  public static final int activity_active_theme = 0x7f0c0031;

  public static final int activity_activities_detail = 0x7f0c0032;

  public static final int activity_album_viewer = 0x7f0c0033;

  public static final int activity_alipay_bind = 0x7f0c0034;

  public static final int activity_below_city_select = 0x7f0c0035;

  public static final int activity_bind_phone = 0x7f0c0036;

  public static final int activity_bind_phone_code = 0x7f0c0037;

  public static final int activity_change_mobile = 0x7f0c0038;

  public static final int activity_chat = 0x7f0c0039;

  public static final int activity_chat_set = 0x7f0c003a;

  public static final int activity_city_select = 0x7f0c003b;

  public static final int activity_comming_call = 0x7f0c003c;

  public static final int activity_conference_invite = 0x7f0c003d;

  public static final int activity_daily_data = 0x7f0c003e;

  public static final int activity_dynamic_detail = 0x7f0c003f;

  public static final int activity_dynamic_label = 0x7f0c0040;

  public static final int activity_ease_multiple_video = 0x7f0c0041;

  public static final int activity_ease_video_call = 0x7f0c0042;

  public static final int activity_edit_hobby = 0x7f0c0043;

  public static final int activity_edit_info = 0x7f0c0044;

  public static final int activity_edit_sign = 0x7f0c0045;

  public static final int activity_edit_username = 0x7f0c0046;

  public static final int activity_edit_wechat = 0x7f0c0047;

  public static final int activity_endisable_service = 0x7f0c0048;

  public static final int activity_exchange = 0x7f0c0049;

  public static final int activity_exit_channel = 0x7f0c004a;

  public static final int activity_feedback = 0x7f0c004b;

  public static final int activity_filter = 0x7f0c004c;

  public static final int activity_float_window = 0x7f0c004d;

  public static final int activity_follow = 0x7f0c004e;

  public static final int activity_friends = 0x7f0c004f;

  public static final int activity_general0 = 0x7f0c0050;

  public static final int activity_goddess1 = 0x7f0c0051;

  public static final int activity_goddess2 = 0x7f0c0052;

  public static final int activity_goddess3 = 0x7f0c0053;

  public static final int activity_gpvideoplayer = 0x7f0c0054;

  public static final int activity_help = 0x7f0c0055;

  public static final int activity_hobby_label = 0x7f0c0056;

  public static final int activity_identity_face = 0x7f0c0057;

  public static final int activity_identity_loading = 0x7f0c0058;

  public static final int activity_image_preview_photo = 0x7f0c0059;

  public static final int activity_invite = 0x7f0c005a;

  public static final int activity_invite_new = 0x7f0c005b;

  public static final int activity_ju_bao_history = 0x7f0c005c;

  public static final int activity_language = 0x7f0c005d;

  public static final int activity_location_city_select = 0x7f0c005e;

  public static final int activity_login = 0x7f0c005f;

  /**
   * Worked example of reading a value: 0x7f0c0060 minus the base 0x7f0c0000 is 0x60, which is 96,
   * so activity_main is the 97th entry when counting from _xpopup_adapter_text at index 0. The
   * high half 0x7f0c is the same in every field of this class, so only the low half tells entries
   * apart.
   */
  public static final int activity_main = 0x7f0c0060;

  public static final int activity_message_set = 0x7f0c0061;

  public static final int activity_mine_invite = 0x7f0c0062;

  public static final int activity_mobile_bind = 0x7f0c0063;

  public static final int activity_money_history = 0x7f0c0064;

  public static final int activity_my_activies = 0x7f0c0065;

  public static final int activity_my_album = 0x7f0c0066;

  public static final int activity_my_card = 0x7f0c0067;

  public static final int activity_my_dynamic = 0x7f0c0068;

  public static final int activity_my_money = 0x7f0c0069;

  public static final int activity_my_zhao_hu = 0x7f0c006a;

  public static final int activity_notify = 0x7f0c006b;

  public static final int activity_notify_detail = 0x7f0c006c;

  public static final int activity_notify_new = 0x7f0c006d;

  public static final int activity_other_album = 0x7f0c006e;

  public static final int activity_perfect_data = 0x7f0c006f;

  public static final int activity_personal_center = 0x7f0c0070;

  public static final int activity_personal_center_new = 0x7f0c0071;

  public static final int activity_pick_at_user = 0x7f0c0072;

  public static final int activity_player = 0x7f0c0073;

  public static final int activity_publish = 0x7f0c0074;

  public static final int activity_publish_activities = 0x7f0c0075;

  public static final int activity_publish_new = 0x7f0c0076;

  public static final int activity_quan_xian_set = 0x7f0c0077;

  public static final int activity_quan_yi = 0x7f0c0078;

  public static final int activity_real_name = 0x7f0c0079;

  public static final int activity_real_person = 0x7f0c007a;

  public static final int activity_real_person_album = 0x7f0c007b;

  public static final int activity_real_person_new = 0x7f0c007c;

  /**
   * A name that is a prefix of another sorts first. So activity_real_person_step1 takes 0x7f0c007d
   * and activity_real_person_step1b takes the next value, 0x7f0c007e. The same rule puts
   * activity_real_person at 0x7a, directly before activity_real_person_album at 0x7b.
   */
  public static final int activity_real_person_step1 = 0x7f0c007d;

  public static final int activity_real_person_step1b = 0x7f0c007e;

  public static final int activity_refund = 0x7f0c007f;

  public static final int activity_refund_success = 0x7f0c0080;

  public static final int activity_report = 0x7f0c0081;

  public static final int activity_search = 0x7f0c0082;

  public static final int activity_search_city = 0x7f0c0083;

  public static final int activity_search_user = 0x7f0c0084;

  public static final int activity_select_gender = 0x7f0c0085;

  public static final int activity_select_user_card = 0x7f0c0086;

  public static final int activity_setting = 0x7f0c0087;

  public static final int activity_shou_fei_set = 0x7f0c0088;

  public static final int activity_special = 0x7f0c0089;

  public static final int activity_splash = 0x7f0c008a;

  public static final int activity_task = 0x7f0c008b;

  /**
   * activity_teenagers (0x8c in the low half) comes before its three _pwd_ forms, close, confirm
   * and set. These follow at 0x8d, 0x8e and 0x8f, in the alphabetical order of their last words.
   */
  public static final int activity_teenagers = 0x7f0c008c;

  public static final int activity_teenagers_pwd_close = 0x7f0c008d;

  public static final int activity_teenagers_pwd_confirm = 0x7f0c008e;

  public static final int activity_teenagers_pwd_set = 0x7f0c008f;

  public static final int activity_test_functions_index = 0x7f0c0090;

  public static final int activity_topic_detail = 0x7f0c0091;

  public static final int activity_tw_pop = 0x7f0c0092;

  public static final int activity_uis = 0x7f0c0093;

  public static final int activity_uninstall_page = 0x7f0c0094;

  public static final int activity_view_me = 0x7f0c0095;

  public static final int activity_vip = 0x7f0c0096;

  public static final int activity_vip_confirm = 0x7f0c0097;

  public static final int activity_vip_history = 0x7f0c0098;

  public static final int activity_voice = 0x7f0c0099;

  public static final int activity_voice_sign = 0x7f0c009a;

  public static final int activity_webview = 0x7f0c009b;

  public static final int activity_withdrawal = 0x7f0c009c;

  public static final int activity_withdrawal_record = 0x7f0c009d;

  public static final int activity_wx_bind = 0x7f0c009e;

  public static final int activity_yin_si_set = 0x7f0c009f;

  /**
   * avtivity_call_member has the value 0x7f0c00a0, one past the last activity_ entry. Its second
   * letter v sorts after c, so it falls outside the activity_ run, and a search by the activity_
   * prefix will not list it.
   */
  public static final int avtivity_call_member = 0x7f0c00a0;

  /**
   * Start of fourteen single or small-group names, from 0x7f0c00a1 to 0x7f0c00ae (index 161 to
   * 174). They sit between the activity_ and demo_ runs only because of where their names fall
   * alphabetically.
   */
  public static final int base_layout_native_tab_button = 0x7f0c00a1;

  public static final int bottom_navigation_bar_container = 0x7f0c00a2;

  public static final int brvah_quick_view_load_more = 0x7f0c00a3;

  public static final int calendar_view = 0x7f0c00a4;

  public static final int chat_layout_system = 0x7f0c00a5;

  public static final int circle_face_activity = 0x7f0c00a6;

  /**
   * comm_alert_layout (0x7f0c00a7) sorts before comment_empty_layout (0x7f0c00a8). The two names
   * agree through comm, then _ (0x5F) is compared with e (0x65), and the underscore is smaller.
   */
  public static final int comm_alert_layout = 0x7f0c00a7;

  public static final int comment_empty_layout = 0x7f0c00a8;

  public static final int content_choose_head_image = 0x7f0c00a9;

  public static final int content_head_image_item = 0x7f0c00aa;

  public static final int content_select_user_card = 0x7f0c00ab;

  public static final int custom_dialog = 0x7f0c00ac;

  public static final int default_item_custom_wheel = 0x7f0c00ad;

  public static final int default_item_date = 0x7f0c00ae;

  /**
   * Start of the demo_ run: 115 entries from 0x7f0c00af (index 175) through 0x7f0c0121 (index
   * 289). Names sharing a second word, such as activity, badge, fragment, item, layout or row,
   * form contiguous subgroups because they share the longer prefix.
   */
  public static final int demo_activity_about_hx = 0x7f0c00af;

  public static final int demo_activity_account_security = 0x7f0c00b0;

  public static final int demo_activity_appkey_add = 0x7f0c00b1;

  public static final int demo_activity_appkey_manage = 0x7f0c00b2;

  public static final int demo_activity_base_webview = 0x7f0c00b3;

  public static final int demo_activity_call_option = 0x7f0c00b4;

  public static final int demo_activity_change_password = 0x7f0c00b5;

  public static final int demo_activity_chat = 0x7f0c00b6;

  public static final int demo_activity_chat_chat_room_detail = 0x7f0c00b7;

  public static final int demo_activity_chat_group_detail = 0x7f0c00b8;

  public static final int demo_activity_chat_group_member_type = 0x7f0c00b9;

  public static final int demo_activity_chat_group_pick_contacts = 0x7f0c00ba;

  public static final int demo_activity_chat_group_shared_files = 0x7f0c00bb;

  public static final int demo_activity_chat_pick_at_user = 0x7f0c00bc;

  public static final int demo_activity_choose_headimage = 0x7f0c00bd;

  public static final int demo_activity_common_settings = 0x7f0c00be;

  public static final int demo_activity_contact_black_list = 0x7f0c00bf;

  public static final int demo_activity_contact_list = 0x7f0c00c0;

  public static final int demo_activity_developer_set = 0x7f0c00c1;

  public static final int demo_activity_diagnose = 0x7f0c00c2;

  public static final int demo_activity_feedback = 0x7f0c00c3;

  public static final int demo_activity_friends_add_contact = 0x7f0c00c4;

  public static final int demo_activity_friends_chat_room_contact_manage = 0x7f0c00c5;

  public static final int demo_activity_friends_contact_detail = 0x7f0c00c6;

  public static final int demo_activity_friends_group_contact_manage = 0x7f0c00c7;

  public static final int demo_activity_group_manage = 0x7f0c00c8;

  public static final int demo_activity_group_member_authority = 0x7f0c00c9;

  public static final int demo_activity_group_simle_details = 0x7f0c00ca;

  public static final int demo_activity_image_grid = 0x7f0c00cb;

  /**
   * demo_activity_main (0x7f0c00cc) and activity_main (0x7f0c0060) are separate constants with
   * different values. Passing one never selects the layout named by the other, and the shared
   * suffix has no bearing on how either is numbered.
   */
  public static final int demo_activity_main = 0x7f0c00cc;

  public static final int demo_activity_message_push_style = 0x7f0c00cd;

  public static final int demo_activity_message_receive_set = 0x7f0c00ce;

  public static final int demo_activity_multi_device = 0x7f0c00cf;

  public static final int demo_activity_name_password = 0x7f0c00d0;

  public static final int demo_activity_new_chat_room = 0x7f0c00d1;

  public static final int demo_activity_new_group = 0x7f0c00d2;

  public static final int demo_activity_offline_push = 0x7f0c00d3;

  public static final int demo_activity_offline_push_settings = 0x7f0c00d4;

  public static final int demo_activity_privacy_index = 0x7f0c00d5;

  public static final int demo_activity_register = 0x7f0c00d6;

  public static final int demo_activity_search = 0x7f0c00d7;

  public static final int demo_activity_send_user_card = 0x7f0c00d8;

  public static final int demo_activity_set_index = 0x7f0c00d9;

  public static final int demo_activity_single_chat_set = 0x7f0c00da;

  public static final int demo_activity_system_msgs = 0x7f0c00db;

  public static final int demo_activity_test = 0x7f0c00dc;

  public static final int demo_activity_test_functions = 0x7f0c00dd;

  public static final int demo_activity_user_detail = 0x7f0c00de;

  /**
   * The four demo_badge_ entries run from 0x7f0c00df to 0x7f0c00e2 in the order about_me,
   * discover, friends, home, which is the plain alphabetical order of their last words.
   */
  public static final int demo_badge_about_me = 0x7f0c00df;

  public static final int demo_badge_discover = 0x7f0c00e0;

  public static final int demo_badge_friends = 0x7f0c00e1;

  public static final int demo_badge_home = 0x7f0c00e2;

  public static final int demo_choose_griditem = 0x7f0c00e3;

  public static final int demo_common_fragment = 0x7f0c00e4;

  public static final int demo_common_list = 0x7f0c00e5;

  public static final int demo_contact_item = 0x7f0c00e6;

  public static final int demo_dialog_default_list_item = 0x7f0c00e7;

  public static final int demo_fragment_about_me = 0x7f0c00e8;

  public static final int demo_fragment_change_pwd = 0x7f0c00e9;

  public static final int demo_fragment_dialog_base = 0x7f0c00ea;

  public static final int demo_fragment_dialog_edit = 0x7f0c00eb;

  public static final int demo_fragment_dialog_list = 0x7f0c00ec;

  public static final int demo_fragment_discover = 0x7f0c00ed;

  public static final int demo_fragment_friends = 0x7f0c00ee;

  public static final int demo_fragment_friends_group_manage = 0x7f0c00ef;

  public static final int demo_fragment_group_edit = 0x7f0c00f0;

  public static final int demo_fragment_group_public_contact_manage = 0x7f0c00f1;

  public static final int demo_fragment_home = 0x7f0c00f2;

  public static final int demo_fragment_login = 0x7f0c00f3;

  public static final int demo_fragment_register = 0x7f0c00f4;

  public static final int demo_fragment_server_set = 0x7f0c00f5;

  public static final int demo_fragment_test_group = 0x7f0c00f6;

  public static final int demo_fragment_test_input_listener = 0x7f0c00f7;

  public static final int demo_fragment_test_presence = 0x7f0c00f8;

  public static final int demo_fragment_test_statistics = 0x7f0c00f9;

  public static final int demo_fragment_time_picker_dialog = 0x7f0c00fa;

  public static final int demo_image_grid_fragment = 0x7f0c00fb;

  public static final int demo_incoming_call_view = 0x7f0c00fc;

  public static final int demo_item_appkey_manage = 0x7f0c00fd;

  public static final int demo_item_feedback_question_type = 0x7f0c00fe;

  public static final int demo_item_language = 0x7f0c00ff;

  public static final int demo_item_layout_debug = 0x7f0c0100;

  public static final int demo_item_message_style = 0x7f0c0101;

  public static final int demo_item_row_chat_history = 0x7f0c0102;

  public static final int demo_item_search_list = 0x7f0c0103;

  public static final int demo_item_spinner_dropdown = 0x7f0c0104;

  public static final int demo_item_spinner_select = 0x7f0c0105;

  public static final int demo_item_test_index = 0x7f0c0106;

  public static final int demo_label_popwindow = 0x7f0c0107;

  public static final int demo_layout_appkey_add = 0x7f0c0108;

  public static final int demo_layout_dialog_fragment_middle = 0x7f0c0109;

  public static final int demo_layout_empty_list_invisible = 0x7f0c010a;

  public static final int demo_layout_feedback_question_type = 0x7f0c010b;

  public static final int demo_layout_friends_empty_list = 0x7f0c010c;

  public static final int demo_layout_invite_msg_common = 0x7f0c010d;

  public static final int demo_layout_item_arrow = 0x7f0c010e;

  public static final int demo_layout_item_invite_msg_agree = 0x7f0c010f;

  public static final int demo_layout_item_invite_msg_invite = 0x7f0c0110;

  public static final int demo_layout_item_pick_contact_with_checkbox = 0x7f0c0111;

  public static final int demo_layout_item_shared_file_row = 0x7f0c0112;

  public static final int demo_layout_item_switch = 0x7f0c0113;

  public static final int demo_layout_no_data_show_nothing = 0x7f0c0114;

  public static final int demo_layout_progress_recall = 0x7f0c0115;

  public static final int demo_layout_search = 0x7f0c0116;

  public static final int demo_layout_tools_panel = 0x7f0c0117;

  public static final int demo_layout_tools_panel_live = 0x7f0c0118;

  public static final int demo_multi_dev_item = 0x7f0c0119;

  public static final int demo_recorder_activity = 0x7f0c011a;

  public static final int demo_row_notification = 0x7f0c011b;

  public static final int demo_row_recall_message = 0x7f0c011c;

  public static final int demo_row_received_conference_invite = 0x7f0c011d;

  public static final int demo_row_sent_conference_invite = 0x7f0c011e;

  public static final int demo_toast_layout = 0x7f0c011f;

  public static final int demo_usercard_item = 0x7f0c0120;

  public static final int demo_widget_contact_item = 0x7f0c0121;

  /**
   * First of 15 design_ entries, 0x7f0c0122 to 0x7f0c0130 (index 290 to 304). The run follows the
   * demo_ run directly, with no gap in the values.
   */
  public static final int design_bottom_navigation_item = 0x7f0c0122;

  public static final int design_bottom_sheet_dialog = 0x7f0c0123;

  public static final int design_layout_snackbar = 0x7f0c0124;

  public static final int design_layout_snackbar_include = 0x7f0c0125;

  public static final int design_layout_tab_icon = 0x7f0c0126;

  public static final int design_layout_tab_text = 0x7f0c0127;

  public static final int design_menu_item_action_area = 0x7f0c0128;

  public static final int design_navigation_item = 0x7f0c0129;

  public static final int design_navigation_item_header = 0x7f0c012a;

  public static final int design_navigation_item_separator = 0x7f0c012b;

  public static final int design_navigation_item_subheader = 0x7f0c012c;

  public static final int design_navigation_menu = 0x7f0c012d;

  public static final int design_navigation_menu_item = 0x7f0c012e;

  public static final int design_text_input_end_icon = 0x7f0c012f;

  public static final int design_text_input_start_icon = 0x7f0c0130;

  /**
   * Start of the dialog_ run: 76 entries from 0x7f0c0131 (index 305) to 0x7f0c017c (index 380),
   * since 0x17c - 0x131 + 1 = 380 - 305 + 1 = 76.
   */
  public static final int dialog_activities_tip = 0x7f0c0131;

  public static final int dialog_add_topic = 0x7f0c0132;

  public static final int dialog_address_select = 0x7f0c0133;

  public static final int dialog_agreement = 0x7f0c0134;

  public static final int dialog_app_cache_clean = 0x7f0c0135;

  public static final int dialog_become_shou_hu = 0x7f0c0136;

  public static final int dialog_beren_show = 0x7f0c0137;

  public static final int dialog_biao_qian = 0x7f0c0138;

  public static final int dialog_buy_chat_card = 0x7f0c0139;

  public static final int dialog_camera_and_picture = 0x7f0c013a;

  public static final int dialog_cancel_activities = 0x7f0c013b;

  public static final int dialog_center_tip_layout = 0x7f0c013c;

  public static final int dialog_chat_buy_vip = 0x7f0c013d;

  public static final int dialog_chat_call = 0x7f0c013e;

  public static final int dialog_chat_card_dialog = 0x7f0c013f;

  public static final int dialog_chat_charge = 0x7f0c0140;

  public static final int dialog_chat_count = 0x7f0c0141;

  public static final int dialog_chat_no_money = 0x7f0c0142;

  public static final int dialog_chat_qi_mi_du = 0x7f0c0143;

  public static final int dialog_clear_chat = 0x7f0c0144;

  public static final int dialog_comment = 0x7f0c0145;

  public static final int dialog_comment_no_vip = 0x7f0c0146;

  public static final int dialog_common = 0x7f0c0147;

  /**
   * dialog_common2 follows dialog_common at 0x7f0c0148, one past 0x7f0c0147, because a name that
   * extends another sorts after it. dialog_consume_chat_card comes next because, after the shared
   * dialog_co, m sorts before n.
   */
  public static final int dialog_common2 = 0x7f0c0148;

  public static final int dialog_consume_chat_card = 0x7f0c0149;

  public static final int dialog_delete_album_image = 0x7f0c014a;

  public static final int dialog_delete_message_user = 0x7f0c014b;

  public static final int dialog_dialy_qian_dao = 0x7f0c014c;

  public static final int dialog_dialy_qian_dao_ok = 0x7f0c014d;

  public static final int dialog_dt_address_select = 0x7f0c014e;

  public static final int dialog_dt_enroll_remember = 0x7f0c014f;

  public static final int dialog_dt_tip_layout = 0x7f0c0150;

  public static final int dialog_dynamic_delete = 0x7f0c0151;

  public static final int dialog_dynamic_need_vip = 0x7f0c0152;

  public static final int dialog_feed_back_wechat = 0x7f0c0153;

  public static final int dialog_gift = 0x7f0c0154;

  public static final int dialog_goddess_certification_tip = 0x7f0c0155;

  public static final int dialog_history_refund = 0x7f0c0156;

  public static final int dialog_home_filter = 0x7f0c0157;

  public static final int dialog_index1_filter = 0x7f0c0158;

  public static final int dialog_invite_code = 0x7f0c0159;

  public static final int dialog_invite_ruler = 0x7f0c015a;

  public static final int dialog_load = 0x7f0c015b;

  public static final int dialog_log_out_app = 0x7f0c015c;

  public static final int dialog_money_by_count_layout = 0x7f0c015d;

  public static final int dialog_money_by_pay_layout = 0x7f0c015e;

  public static final int dialog_more_action = 0x7f0c015f;

  public static final int dialog_more_action_list = 0x7f0c0160;

  public static final int dialog_my_progress = 0x7f0c0161;

  public static final int dialog_new_message_setting = 0x7f0c0162;

  public static final int dialog_no_real_person = 0x7f0c0163;

  public static final int dialog_no_vip = 0x7f0c0164;

  public static final int dialog_normal_confirm = 0x7f0c0165;

  public static final int dialog_open_location_permission = 0x7f0c0166;

  public static final int dialog_pay_privacy_layout = 0x7f0c0167;

  public static final int dialog_payment = 0x7f0c0168;

  public static final int dialog_prevent_album_image = 0x7f0c0169;

  public static final int dialog_real_verify_tip = 0x7f0c016a;

  public static final int dialog_save_user_edited = 0x7f0c016b;

  public static final int dialog_select_calendar_layout = 0x7f0c016c;

  public static final int dialog_select_photo = 0x7f0c016d;

  public static final int dialog_service_layout = 0x7f0c016e;

  public static final int dialog_share = 0x7f0c016f;

  public static final int dialog_subscription_ruler = 0x7f0c0170;

  public static final int dialog_ta_wechat = 0x7f0c0171;

  public static final int dialog_uninstall_pop = 0x7f0c0172;

  public static final int dialog_unlock_chat = 0x7f0c0173;

  public static final int dialog_verify_success = 0x7f0c0174;

  public static final int dialog_version_update = 0x7f0c0175;

  public static final int dialog_view_info_count_layout = 0x7f0c0176;

  public static final int dialog_view_me_need_vip = 0x7f0c0177;

  /**
   * dialog_vip_b1, b2 and b3 hold the adjacent values 0x7f0c0178, 0x7f0c0179 and 0x7f0c017a.
   * Arithmetic that reaches b2 or b3 by adding to b1 is true only for these values as written,
   * because nothing in the class ties the three together.
   */
  public static final int dialog_vip_b1 = 0x7f0c0178;

  public static final int dialog_vip_b2 = 0x7f0c0179;

  public static final int dialog_vip_b3 = 0x7f0c017a;

  public static final int dialog_web_share = 0x7f0c017b;

  public static final int dialog_withdrawal_ali = 0x7f0c017c;

  /**
   * The three dialogx_ entries (0x7f0c017d to 0x7f0c017f) do not sit next to the item_dialogx_ or
   * layout_dialogx_ names. Sorting uses the whole name, so those names fall inside the item_ and
   * layout_ runs further down.
   */
  public static final int dialogx_calendar = 0x7f0c017d;

  public static final int dialogx_custom_wheel_picker = 0x7f0c017e;

  public static final int dialogx_date_picker = 0x7f0c017f;

  /**
   * Eight dkplayer_layout_ entries, from 0x7f0c0180 to 0x7f0c0187, in alphabetical order of their
   * suffixes.
   */
  public static final int dkplayer_layout_complete_view = 0x7f0c0180;

  public static final int dkplayer_layout_error_view = 0x7f0c0181;

  public static final int dkplayer_layout_gesture_control_view = 0x7f0c0182;

  public static final int dkplayer_layout_live_control_view = 0x7f0c0183;

  public static final int dkplayer_layout_prepare_view = 0x7f0c0184;

  public static final int dkplayer_layout_standard_controller = 0x7f0c0185;

  public static final int dkplayer_layout_title_view = 0x7f0c0186;

  public static final int dkplayer_layout_vod_control_view = 0x7f0c0187;

  /**
   * Start of the ease_ run: 63 entries from 0x7f0c0188 (index 392) through 0x7f0c01c6 (index 454),
   * given by 454 - 392 + 1 = 63.
   */
  public static final int ease_activity_baidumap = 0x7f0c0188;

  public static final int ease_activity_ding_ack_user_list = 0x7f0c0189;

  public static final int ease_activity_show_big_image = 0x7f0c018a;

  public static final int ease_activity_show_file = 0x7f0c018b;

  public static final int ease_activity_show_local_video = 0x7f0c018c;

  public static final int ease_alert_dialog = 0x7f0c018d;

  public static final int ease_chat_extend_indicator_item = 0x7f0c018e;

  public static final int ease_chat_fragment_conversations = 0x7f0c018f;

  public static final int ease_chat_menu_item = 0x7f0c0190;

  public static final int ease_chat_message_list = 0x7f0c0191;

  public static final int ease_commom_back_btn = 0x7f0c0192;

  public static final int ease_conversation_list = 0x7f0c0193;

  public static final int ease_expression_gridview = 0x7f0c0194;

  public static final int ease_fragment_baidumap = 0x7f0c0195;

  public static final int ease_fragment_chat_list = 0x7f0c0196;

  public static final int ease_fragment_contacts = 0x7f0c0197;

  public static final int ease_item_row_chat_history = 0x7f0c0198;

  public static final int ease_layout_chat = 0x7f0c0199;

  public static final int ease_layout_chat_extend_menu = 0x7f0c019a;

  public static final int ease_layout_contact = 0x7f0c019b;

  public static final int ease_layout_default_no_conversation_data = 0x7f0c019c;

  public static final int ease_layout_default_no_data = 0x7f0c019d;

  public static final int ease_layout_empty_list_invisible = 0x7f0c019e;

  public static final int ease_layout_empty_list_wrap_content = 0x7f0c019f;

  public static final int ease_layout_item_menu_popupwindow = 0x7f0c01a0;

  public static final int ease_layout_menu_popupwindow = 0x7f0c01a1;

  public static final int ease_layout_no_data_show_nothing = 0x7f0c01a2;

  public static final int ease_row_big_expression = 0x7f0c01a3;

  public static final int ease_row_ding_ack_user = 0x7f0c01a4;

  public static final int ease_row_expression = 0x7f0c01a5;

  /**
   * The 11 ease_row_received_ entries (0x7f0c01a6 to 0x7f0c01b0) and the 11 ease_row_sent_ entries
   * (0x7f0c01b1 to 0x7f0c01bb) use the same eleven suffixes in the same order. Each received value
   * is therefore 11 below its sent counterpart: ease_row_received_message is 0x1a9 in the low half
   * and ease_row_sent_message is 0x1b4, a difference of 0xb. That offset is a property of these
   * literals, not a rule the class enforces.
   */
  public static final int ease_row_received_bigexpression = 0x7f0c01a6;

  public static final int ease_row_received_file = 0x7f0c01a7;

  public static final int ease_row_received_location = 0x7f0c01a8;

  public static final int ease_row_received_message = 0x7f0c01a9;

  public static final int ease_row_received_picture = 0x7f0c01aa;

  public static final int ease_row_received_quote_layout = 0x7f0c01ab;

  public static final int ease_row_received_user_card = 0x7f0c01ac;

  public static final int ease_row_received_video = 0x7f0c01ad;

  public static final int ease_row_received_video_call = 0x7f0c01ae;

  public static final int ease_row_received_voice = 0x7f0c01af;

  public static final int ease_row_received_voice_call = 0x7f0c01b0;

  public static final int ease_row_sent_bigexpression = 0x7f0c01b1;

  public static final int ease_row_sent_file = 0x7f0c01b2;

  public static final int ease_row_sent_location = 0x7f0c01b3;

  public static final int ease_row_sent_message = 0x7f0c01b4;

  public static final int ease_row_sent_picture = 0x7f0c01b5;

  public static final int ease_row_sent_quote_layout = 0x7f0c01b6;

  public static final int ease_row_sent_user_card = 0x7f0c01b7;

  public static final int ease_row_sent_video = 0x7f0c01b8;

  public static final int ease_row_sent_video_call = 0x7f0c01b9;

  public static final int ease_row_sent_voice = 0x7f0c01ba;

  public static final int ease_row_sent_voice_call = 0x7f0c01bb;

  public static final int ease_scroll_tab_item = 0x7f0c01bc;

  public static final int ease_search_bar = 0x7f0c01bd;

  public static final int ease_showvideo_activity = 0x7f0c01be;

  public static final int ease_widget_chat_input_menu_container = 0x7f0c01bf;

  public static final int ease_widget_chat_primary_menu = 0x7f0c01c0;

  public static final int ease_widget_contact_custom_item = 0x7f0c01c1;

  public static final int ease_widget_contact_item = 0x7f0c01c2;

  public static final int ease_widget_emojicon = 0x7f0c01c3;

  public static final int ease_widget_emojicon_tab_bar = 0x7f0c01c4;

  public static final int ease_widget_title_bar = 0x7f0c01c5;

  public static final int ease_widget_voice_recorder = 0x7f0c01c6;

  /**
   * Five single names run from easy_include_controls (0x7f0c01c7) to fixed_bottom_navigation_item
   * (0x7f0c01cb). easy_ sorts after every ease_ name because its fourth character, y, is greater
   * than e.
   */
  public static final int easy_include_controls = 0x7f0c01c7;

  public static final int em_simple_notification = 0x7f0c01c8;

  public static final int expandable_layout = 0x7f0c01c9;

  public static final int final_verify_activity_layout = 0x7f0c01ca;

  public static final int fixed_bottom_navigation_item = 0x7f0c01cb;

  /**
   * Start of 18 fragment_ entries, 0x7f0c01cc to 0x7f0c01dd. Within the run, fragment_index0,
   * fragment_index1, fragment_index2 and fragment_index4 take the consecutive values 0x1d3 through
   * 0x1d6 in the low half.
   */
  public static final int fragment_activities = 0x7f0c01cc;

  public static final int fragment_chat_coversations = 0x7f0c01cd;

  public static final int fragment_dynamic_comment = 0x7f0c01ce;

  public static final int fragment_dynamic_enroll = 0x7f0c01cf;

  public static final int fragment_general0 = 0x7f0c01d0;

  public static final int fragment_hot = 0x7f0c01d1;

  public static final int fragment_image_photo_layout = 0x7f0c01d2;

  public static final int fragment_index0 = 0x7f0c01d3;

  public static final int fragment_index1 = 0x7f0c01d4;

  public static final int fragment_index2 = 0x7f0c01d5;

  public static final int fragment_index4 = 0x7f0c01d6;

  public static final int fragment_latest = 0x7f0c01d7;

  public static final int fragment_like = 0x7f0c01d8;

  public static final int fragment_message = 0x7f0c01d9;

  public static final int fragment_my_invite = 0x7f0c01da;

  public static final int fragment_nearby = 0x7f0c01db;

  public static final int fragment_quan_yi = 0x7f0c01dc;

  public static final int fragment_same_city = 0x7f0c01dd;

  /**
   * Nine names, from gv_filter_image (0x7f0c01de) to input_edit_text (0x7f0c01e6), sit between the
   * fragment_ and item_ runs. The three identity_ entries among them take 0x1e2 to 0x1e4.
   */
  public static final int gv_filter_image = 0x7f0c01de;

  public static final int hms_download_progress = 0x7f0c01df;

  public static final int horse_race_lamp = 0x7f0c01e0;

  public static final int hwpush_trans_activity = 0x7f0c01e1;

  public static final int identity_face_alert_layout = 0x7f0c01e2;

  public static final int identity_loading_overlay = 0x7f0c01e3;

  public static final int identity_scan_frame_view = 0x7f0c01e4;

  public static final int include_pickerview_topbar = 0x7f0c01e5;

  public static final int input_edit_text = 0x7f0c01e6;

  /**
   * Start of the item_ run: 93 entries from 0x7f0c01e7 (index 487) to 0x7f0c0243 (index 579),
   * given by 579 - 487 + 1 = 93.
   */
  public static final int item_account_delete = 0x7f0c01e7;

  public static final int item_activities_detail_list = 0x7f0c01e8;

  public static final int item_activities_list = 0x7f0c01e9;

  public static final int item_black_house = 0x7f0c01ea;

  public static final int item_black_list = 0x7f0c01eb;

  public static final int item_called = 0x7f0c01ec;

  public static final int item_charge = 0x7f0c01ed;

  public static final int item_charge_chat = 0x7f0c01ee;

  public static final int item_chat_card = 0x7f0c01ef;

  public static final int item_city_select = 0x7f0c01f0;

  public static final int item_citys = 0x7f0c01f1;

  public static final int item_comment = 0x7f0c01f2;

  public static final int item_custom_dynamic_layout = 0x7f0c01f3;

  public static final int item_daily_data = 0x7f0c01f4;

  /**
   * A sub-run of 21 item_dialogx_ entries, 0x7f0c01f5 through 0x7f0c0209. Within it a _dark name
   * sorts before its _light twin because d (0x64) is less than l (0x6C). So
   * item_dialogx_ios_bottom_menu_bottom_dark is 0x1f5 in the low half and its light form is 0x1f6.
   */
  public static final int item_dialogx_ios_bottom_menu_bottom_dark = 0x7f0c01f5;

  public static final int item_dialogx_ios_bottom_menu_bottom_light = 0x7f0c01f6;

  public static final int item_dialogx_ios_bottom_menu_center_dark = 0x7f0c01f7;

  public static final int item_dialogx_ios_bottom_menu_center_light = 0x7f0c01f8;

  public static final int item_dialogx_ios_bottom_menu_top_dark = 0x7f0c01f9;

  public static final int item_dialogx_ios_bottom_menu_top_light = 0x7f0c01fa;

  public static final int item_dialogx_ios_popmenu_dark = 0x7f0c01fb;

  public static final int item_dialogx_ios_popmenu_light = 0x7f0c01fc;

  public static final int item_dialogx_kongzue_bottom_menu_normal_text = 0x7f0c01fd;

  public static final int item_dialogx_kongzue_bottom_menu_normal_text_dark = 0x7f0c01fe;

  public static final int item_dialogx_kongzue_popmenu_dark = 0x7f0c01ff;

  public static final int item_dialogx_kongzue_popmenu_light = 0x7f0c0200;

  public static final int item_dialogx_material_bottom_menu_normal_text = 0x7f0c0201;

  public static final int item_dialogx_material_context_menu_normal_text = 0x7f0c0202;

  public static final int item_dialogx_miui_bottom_menu_bottom_dark = 0x7f0c0203;

  public static final int item_dialogx_miui_bottom_menu_bottom_light = 0x7f0c0204;

  public static final int item_dialogx_miui_bottom_menu_center_dark = 0x7f0c0205;

  public static final int item_dialogx_miui_bottom_menu_center_light = 0x7f0c0206;

  public static final int item_dialogx_miui_bottom_menu_top_dark = 0x7f0c0207;

  public static final int item_dialogx_miui_bottom_menu_top_light = 0x7f0c0208;

  /**
   * item_dialogx_miui_popmenu (0x7f0c0209) closes the item_dialogx_ sub-run and has no _dark or
   * _light form. item_dynamic follows at 0x20a.
   */
  public static final int item_dialogx_miui_popmenu = 0x7f0c0209;

  public static final int item_dynamic = 0x7f0c020a;

  public static final int item_dynamic_detail = 0x7f0c020b;

  public static final int item_dynamic_images = 0x7f0c020c;

  public static final int item_edit_tag = 0x7f0c020d;

  public static final int item_ellipse_text = 0x7f0c020e;

  public static final int item_enroll = 0x7f0c020f;

  public static final int item_enroll_layout = 0x7f0c0210;

  public static final int item_exchange = 0x7f0c0211;

  public static final int item_first_comment_layout = 0x7f0c0212;

  public static final int item_follow_layout = 0x7f0c0213;

  public static final int item_friend = 0x7f0c0214;

  public static final int item_friends = 0x7f0c0215;

  public static final int item_gift = 0x7f0c0216;

  public static final int item_gift_right = 0x7f0c0217;

  public static final int item_help = 0x7f0c0218;

  public static final int item_hobby = 0x7f0c0219;

  public static final int item_hobby_my = 0x7f0c021a;

  public static final int item_hobby_my2 = 0x7f0c021b;

  public static final int item_home_city = 0x7f0c021c;

  public static final int item_hot_hot_toptic = 0x7f0c021d;

  public static final int item_hot_toptic = 0x7f0c021e;

  public static final int item_invite = 0x7f0c021f;

  public static final int item_ju_bao_history = 0x7f0c0220;

  public static final int item_like = 0x7f0c0221;

  public static final int item_mine = 0x7f0c0222;

  public static final int item_mine_ability = 0x7f0c0223;

  public static final int item_money_history = 0x7f0c0224;

  public static final int item_more_action_list = 0x7f0c0225;

  public static final int item_more_comment_layout = 0x7f0c0226;

  public static final int item_my_activities = 0x7f0c0227;

  public static final int item_my_album = 0x7f0c0228;

  public static final int item_my_album_add = 0x7f0c0229;

  public static final int item_my_album_main = 0x7f0c022a;

  public static final int item_my_invite = 0x7f0c022b;

  public static final int item_nearby = 0x7f0c022c;

  public static final int item_nearby_man = 0x7f0c022d;

  public static final int item_nearby_women = 0x7f0c022e;

  public static final int item_notify = 0x7f0c022f;

  public static final int item_other_album_main = 0x7f0c0230;

  public static final int item_personal_center_base_data = 0x7f0c0231;

  public static final int item_qin_mi_du = 0x7f0c0232;

  public static final int item_real_album_image = 0x7f0c0233;

  public static final int item_report = 0x7f0c0234;

  public static final int item_search_user = 0x7f0c0235;

  public static final int item_second_comment_layout = 0x7f0c0236;

  public static final int item_shou_hu = 0x7f0c0237;

  public static final int item_special = 0x7f0c0238;

  public static final int item_tag_my2 = 0x7f0c0239;

  public static final int item_task = 0x7f0c023a;

  public static final int item_task_qian_dao = 0x7f0c023b;

  public static final int item_theme_layout = 0x7f0c023c;

  public static final int item_view_me = 0x7f0c023d;

  public static final int item_view_me_child = 0x7f0c023e;

  public static final int item_vip = 0x7f0c023f;

  public static final int item_vip_history = 0x7f0c0240;

  public static final int item_vip_rule_layout = 0x7f0c0241;

  public static final int item_withdrawal = 0x7f0c0242;

  public static final int item_withdrawal_record = 0x7f0c0243;

  /**
   * Start of the layout_ run: 76 entries from 0x7f0c0244 (index 580) to 0x7f0c028f (index 655),
   * the same count as the dialog_ run.
   */
  public static final int layout_basepickerview = 0x7f0c0244;

  public static final int layout_city_rgc_item = 0x7f0c0245;

  public static final int layout_custom_reply = 0x7f0c0246;

  /**
   * Start of 55 layout_dialogx_ entries, 0x7f0c0247 to 0x7f0c027d. Where a name has a _dark form,
   * that form comes right after the plain one, because adding characters to a name sorts it later.
   * For example, layout_dialogx_bottom_ios is 0x247 in the low half and
   * layout_dialogx_bottom_ios_dark is 0x248.
   */
  public static final int layout_dialogx_bottom_ios = 0x7f0c0247;

  public static final int layout_dialogx_bottom_ios_dark = 0x7f0c0248;

  public static final int layout_dialogx_bottom_kongzue = 0x7f0c0249;

  public static final int layout_dialogx_bottom_kongzue_dark = 0x7f0c024a;

  public static final int layout_dialogx_bottom_material = 0x7f0c024b;

  public static final int layout_dialogx_bottom_material_dark = 0x7f0c024c;

  /**
   * layout_dialogx_bottom_material_dark (0x24c) sorts before layout_dialogx_bottom_material_you
   * (0x24d) because d precedes y. The plain, _dark, _you and _you_dark material forms therefore
   * run from 0x24b to 0x24e in that order.
   */
  public static final int layout_dialogx_bottom_material_you = 0x7f0c024d;

  public static final int layout_dialogx_bottom_material_you_dark = 0x7f0c024e;

  public static final int layout_dialogx_bottom_miui = 0x7f0c024f;

  public static final int layout_dialogx_bottom_miui_dark = 0x7f0c0250;

  public static final int layout_dialogx_custom = 0x7f0c0251;

  public static final int layout_dialogx_empty = 0x7f0c0252;

  public static final int layout_dialogx_fullscreen = 0x7f0c0253;

  public static final int layout_dialogx_fullscreen_dark = 0x7f0c0254;

  public static final int layout_dialogx_fullscreen_material_you = 0x7f0c0255;

  public static final int layout_dialogx_fullscreen_material_you_dark = 0x7f0c0256;

  public static final int layout_dialogx_ios = 0x7f0c0257;

  public static final int layout_dialogx_ios_dark = 0x7f0c0258;

  public static final int layout_dialogx_kongzue = 0x7f0c0259;

  public static final int layout_dialogx_kongzue_dark = 0x7f0c025a;

  public static final int layout_dialogx_material = 0x7f0c025b;

  public static final int layout_dialogx_material_dark = 0x7f0c025c;

  public static final int layout_dialogx_material_you = 0x7f0c025d;

  public static final int layout_dialogx_material_you_dark = 0x7f0c025e;

  public static final int layout_dialogx_miui = 0x7f0c025f;

  public static final int layout_dialogx_miui_dark = 0x7f0c0260;

  public static final int layout_dialogx_popmenu_ios = 0x7f0c0261;

  public static final int layout_dialogx_popmenu_ios_dark = 0x7f0c0262;

  public static final int layout_dialogx_popmenu_kongzue = 0x7f0c0263;

  public static final int layout_dialogx_popmenu_kongzue_dark = 0x7f0c0264;

  public static final int layout_dialogx_popmenu_material = 0x7f0c0265;

  public static final int layout_dialogx_popmenu_material_dark = 0x7f0c0266;

  public static final int layout_dialogx_popmenu_material_you = 0x7f0c0267;

  public static final int layout_dialogx_popmenu_material_you_dark = 0x7f0c0268;

  public static final int layout_dialogx_popmenu_miui = 0x7f0c0269;

  public static final int layout_dialogx_popmenu_miui_dark = 0x7f0c026a;

  public static final int layout_dialogx_popnotification_ios = 0x7f0c026b;

  public static final int layout_dialogx_popnotification_ios_dark = 0x7f0c026c;

  public static final int layout_dialogx_popnotification_kongzue = 0x7f0c026d;

  public static final int layout_dialogx_popnotification_kongzue_dark = 0x7f0c026e;

  public static final int layout_dialogx_popnotification_material = 0x7f0c026f;

  public static final int layout_dialogx_popnotification_material_dark = 0x7f0c0270;

  public static final int layout_dialogx_popnotification_material_you = 0x7f0c0271;

  public static final int layout_dialogx_popnotification_material_you_dark = 0x7f0c0272;

  public static final int layout_dialogx_popnotification_miui = 0x7f0c0273;

  public static final int layout_dialogx_popnotification_miui_dark = 0x7f0c0274;

  public static final int layout_dialogx_poptip_ios = 0x7f0c0275;

  public static final int layout_dialogx_poptip_ios_dark = 0x7f0c0276;

  public static final int layout_dialogx_poptip_kongzue = 0x7f0c0277;

  public static final int layout_dialogx_poptip_kongzue_dark = 0x7f0c0278;

  public static final int layout_dialogx_poptip_material = 0x7f0c0279;

  public static final int layout_dialogx_poptip_material_dark = 0x7f0c027a;

  public static final int layout_dialogx_poptip_material_you = 0x7f0c027b;

  public static final int layout_dialogx_poptip_material_you_dark = 0x7f0c027c;

  /**
   * layout_dialogx_wait (0x7f0c027d) is the last layout_dialogx_ entry, and layout_empty follows
   * at 0x27e.
   */
  public static final int layout_dialogx_wait = 0x7f0c027d;

  public static final int layout_empty = 0x7f0c027e;

  public static final int layout_empty_call = 0x7f0c027f;

  public static final int layout_empty_friend = 0x7f0c0280;

  public static final int layout_empty_small = 0x7f0c0281;

  public static final int layout_gift_grid = 0x7f0c0282;

  public static final int layout_invite_empty = 0x7f0c0283;

  public static final int layout_loading = 0x7f0c0284;

  public static final int layout_personal_center_base_data = 0x7f0c0285;

  public static final int layout_pop_message_notification = 0x7f0c0286;

  public static final int layout_pub_pop = 0x7f0c0287;

  public static final int layout_tab = 0x7f0c0288;

  /**
   * The six layout_topbar entries run from 0x7f0c0289 to 0x7f0c028e. layout_topbar_white comes
   * before layout_topbar_white2, and that comes before layout_topbar_white_skip, because the digit
   * 2 (0x32) is lower than the underscore (0x5F).
   */
  public static final int layout_topbar = 0x7f0c0289;

  public static final int layout_topbar_only_back = 0x7f0c028a;

  public static final int layout_topbar_transparent = 0x7f0c028b;

  public static final int layout_topbar_white = 0x7f0c028c;

  public static final int layout_topbar_white2 = 0x7f0c028d;

  public static final int layout_topbar_white_skip = 0x7f0c028e;

  public static final int layout_video_loading_progress = 0x7f0c028f;

  /**
   * Start of 14 material_ entries, 0x7f0c0290 to 0x7f0c029d, which is index 656 to 669.
   */
  public static final int material_chip_input_combo = 0x7f0c0290;

  public static final int material_clock_display = 0x7f0c0291;

  public static final int material_clock_display_divider = 0x7f0c0292;

  public static final int material_clock_period_toggle = 0x7f0c0293;

  public static final int material_clock_period_toggle_land = 0x7f0c0294;

  public static final int material_clockface_textview = 0x7f0c0295;

  public static final int material_clockface_view = 0x7f0c0296;

  public static final int material_radial_view_group = 0x7f0c0297;

  public static final int material_textinput_timepicker = 0x7f0c0298;

  public static final int material_time_chip = 0x7f0c0299;

  public static final int material_time_input = 0x7f0c029a;

  public static final int material_timepicker = 0x7f0c029b;

  public static final int material_timepicker_dialog = 0x7f0c029c;

  public static final int material_timepicker_textinput_display = 0x7f0c029d;

  /**
   * ms__list_item (0x7f0c029e) sits alone between the material_ and mtrl_ runs: after m, its s
   * (0x73) sorts above a and below t.
   */
  public static final int ms__list_item = 0x7f0c029e;

  /**
   * Start of 29 mtrl_ entries, from 0x7f0c029f (index 671) to 0x7f0c02bb (index 699).
   */
  public static final int mtrl_alert_dialog = 0x7f0c029f;

  public static final int mtrl_alert_dialog_actions = 0x7f0c02a0;

  public static final int mtrl_alert_dialog_title = 0x7f0c02a1;

  public static final int mtrl_alert_select_dialog_item = 0x7f0c02a2;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c02a3;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c02a4;

  public static final int mtrl_calendar_day = 0x7f0c02a5;

  public static final int mtrl_calendar_day_of_week = 0x7f0c02a6;

  public static final int mtrl_calendar_days_of_week = 0x7f0c02a7;

  public static final int mtrl_calendar_horizontal = 0x7f0c02a8;

  public static final int mtrl_calendar_month = 0x7f0c02a9;

  public static final int mtrl_calendar_month_labeled = 0x7f0c02aa;

  public static final int mtrl_calendar_month_navigation = 0x7f0c02ab;

  public static final int mtrl_calendar_months = 0x7f0c02ac;

  public static final int mtrl_calendar_vertical = 0x7f0c02ad;

  public static final int mtrl_calendar_year = 0x7f0c02ae;

  public static final int mtrl_layout_snackbar = 0x7f0c02af;

  public static final int mtrl_layout_snackbar_include = 0x7f0c02b0;

  public static final int mtrl_navigation_rail_item = 0x7f0c02b1;

  public static final int mtrl_picker_actions = 0x7f0c02b2;

  public static final int mtrl_picker_dialog = 0x7f0c02b3;

  public static final int mtrl_picker_fullscreen = 0x7f0c02b4;

  public static final int mtrl_picker_header_dialog = 0x7f0c02b5;

  public static final int mtrl_picker_header_fullscreen = 0x7f0c02b6;

  public static final int mtrl_picker_header_selection_text = 0x7f0c02b7;

  public static final int mtrl_picker_header_title_text = 0x7f0c02b8;

  public static final int mtrl_picker_header_toggle = 0x7f0c02b9;

  public static final int mtrl_picker_text_input_date = 0x7f0c02ba;

  public static final int mtrl_picker_text_input_date_range = 0x7f0c02bb;

  /**
   * new_loading takes 0x7f0c02bc, index 700, and is the only entry under n before the
   * notification_ run.
   */
  public static final int new_loading = 0x7f0c02bc;

  /**
   * Start of 15 notification_ entries, 0x7f0c02bd to 0x7f0c02cb. The notification_template_ names
   * inside the run take 0x2c1 onward in the low half.
   */
  public static final int notification_action = 0x7f0c02bd;

  public static final int notification_action_tombstone = 0x7f0c02be;

  public static final int notification_media_action = 0x7f0c02bf;

  public static final int notification_media_cancel_action = 0x7f0c02c0;

  public static final int notification_template_big_media = 0x7f0c02c1;

  public static final int notification_template_big_media_custom = 0x7f0c02c2;

  public static final int notification_template_big_media_narrow = 0x7f0c02c3;

  public static final int notification_template_big_media_narrow_custom = 0x7f0c02c4;

  public static final int notification_template_custom_big = 0x7f0c02c5;

  public static final int notification_template_icon_group = 0x7f0c02c6;

  public static final int notification_template_lines_media = 0x7f0c02c7;

  public static final int notification_template_media = 0x7f0c02c8;

  public static final int notification_template_media_custom = 0x7f0c02c9;

  public static final int notification_template_part_chronometer = 0x7f0c02ca;

  public static final int notification_template_part_time = 0x7f0c02cb;

  /**
   * Nine entries run from otp_input (0x7f0c02cc) to pop_report_and_block (0x7f0c02d4). The four
   * pop_ names fill 0x2d1 to 0x2d4, with pop_report placed before pop_report_and_block because it
   * is the shorter name.
   */
  public static final int otp_input = 0x7f0c02cc;

  public static final int pay_result = 0x7f0c02cd;

  public static final int personal_empty_view = 0x7f0c02ce;

  public static final int pickerview_options = 0x7f0c02cf;

  public static final int pickerview_time = 0x7f0c02d0;

  public static final int pop_delete = 0x7f0c02d1;

  public static final int pop_gift_right = 0x7f0c02d2;

  public static final int pop_report = 0x7f0c02d3;

  public static final int pop_report_and_block = 0x7f0c02d4;

  /**
   * Start of 22 ps_ entries, from 0x7f0c02d5 (index 725) to 0x7f0c02ea (index 746).
   */
  public static final int ps_activity_container = 0x7f0c02d5;

  public static final int ps_album_folder_item = 0x7f0c02d6;

  public static final int ps_alert_dialog = 0x7f0c02d7;

  public static final int ps_bottom_nav_bar = 0x7f0c02d8;

  public static final int ps_common_dialog = 0x7f0c02d9;

  public static final int ps_complete_selected_layout = 0x7f0c02da;

  public static final int ps_custom_preview_image = 0x7f0c02db;

  public static final int ps_dialog_camera_selected = 0x7f0c02dc;

  public static final int ps_empty = 0x7f0c02dd;

  public static final int ps_fragment_preview = 0x7f0c02de;

  public static final int ps_fragment_selector = 0x7f0c02df;

  public static final int ps_item_grid_audio = 0x7f0c02e0;

  public static final int ps_item_grid_camera = 0x7f0c02e1;

  public static final int ps_item_grid_image = 0x7f0c02e2;

  public static final int ps_item_grid_video = 0x7f0c02e3;

  public static final int ps_preview_audio = 0x7f0c02e4;

  public static final int ps_preview_gallery_item = 0x7f0c02e5;

  public static final int ps_preview_image = 0x7f0c02e6;

  public static final int ps_preview_video = 0x7f0c02e7;

  public static final int ps_remind_dialog = 0x7f0c02e8;

  public static final int ps_title_bar = 0x7f0c02e9;

  public static final int ps_window_folder = 0x7f0c02ea;

  /**
   * Seven push_ entries, 0x7f0c02eb to 0x7f0c02f1. push_pure_pic_notification_f9_275 precedes
   * f9_300 because their first differing characters compare as 2 before 3, which gives them 0x2f0
   * and 0x2f1.
   */
  public static final int push_expandable_big_image_notification = 0x7f0c02eb;

  public static final int push_expandable_big_text_notification = 0x7f0c02ec;

  public static final int push_pure_pic_notification_f6 = 0x7f0c02ed;

  public static final int push_pure_pic_notification_f7 = 0x7f0c02ee;

  public static final int push_pure_pic_notification_f8 = 0x7f0c02ef;

  public static final int push_pure_pic_notification_f9_275 = 0x7f0c02f0;

  public static final int push_pure_pic_notification_f9_300 = 0x7f0c02f1;

  /**
   * Ten entries run from select_dialog_item_material (0x7f0c02f2) to system_loading_overlay
   * (0x7f0c02fb), between the push_ and test_ runs.
   */
  public static final int select_dialog_item_material = 0x7f0c02f2;

  public static final int select_dialog_multichoice_material = 0x7f0c02f3;

  public static final int select_dialog_singlechoice_material = 0x7f0c02f4;

  public static final int shifting_bottom_navigation_item = 0x7f0c02f5;

  public static final int spiner_item_layout = 0x7f0c02f6;

  public static final int spiner_window_layout = 0x7f0c02f7;

  public static final int srl_classics_footer = 0x7f0c02f8;

  public static final int srl_classics_header = 0x7f0c02f9;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c02fa;

  public static final int system_loading_overlay = 0x7f0c02fb;

  /**
   * Start of ten test_ entries, 0x7f0c02fc to 0x7f0c0305. Here they are ordinary constants,
   * numbered in the same sequence as every other name in the class.
   */
  public static final int test_action_chip = 0x7f0c02fc;

  public static final int test_chip_zero_corner_radius = 0x7f0c02fd;

  public static final int test_design_checkbox = 0x7f0c02fe;

  public static final int test_design_radiobutton = 0x7f0c02ff;

  public static final int test_navigation_bar_item_layout = 0x7f0c0300;

  public static final int test_reflow_chipgroup = 0x7f0c0301;

  public static final int test_toolbar = 0x7f0c0302;

  public static final int test_toolbar_custom_background = 0x7f0c0303;

  public static final int test_toolbar_elevation = 0x7f0c0304;

  public static final int test_toolbar_surface = 0x7f0c0305;

  /**
   * Five text_view_ entries, 0x7f0c0306 to 0x7f0c030a. text_view_without_line_height comes last
   * because, after the shared with, _ (0x5F) sorts below o (0x6F), which places every with_ name
   * first.
   */
  public static final int text_view_with_line_height_from_appearance = 0x7f0c0306;

  public static final int text_view_with_line_height_from_layout = 0x7f0c0307;

  public static final int text_view_with_line_height_from_style = 0x7f0c0308;

  public static final int text_view_with_theme_line_height = 0x7f0c0309;

  public static final int text_view_without_line_height = 0x7f0c030a;

  /**
   * Nine ucrop_ entries, from 0x7f0c030b to 0x7f0c0313.
   */
  public static final int ucrop_activity_multiple = 0x7f0c030b;

  public static final int ucrop_activity_photobox = 0x7f0c030c;

  public static final int ucrop_aspect_ratio = 0x7f0c030d;

  public static final int ucrop_controls = 0x7f0c030e;

  public static final int ucrop_fragment_photobox = 0x7f0c030f;

  public static final int ucrop_gallery_adapter_item = 0x7f0c0310;

  public static final int ucrop_layout_rotate_wheel = 0x7f0c0311;

  public static final int ucrop_layout_scale_wheel = 0x7f0c0312;

  public static final int ucrop_view = 0x7f0c0313;

  /**
   * upsdk_app_dl_progress_dialog and upsdk_ota_update_view take 0x314 and 0x315 in the low half.
   * They are followed by utils_toast_view, the three view_ names and vip_history_empty_layout,
   * ending at 0x31a.
   */
  public static final int upsdk_app_dl_progress_dialog = 0x7f0c0314;

  public static final int upsdk_ota_update_view = 0x7f0c0315;

  public static final int utils_toast_view = 0x7f0c0316;

  public static final int view_draggable_simple_image = 0x7f0c0317;

  public static final int view_image_viewr = 0x7f0c0318;

  public static final int view_simple_max_width_image_viewer = 0x7f0c0319;

  public static final int vip_history_empty_layout = 0x7f0c031a;

  /**
   * Start of the six yd_ entries, 0x7f0c031b to 0x7f0c0320, which end the list. The last value,
   * 0x7f0c0320, gives index 0x320 = 800, so counting from index 0 the class holds 801 layout IDs.
   */
  public static final int yd_activity_protocol_detail = 0x7f0c031b;

  public static final int yd_activity_quick_login = 0x7f0c031c;

  public static final int yd_activity_quick_login_cm = 0x7f0c031d;

  public static final int yd_quick_login_body = 0x7f0c031e;

  public static final int yd_quick_login_navigation_bar = 0x7f0c031f;

  public static final int yd_quick_login_privacy = 0x7f0c0320;

  /**
   * This private, empty constructor is the only one declared, so no instance of the class can be
   * made from outside it, and the fields are reached only through the class name.
   */
  private R$layout() {}
}
