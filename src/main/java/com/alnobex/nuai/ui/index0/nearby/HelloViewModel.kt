package com.alnobex.nuai.ui.index0.nearby

import com.alnobex.mylibrary.base.BaseViewModel

/** The base of the ViewModels of lists of members and dynamics: a BaseViewModel. */
open class HelloViewModel : BaseViewModel()
