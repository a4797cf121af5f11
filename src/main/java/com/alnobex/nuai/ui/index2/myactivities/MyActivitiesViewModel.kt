/*
 * Uses HelloViewModel unchanged as this screen's ViewModel.
 */
package com.alnobex.nuai.ui.index2.myactivities

import com.alnobex.nuai.ui.index0.nearby.HelloViewModel

class MyActivitiesViewModel : HelloViewModel()
