/*
 * A top-level comment row in a node-based RecyclerView adapter. setContent wraps the comment and
 * turns its replies into SecondNode children, keeping at most three plus a trailing MoreNode.
 * getExpandNode builds the held-back replies on demand, and removeMore asks the adapter to drop
 * any MoreNode child.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.comment;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.alnobex.nuai.ui.index1.dynamic.comment.CommentListBean;

import java.util.ArrayList;
import java.util.List;

public class FirstNode extends BaseNode {

    public Boolean isExpand = false;
    public List<BaseNode> childNode = new ArrayList<>();

    @Nullable @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public CommentListBean.ListDTO getContent() {
        return content;
    }

    public CommentListBean.ListDTO content;

    /**
     * Leaves the children untouched when the comment has no replies, so childNode keeps its
     * previous list, which starts out empty.
     */
    public void setContent(CommentListBean.ListDTO content) {
        this.content = content;
        if (content != null && content.getCommentList().size() > 0) {
            List<BaseNode> secondNodes = new ArrayList<>();
            for (CommentListBean.ListDTO datum : content.getCommentList()) {
                SecondNode secondNode = new SecondNode();
                secondNode.setContent(datum);
                secondNodes.add(secondNode);
            }
            // show only the first three replies, followed by a "more" node
            if (secondNodes.size()>3){
                // Adding through the subList view inserts into the backing list, so with 5 replies
                // childNode becomes replies 0 to 2 followed by the MoreNode, four children in all.
                setChildNode(secondNodes.subList(0,3));
                childNode.add(new MoreNode());
            }else{
            setChildNode(secondNodes);
        }
        }
    }

    /**
     * Creates fresh SecondNodes for the replies from index 3 on, the ones setContent left out.
     * With 5 replies it returns nodes for replies 3 and 4; with 3 or fewer it returns an empty
     * list.
     */
    public List<BaseNode> getExpandNode() {
        List<BaseNode> secondNodes = new ArrayList<>();
        if (content != null && content.getCommentList().size() > 0) {
            for (int i = 3; i < content.getCommentList().size(); i++) {
                SecondNode secondNode = new SecondNode();
                secondNode.setContent(content.getCommentList().get(i));
                secondNodes.add(secondNode);
            }
        }
        return secondNodes;
    }

    public void removeMore(BaseNodeAdapter adapter_comment) {
        // Walks backwards so that removing index i does not shift the positions still to be
        // checked.
        for (int i = childNode.size() - 1; i >= 0; i--) {
            if (childNode.get(i) instanceof MoreNode) adapter_comment.nodeRemoveData(this, i);
        }
    }
}
