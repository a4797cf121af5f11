package com.alnobex.nuai.ui.index2.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.mylibrary.widget.pictureselector.GlideEngine
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.DictDataApi
import com.alnobex.nuai.utils.ToastCustomUtil
import com.alnobex.nuai.widget.dialog.DialogMoreActionList
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import java.io.File

/**
 * Publishes an activity: a picture, its type (activity_type), the members it invites (member_tag), place, times and
 * note. The member's remaining publish count (getMyCounts' activityCount) must not be used up.
 */
class PublishActivitiesActivity : BaseActivity2() {
    private val viewModel: PublishActivitiesViewModel by viewModels()
    private var type: DictDataApi.Bean? = null
    private var inviter: DictDataApi.Bean? = null
    private var img = ""

    override fun getLayoutRes() = R.layout.activity_publish_activities

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "发布活动"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_type).setOnClickListener {
            choose(viewModel.getActivity_type().value) { type = it; findViewById<TextView>(R.id.tv_type).text = it.label }
        }
        findViewById<TextView>(R.id.tv_inviter).setOnClickListener {
            choose(viewModel.getMember_tag().value) { inviter = it; findViewById<TextView>(R.id.tv_inviter).text = it.label }
        }
        findViewById<ImageView>(R.id.iv).setOnClickListener {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(188)
        }
        findViewById<TextView>(R.id.btn_commit).setOnClickListener { publish() }
        // Code 1: the picture is uploaded, its address comes back.
        viewModel.setRequestSucceedListener { what, data ->
            if (what == 1) {
                img = "$data"
                ImageLoader.loadImage(this, findViewById(R.id.iv), img)
            }
        }
    }

    override fun processLogic() {
        viewModel.getActivityType().observe(this) {}
        viewModel.getMemberTag().observe(this) {}
        viewModel.getMyCounts_2().observe(this) {}
    }

    private fun choose(options: List<DictDataApi.Bean>?, picked: (DictDataApi.Bean) -> Unit) {
        DialogMoreActionList.newInstance(Bundle().apply {
            putStringArrayList("list", ArrayList(options?.map { it.label } ?: emptyList()))
        }).setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
            override fun result(functionId: Int, result: Any?) {
                options?.getOrNull(functionId)?.let(picked)
            }
        }).show(supportFragmentManager, "DialogMoreActionList")
    }

    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    private fun publish() {
        val address = text(R.id.et_address)
        val begin = text(R.id.et_start_time)
        val end = text(R.id.et_end_time)
        val remark = text(R.id.et_content)
        if (type == null || inviter == null || address.isEmpty() || begin.isEmpty() || end.isEmpty() || remark.isEmpty()) {
            ToastCustomUtil.showBlack("请填写完整的活动信息")
            return
        }
        val counts = viewModel.getMyCounts().value ?: return viewModel.requestMyCounts()
        if (counts.activityCount <= 0) {
            ToastCustomUtil.showBlack("今日发布活动次数已用完")
            return
        }
        EasyHttp.post(this)
            .api(
                PublishActivitiesApi().setType(type!!.value).setInviter(inviter!!.value).setAddress(address)
                    .setBeginTime(begin).setEndTime(end).setRemark(remark).setImg(img)
                    .setUserId(MyApplication.getInstance().userId_2)
            )
            .request(object : HttpCallback<HttpBaseData<Any>>(this) {
                override fun onSucceed(result: HttpBaseData<Any>) {
                    ToastCustomUtil.showBlack("发布成功")
                    finish()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            PictureSelector.obtainSelectorList(data).firstOrNull()?.let { viewModel.fileUpload(File(it.realPath), "activity") }
        }
    }
}
