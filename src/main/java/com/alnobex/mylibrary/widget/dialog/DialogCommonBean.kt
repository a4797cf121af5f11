package com.alnobex.mylibrary.widget.dialog

/** The options of a two-button dialog; what is left null keeps the layout's own. */
class DialogCommonBean {
    var btnTextL: String? = null
    var btnTextR: String? = null
    var textLColor: String? = null
    var textRColor: String? = null
    var textAlignType: String? = null
    var btnLeftIsVisibility = true
}
