/*
 * Serves a fixed array of fragments to a FragmentPagerAdapter, where each page position indexes
 * straight into the array and the page count is the array's length.
 */
package com.alnobex.mylibrary.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CustomFragmentPagerAdapter(
    private var mFragments: Array<Fragment>?,
    private var fragmentManager: FragmentManager
) :
    FragmentPagerAdapter(fragmentManager) {

    public override fun getItem(position: Int): Fragment {
        return mFragments!![position]
    }

    public override fun getCount(): Int {
        return mFragments!!.size
    }
}
