package com.alnobex.nuai.ui.index2.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R

/**
 * One activity (extra "id"): its publisher, type, invited members, place, times and note, and its applicants.
 * Others sign up; the publisher approves each applicant.
 */
class ActivitiesDetailActivity : BaseActivity2() {
    private val viewModel: ActivitiesDetailViewModel by viewModels()
    private var id = ""
    private var bean: ActivitiesDetailApi.Bean? = null
    private val adapter = ActivitiesDetailListAdapter(ArrayList(), "")

    override fun getLayoutRes() = R.layout.activity_activities_detail

    override fun initAll() {
        id = intent.getStringExtra("id") ?: ""
        findViewById<TextView>(R.id.tv_topbar_title).text = "活动详情"
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@ActivitiesDetailActivity)
            adapter = this@ActivitiesDetailActivity.adapter
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btn_bao_ming).setOnClickListener { viewModel.joinActivities(id) }
        adapter.addChildClickViewIds(R.id.btn_agree)
        adapter.setOnItemChildClickListener { _, _, position -> viewModel.agreeJoin("${adapter.getItem(position).id}") }
        viewModel.setRequestSucceedListener { _, _ ->
            ToastCustomUtil.showBlack("操作成功")
            refresh()
        }
    }

    override fun processLogic() {
        viewModel.data.observe(this) { show(it) }
        viewModel.activityType.observe(this) { show(bean) }
        viewModel.memberTag.observe(this) { show(bean) }
        refresh()
    }

    private fun refresh() {
        viewModel.requestData(id)
        EasyHttp.get(this)
            .api(ActivitiesDetailListApi().setActivityId(id).setPageNo(1))
            .request(object : HttpCallback<HttpBaseData<ActivitiesDetailListApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<ActivitiesDetailListApi.Bean>) {
                    adapter.setNewInstance(result.data?.list ?: ArrayList())
                    findViewById<TextView>(R.id.tv_bao_ming_num).text = "已报名 ${result.data?.total ?: 0} 人"
                }
            })
    }

    private fun label(options: List<DictDataApi.Bean>?, value: Int) =
        options?.firstOrNull { it.value == "$value" }?.label ?: ""

    private fun show(data: ActivitiesDetailApi.Bean?) {
        val b = data ?: return
        bean = b
        ImageLoader.loadImage(this, findViewById(R.id.riv), b.user?.avatar ?: "")
        ImageLoader.loadImage(this, findViewById(R.id.iv), b.img ?: "")
        findViewById<TextView>(R.id.tv_nickname).text = b.user?.nickname ?: ""
        findViewById<ImageView>(R.id.iv_gender).setImageResource(if (b.user?.gender == 1) R.mipmap.huo_nan else R.mipmap.huo_nv)
        findViewById<TextView>(R.id.tv_type).text = "活动类型：${label(viewModel.activityType.value, b.type)}"
        findViewById<TextView>(R.id.tv_inviter).text = "邀约对象：${label(viewModel.memberTag.value, b.inviter)}"
        findViewById<TextView>(R.id.tv_address).text = "活动地点：${b.address ?: ""}"
        findViewById<TextView>(R.id.tv_beginTime).text = "开始时间：${b.beginTime ?: ""}"
        findViewById<TextView>(R.id.tv_endTime).text = "结束时间：${b.endTime ?: ""}"
        findViewById<TextView>(R.id.tv_remark).text = b.remark ?: ""
        // The publisher approves applicants instead of signing up; a member signs up once.
        val mine = "${b.userId}" == MyApplication.getInstance().userId_2
        findViewById<TextView>(R.id.btn_bao_ming).apply {
            visibility = if (mine) View.GONE else View.VISIBLE
            isEnabled = b.curUserSign != 1
            text = if (b.curUserSign == 1) "已报名" else "报名"
        }
        adapter.userId = "${b.userId}"
        adapter.notifyDataSetChanged()
    }
}
