package com.alnobex.nuai.widget.tab

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.klfg.tbao.lyuan.R

/** A row of tab titles bound to a ViewPager2 of fragments: a tap turns the page, the page marks its title. */
class AdvancedTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var viewPager2: ViewPager2? = null
    private val titleViews = ArrayList<TextView>()
    private var selectListener: ((Int) -> Unit)? = null
    private var scrollListener: ((Int, Float, Int) -> Unit)? = null
    private var stateListener: ((Int) -> Unit)? = null

    fun setViewPager2(viewPager2: ViewPager2, activity: FragmentActivity?, fragments: List<Fragment>, titles: List<String>) {
        this.viewPager2 = viewPager2
        viewPager2.adapter = object : FragmentStateAdapter(activity!!) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }
        removeAllViews()
        titleViews.clear()
        titles.forEachIndexed { index, title ->
            val view = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                textSize = 16f
                setPadding(24, 0, 24, 0)
                setOnClickListener { viewPager2.currentItem = index }
            }
            titleViews.add(view)
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mark(position)
                selectListener?.invoke(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                scrollListener?.invoke(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                stateListener?.invoke(state)
            }
        })
        mark(viewPager2.currentItem)
    }

    fun setViewPage2ScrollListener(selectListener: (Int) -> Unit, scrollListener: (Int, Float, Int) -> Unit, stateListener: (Int) -> Unit) {
        this.selectListener = selectListener
        this.scrollListener = scrollListener
        this.stateListener = stateListener
    }

    /** Keeps that many pages' views alive in the pager's list. */
    fun setViewPager2ItemCacheSize(size: Int) {
        (viewPager2?.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(size)
    }

    fun getTitleView(index: Int): TextView? = titleViews.getOrNull(index)

    private fun mark(position: Int) = titleViews.forEachIndexed { index, view ->
        view.typeface = if (index == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        view.setTextColor(ContextCompat.getColor(context, if (index == position) R.color.text_dark else R.color.text_gray))
    }
}
