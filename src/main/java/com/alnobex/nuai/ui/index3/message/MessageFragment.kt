/*
 * Hosts the conversation list inside the message tab. On setup it pads the top bar below the
 * status bar, reads an optional type argument, and then attaches a ConversationListFragment into
 * R.id.container or reuses the one already there. newInstance passes its Bundle straight through
 * as the fragment's arguments.
 */
package com.alnobex.nuai.ui.index3.message

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.section.conversation.ConversationListFragment
import com.alnobex.nuai.utils.AppPointUtil
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.fragment_message.ll_topbar

class MessageFragment : BaseFragment() {
    companion object {
        fun newInstance(bundle: Bundle?): MessageFragment {
            val newFragment = MessageFragment()
            newFragment.arguments = bundle
            return newFragment
        }
    }

    var conversationListFragment: ConversationListFragment? = null
    private val viewModel: MessageViewModel by viewModels()

    private var type = 1

    override fun getLayoutRes(): Int {
        return R.layout.fragment_message
    }

    override fun setListener() {}

    override fun initAll() {
        // Pushes the top bar below the status bar, plus 4 px.
        ll_topbar.setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)

        // If arguments is null, type becomes 1; if a Bundle exists but lacks the key, getInt
        // returns 0 rather than 1.
        type = arguments?.getInt("type") ?: 1

        initConversationListFragment()

        //刷新会话列表
        refreshConversationsUserInfo()
        AppPointUtil.p1(LibAppLogType.P1011)
    }

    fun initConversationListFragment() {
        // Checking the tag first stops a recreated fragment, whose child manager restores its
        // children, from adding a second list on top of the first.
        val existing = childFragmentManager.findFragmentByTag("conversation") as? ConversationListFragment
        if (existing != null) {
            conversationListFragment = existing
            return
        }
        conversationListFragment = ConversationListFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.container, conversationListFragment!!, "conversation").commit()
    }

    fun refreshConversationsUserInfo() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun processLogic() {

    }
}
