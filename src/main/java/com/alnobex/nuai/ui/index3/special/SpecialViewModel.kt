/*
 * Extends HelloViewModel, and its onStart override only forwards to the parent.
 */
package com.alnobex.nuai.ui.index3.special

import com.alnobex.nuai.ui.index0.nearby.HelloViewModel

import okhttp3.Call

class SpecialViewModel: HelloViewModel() {

     override fun onStart(call: Call?) {
          super.onStart(call)
     }

}
