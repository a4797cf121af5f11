package com.alnobex.nuai.ui.index4

/** A payment channel offered in the purchase dialogs. */
class PayTypeBean(val channelCode: String, val name: String)
