package com.alnobex.nuai.imui.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnobex.nuai.imui.interfaces.MessageListItemClickListener;
import com.alnobex.nuai.imui.widget.chatrow.EaseChatRow;

/** One kind of chat row: which messages it takes, the row that shows them and its holder. */
public abstract class EaseMessageAdapterDelegate<T, VH extends RecyclerView.ViewHolder> {
    public abstract boolean isForViewType(T item, int position);

    public abstract EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender);

    public abstract VH createViewHolder(View view, MessageListItemClickListener itemClickListener);

    public VH onCreateViewHolder(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener) {
        return createViewHolder(getEaseChatRow(parent, isSender), itemClickListener);
    }
}
