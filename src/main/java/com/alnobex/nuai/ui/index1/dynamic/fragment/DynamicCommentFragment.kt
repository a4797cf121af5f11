package com.alnobex.nuai.ui.index1.dynamic.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.ui.index1.dynamic.comment.CommentListBean
import com.alnobex.nuai.ui.index1.dynamic.comment.DialogComment
import com.alnobex.nuai.ui.index1.dynamic.comment.api.CommentCreateApi
import com.alnobex.nuai.ui.index1.dynamic.comment.api.CommentPageApi
import com.alnobex.nuai.ui.index1.dynamic.fragment.comment.DynamicCommentAdapter
import com.alnobex.nuai.ui.index1.dynamic.fragment.comment.FirstNode
import com.alnobex.nuai.ui.index1.dynamic.fragment.comment.SecondNode
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.chad.library.adapter.base.entity.node.BaseNode
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.Call
import org.jetbrains.anko.startActivity

/** The detail's comment tab: comments of the dynamic "activityId" with their replies; a tap on one replies to it. */
class DynamicCommentFragment : BaseFragment() {
    interface CommentListener {
        fun notifyNum(number: Int)
    }

    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var commentListener: CommentListener? = null
    private var activityId = ""
    private val adapter = DynamicCommentAdapter(object : DynamicCommentAdapter.ReplyListener {
        override fun onHeadClick(fromUserId: String) {
            requireActivity().startActivity<PersonalCenterActivity>("user_im_id" to fromUserId)
        }

        override fun onReply(baseNode: BaseNode) {
            val comment = (baseNode as? FirstNode)?.content ?: (baseNode as? SecondNode)?.content ?: return
            DialogComment(mContext, "", "回复${comment.nickname ?: ""}") { text ->
                reply(comment, text)
                true
            }.show()
        }
    })

    companion object {
        fun newInstance(bundle: Bundle? = null) = DynamicCommentFragment().apply { arguments = bundle }
    }

    override fun getLayoutRes() = R.layout.fragment_dynamic_enroll

    override fun initAll() {
        activityId = arguments?.getString("activityId") ?: ""
        requireView().findViewById<RecyclerView>(R.id.enroll_rv).also {
            it.layoutManager = LinearLayoutManager(requireActivity())
            it.adapter = adapter
        }
    }

    override fun setListener() {
    }

    override fun processLogic() {
        refreshData()
    }

    fun setSmartRefreshLayout(srl: SmartRefreshLayout) {
        smartRefreshLayout = srl
    }

    fun setCommentListener(listener: CommentListener) {
        commentListener = listener
    }

    fun refreshData() {
        page = 1
        requestList()
    }

    fun loadMore() {
        page += 1
        requestList()
    }

    private fun reply(comment: CommentListBean.ListDTO, text: String) {
        val parent = if (comment.level == 2) comment.commentId else comment.id
        EasyHttp.post(this).api(
            CommentCreateApi().setDtId(activityId).setContent(text).setCommentId(parent.toString())
                .setToUserId(comment.userId.toString()).setUserId(MyApplication.getInstance().user_2.id.toString())
        ).request(object : HttpCallback<HttpBaseData<String>>(this) {
            override fun onSucceed(result: HttpBaseData<String>) {
                refreshData()
            }
        })
    }

    private fun requestList() {
        if (!isAdded) return
        EasyHttp.get(this).api(CommentPageApi().setDtId(activityId).setPageNo(page))
            .request(object : HttpCallback<HttpBaseData<CommentListBean>>(this) {
                override fun onSucceed(data: HttpBaseData<CommentListBean>?) {
                    val nodes = data?.data?.list.orEmpty().map { FirstNode().apply { setContent(it) } }
                    if (page == 1) adapter.setList(nodes) else if (nodes.isEmpty()) page-- else adapter.addData(nodes)
                    if (page == 1 && nodes.isEmpty()) adapter.setEmptyView(R.layout.layout_empty_small)
                    commentListener?.notifyNum(data?.data?.total ?: 0)
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    smartRefreshLayout?.finishRefresh()
                    smartRefreshLayout?.finishLoadMore()
                }
            })
    }
}
