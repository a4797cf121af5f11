/*
 * Runs an invite screen that shows invite earnings, the invite rules, a scrolling notice strip and
 * a ranking list. initAll prepares the top bar and binds an empty InviteAdapter to the
 * RecyclerView. setListener wires the buttons to share dialogs, an invite-link request and
 * navigation to withdrawal and invite-history screens. processLogic subscribes to
 * InviteViewModel's LiveData and only then calls requestBean, so every observer is attached before
 * any data arrives. manRuler and womenRuler are shared between the notice observer and the rules
 * dialog, and the marquee started by that observer is stopped in onDestroy.
 */
package com.alnobex.nuai.ui.index4.invite

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.R as NuaiR
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.invite.dialog.DialogShare
import com.alnobex.nuai.ui.index4.invite.dialog.DialogWebShare
import com.alnobex.nuai.ui.index4.invite.income.InviteAdapter
import com.alnobex.nuai.ui.index4.invite.my.MyInviteActivity
import com.alnobex.nuai.ui.index4.withdrawal.WithdrawalActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.widget.marquee.SimpleMF
import com.alnobex.nuai.widget.marquee.SimpleMarqueeView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import org.jetbrains.anko.startActivity

class InviteActivity : BaseActivity2() {

    val viewModel: InviteViewModel by viewModels()

    private var adapter: InviteAdapter? = null

    private var backgroundUrl = ""
    /**
     * Defaults the rules dialog shows until notice_2 first emits; manRuler is always shown with
     * "%" appended and womenRuler with "元" on the page.
     */
    private var manRuler = "50"
    private var womenRuler = "10"
    /**
     * Created once with the activity and reused; each notice emission replaces its data rather
     * than building a new factory.
     */
    private val marqueeFactory = SimpleMF<Spanned>(this)


