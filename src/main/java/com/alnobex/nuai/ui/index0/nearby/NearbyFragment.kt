/*
 * Shows a paged list of users in one of three orderings ("hot", "new" or "city"), taken from the
 * fragment arguments, and requests a page on each refresh, load-more or filter change. initAll
 * sets the ordering and default filters, then initRec builds a fresh adapter and layout.
 * setListener wires pull-to-refresh and load-more to requestList, which merges each response into
 * the adapter using the shared page counter. For gender "0" the list is a two-column staggered
 * grid, and a scroll listener calls two RecyclerView internals through reflection. Several paths
 * cast the host activity to BaseLocationActivity.
 */
package com.alnobex.nuai.ui.index0.nearby

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.widget.sle.utils.DensityUtil
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.R
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.NetWorkUtils
import com.alnobex.nuai.utils.ToastCustomUtil
import com.alnobex.nuai.utils.baidu.BaseLocationActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV

import java.lang.reflect.Method

import okhttp3.Call

import org.jetbrains.anko.startActivity

class NearbyFragment : BaseFragment() {

    companion object {
        /**
         * The bundle is expected to carry a "type" string; a null bundle or missing key makes the
         * list fall back to "hot".
         */
        fun newInstance(bundle: Bundle?): NearbyFragment {
            val nearbyFragment = NearbyFragment()
            nearbyFragment.arguments = bundle
            return nearbyFragment
        }
    }

    val viewModel by viewModels<NearbyViewModel>()

    /**
     * The ordering key is sent as the request's order type, and it also picks the analytics event
     * and whether city and location handling apply.
     */
    var type = "hot"
    var nearbyAdapter: NearbyAdapter? = null

    /**
     * refreshData stores startAge, endAge and isOnline, but requestList sends only city and
     * gender.
     */
    var startAge: String = ""
    var endAge: String = ""
    var city: String = ""
    /**
     * Holds "0" or "1" and is parsed with Integer.parseInt in initRec, so any non-numeric value,
     * including an empty string, throws NumberFormatException there.
     */
    var gender: String = ""
    var isOnline: String = ""


    /**
     * Keeps the attached decoration so that initRec can remove it before adding a new one when the
     * list is rebuilt.
     */
    var direction: NearbyItemDecoration? = null
    override fun initAll() {
        val bundle = arguments
        type = bundle?.getString("type") ?: "hot"

        // Gender defaults to "0" when the current user is a man and to "1" otherwise.
        gender = if (MyApplication.getInstance().isMan()) "0" else "1"
        // "new" sends no city, because the empty string becomes null in requestList; other
        // orderings use the user's current city when location permission is granted, or the fixed
        // default city otherwise.
        city = if (type != "new") {
            if ((requireActivity() as BaseLocationActivity).haveLocationPermission()) {
                MyApplication.getInstance().user_2.curCity ?: "北京"
            } else {
                "北京"
            }
        } else {
            ""
        }
        initRec()
        // Without location permission, the city tab shows the open-location panel instead of the
        // list.
        if (type == "city") {
            val canLoc = (requireActivity() as BaseLocationActivity).haveLocationPermission()
            requireView().findViewById<LinearLayout>(R.id.no_open_location).visibility = if (canLoc) View.GONE else View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = if (canLoc) View.VISIBLE else View.GONE
        }
        // Each ordering logs its own page event; any other type logs nothing.
        when (type) {
            "hot" -> {
                AppPointUtil.p1(LibAppLogType.P1005)
            }

            "new" -> {
                AppPointUtil.p1(LibAppLogType.P1006)
            }

            "city" -> {
                AppPointUtil.p1(LibAppLogType.P1007)
            }
        }
    }

