/*
 * Builds a tabbed list of activities with one "全部" (all) tab plus one tab per activity type, each
 * page an ActivitiesListFragment given a type value, and a filter dialog that narrows the current
 * page by member tag. The view model supplies both lists as LiveData: activity types drive
 * initView, which rebuilds the pages and titles, and member tags are stored for the filter dialog.
 * The base class calls initAll, setListener and processLogic, so tabs appear only once the
 * activity types arrive.
 */
package com.alnobex.nuai.ui.index2

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.nuai.ui.index2.myactivities.MyActivitiesActivity
import com.alnobex.nuai.ui.index2.publish.PublishActivitiesActivity
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.alnobex.nuai.widget.dialog.DialogMoreActionList
import com.alnobex.nuai.widget.tab.AdvancedTabLayout
import com.klfg.tbao.lyuan.R
import org.jetbrains.anko.support.v4.startActivity

class Index2Fragment : BaseFragment() {

    private val viewModel: Index2ViewModel by viewModels()

    /**
     * One page per tab, kept in the same order as the tab titles, so ViewPager2 position i is
     * fragments[i].
     */
    private val fragments = arrayListOf<Fragment>()

    private var type = 1
    /**
     * Stays null until the member tag request succeeds, so a filter opened earlier offers only
     * "不限".
     */
    private var member_tag: List<DictDataApi.Bean>? = null


    override fun getLayoutRes() = R.layout.fragment_index2

    override fun initAll() {
        // Pushes the top bar below the status bar, using the status bar height plus 4 px.
        requireView().findViewById<LinearLayout>(R.id.ll_topbar)
            .setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)
        // Bundle.getInt gives 0 for a missing key, so the fallback of 1 applies only when there
        // are no arguments at all.
        type = arguments?.getInt("type") ?: 1
    }

    override fun setListener() {
        requireView().findViewById<TextView>(R.id.tv_right).setOnClickListener { startActivity<PublishActivitiesActivity>() }
        requireView().findViewById<LinearLayout>(R.id.ll_my_activities).setOnClickListener { startActivity<MyActivitiesActivity>() }
        requireView().findViewById<LinearLayout>(R.id.ll_filter)
            .setOnClickListener {
                // With tags [A, B] the dialog shows ["不限", "A", "B"], so a pick of 2 selects
                // member_tag[1].
                var mDatas = arrayListOf<String>()
                mDatas.add("不限")
                member_tag?.forEach { mDatas.add(it.label) }
                DialogMoreActionList.newInstance(Bundle().apply {
                    putSerializable("list", mDatas)
                }).setRequestResultListener(object :
                    BaseDialogFragment.OnRequestSucceedListener {
                    override fun result(id: Int, obj: Any?) {
                        // 第0项为“不限”，其余对应 member_tag[id - 1]
                        if(id==0){
                            requireView().findViewById<TextView>(R.id.tv_shai_xuan).text="筛选"
                            // Only the page now on screen is refreshed, so other tabs keep their
                            // previous filter. The cast holds because initView fills the list with
                            // ActivitiesListFragment only.
                            val fragment = fragments.get(requireView().findViewById<ViewPager2>(R.id.view_pager2)
                                .getCurrentItem())
                            (fragment as ActivitiesListFragment).refreshData("")
                        }else{
                            // If the tags are gone, the label goes back to "筛选" and the refresh
                            // runs with an empty value, the same as "不限".
                            requireView().findViewById<TextView>(R.id.tv_shai_xuan).text=member_tag?.get(id-1)?.label?:"筛选"
                            val fragment = fragments.get(requireView().findViewById<ViewPager2>(R.id.view_pager2)
                                .getCurrentItem())
                            (fragment as ActivitiesListFragment).refreshData(member_tag?.get(id-1)?.value?:"")
                        }
                    }
                })?.show(childFragmentManager, "DialogMoreActionList")
            }
    }

    override fun processLogic() {
        // Every emission rebuilds all the tabs.
        viewModel.getActivityType().observe(this) { initView(it) }
        viewModel.getMemberTag().observe(this) {
            member_tag = it
        }
    }

    private fun initView(data: List<DictDataApi.Bean>?) {
        // Titles are "全部" followed by each type label, so two types give three tabs.
        var mDatas = mutableListOf<String>()
        mDatas.add("全部")
        data?.forEach { mDatas.add(it.label) }
        // Cleared first so that a repeat emission replaces the pages instead of appending
        // duplicates.
        fragments.clear()
        mDatas.forEachIndexed { index, user ->
            if (index == 0) {
                fragments.add(ActivitiesListFragment.newInstance(Bundle().apply {
                    putString("type", "")
                }))
            } else {
                fragments.add(ActivitiesListFragment.newInstance(Bundle().apply {
                    // The tab at index i shows type data[i - 1], because index 0 is the unfiltered
                    // tab with an empty type.
                    putString("type", data?.get(index - 1)?.value)
                }))
            }
        }

        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout).setViewPager2(
            requireView().findViewById<ViewPager2>(R.id.view_pager2),
            activity, fragments,
            mDatas
        )
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout)
            .setViewPage2ScrollListener({

            }, { positionOffset, minDistanceTrigger, initAnimation ->

            }, {

            })
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout)
            .setViewPager2ItemCacheSize(fragments.size)

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
