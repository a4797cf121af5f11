package com.alnobex.nuai.fk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alnobex.nuai.MyApplication;

public class LibPhoneInfoUtil {
    private static final LibPhoneInfoUtil INSTANCE = new LibPhoneInfoUtil();

    public static LibPhoneInfoUtil getInstance() {
        return INSTANCE;
    }

    /** Text of the first item on the clipboard, "" when there is none. */
    public String getClipboardContent() {
        Context context = MyApplication.getInstance();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
