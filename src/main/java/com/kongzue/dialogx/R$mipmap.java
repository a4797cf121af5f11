/*
 * Holds int constants for mipmap images. Two fields are constant-initialized and six are blank
 * finals assigned in the static initializer.
 */
package com.kongzue.dialogx;

/** @noinspection ALL*/
public final class R$mipmap {
  /**
   * Left blank here and assigned in the static block, so the field is read from this class at run
   * time rather than inlined.
   */
  public static final int ico_dialogx_error;
  
  public static final int ico_dialogx_success;
  
  public static final int ico_dialogx_warning = 2131624056;
  
  public static final int img_dialogx_bottom_menu_material_item_multi_selection;
  
  public static final int img_dialogx_bottom_menu_material_item_non_multi_select;
  
  public static final int img_dialogx_bottom_menu_material_item_non_select;
  
  public static final int img_dialogx_bottom_menu_material_item_selection;
  
  public static final int img_drawable_down = 2131624082;
  
  /**
   * Private so that no instance is ever made.
   */
  private R$mipmap() {}
  
  static {
    ico_dialogx_error = 2131624054;
    ico_dialogx_success = 2131624055;
    img_dialogx_bottom_menu_material_item_multi_selection = 2131624076;
    img_dialogx_bottom_menu_material_item_non_multi_select = 2131624077;
    img_dialogx_bottom_menu_material_item_non_select = 2131624078;
    img_dialogx_bottom_menu_material_item_selection = 2131624079;
  }
}
