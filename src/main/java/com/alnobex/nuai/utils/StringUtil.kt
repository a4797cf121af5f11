/*
 * Formats display text: pads release values, splits dash-separated dates into day, month and year
 * labels, and tests whether an enrolment end date has passed.
 */
package com.alnobex.nuai.utils

object StringUtil {

    /**
     * Null or empty gives an empty string; any other value gets three trailing spaces appended.
     */
    fun checkReleaseDataNull(value: String?): String {
        if (null == value || value.isEmpty()) {
            return ""
        }
        return value + "   "
    }

    /**
     * Result order is day, month, year: parts "x", "y", "09" give ["9", "y月 ", "x年"], and missing
     * parts stay empty.
     */
    fun convertCreateDate(value: String?): MutableList<String> {
        val outDate = mutableListOf<String>("", "", "")
        if (null == value || value.isEmpty()) {
            return outDate
        }
        val tempS = value.split("-")
        if (tempS.isNotEmpty()) {
            outDate[2] = tempS[0] + "年"
        }
        if (tempS.size > 1) {
            outDate[1] = tempS[1] + "月 "
        }
        if (tempS.size > 2) {
            outDate[0] = tempS[2].toInt().toString()
        }
        return outDate
    }

    /**
     * 检查报名日期是否已经失效，true为已经失效，false为未失效
     */
    fun checkIsForbidEnroll(endDate: String?): Boolean {
        if (endDate == null || endDate.isEmpty()) {
            return true
        }
        val endDate2 = DateUtil.getDate10ByStr(endDate, "yyyy-MM-dd")
        val result = DateUtil.getSubNowDay(endDate2, System.currentTimeMillis())
        // A negative result from getSubNowDay counts as expired.
        if (result<0) {
            return true
        }
        return false
    }

}
