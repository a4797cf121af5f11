/*
 * Renders the MoreNode row. When isShow is 0 it shows "展开更多" with the more icon, otherwise "收起"
 * with the less icon, so the same row works as both the expand and the collapse control.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.comment;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.klfg.tbao.lyuan.R;

public class MoreProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Type 2 keeps this row distinct from first-level comments, which use 0.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_more_comment_layout;
    }

    @Override public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        MoreNode moreNode = (MoreNode) item;
        if (moreNode.isShow() == 0) {
            helper.setText(R.id.more_tv, "展开更多");
            helper.setImageResource(R.id.more_iv, R.drawable.ic_comment_more);
        } else {
            helper.setText(R.id.more_tv, "收起");
            helper.setImageResource(R.id.more_iv, R.drawable.ic_comment_less);
        }
    }
}
