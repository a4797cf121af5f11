/*
 * Builds a two-level comment list in which each node's class selects how it is drawn: first-level
 * nodes span the whole row, second-level nodes render beneath them, and a footer provider draws
 * more-nodes. The same reply listener is handed to both comment providers.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.comment

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class DynamicCommentAdapter(replyListener: ReplyListener) : BaseNodeAdapter() {

    interface ReplyListener{
        fun onHeadClick(fromUserId: String)
        fun onReply(baseNode: BaseNode )
    }

    init {
        addFullSpanNodeProvider(FirstNodeProvider(replyListener))
        addNodeProvider(SecondNodeProvider(replyListener))
        addFooterNodeProvider(MoreProvider())
    }

    /**
     * The type comes only from the node's class: FirstNode gives 0, SecondNode 1, MoreNode 2, and
     * any other node -1.
     */
    override fun getItemType(data:  List<BaseNode>, position: Int): Int {
        val topicData = data[position]
        return when (topicData) {
            is FirstNode -> {
                0
            }
            is SecondNode -> {
                1
            }
            is MoreNode -> {
                2
            }
            else -> -1
        }
    }


}
