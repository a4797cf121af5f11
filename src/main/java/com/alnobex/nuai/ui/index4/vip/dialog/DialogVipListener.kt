package com.alnobex.nuai.ui.index4.vip.dialog

/** The answer of a VIP promotion dialog: 0 leave, 1 open VIP, 2 the member agreement. */
interface DialogVipListener {
    fun result(state: Int)
}
