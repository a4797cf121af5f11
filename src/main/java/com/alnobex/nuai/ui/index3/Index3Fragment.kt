/*
 * Builds the third main tab: a top bar pushed below the status bar, a search entry that opens
 * SearchActivity, and a ViewPager2 of three child pages driven by an AdvancedTabLayout. initAll
 * and setListener both find views through requireView(), so they only work once the view from
 * getLayoutRes() exists. The page list and title list are built in the same order, and the pager
 * is attached only after all three fragments are added.
 */
package com.alnobex.nuai.ui.index3

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.widget.sle.widget.layout.SleLinearLayout
import com.alnobex.nuai.R
import com.alnobex.nuai.ui.index3.called.CalledFragment
import com.alnobex.nuai.ui.index3.friend.FriendFragment
import com.alnobex.nuai.ui.index3.message.MessageFragment
import com.alnobex.nuai.ui.index3.search.SearchActivity
import com.alnobex.nuai.widget.tab.AdvancedTabLayout
import org.jetbrains.anko.startActivity

class Index3Fragment : BaseFragment() {
    companion object {
    }

    /**
     * Set from the "type" argument in initAll; nothing in this class reads it afterwards.
     */
    var type = 1

    override fun initAll() {
        // Top padding is the status bar height plus 4 pixels, so the bar content sits below the
        // status bar.
        requireView().findViewById<LinearLayout>(R.id.ll_topbar).setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)
        // If arguments exist but lack "type", Bundle.getInt returns 0, not 1; the fallback 1
        // applies only when arguments is null.
        type = arguments?.getInt("type") ?: 1
        val ll_search = requireView().findViewById<SleLinearLayout>(R.id.ll_search)
        ll_search.visibility = View.VISIBLE

        initView_2()
    }

    override fun setListener() {
        val ll_search = requireView().findViewById<SleLinearLayout>(R.id.ll_search)
        ll_search.setOnClickListener {
            requireActivity().startActivity<SearchActivity>()
        }
    }

    override fun processLogic() {}
    override fun onResume() {
        super.onResume()
    }
    
    private fun initView_2() {
        // Titles pair with fragments by index: 消息 with MessageFragment, 好友 with FriendFragment, 通话
        // with CalledFragment, so adding a page means changing both lists together.
        val tabTitles = listOf("消息", "好友", "通话")
        val fragments = ArrayList<Fragment>()
        // Each child gets its own Bundle with a "type" value: 1 for messages, 0 for friends, 1 for
        // calls.
        fragments.add(
            MessageFragment.newInstance(
                Bundle().apply {
                    putInt("type", 1)
                }
            )
        )
        fragments.add(
            FriendFragment.newInstance(
                Bundle().apply {
                    putInt("type", 0)
                }
            )
        )
        fragments.add(
            CalledFragment.newInstance(
                Bundle().apply {
                    putInt("type", 1)
                }
            )
        )
        // Binds the pager to the tab layout together with the host activity, the fragments and
        // their titles.
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout).setViewPager2(
            requireView().findViewById<ViewPager2>(R.id.view_pager2), this!!.activity, fragments, tabTitles
        )
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout).setViewPage2ScrollListener(
            selectListener = {
                TAG
                "select -> $it"
            },
            scrollListener = { position, positionOffset, positionOffsetPixels ->
                TAG
                "sroll : position-> $position  positionOffset -> $positionOffset  positionOffsetPixels->$positionOffsetPixels"
            },
            stateListener = {
                TAG
                "state -> $it"
            }
        )


        // Cache size equals the page count, here 3, so every page stays created while swiping
        // instead of being rebuilt.
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout).setViewPager2ItemCacheSize(fragments.size)

    }

    override fun getLayoutRes(): Int {
        return com.klfg.tbao.lyuan.R.layout.fragment_index1

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
