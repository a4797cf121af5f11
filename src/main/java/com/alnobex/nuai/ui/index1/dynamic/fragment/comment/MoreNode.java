/*
 * Footer row that follows the first three replies of a comment. isShow selects its label: 0 means
 * collapsed and any other value means expanded, as MoreProvider renders it.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.comment;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.List;

public class MoreNode extends BaseExpandNode implements NodeFooterImp {

    public int isShow=0;

    public int isShow() {
        return isShow;
    }

    public void setShow(int show) {
        isShow = show;
    }

    /**
     * Returns null because the node has no children; getFooterNode also returns null, so the node
     * adds no footer of its own.
     */
    @Nullable @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    @Nullable @Override
    public BaseNode getFooterNode() {
        return null;
    }
}
