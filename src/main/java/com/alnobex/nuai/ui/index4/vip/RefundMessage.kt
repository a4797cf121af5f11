/*
 * Bus event that RefundSuccessActivity posts, carrying type 0 from the back icon and 1 from the
 * close button.
 */
package com.alnobex.nuai.ui.index4.vip

data class RefundMessage(val success: Boolean, val type: Int)
