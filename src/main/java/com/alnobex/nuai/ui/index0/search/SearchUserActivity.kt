/*
 * Runs a user search by nickname. The search button, the keyboard Enter key and a tap on a saved
 * history label each clear the result list and call autoRefresh on refresh_layout. Its refresh
 * listener then sets page to 1 and calls requestList. requestList sends SearchUserApi with only
 * the page and nickname set. Its callback replaces the adapter's data on page 1 and appends on
 * later pages, and it steps page back when a load fails or returns nothing. Submitted terms are
 * kept in searchHistory, saved as a set in LibMmkvUtil under one key, and shown or hidden by
 * notifyHistoryShow.
 */
package com.alnobex.nuai.ui.index0.search

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.fk.utils.LibMmkvUtil
import com.alnobex.nuai.ui.index0.nearby.NearbyApi
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.widget.empty.EmptyLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.PopNotification
import com.kongzue.dialogx.interfaces.OnBindView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_search_user.*
import okhttp3.Call
import org.jetbrains.anko.startActivity

class SearchUserActivity : BaseActivity2() {
    /**
     * Created in initAll and null before that. setListener registers the item click through ?., so
     * the click handler is silently skipped unless initAll runs first.
     */
    var searchUserAdapter: SearchUserAdapter? = null

    /**
     * Holds the last submitted term. Refresh and load-more both read it, so typing without
     * submitting does not change what paging queries.
     */
    var inputText: String = ""
    /**
     * Can hold duplicates, because each submission is appended. processLogic replaces it with the
     * list loaded from storage.
     */
    var searchHistory: MutableList<String> = mutableListOf()

    override fun initAll() {

        tv_topbar_title.text = "搜索"
        search_list.layoutManager = LinearLayoutManager(this)
        searchUserAdapter = SearchUserAdapter()
        search_list.adapter = searchUserAdapter

        AppPointUtil.p2(LibAppLogType.P2007)

    }

