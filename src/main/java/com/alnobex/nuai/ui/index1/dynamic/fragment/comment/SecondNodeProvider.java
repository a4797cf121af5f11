/*
 * Binds one reply row of a comment tree. The provider casts each node to SecondNode, fills in the
 * nickname, target name, time and avatar, then builds the content text with a tappable reply label
 * after it. Taps on that label and on the avatar go to the ReplyListener given at construction;
 * when it is null, both taps do nothing. The view type 1 returned here is the value the node
 * adapter uses to send nodes to this provider.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.comment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alnobex.mylibrary.utils.ImageLoader;
import com.alnobex.nuai.MyApplication;
import com.klfg.tbao.lyuan.R;

public class SecondNodeProvider extends BaseNodeProvider {


    /**
     * Read at tap time rather than at bind time, so assigning a new listener later changes where
     * taps from already bound rows go.
     */
    public DynamicCommentAdapter.ReplyListener replyListener;


    public SecondNodeProvider(DynamicCommentAdapter.ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_second_comment_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final BaseNode item) {
        // Assumes every node routed to this provider is a SecondNode; any other node type throws
        // ClassCastException here.
        SecondNode node = (SecondNode) item;

        String nick = node.getContent().getNickname();
        String avatar = node.getContent().getAvatar();
        String nick1 = node.getContent().getToUserName();

        // Both ids are turned into strings before comparing, so a numeric 42 and a string "42"
        // count as equal.
        if (StringUtils.equals(String.valueOf(MyApplication.getInstance().getUser_2().getId()),
                String.valueOf(node.getContent().getUserId()))) {
            if (avatar == null || avatar.isEmpty()) {
                avatar = avatar;
            }
            if (nick == null || nick.isEmpty()) {
                // An empty or missing nickname falls back to a fixed prefix plus the user id, so
                // user id 42 shows the prefix followed by 42; the target name gets the same
                // fallback from the target id.
                nick = "用户" + node.getContent().getUserId();
            }
            if (nick1 == null || nick1.isEmpty()) {
                nick1 = "用户" + node.getContent().getToUserId();
            }
            // Gender 0 picks the women drawable and any other value picks the man drawable, which
            // is handed to the image loader along with the avatar url.
            ImageLoader.loadImageByColorAndError(context, helper.findView(R.id.riv)
                    , avatar, node.getContent().getGender() == 0 ? R.drawable.ic_pd_women : R.drawable.ic_pd_man);
        } else {
            if (nick == null || nick.isEmpty()) {
                nick = "用户" + node.getContent().getUserId();
            }
            if (nick1 == null || nick1.isEmpty()) {
                nick1 = "用户" + node.getContent().getToUserId();
            }
            ImageLoader.loadImageByColorAndError(context, helper.findView(R.id.riv)
                    , avatar, node.getContent().getGender() == 0 ? R.drawable.ic_pd_women : R.drawable.ic_pd_man);
        }

        helper.setText(R.id.tv_nickname, nick);
        helper.setText(R.id.tv_forname, nick1);
        helper.setText(R.id.tv_pub_time,
                node.getContent().getCreateTimeStr());

        TextView tv = helper.findView(R.id.tv_content);
        // The text below is appended, and rows are recycled, so without this clear each rebind
        // would add to the previous content.
        tv.setText("");
        SpannableString con = new SpannableString(node.getContent().getContent());
        SpannableString rep = new SpannableString("回复");
        // The span covers the whole label, so a tap anywhere on it calls onReply with this node.
        rep.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (replyListener != null)
                    replyListener.onReply(node);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // After the super call applies the standard link look, this removes the underline
                // and sets a fixed color.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#8383B6"));
            }
        }, 0, rep.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(con);
        tv.append("   ");
        tv.append(rep);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // The avatar tap passes the reply author's user id as a string.
        helper.findView(R.id.riv).setOnClickListener(v -> {
            if (replyListener != null) {
                replyListener.onHeadClick(String.valueOf(node.getContent().getUserId()));
            }
        });
    }
}