    override fun getLayoutRes(): Int {
        return R.layout.activity_invite_new
    }

    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        // The status bar was made transparent above, so the top bar is padded down by the status
        // bar height plus 4 pixels to keep its content below it.
        findViewById<LinearLayout>(NuaiR.id.ll_topbar)
            .setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)
        findViewById<TextView>(NuaiR.id.tv_topbar_title).text = "邀请好友"
        adapter = InviteAdapter(ArrayList(), 1)
        findViewById<RecyclerView>(NuaiR.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(NuaiR.id.recyclerView).adapter = adapter
    }


    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(NuaiR.id.iv_invite).setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2026)
            showShareDialog()
        }
        findViewById<TextView>(NuaiR.id.iv_invite_link).setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2025)
            // The link is fetched again on every click; on success result.data goes to
            // showWebShareDialog, which turns a null into an empty string.
            EasyHttp.get(this).api(InviteUrlApi())
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                        showWebShareDialog(result.data)
                    }
                })
        }
        findViewById<LinearLayout>(NuaiR.id.ll_ti_xian).setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2028)
            startActivity<WithdrawalActivity>()
        }
        findViewById<LinearLayout>(NuaiR.id.ll_shou_yi).setOnClickListener {
            AppPointUtil.pc2(LibAppLogType.PC2027)
            startActivity<MyInviteActivity>()
        }
        findViewById<ImageView>(NuaiR.id.invite_sm_text).setOnClickListener {
            showInviteRulerDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun processLogic() {
        viewModel.baseConfig.observe(this) { bean ->
            backgroundUrl = bean.configValue
        }
        viewModel.bean_2.observe(this) { bean ->
            findViewById<TextView>(NuaiR.id.tv_money1).text = bean.money ?: "0"
            findViewById<TextView>(NuaiR.id.tv_money2).text = bean.balance ?: "0"
        }
        viewModel.notice_2.observe(this) { bean ->
            manRuler = bean.invitationPayFirst ?: "0"
            womenRuler = bean.invitationGold ?: "0"
            findViewById<TextView>(NuaiR.id.man_ruler).text = manRuler + "%"
            findViewById<TextView>(NuaiR.id.women_ruler).text = womenRuler + "元"

            // Argument order matters: with womenRuler "10" and manRuler "50", the template
            // receives "10" and then "50%".
            findViewById<TextView>(NuaiR.id.explain_tv).text =
                String.format(getString(R.string.invite_explain), womenRuler, manRuler + "%")

            val listInvite = ArrayList<Spanned>()
            bean.bcList.forEach {
                // Each notice string is parsed as HTML markup into a styled Spanned for the
                // marquee.
                val spanned = Html.fromHtml(it)
                listInvite.add(spanned)
            }
            marqueeFactory.setData(listInvite)
            // The factory is set again and flipping restarted on every emission, so new notices
            // replace the old ones.
            findViewById<SimpleMarqueeView<Spanned>>(NuaiR.id.notice_view).setMarqueeFactory(marqueeFactory)
            findViewById<SimpleMarqueeView<Spanned>>(NuaiR.id.notice_view).startFlipping()
        }
        viewModel.money_2.observe(this) { bean ->

        }
        viewModel.rankList_2.observe(this) { list ->
            runOnUiThread {
                // The first page replaces all rows, and an empty first page also installs the
                // empty-state layout.
                if (page == 1) {
                    if (list != null && list.isNotEmpty()) {
                        adapter?.setNewInstance(list)
                    } else {
                        adapter?.setNewInstance(ArrayList())
                        adapter?.setEmptyView(R.layout.layout_invite_empty)
                    }
                } else {
                    if (list != null && list.isNotEmpty()) {
                        val size = adapter?.data?.size ?: 0
                        // Rows are appended only when fewer are held than received; for example,
                        // with 10 rows held and 8 received, nothing is added.
                        if (size < list.size) {
                            adapter?.addData(list)
                        }
                    } else {
                        // An empty later page decrements page and leaves the rows unchanged.
                        page--
                    }
                }
                // Pad the ranking list with placeholder rows up to 10 entries
                if (adapter?.data?.size!! < 10) {
                    // For example, with 3 rows present this adds 7 Bean(1) rows, bringing the
                    // total to 10.
                    for (i in adapter?.data?.size!! until 10) {
                        adapter?.addData(InviteRankApi.Bean(1))
                    }
                }
                // Indexes are renumbered after every change, so real and placeholder rows together
                // get 0 to 9 or higher in display order.
                adapter?.data?.forEachIndexed { index, bean ->
                    bean.index = index
                }
            }

        }

        viewModel.setRequestSucceedListener { i, o ->
        }
        // Called last so that the observers above see the first results.
        viewModel.requestBean()
    }


    fun showShareDialog() {
        // DialogShare receives type 1 through its arguments bundle; the result listener is left
        // empty.
        val bundle = Bundle().apply { putInt("type", 1) }
        DialogShare.newInstance(bundle).setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener{
            override fun result(type: Int, `object`: Any?) {

            }
        }).show(supportFragmentManager, "showShareDialog")
        AppPointUtil.d2(LibAppLogType.D2021)
    }

    fun showWebShareDialog(url: String?) {
        val bundle = Bundle().apply { putString("url", url?: "") }
        DialogWebShare.newInstance(bundle).setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener{
            override fun result(type: Int, `object`: Any?) {

            }
        }).show(supportFragmentManager, "showShareDialog")
        // Both share dialogs are shown under the same fragment tag, "showShareDialog".
        AppPointUtil.d2(LibAppLogType.D2020)
    }

    //弹出邀请规则弹窗
    fun showInviteRulerDialog() {

        CustomDialog.build()
            .setMaskColor(Color.parseColor("#99000000"))
            .setCancelable(false)
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_invite_ruler) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val iv_close = v?.findViewById<ImageView>(R.id.iv_close)
                    val btn1 = v?.findViewById<TextView>(R.id.btn1)
                    val content_view = v?.findViewById<TextView>(R.id.content_view)
                    // Formatted when the view binds, so it uses the rule values from the latest
                    // notice emission or the defaults.
                    content_view?.text =
                        String.format(
                            getString(R.string.invite_dialog_str),
                            womenRuler,
                            manRuler + "%"
                        )

                    iv_close?.setOnClickListener {
                        dialog?.dismiss()
                        AppPointUtil.dc2(LibAppLogType.DC2048)
                    }
                    btn1?.setOnClickListener {
                        dialog?.dismiss()
                        AppPointUtil.dc2(LibAppLogType.DC2049)
                    }
                }
            })
            .show()
        AppPointUtil.d2(LibAppLogType.D2019)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the marquee flipping that the notice observer started.
        findViewById<SimpleMarqueeView<Spanned>>(NuaiR.id.notice_view).stopFlipping()
    }

}