    override fun setListener() {

        iv_left.setOnClickListener {
            onBackPressed()
        }

        iv_search_clear.setOnClickListener {
            et_search_content.setText("")
        }

        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }

        })
        // Acts only for a non-null ENTER key-down event, so an IME action delivered without a key
        // event does nothing here. It returns false, so the event is not consumed. Unlike the
        // search button, this path sends no PC2008 point.
        et_search_content.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                KeyboardUtils.hideSoftInput(this)
                inputText = et_search_content?.text.toString()
                if (inputText.isEmpty()) {
                    PopNotification.show("请输入用户昵称进行搜索")
                } else {
                    searchHistory.add(inputText)
                    // Saving through toSet removes repeats. For example, searching a, b, a leaves
                    // the list as [a, b, a] but stores {a, b}.
                    LibMmkvUtil.setList("user_search_history", searchHistory.toSet())
                    history_group.visibility = View.GONE
                    search_list.visibility = View.VISIBLE
                    // Turning the empty view off before clearing the data keeps "no result" from
                    // flashing while the new request runs. onSucceed switches it back on.
                    searchUserAdapter?.isUseEmpty = false
                    searchUserAdapter?.setNewInstance(null)
                    refresh_layout.setEnableRefresh(true)
                    refresh_layout.setEnableLoadMore(true)
                    // No direct requestList call is made here. autoRefresh fires onRefresh, which
                    // resets page to 1 first.
                    refresh_layout.autoRefresh()

                }
            }

            false
        }

        searchUserAdapter?.setOnItemClickListener{adapter,view,position->
            AppPointUtil.pc2(LibAppLogType.PC2009,searchUserAdapter?.data?.get(position)?.id.toString())
            // Passes the tapped row's id as a string extra. A null id becomes the text "null"
            // through toString.
            startActivity<PersonalCenterActivity>("user_im_id" to searchUserAdapter?.data?.get(position)?.id.toString())

        }



        refresh_layout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList(inputText)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request. onFail and an empty later page both undo
                // the increment.
                page += 1
                requestList(inputText)
            }
        })

        search_button?.setOnClickListener {
                KeyboardUtils.hideSoftInput(this)
                inputText = et_search_content?.text.toString()
                if (inputText.isEmpty()) {
                    PopNotification.show("请输入用户昵称进行搜索")
                } else {
                    searchHistory.add(inputText)
                    LibMmkvUtil.setList("user_search_history", searchHistory.toSet())
                    history_group.visibility = View.GONE
                    search_list.visibility = View.VISIBLE
                    searchUserAdapter?.isUseEmpty = false
                    searchUserAdapter?.setNewInstance(null)
                    refresh_layout.setEnableRefresh(true)
                    refresh_layout.setEnableLoadMore(true)
                    refresh_layout.autoRefresh()

                    AppPointUtil.pc2(LibAppLogType.PC2008,inputText)
                }


        }

        // Fills the field and runs a search, but it neither appends the term to searchHistory nor
        // saves it, and it sends no analytics point.
        history_view.setOnLabelClickListener { _, data, _ ->
            inputText = data as String
            et_search_content.setText(inputText)
            history_group.visibility = View.GONE
            search_list.visibility = View.VISIBLE
            et_search_content.clearFocus()
            KeyboardUtils.hideSoftInput(et_search_content)
            searchUserAdapter?.isUseEmpty = false
            searchUserAdapter?.setNewInstance(null)
            refresh_layout.setEnableRefresh(true)
            refresh_layout.setEnableLoadMore(true)
            refresh_layout.autoRefresh()
        }

        history_clear.setOnClickListener {
            KeyboardUtils.hideSoftInput(et_search_content)
            CustomDialog.build().setMaskColor(Color.parseColor("#99000000"))
                .setCustomView(object : OnBindView<CustomDialog>(
                    R.layout.dialog_dynamic_delete
                ) {
                    override fun onBind(dialog: CustomDialog?, v: View?) {

                        val tvContent = v?.findViewById<TextView>(R.id.content_view)
                        val cancel = v?.findViewById<SleTextButton>(R.id.tv_cancel)
                        val submit = v?.findViewById<SleTextButton>(R.id.tv_ok)
                        val cancelDialog = v?.findViewById<ImageView>(R.id.iv_close)
                        val tvTitle = v?.findViewById<TextView>(R.id.title_view)

                        tvTitle?.text = "清除历史"
                        tvContent?.text = "确认清除所有历史搜索记录吗？"
                        cancelDialog?.visibility = View.GONE


                        cancel?.setOnClickListener {
                            dialog?.dismiss()
                        }

                        submit?.setOnClickListener {
                            // Stored history is removed first, then the in-memory list is cleared,
                            // so notifyHistoryShow finds it empty and hides the history area and
                            // clear button.
                            LibMmkvUtil.remove("user_search_history")
                            searchHistory.clear()
                            notifyHistoryShow()
                            dialog?.dismiss()
                            et_search_content.requestFocus()
                            // The keyboard reopens after showSoftInput's delay, with focus already
                            // back on the search field.
                            showSoftInput()

                        }
                    }

                }).show()
        }
    }

    /**
     * Posts to the main looper with an 800 ms delay. Every call posts a new runnable, and none is
     * cancelled.
     */
    fun showSoftInput() {
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.postDelayed({
            KeyboardUtils.showSoftInput(et_search_content)
        }, 800)
    }

    override fun processLogic() {

        showSoftInput()
        // An empty set is the default when nothing is stored. It is turned into a mutable list so
        // later submissions can be added.
        val lists = LibMmkvUtil.getList("user_search_history", mutableSetOf<String>())
        searchHistory = lists.toMutableList()
        notifyHistoryShow()
    }

    /**
     * 搜索用户列表
     */
    fun requestList(inputStr: String) {
        // Checks the inputText field, not the inputStr parameter. Callers pass inputText, so both
        // match. Finishing both indicators stops the spinner when there is nothing to search.
        if (inputText.isEmpty()) {
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
            return
        }

        EasyHttp.get(this).api(
            SearchUserApi().setPageNo(page)
                .setOrderType(null)
                .setStartAge(null)
                .setEndAge(null)
                .setCity(null)
                .setGender(null)
                .setIsOnline(null)
                .setLatitude(null)
                .setLongitude(null)
                .setNickname(inputStr)


        ).request(object : HttpCallback<HttpBaseData<NearbyApi.Bean>>(this) {
            override fun onFail(e: Exception?) {
                super.onFail(e)
                // Page 1 is never lowered. For example, if page 3 fails, page drops to 2, and the
                // next load-more asks for 3 again.
                if (page > 1) {
                    page--
                }
            }

            // Runs after success or failure, so both indicators always stop.
            override fun onEnd(call: Call?) {
                super.onEnd(call)
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
            }

            override fun onSucceed(data: HttpBaseData<NearbyApi.Bean>?) {
                // Adapter and view changes are posted to the UI thread.
                runOnUiThread {

                    val listdata = data?.data?.list
                    searchUserAdapter?.isUseEmpty = true
                    // On page 1, an empty or missing list installs an empty list and the
                    // EmptyLayout view. Any other result replaces all rows.
                    if (page == 1) {
                        if (listdata == null || listdata.isEmpty()) {
                            searchUserAdapter?.setNewInstance(mutableListOf())
                            searchUserAdapter?.apply {
                                setEmptyView(EmptyLayout.get(this@SearchUserActivity, "暂无结果"))
                            }
                        } else {
                            searchUserAdapter?.setNewInstance(listdata)
                        }
                    } else {
                        if (listdata == null || listdata.isEmpty()) {
                            // An empty later page rolls back the increment, so the next load-more
                            // retries the same page number.
                            page -= 1
                        } else {
                            // Elvis binds tighter than <, so this compares size (or 0) with total
                            // (or 0). For example, with 40 rows shown and total 40, the batch is
                            // dropped but page stays raised. A missing total appends nothing.
                            if (searchUserAdapter?.data?.size ?: 0 < data?.data?.total ?: 0) {
                                searchUserAdapter?.addData(listdata)
                            }
                        }
                    }

                }


            }
        })
    }

    /**
     * 更新历史记录
     */
    fun notifyHistoryShow() {
        // The history area's visibility follows searchHistory alone, and the clear button shows
        // only when there is history to clear.
        if (searchHistory.isEmpty()) {
            history_group.visibility = View.GONE
            history_clear.visibility = View.GONE
        } else {
            // The list object itself is handed to history_view as its labels.
            history_view.labels = searchHistory
            history_group.visibility = View.VISIBLE
            history_clear.visibility = View.VISIBLE
        }
    }


    /**
     * Supplies the layout whose synthetic view references the rest of the class uses.
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_search_user
    }
}
