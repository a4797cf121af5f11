package com.alnobex.nuai.ui.index4.task

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.task.dialog.QianDaoApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/** Daily tasks and the sign-in week: sign in once a day, claim the reward of each finished task. */
class TaskActivity : BaseActivity2() {
    val viewModel: TaskViewModel by viewModels()
    private val qianDaoAdapter = TaskQianDaoAdapter(ArrayList())
    private var adapter: TaskAdapter? = null

    override fun getLayoutRes() = R.layout.activity_task

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "每日任务"
        findViewById<RecyclerView>(R.id.rvQianDao).apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = qianDaoAdapter
        }
        // gender 1 (man) earns coins, anyone else money
        adapter = TaskAdapter(ArrayList(), if (MyApplication.getInstance().isWomen) 0 else 1)
        adapter?.addChildClickViewIds(R.id.btn_reward)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@TaskActivity.adapter
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btn_qian_dao).setOnClickListener { qianDao() }
        adapter?.setOnItemChildClickListener { _, _, position -> adapter?.getItem(position)?.let { viewModel.reward(it.id) } }
    }

    override fun processLogic() {
        viewModel.qianDaoData.observe(this) { bean ->
            qianDaoAdapter.setNewInstance(bean?.list?.toMutableList())
            findViewById<TextView>(R.id.btn_qian_dao).text = if (bean?.is_sign == 1) "今日已签到" else "签到"
        }
        viewModel.setRequestSucceedListener { code, result ->
            when (code) {
                1 -> @Suppress("UNCHECKED_CAST") adapter?.setNewInstance(result as MutableList<TaskApi.Bean>?)
                7 -> viewModel.requestList(1)
            }
        }
        viewModel.requestQianDaoData()
        viewModel.requestList(1)
    }

    /** Signs in for today; the server refuses a second sign-in on the same day. */
    private fun qianDao() {
        EasyHttp.post(this).api(QianDaoApi()).request(object : HttpCallback<HttpBaseData<String>>(this) {
            override fun onSucceed(result: HttpBaseData<String>) {
                viewModel.requestQianDaoData()
                viewModel.requestList(1)
                CustomDialog.build().setMaskColor(Color.parseColor("#33000000"))
                    .setCustomView(object : OnBindView<CustomDialog?>(R.layout.dialog_dialy_qian_dao_ok) {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            v?.findViewById<TextView>(R.id.tv_content)?.text = result.data ?: ""
                            v?.findViewById<View>(R.id.btn_qian_dao_ok)?.setOnClickListener { dialog?.dismiss() }
                        }
                    }).show()
            }
        })
    }
}
