/*
 * Lists users who liked a post, or for type 2 sent it gifts; the post is given by the id argument.
 * initAll reads the arguments and attaches an adapter with an empty list, and processLogic loads
 * page 1. A page 1 response replaces the list, and later pages are appended. Tapping a row opens
 * that user's personal center.
 */
package com.alnobex.nuai.ui.index1.dynamic.like

import androidx.recyclerview.widget.LinearLayoutManager
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.request.PostRequest
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.fragment_like.*
import okhttp3.Call
import org.jetbrains.anko.internals.AnkoInternals

class LikeFragment : BaseFragment() {

    var adapter : LikeAdapter?=null
    var dt_id : Int = 1
    var type : Int = 1
    override fun initAll() {
        // Falls back to 1 when there are no arguments or the key is absent.
        dt_id = arguments?.getInt("id",1) ?: 1
        type  = arguments?.getInt("type",1) ?: 1
        // The adapter must exist before setListener and the requests run, since they reach it
        // through safe calls.
        adapter = LikeAdapter(arrayListOf(),type)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    override fun setListener() {
        adapter?.setOnItemClickListener{adapter, view, position ->
            val item = this.adapter?.getItem(position)
            // Passes the row's user_id as text under user_im_id.
            AnkoInternals.internalStartActivity(requireActivity(), PersonalCenterActivity::class.java, arrayOf("user_im_id" to item?.user_id.toString()))
        }
    }

    override fun processLogic() {
        requestList(1)
    }

    /**
     * Type 2 calls GiftListApi and any other type calls LikeListApi. Both responses are read as
     * lists of LikeListApi.Bean.
     */
    fun requestList(page :Int){
        (EasyHttp.post(this)
                .api(if (type == 2) GiftListApi().setParameters(dt_id,page)  else LikeListApi().setParameters(dt_id,page) ) as PostRequest)

            .request(object :HttpCallback<HttpBaseData<List<LikeListApi.Bean>>>(this) {
                override fun onSucceed(data: HttpBaseData<List<LikeListApi.Bean>>?) {
                    var d =     data?.data

                    // An empty page 1 clears the list and shows the empty layout. An empty later
                    // page leaves the list as it is.
                    if(page==1){
                        if (d.isNullOrEmpty()) {
                            adapter?.setNewInstance(arrayListOf())
                            adapter?.setEmptyView(R.layout.layout_empty)
                        }else{

                            adapter?.setNewInstance(d as MutableList<LikeListApi.Bean>)
                        }
                    }else{
                        if (!(d.isNullOrEmpty())){
                            adapter?.addData(d as MutableList<LikeListApi.Bean>)
                        }
                    }
                }

                override fun onEnd(call: Call) {


                    super.onEnd(call)
                }
            })


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun getLayoutRes(): Int = R.layout.fragment_like

    companion object
}
