/*
 * Hosts three tab pages in a ViewPager2 and a gender filter button that cycles through all, female
 * and male, pushing each choice to the pages. initAll reads the type argument, creates hotFragment
 * and only then calls initTabs, because initTabs adds hotFragment to the page list. The filter
 * click handler also reads hotFragment, so it relies on initAll having run first. processLogic
 * resets the filter to all.
 */
package com.alnobex.nuai.ui.index1

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index1.hot.HotFragment
import com.alnobex.nuai.ui.index1.latest.LatestFragment
import com.alnobex.nuai.ui.index1.samecity.SameCityFragment
import com.alnobex.nuai.utils.AppPointUtil
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.fragment_index1.*

class Index1Fragment : BaseFragment() {
    private var type = 1
    lateinit var hotFragment: HotFragment
    private var gender: Int? = -1//0:女1:男 -1:全部
    // Pages in tab order, matched by index to the titles in initTabs; the filter click refreshes
    // each of them.
    private val fragments = ArrayList<Fragment>()

    companion object {
        fun newInstance(bundle: Bundle): Index1Fragment {
            return Index1Fragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_index1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initAll() {
        // Pushes the top bar below the status bar, with 4 extra pixels of space.
        ll_topbar.setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)
        type = arguments?.getInt("type") ?: 1
        val bundle = Bundle().apply {
            putInt("type", 1)
        }
        hotFragment = HotFragment.newInstance(bundle)
        initTabs()
    }

    override fun setListener() {
        iv_publish.setOnClickListener { startActivity(android.content.Intent(requireContext(), com.alnobex.nuai.ui.index1.publish.PublishActivity::class.java)) }
        ll_filter.setOnClickListener {
            AppPointUtil.pc1(LibAppLogType.PC1014)
            // Each tap advances the filter from -1 to 0, then to 1, then back to -1.
            gender = when(gender){
                -1->0
                0->1
                else->-1
            }
            iv_filter.setImageResource(  when(gender){
                0->R.drawable.icon_sex_women_select
                1->R.drawable.icon_sex_man_select
                else->R.drawable.icon_sex_normal_select
            } )
            // The request value is the gender digit, or an empty string when no filter is set.
            val fetch_gender = when(gender){
                0->"0"
                1->"1"
                else->""
            }


            // hotFragment is also in fragments, so the loop below refreshes it a second time with
            // the same values.
            hotFragment.refreshData(type,fetch_gender)
            fragments.forEach {
                when(it){
                    is HotFragment -> it.refreshData(type,fetch_gender)
                    is LatestFragment -> it.refreshData(type,fetch_gender)
                    is SameCityFragment -> it.refreshData(type,fetch_gender)
                }
            }
        }
    }


    override fun processLogic() {
        // Each run starts with no filter and the neutral icon, regardless of the previous gender.
        gender = -1
        iv_filter.setImageResource(  when(gender){
            0->R.drawable.icon_sex_women_select
            1->R.drawable.icon_sex_man_select
            else->R.drawable.icon_sex_normal_select
        } )
    }

    private fun initTabs() {
        // Titles pair by index with the pages added below: hotFragment first, then the same-city
        // page, then the latest page.
        val mTitleDataList = listOf("全部", "同城", "关注")
        fragments.add(hotFragment)

        val sameCityBundle = Bundle().apply {
            putInt("type", 1)
        }
        fragments.add(SameCityFragment.newInstance(sameCityBundle))

        val latestBundle = Bundle().apply {
            putInt("type", 1)
        }
        fragments.add(LatestFragment.newInstance(latestBundle))

        tab_layout.setViewPager2(
            view_pager2,
            activity,
            fragments,
            mTitleDataList
        )
        tab_layout.setViewPage2ScrollListener({ position ->
            logD("select -> $position")
        }, { position, positionOffset, positionOffsetPixels ->
            logD("sroll : position-> $position  positionOffset -> $positionOffset  positionOffsetPixels->$positionOffsetPixels")
        }, {
            //0 空闲  1 拖动  2 自动滑动
            logD("state -> $it")
        })
        // Sets the cache size to the page count, which is 3.
        tab_layout.setViewPager2ItemCacheSize(fragments.size)
    }
}
