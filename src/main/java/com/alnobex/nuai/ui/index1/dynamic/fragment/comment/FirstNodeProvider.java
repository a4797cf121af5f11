/*
 * Binds a top-level comment row: author avatar, nickname, time, age and gender badge, then the
 * comment text followed by a tappable "回复" link. Taps on the link and on the avatar go to the
 * ReplyListener given to the constructor; it may be null, and each call checks for that. Gender 0
 * selects the women's icons and backgrounds, and any other value selects the men's.
 */
package com.alnobex.nuai.ui.index1.dynamic.fragment.comment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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

public class FirstNodeProvider extends BaseNodeProvider {
    public DynamicCommentAdapter.ReplyListener replyListener;

    public FirstNodeProvider(DynamicCommentAdapter.ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * View type 0 marks first-level comments; MoreProvider uses 2, and each provider registered
     * with the adapter needs a distinct value.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_comment_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {

        FirstNode entity = (FirstNode) item;
        String nickname = entity.getContent().getNickname();
        String avatar = entity.getContent().getAvatar();
        // Compares the signed-in user's id with the author's id as strings. In both branches a
        // missing nickname becomes "用户" plus the user id, so userId 42 gives "用户42", and the
        // avatar loads with a gender-based fallback image.
        boolean equals = StringUtils.equals(String.valueOf(MyApplication.getInstance().getUser_2().getId()), String.valueOf(entity.getContent().getUserId()));
        if (equals) {
            if (avatar == null || avatar.isEmpty()) {
            }
            if (nickname == null || nickname.isEmpty()) {
                nickname = "用户" + entity.getContent().getUserId();
            }
            ImageLoader.loadImageByColorAndError(getContext(), (ImageView) helper.findView(R.id.riv), avatar, entity.getContent().getGender() != 0 ? R.drawable.ic_pd_man :R.drawable.ic_pd_women);
        } else {
            if (nickname == null || nickname.isEmpty()) {
                nickname = "用户" + entity.getContent().getUserId();
            }
            ImageLoader.loadImageByColorAndError(getContext(), (ImageView) helper.findView(R.id.riv), avatar, entity.getContent().getGender() != 0 ? R.drawable.ic_pd_man :R.drawable.ic_pd_women);
        }

        helper.setText(R.id.tv_nickname, nickname);
        helper.setText(R.id.tv_pub_time, entity.getContent().getCreateTimeStr());
        // An age of 0 is shown as "保密" instead of a number.
        helper.setText(R.id.tv_age, entity.getContent().getAge() == 0 ? "保密" : String.valueOf(entity.getContent().getAge()));
        helper.setImageResource(R.id.iv_gender, entity.getContent().getGender() == 0 ? R.drawable.ic_personal_women : R.drawable.ic_personal_man);
        helper.setBackgroundResource(R.id.ll_gender, entity.getContent().getGender() == 0 ? R.drawable.bg_personal_gender_woman : R.drawable.bg_personal_gender_man);
        // The real-person badge shows only for gender 0 with realStatus 1, and the VIP badge only
        // for gender 1 with isVip 1; gender values other than 0 and 1 show neither badge.
        helper.getView(R.id.iv_real_person).setVisibility(entity.getContent().getGender() == 0 && entity.getContent().getRealStatus() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_vip).setVisibility(entity.getContent().getGender() == 1 && entity.getContent().getIsVip() == 1 ? View.VISIBLE : View.GONE);
        TextView tv = helper.findView(R.id.tv_content);
        // Cleared first because row views are recycled and the lines below append; without this, a
        // reused row would keep the previous comment's text.
        tv.setText("");
        SpannableString tvReply = new SpannableString(entity.getContent().getContent());
        SpannableString span = new SpannableString("回复");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (replyListener != null) {
                    replyListener.onReply(entity);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#8383B6"));
            }
        }, 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.append(tvReply);
        tv.append("   ");
        tv.append(span);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // the reply link would do nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // Avatar taps pass the author's user id, as a string, to onHeadClick.
        helper.findView(R.id.riv).setOnClickListener(v -> {
            if (replyListener != null) {
                replyListener.onHeadClick(String.valueOf(entity.getContent().getUserId()));
            }
        });
    }
}
