/*
 * A view model for the cancel dialog that adds only an onStart override, which delegates to the
 * base class.
 */
package com.alnobex.nuai.ui.index2.myactivities

import com.alnobex.mylibrary.base.BaseViewModel
import okhttp3.Call

class DialogCancelActivitiesViewModel : BaseViewModel(){



    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
