package com.hyphenate.chat;

/** Stand-in for the hyphenate IM SDK (its cloud server can't be had): the body of a message. */
public abstract class EMMessageBody {
}
