/*
 * PopupWindow subclass that adds no fields or methods of its own.
 */
package com.alnobex.nuai.ui.index4.gift.gift_right;

import android.widget.PopupWindow;

public class BasePopupWindow  extends PopupWindow {
}
