package com.alnobex.nuai.ui.index0

import androidx.lifecycle.ViewModel

/** The home tab's ViewModel: the tab keeps its state in the fragment. */
class Index0ViewModel : ViewModel()
