/*
 * Adds nothing to BaseViewModel; onStart only calls the superclass.
 */
package com.alnobex.nuai.ui.index1.publish.searchcity

import com.alnobex.mylibrary.base.BaseViewModel
import okhttp3.Call

class SearchCityViewModel : BaseViewModel() {

    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
