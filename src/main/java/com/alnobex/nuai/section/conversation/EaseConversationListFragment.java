package com.alnobex.nuai.section.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alnobex.nuai.imui.modules.conversation.EaseConversationListLayout;
import com.alnobex.nuai.imui.modules.conversation.model.EaseConversationInfo;
import com.klfg.tbao.lyuan.R;

/**
 * Base of the conversation list screen: a column (llRoot) holding the list; a tap opens, a long
 * press offers pin / unpin / delete through a menu handed to onMenuItemClick.
 */
public class EaseConversationListFragment extends Fragment {
    public Context mContext;
    public LinearLayout llRoot;
    public EaseConversationListLayout conversationListLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = requireActivity();
        llRoot = new LinearLayout(mContext);
        llRoot.setOrientation(LinearLayout.VERTICAL);
        conversationListLayout = new EaseConversationListLayout(mContext);
        llRoot.addView(conversationListLayout, new LinearLayout.LayoutParams(-1, -1));
        return llRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
        conversationListLayout.getListAdapter().setOnItemClickListener((adapter, v, position) -> onItemClick(v, position));
        conversationListLayout.getListAdapter().setOnItemLongClickListener((adapter, v, position) -> {
            PopupMenu menu = new PopupMenu(mContext, v);
            menu.inflate(R.menu.ease_conversation_menu);
            boolean top = conversationListLayout.getItem(position).isTop();
            menu.getMenu().findItem(R.id.action_con_make_top).setVisible(!top);
            menu.getMenu().findItem(R.id.action_con_cancel_top).setVisible(top);
            menu.setOnMenuItemClickListener(item -> onMenuItemClick(item, position));
            menu.show();
            return true;
        });
    }

    public void initData() {
        conversationListLayout.loadDefaultData();
    }

    @Override
    public void onResume() {
        super.onResume();
        conversationListLayout.loadDefaultData();
    }

    public boolean onMenuItemClick(MenuItem item, int position) {
        return false;
    }

    public void onItemClick(View view, int position) {
    }

    public void notifyItemChange(int position) {
        conversationListLayout.getListAdapter().notifyItemChanged(position);
    }

    public void notifyAllChange() {
        conversationListLayout.getListAdapter().notifyDataSetChanged();
    }
}
