/*
 * Empty view model for the message screen, adding nothing to BaseViewModel.
 */
package com.alnobex.nuai.ui.index3.message

import com.alnobex.mylibrary.base.BaseViewModel

class MessageViewModel : BaseViewModel() {

}