    fun initRec(){
        // Each call starts from an empty adapter, so old rows disappear until the next response
        // arrives.
        nearbyAdapter = NearbyAdapter(mutableListOf(), Integer.parseInt(gender))
        // Removing the previous decoration and scroll listener stops them from stacking up on
        // repeated calls; this only happens once a grid has been built.
        if(direction!=null){
            requireView().findViewById<RecyclerView>(R.id.recyclerView).removeItemDecoration(direction!!)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).removeOnScrollListener(recyclerViewScrollListener)
        }
        if (Integer.parseInt(gender) == 0) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
            // Both methods are non-public in the RecyclerView library, so they must be made
            // accessible before the scroll listener can invoke them.
            mCheckForGapMethod.isAccessible = true
            mMarkItemDecorationMethod.isAccessible = true
            requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(recyclerViewScrollListener)
            direction = NearbyItemDecoration()
            requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(direction!!)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(mContext)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = nearbyAdapter
        // Taps are ignored when there is no network; otherwise the tap is logged and the profile
        // opens with the item id, which becomes the string "null" if no item is found.
        nearbyAdapter?.setOnItemClickListener { adapter, view, position ->
            if(!NetWorkUtils.isNetConnected(mContext)){
                ToastCustomUtil.showBlack(getString(com.klfg.tbao.lyuan.R.string.network_tip))
                return@setOnItemClickListener
            }
            var item: NearbyApi.Bean.ListDTO? = null
            if (nearbyAdapter != null) {
                item = nearbyAdapter!!.getItem(position)
            }
            AppPointUtil.pc1(LibAppLogType.PC1013, item?.id.toString())
            requireActivity().startActivity<PersonalCenterActivity>(
                "user_im_id" to item?.id.toString()
            )
        }
    }


    // 使用反射获取方法
    var mCheckForGapMethod: Method = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
    /**
     * Both lookups run when the fragment is constructed, so if either method is absent,
     * getDeclaredMethod throws NoSuchMethodException at that point.
     */
    var mMarkItemDecorationMethod: Method = RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")

    /**
     * After each scroll it asks the staggered grid whether gaps exist and, if they do, marks the
     * decoration insets dirty so the offsets are measured again. It is only attached in grid mode.
     */
    private val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // 判断瀑布流是否需要更新
            if (mCheckForGapMethod.invoke(requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager) as Boolean) {
                mMarkItemDecorationMethod.invoke(requireView().findViewById<RecyclerView>(R.id.recyclerView))
            }
        }
    }

    /**
     * Gives 3dp on each side; adapter positions 0 and 1, which form the first grid row, get 10dp
     * on top, and the rest get 6dp (for example, position 1 gets 10dp and position 2 gets 6dp).
     */
    class NearbyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: android.view.View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view being removed reports -1 here and so takes the 6dp branch.
            val itemPosition = parent.getChildAdapterPosition(view)

            outRect.left =DensityUtil.dp2px(3f)
            outRect.right = DensityUtil.dp2px(3f)
            if (itemPosition == 0 || itemPosition == 1) {
                outRect.top = DensityUtil.dp2px(10f)
            } else {
                outRect.top = DensityUtil.dp2px(6f)
            }
        }
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at page 1, while load-more increments page before requesting;
                // onSucceed undoes the increment when that page comes back empty.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestList()
                // The indicators are also closed after one second, whatever the response; onEnd
                // closes them as well.
                postMainRunnableDelay({
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                }, 1000L)
            }

        })
        // Hands the location check to the host, but only when the host is a BaseLocationActivity.
        requireView().findViewById<TextView>(R.id.open_location).setOnClickListener {
            val act = requireActivity()
            if (act is BaseLocationActivity) {
                act.checkLocationState()
            }
        }
    }

    override fun processLogic() {
        /**
         *       网络请求监听
         */
        viewModel.setRequestSucceedListener { code, data ->
            if (code == 99) {
                view?.findViewById<SmartRefreshLayout>(R.id.srl)?.autoRefresh()
            }
        }
        /**
         *        请求数据
         */
        requestList()
    }

    override fun onResume() {
        super.onResume()
    }

    fun refreshData(startAge: String, endAge: String, city: String, gender: String, isOnline: String) {
        this.startAge = startAge
        this.endAge = endAge
        // The "new" ordering keeps its empty city whatever city the filter passes in.
        if (type != "new") {
            this.city = city
        }
        this.gender = gender
        this.isOnline = isOnline

        // The adapter is rebuilt and page reset before requesting, so the filtered results replace
        // the old list rather than being appended to it.
        initRec()
        page = 1
        if (type == "city") {
            val canLoc = (requireActivity() as BaseLocationActivity).haveLocationPermission()
            requireView().findViewById<LinearLayout>(R.id.no_open_location).visibility = if (canLoc) View.GONE else View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = if (canLoc) View.VISIBLE else View.GONE
        }

        requestList()
    }

    fun requestList() {
        MMKV.defaultMMKV().decodeString("latitude", "")
        MMKV.defaultMMKV().decodeString("longitude", "")
        // 发起网络请求
        EasyHttp.get(this)
            .api(
                NearbyApi().setPageNo(page).setOrderType(type).setCity(
                    city?.run { if (length == 0) null else city })
                    .setGender(gender?.run { if (length == 0) null else gender })
                    .setPageSize(10)
            )
            .request(object : HttpCallback<HttpBaseData<NearbyApi.Bean>>(this@NearbyFragment) {
                override fun onSucceed(data: HttpBaseData<NearbyApi.Bean>?) {
                    // The adapter is updated on the UI thread.
                    requireActivity().runOnUiThread {
                        val resp = data?.data
                        val list = resp?.list
                        // Page 1 replaces the content; a null or empty list clears the adapter and
                        // shows the empty layout.
                        if (page == 1) {
                            if (list != null && list.size != 0) {
                                nearbyAdapter?.setNewInstance(list)
                            } else {
                                nearbyAdapter?.setNewInstance(mutableListOf())
                                nearbyAdapter?.setEmptyView(com.klfg.tbao.lyuan.R.layout.layout_empty)
                            }

                        } else {
                            //加载更多
                            if (list == null || list.size == 0) {
                                // An empty load-more page steps the counter back, so the next
                                // load-more asks for the same page again (page 2 is empty, so page
                                // goes back to 1, and the next load-more requests 2).
                                page--
                            } else {
                                // Rows are appended only while the adapter holds fewer than the
                                // server total; for example, with 20 rows held and a total of 25
                                // the page is added, and with a total of 20 it is dropped.
                                if ((nearbyAdapter?.data?.size ?: 0) < (data?.data?.total ?: 0)) {
                                    nearbyAdapter?.addData(list)
                                }
                            }
                        }

                    }


                }

                // Runs after success or failure; the view? lookup skips the calls if the view is
                // already gone.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    view?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                }
            })
    }

    override fun getLayoutRes() = com.klfg.tbao.lyuan.R.layout.fragment_nearby


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
