package com.alnobex.nuai.imui.interfaces;

/** Handed to the chat rows' view holders; the rows of this app react to no tap of their own. */
public interface MessageListItemClickListener {
}
