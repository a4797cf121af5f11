package com.alnobex.nuai.dialog

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

/** Base of the small action menus (report, block, delete) that XPopup shows at a view. */
abstract class BaseActionPop(context: Context) : BasePopupView(context)
