/*
 * Shows the history screen: a title bar plus a ViewPager2 of list pages wired through
 * AdvancedTabLayout. initAll finds the views and reads the requested page from the intent, then
 * initView_2 builds one MoneyHistoryFragment per title. Each fragment gets its title index as the
 * "type" argument, which it uses to pick its request.
 */
package com.alnobex.nuai.ui.index4.moneyhistory

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.widget.tab.AdvancedTabLayout

class MoneyHistoryActivity : BaseActivity2() {

    var type: Int = 0
    lateinit var tab_layout: AdvancedTabLayout
    lateinit var view_pager2: ViewPager2
    override fun processLogic() {

    }

    override fun getLayoutRes(): Int {
        return com.klfg.tbao.lyuan.R.layout.activity_money_history

    }

    override fun initAll() {
        findViewById<TextView>(com.klfg.tbao.lyuan.R.id.tv_topbar_title).setText("提现明细")
        // A missing intent or extra falls back to 0, which later goes to setCurrentItem.
        type = intent?.getIntExtra("type", 0) ?: 0
        tab_layout = findViewById(com.klfg.tbao.lyuan.R.id.tab_layout)
        view_pager2 = findViewById(com.klfg.tbao.lyuan.R.id.view_pager2)

        // Hidden because list_title in initView_2 has a single entry, so there is no tab to switch
        // to.
        tab_layout.visibility = View.GONE
        // Must follow both findViewById calls, since initView_2 uses the two lateinit views.
        initView_2()

    }

    override fun setListener() {
            findViewById<android.widget.ImageView>(com.klfg.tbao.lyuan.R.id.iv_left).setOnClickListener {
                onBackPressed()
            }
    }

    private fun initView_2() {
        var list_fragment = ArrayList<Fragment>()
        var list_title = listOf<String>("提现")
        for ((index, i) in list_title.withIndex()) {
            val bundle = Bundle()
            // The title's position becomes the fragment's type. Index 0 makes the fragment request
            // MoneyHistoryApi rather than GoldHistoryApi.
            bundle.putInt("type", index)
            list_fragment.add(MoneyHistoryFragment.newInstance(bundle))
        }

        tab_layout.setViewPager2(view_pager2,
            this,
            list_fragment,
            list_title
        )
        // The listeners only build their messages; nothing is shown.
        tab_layout.setViewPage2ScrollListener(
            { position ->
                "select -> ${position}"
            },
            { position, positionOffset, positionOffsetPixels ->
                ("sroll : position-> ${position}" +
                        "  positionOffset -> ${positionOffset} " +
                        " positionOffsetPixels->${positionOffsetPixels}")
            },
            { state ->
                "state -> ${state}"
            }
        )
        tab_layout.setViewPager2ItemCacheSize(list_fragment.size)
        // Runs after setViewPager2 has filled the pager. A type of 0 selects the only page.
        view_pager2.setCurrentItem(type)        // 跳转到对应的页面
    }


}
