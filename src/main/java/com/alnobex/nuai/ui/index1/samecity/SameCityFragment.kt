package com.alnobex.nuai.ui.index1.samecity

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index1.api.DynamicListApi
import com.alnobex.nuai.ui.index1.api.DynamicListBean
import com.alnobex.nuai.ui.index1.dynamic.DynamicAdapter
import com.alnobex.nuai.ui.index1.dynamic.DynamicDetailActivity
import com.alnobex.nuai.widget.player.PlayerActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.Call
import org.jetbrains.anko.support.v4.startActivity

/** The "same city" feed: dynamics posted in my current city, with the gender filter of the tab. */
class SameCityFragment : BaseFragment() {
    private val viewModel: SameCityViewModel by viewModels()
    private val adapter = DynamicAdapter(ArrayList())
    private var gender = ""
    private var srl: SmartRefreshLayout? = null

    override fun getLayoutRes() = R.layout.fragment_latest

    override fun initAll() {
        srl = requireView().findViewById(R.id.srl)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(mContext)
            it.adapter = adapter
            it.itemAnimator = null
        }
    }

    override fun setListener() {
        srl?.setOnRefreshListener { page = 1; requestList() }
        srl?.setOnLoadMoreListener { page++; requestList() }
        adapter.setOnItemClickListener { _, _, position -> startActivity<DynamicDetailActivity>("id" to adapter.getItem(position).id) }
        adapter.addChildClickViewIds(R.id.ll_like, R.id.cl_video)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.ll_like -> if (item.curUserGood == 1) viewModel.cancelDianZan(item.id, position) else viewModel.dianZan(item.id, position)
                R.id.cl_video -> PlayerActivity.start(mContext, item.fileList?.get(0)?.url ?: "", item.content ?: "")
            }
        }
    }

    override fun processLogic() {
        viewModel.setRequestSucceedListener { code, data ->
            if (code == 199) {
                val item = adapter.getItem(data as Int)
                item.goodnum += if (item.curUserGood == 1) -1 else 1
                item.curUserGood = 1 - item.curUserGood
                adapter.notifyItemChanged(data)
            } else if (code == 1) {
                page = 1
                requestList()
            }
        }
        requestList()
    }

    fun requestList() {
        val api = DynamicListApi().setPage(page).setRange("1").setSameCity("1").setGender(gender)
            .setAddress(MyApplication.getInstance().user_2.curCity)
        EasyHttp.get(this).api(api).request(object : HttpCallback<HttpBaseData<DynamicListBean>>(this) {
            override fun onSucceed(data: HttpBaseData<DynamicListBean>?) {
                val list = data?.data?.list ?: arrayListOf()
                if (page == 1) adapter.setNewInstance(list) else if (list.isEmpty()) page-- else adapter.addData(list)
                if (adapter.data.isEmpty()) adapter.setEmptyView(R.layout.layout_empty)
            }

            override fun onEnd(call: Call?) {
                super.onEnd(call)
                srl?.finishRefresh()
                srl?.finishLoadMore()
            }
        })
    }

    fun refreshData(type: Int, gender: String) {
        this.gender = gender
        srl?.autoRefresh()
    }

    companion object {
        fun newInstance(bundle: Bundle) = SameCityFragment().apply { arguments = bundle }
    }
}
