package com.alnobex.nuai.ui.index0.city

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.Constants
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index0.api.HotCityApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R

/** Picks the home city: the located city or one of the hot cities; hands back "city_name". */
class LocationCityActivity : BaseActivity2() {
    private val adapter = object : BaseQuickAdapter<HotCityBean, BaseViewHolder>(R.layout.item_hot_city) {
        override fun convert(holder: BaseViewHolder, item: HotCityBean) {
            holder.setText(R.id.tv_city, item.name)
            holder.itemView.isSelected = item.name == Constants.HOME_SELECT_CITY
        }
    }

    override fun getLayoutRes() = R.layout.activity_location_city_select

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "选择城市"
        findViewById<TextView>(R.id.tv_location_city).text = MyApplication.getInstance().user_2.curCity ?: "北京"
        findViewById<RecyclerView>(R.id.rv_city).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_city).adapter = adapter
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_location_city).setOnClickListener { choose(findViewById<TextView>(R.id.tv_location_city).text.toString()) }
        adapter.setOnItemClickListener { _, _, position -> choose(adapter.getItem(position).name) }
    }

    override fun processLogic() {
        EasyHttp.get(this).api(HotCityApi()).request(object : HttpCallback<HttpBaseData<MutableList<HotCityBean>>>(this) {
            override fun onSucceed(result: HttpBaseData<MutableList<HotCityBean>>?) {
                runOnUiThread { adapter.setNewInstance(result?.data) }
            }
        })
    }

    private fun choose(city: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("city_name", city))
        finish()
    }
}
