package com.alnobex.nuai.ui.index4.vip.dialog

import com.alnobex.nuai.ui.index4.vip.VipListApi
import com.alnobex.nuai.utils.PrecisionUtil
import com.kongzue.dialogx.dialogs.MessageDialog

/** The VIP page's promotion dialogs (server flag dykf == 1): keep the member on leaving, or a lower first price. */
object DialogVipPromote {
    fun showVipRetentionDialog(item: VipListApi.Bean, listener: DialogVipListener) {
        MessageDialog.show("确定放弃会员特权吗？", "${item.name}会员仅需￥${PrecisionUtil.subZeroAndDot(item.money)}", "立即开通", "残忍离开", "会员协议")
            .setOkButton { _, _ -> listener.result(1); false }
            .setCancelButton { _, _ -> listener.result(0); false }
            .setOtherButton { _, _ -> listener.result(2); false }
    }

    fun showPriceReductionDialog(item: VipListApi.Bean, listener: DialogVipListener) {
        MessageDialog.show("限时优惠", "${item.name}会员首月仅需￥${PrecisionUtil.subZeroAndDot(item.money)}", "立即开通", "再想想", "会员协议")
            .setOkButton { _, _ -> listener.result(1); false }
            .setOtherButton { _, _ -> listener.result(2); false }
    }
}
