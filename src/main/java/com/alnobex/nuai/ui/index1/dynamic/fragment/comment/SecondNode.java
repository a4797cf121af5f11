/*
 * Reply row under a FirstNode, holding one reply's data; FirstNode creates these in setContent and
 * getExpandNode.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.comment;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.alnobex.nuai.ui.index1.dynamic.comment.CommentListBean;

import java.util.List;

public class SecondNode extends BaseNode {
    public CommentListBean.ListDTO getContent() {
        return content;
    }

    public void setContent(CommentListBean.ListDTO content) {
        this.content = content;
    }

    public CommentListBean.ListDTO content;
    /**
     * Returns null, so the tree ends at this level even if the reply has its own commentList.
     */
    @Nullable @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
