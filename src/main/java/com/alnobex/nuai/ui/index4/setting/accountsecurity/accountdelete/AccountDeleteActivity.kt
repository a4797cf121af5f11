/*
 * Lets a user request account deletion using a two-column grid of preset reasons, a free-text
 * field and a confirmation field. initAll creates the adapter and grid, setListener wires clicks,
 * and processLogic fills in six reasons with the first preselected. Submitting requires the typed
 * confirmation phrase and then a dialog. Confirming sends the checked reason titles in a DELETE
 * request and logs out only on code 0. Analytics points are recorded at each step.
 */
package com.alnobex.nuai.ui.index4.setting.accountsecurity.accountdelete

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.MyUtils
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.section.base.BaseActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.PopNotification
import kotlinx.android.synthetic.main.activity_account_delete.*

class AccountDeleteActivity : BaseActivity2() {
    // Stays null until initAll; setListener, processLogic and accountDelete reach it only through
    // safe calls, so they touch nothing if it is absent.
    private var adapter: AccountDeleteAdapter? = null
    private val type = 1



    override fun getLayoutRes() = R.layout.activity_account_delete

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "账号注销"
        BaseActivity.setStatusBarColorW(this, R.color.white, false)


        // Starts empty; processLogic later swaps in the six preset reasons.
        adapter = AccountDeleteAdapter(mutableListOf())
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        recyclerView.adapter = adapter

        //p3p3019
        AppPointUtil.p3(LibAppLogType.P3019)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        adapter?.setOnItemClickListener { _, _, position ->
            //p3c058
            AppPointUtil.pc3(LibAppLogType.PC3058)
            // Reasons are independent toggles, so any number can be checked, including none; a
            // missing item is simply skipped.
            adapter?.getItem(position)?.checked = !(adapter?.getItem(position)?.checked ?: false)
            // Redraws the whole list so convert repaints the tapped cell with its new colours.
            adapter?.notifyDataSetChanged()
        }

        btn_submit.setOnClickListener {
            //p3c059
            AppPointUtil.pc3(LibAppLogType.PC3059)
            // Requires an exact match with the confirmation phrase, with no extra spaces; anything
            // else shows a prompt and stops before the dialog.
            if (!StringUtils.equals(et_content.text.toString(), "确认注销")) {
                PopNotification.show("请输入确认注销")
                return@setOnClickListener
            }

            //申请注销框
            MessageDialog.show(
                "申请注销",
                "账号注销后无法恢复，是否确认注销？",
                "确认注销", "取消"
            )
                .setOkButtonClickListener { dialog, v ->
                    AppPointUtil.dc3(LibAppLogType.DC3006)
                    accountDelete()
                    // Returning false lets the dialog close after the click; the request itself
                    // runs asynchronously.
                    false
                }
                .setCancelButtonClickListener { dialog, v ->
                    AppPointUtil.dc3(LibAppLogType.DC3005)
                    false
                }

            //d3d3003
            AppPointUtil.d3(LibAppLogType.D3003)
        }
    }

    override fun processLogic() {
        val data = mutableListOf<AccountDeleteApi.Bean>()
        val b1 = AccountDeleteApi.Bean()
        b1.id = "1"
        b1.title = "产品崩溃"
        // Only the first reason starts checked, so submitting without any taps still sends one
        // reason.
        b1.checked = true
        data.add(b1)

        val b2 = AccountDeleteApi.Bean()
        b2.id = "2"
        b2.title = "功能简单"
        b2.checked = false
        data.add(b2)

        val b3 = AccountDeleteApi.Bean()
        b3.id = "3"
        b3.title = "找到对象"
        b3.checked = false
        data.add(b3)

        val b4 = AccountDeleteApi.Bean()
        b4.id = "4"
        b4.title = "用户较少"
        b4.checked = false
        data.add(b4)

        val b5 = AccountDeleteApi.Bean()
        b5.id = "5"
        b5.title = "不感兴趣"
        b5.checked = false
        data.add(b5)

        val b6 = AccountDeleteApi.Bean()
        b6.id = "6"
        b6.title = "其他原因"
        b6.checked = false
        data.add(b6)


        // Replaces the empty list given to the adapter in initAll.
        adapter?.setNewInstance(data)
    }


    fun accountDelete() {
        val checkedList = mutableListOf<String>()
        adapter?.data?.forEach {
            if (it.checked) {
                checkedList.add(it.title)
            }
        }
        // Titles, not ids, are sent, in grid order. For example, with the first reason checked and
        // "x" typed in et_other, reason becomes listToString's output for that title followed by
        // ",x".
        var reason = MyUtils.listToString(checkedList)

        if (et_other.text.toString().isNotEmpty()) {
            reason += ","+et_other.text
        }

        // The activity is the request's lifecycle owner and the callback's listener.
        EasyHttp.delete(this)
            .api(AccountDeleteApi().setReason(reason))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    // A refusal (a non-zero code) shows the server's message and keeps the
                    // session, as do failures, which fall through to the callback's default
                    // handling.
                    if (result.code != 0) {
                        ToastUtils.showLong(result.message)
                        return
                    }
                    ToastUtils.showLong("已申请注销")
                    MyApplication.getInstance().logout()
                }
            })

    }
}
