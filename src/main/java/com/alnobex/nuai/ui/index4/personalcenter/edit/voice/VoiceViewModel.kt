/*
 * View model whose start hook only defers to its base class.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.voice

import com.alnobex.mylibrary.base.BaseViewModel

import okhttp3.Call

class VoiceViewModel: BaseViewModel() {
    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
