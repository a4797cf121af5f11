/*
 * View model for the nearby list, adding nothing to HelloViewModel.
 */
package com.alnobex.nuai.ui.index0.nearby

class NearbyViewModel : HelloViewModel() {
}
