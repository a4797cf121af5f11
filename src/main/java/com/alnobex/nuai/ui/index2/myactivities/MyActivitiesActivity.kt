/*
 * Shows two tabs, launched and joined, each backed by a MyActivitiesFragment whose type argument
 * is the tab index. AdvancedTabLayout links the tabs to the ViewPager2 and logs selection, scroll
 * and state changes. The page shown first comes from the launching intent's type extra.
 */
package com.alnobex.nuai.ui.index2.myactivities

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alnobex.nuai.R
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.widget.tab.AdvancedTabLayout

class MyActivitiesActivity : BaseActivity2() {

    override fun getLayoutRes(): Int = com.klfg.tbao.lyuan.R.layout.activity_my_activies

    override fun processLogic() {

    }
    private var type = 0
    override fun initAll() {
        // A missing extra gives 0, the first tab. Index 1 selects the second.
        type = intent?.getIntExtra("type", 0) ?: 0
        initView()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
    }

    private fun initView(){
        val title_list = listOf("我发起的", "我报名的")
        val list = ArrayList<Fragment>()
        // The type of each fragment equals its position, 0 or 1, which matches the page index used
        // by setCurrentItem.
        title_list.forEachIndexed{ index, s ->
            val bundle = Bundle()
            bundle.putInt("type", index)
            list.add(MyActivitiesFragment.newInstance(bundle))
        }

        // The pager must have its fragments before the page switch below. Otherwise the index
        // would refer to an empty pager.
        findViewById<AdvancedTabLayout>(R.id.tab_layout)?.setViewPager2(findViewById(R.id.view_pager2),this,list,title_list)
        findViewById<AdvancedTabLayout>(R.id.tab_layout)?.setViewPage2ScrollListener({ selectPosition ->
            Log.d(TAG, "select -> $selectPosition")
        }, { position, positionOffset, positionOffsetPixels ->
            Log.d(TAG, "sroll : position-> $position  positionOffset -> $positionOffset  positionOffsetPixels->$positionOffsetPixels")
        }, { state ->
            Log.d(TAG, "state -> $state")  //{ 0, 1, 2 }
        }
        )
        // Passes the page count, 2.
        findViewById<AdvancedTabLayout>(R.id.tab_layout)?.setViewPager2ItemCacheSize(list.size)
        // Runs last, after the tabs and pages are attached, so the requested tab is the one that
        // opens.
        findViewById<ViewPager2>(R.id.view_pager2).setCurrentItem(type)
    }
}
