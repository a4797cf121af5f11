package com.alnobex.nuai.ui.main

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.alnobex.nuai.utils.baidu.BaseLocationActivity
import com.klfg.tbao.lyuan.R

/** The home screen: five tabs (home, dynamics, activities, messages, me), one fragment each. */
class MainActivity : BaseLocationActivity() {
    private val tabs = arrayOfNulls<Fragment>(5)

    override fun getLayoutRes() = R.layout.activity_main

    override fun autoCheckLocationKey() = "main_location"

    override fun autoCheckLocationPermission() = true

    override fun updateCity(city: String) {
        (tabs[0] as? com.alnobex.nuai.ui.index0.Index0Fragment)?.notifyCity(city)
    }

    override fun setListener() {
        findViewById<RadioGroup>(R.id.rg_tab).setOnCheckedChangeListener { _, checkedId ->
            showTab(TAB_IDS.indexOf(checkedId))
        }
    }

    override fun processLogic() {
        findViewById<RadioGroup>(R.id.rg_tab).check(TAB_IDS[0])
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.indices.forEach { i -> if (tabs[i] == null) tabs[i] = supportFragmentManager.findFragmentByTag("tab$i") }
        tabs.forEach { it?.let(transaction::hide) }
        val tab = tabs[index] ?: newTab(index)?.also {
            tabs[index] = it
            transaction.add(R.id.fl_content, it, "tab$index")
        }
        tab?.let(transaction::show)
        transaction.commitAllowingStateLoss()
    }

    private fun newTab(index: Int): Fragment? = when (index) {
        0 -> com.alnobex.nuai.ui.index0.Index0Fragment()
        1 -> com.alnobex.nuai.ui.index1.Index1Fragment()
        2 -> com.alnobex.nuai.ui.index2.Index2Fragment()
        3 -> com.alnobex.nuai.ui.index3.Index3Fragment()
        4 -> com.alnobex.nuai.ui.index4.Index4Fragment()
        else -> null
    }

    companion object {
        private val TAB_IDS = listOf(R.id.rb_index0, R.id.rb_index1, R.id.rb_index2, R.id.rb_index3, R.id.rb_index4)
    }
}
