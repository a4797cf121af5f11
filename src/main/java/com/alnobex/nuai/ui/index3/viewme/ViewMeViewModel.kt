/*
 * Subclasses HelloViewModel; onStart only delegates to the parent implementation.
 */
package com.alnobex.nuai.ui.index3.viewme

import com.alnobex.nuai.ui.index0.nearby.HelloViewModel

import okhttp3.Call

class ViewMeViewModel : HelloViewModel() {

    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
