/*
 * Declares a lazily created LiveData holder and passes onStart straight to BaseViewModel without
 * adding anything.
 */
package com.alnobex.nuai.ui.index4.setting.aboutus

import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.base.BaseViewModel
import okhttp3.Call

class AboutUsViewModel : BaseViewModel() {
    private val bean by lazy { MutableLiveData<Any>() }


    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
