/*
 * Shows the paged list of people enrolled in one activity and opens a user's personal center from
 * a row's avatar views. The activity id comes from the fragment arguments, and the list is fetched
 * through EasyHttp using the shared page counter. processLogic and refreshData restart at page 1,
 * and loadMore advances the page. Each response either replaces or extends the adapter data. A
 * parent supplies the SmartRefreshLayout, whose spinners stop when each request ends.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index1.dynamic.fragment.enroll.DynamicEnrollAdapter
import com.alnobex.nuai.ui.index1.dynamic.fragment.enroll.EnrollBean
import com.alnobex.nuai.ui.index2.detail.ActivitiesDetailListApi
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_dynamic_enroll.*

import okhttp3.Call

import org.jetbrains.anko.startActivity

class DynamicEnrollFragment : BaseFragment() {

    private var smartRefreshLayout: SmartRefreshLayout? = null
    private val enrollAdapter = DynamicEnrollAdapter()
    /**
     * Becomes an empty string when the arguments hold no "activityId"; the request is still sent
     * with it.
     */
    var activityId: String = ""

    companion object {
        fun newInstance(bundle: Bundle?) = DynamicEnrollFragment().apply {
            arguments = bundle
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_dynamic_enroll

    override fun initAll() {
        activityId = arguments?.getString("activityId") ?: ""

        enroll_rv.layoutManager = LinearLayoutManager(requireActivity())
        enroll_rv.adapter = enrollAdapter
    }

    override fun setListener() {
        // Only these two child ids trigger the listener; both open PersonalCenterActivity for the
        // row's userId and differ only in the logged point type.
        enrollAdapter.addChildClickViewIds(R.id.space_iv,R.id.riv)
        enrollAdapter.setOnItemChildClickListener{_,view,i ->
            if(view.id == R.id.space_iv){
                AppPointUtil.pc3(LibAppLogType.PC3025,enrollAdapter.data[i].userId)
                requireActivity().startActivity<PersonalCenterActivity>("user_im_id" to enrollAdapter.data[i].userId)
            }else if(view.id == R.id.riv){
                AppPointUtil.pc3(LibAppLogType.PC3024,enrollAdapter.data[i].userId)
                requireActivity().startActivity<PersonalCenterActivity>("user_im_id" to enrollAdapter.data[i].userId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Until this is called, requests still run, but onEnd has no layout to stop.
     */
    fun setSmartRefreshLayout(srl: SmartRefreshLayout) {
        this.smartRefreshLayout = srl
    }


    override fun processLogic() {
        page = 1
        requestList()
    }

    fun refreshData() {
        page = 1
        requestList()
    }

    fun loadMore() {
        page += 1
        requestList()
    }

    fun requestList() {
        // No request is made while the fragment is not attached to an activity.
        if (!isAdded) return
        EasyHttp.get(this)
            .api(ActivitiesDetailListApi().setPageNo(page).setActivityId(activityId))
            .request(object : HttpCallback<HttpBaseData<EnrollBean>?>(this) {
                override fun onSucceed(data: HttpBaseData<EnrollBean>?) {
                    requireActivity().runOnUiThread {
                        val dataList = data?.data?.list
                        // The first page replaces the adapter data; an empty or missing list
                        // clears it and shows the small empty layout.
                        if (page == 1) {
                            if (dataList.isNullOrEmpty()) {
                                enrollAdapter.setNewInstance(arrayListOf())
                                enrollAdapter.setEmptyView(R.layout.layout_empty_small)
                            } else {
                                enrollAdapter.setNewInstance(dataList)
                            }
                        } else {
                            if (dataList.isNullOrEmpty()) {
                                // An empty later page rolls the counter back, so the next loadMore
                                // asks for the same page again.
                                page -= 1
                            } else {
                                val size = enrollAdapter.data.size
                                // New items are appended only while the adapter holds fewer than
                                // the reported total. For example, with 20 loaded and a total of
                                // 25 the page is added. A missing total counts as 0, so nothing is
                                // appended.
                                if (size < (data?.data?.total ?: 0)) {
                                    enrollAdapter.addData(dataList)
                                }
                            }
                        }
                    }
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    // Both finish calls run after every request, success or failure, so whichever
                    // spinner is active stops.
                    smartRefreshLayout?.apply {
                        finishRefresh()
                        finishLoadMore()
                    }
                }
            })
    }

}
