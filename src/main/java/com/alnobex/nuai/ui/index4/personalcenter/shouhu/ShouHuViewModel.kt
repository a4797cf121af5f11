/*
 * Empty view model with nothing beyond BaseViewModel.
 */
package com.alnobex.nuai.ui.index4.personalcenter.shouhu

import com.alnobex.mylibrary.base.BaseViewModel

class ShouHuViewModel: BaseViewModel() {
}
