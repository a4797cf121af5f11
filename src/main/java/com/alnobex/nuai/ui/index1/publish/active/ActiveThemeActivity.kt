/*
 * Shows a list of themes fetched from the server and returns the one the user taps to the calling
 * screen. initAll reads the current theme from the "ACTIVE" extra and builds the list and its
 * adapter. setListener attaches the back button and item taps through mAdapter, so item taps only
 * work if the adapter already exists. processLogic starts the request. On success the matching
 * theme is highlighted, and an empty or failed response shows an empty layout. A tap returns the
 * theme's name under "active_theme" with RESULT_OK and closes the screen.
 */
package com.alnobex.nuai.ui.index1.publish.active

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.section.base.BaseActivity
import com.alnobex.nuai.ui.index1.api.ThemeListApi
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import okhttp3.Call

class ActiveThemeActivity : BaseActivity2() {
    var mAdapter: ActiveThemeAdapter? = null
    /**
     * An empty string matches no theme, so nothing is highlighted.
     */
    var activeTheme: String = ""
    override fun getLayoutRes(): Int {
        return R.layout.activity_active_theme
    }

    override fun initAll() {
        findViewById<TextView>(com.alnobex.nuai.R.id.tv_topbar_title).text = "动态主题"
        BaseActivity.setStatusBarColorW(this, R.color.white, false)
        activeTheme = intent?.getStringExtra("ACTIVE") ?: ""
        val linearLayoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(com.alnobex.nuai.R.id.active_recycler).layoutManager = linearLayoutManager
        mAdapter = ActiveThemeAdapter()
        findViewById<RecyclerView>(com.alnobex.nuai.R.id.active_recycler).adapter = mAdapter
        AppPointUtil.p3(LibAppLogType.P3011)
    }

    override fun setListener() {
        findViewById<ImageView>(com.alnobex.nuai.R.id.iv_left).setOnClickListener {
            finish()
        }
        // Because of the safe call, no tap listener is attached while mAdapter is null.
        mAdapter?.setOnItemClickListener { _, _, position ->
            AppPointUtil.pc3(LibAppLogType.PC3043)
            val data = Intent()
            // The tapped row's name is taken from the adapter's current data.
            data.putExtra("active_theme", mAdapter?.data?.get(position)?.name)
            setResult(RESULT_OK, data)
            finish()
        }
    }



    override fun processLogic() {
        requestList()
    }

    fun requestList() {
        EasyHttp.get(this)
            .api(ThemeListApi())
            .request(object : HttpCallback<HttpBaseData<List<ThemeBean>>>(this) {
                override fun onSucceed(data: HttpBaseData<List<ThemeBean>>?) {
                    runOnUiThread {
                        // A null response and an empty list are handled the same way: the list is
                        // cleared and the empty layout is shown.
                        if (data?.data.isNullOrEmpty()) {
                            mAdapter?.setNewInstance(arrayListOf())
                            mAdapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            mAdapter?.setNewInstance(data?.data as MutableList<ThemeBean>?)
                            if (!TextUtils.isEmpty(activeTheme) && !data?.data.isNullOrEmpty()) {
                                // Every theme whose name equals activeTheme triggers
                                // setSelectPosition. If several themes share that name, the last
                                // call decides the highlight.
                                data?.data?.forEach {
                                    if (activeTheme == it.name) {
                                        mAdapter?.setSelectPosition(data?.data?.indexOf(it)!!)
                                    }
                                }
                            }
                        }
                    }

                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed request shows the same empty state as an empty response.
                    mAdapter?.setNewInstance(arrayListOf())
                    mAdapter?.setEmptyView(R.layout.layout_empty)
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }
            })
    }
}
