/*
 * A WebChromeClient subclass with no overrides, only two mutable static int codes, 1 and 2.
 */
package com.alnobex.mylibrary.webview;

import android.webkit.WebChromeClient;

public class MyWebChromeClient extends WebChromeClient {

    public static int FILECHOOSER_RESULTCODE = 1;

    public static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

}
