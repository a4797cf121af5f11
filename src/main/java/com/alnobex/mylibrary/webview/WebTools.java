/*
 * Helps a WebView decide what to do with a URL. handleThirdApp sorts the URL by scheme and content
 * and passes app links and APK links to the system through startActivity. It returns whether the
 * URL was dealt with here. hasPackage makes sure a payment link opens only when its app is
 * installed, and showToast shows non-empty text as a DialogX tip.
 */
package com.alnobex.mylibrary.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.kongzue.dialogx.dialogs.PopTip;

public class WebTools {
    /**
     * 根据 packagename 判断是否存在该应用
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean hasPackage(Context context, String pkgName) {
        // A null context or an empty package name returns false without querying the
        // PackageManager.
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // Only whether the lookup succeeds matters: getPackageInfo throws
            // NameNotFoundException for a package that is not installed, and that maps to false.
            pm.getPackageInfo(pkgName, PackageManager.GET_GIDS);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 处理第三方
     */
    public static boolean handleThirdApp(final Activity mActivity, String url) {
        boolean isMainFrame=true;
        // startsWith("http") also matches "https", so both count as web URLs.
        if (!url.startsWith("http")) {// 应用程序协议
            if (url.contains("alipays")) {// 支付宝
                // A payment link is launched only if its app is installed. If it is not, nothing
                // opens, but the method still returns true.
                if (WebTools.hasPackage(mActivity, "com.eg.android.AlipayGphone")) {
                    WebTools.startActivity(mActivity, url);//跳转支付宝界面
                }
            }else if(url.contains("weixin://wap/pay")){//微信 支付
                if(WebTools.hasPackage(mActivity,"com.tencent.mm")){
                    WebTools.startActivity(mActivity,url);//跳转到微信
                }
            }else if (!(url.contains("tbopen:") || url.contains("openapp.jdmobile:") || url.contains("jdmobile:")
                    || url.contains("zhihu:")|| url.contains("vipshop:") || url.contains("youku:")
                    || url.contains("uclink:") || url.contains("ucbrowser:")|| url.contains("newsapp:")
                    || url.contains("sinaweibo:") || url.contains("suning:") ||url.contains("pinduoduo:")
                     || url.contains("qtt:") || url.contains("baiduboxapp:") || url.contains("baiduhaokan:"))) {
                // 以上这些应用协议不跳转
                WebTools.startActivity(mActivity, url);
            }
        }else if(url.contains(".apk")){//APK下载
            WebTools.startActivity(mActivity,url);
        }else{
            isMainFrame=false;
        }
        return isMainFrame;
    }

    public static void startActivity(Activity mActivity, String url) {
        // If no app can handle the URI, startActivity throws, and that exception is swallowed
        // here, so callers cannot tell whether anything opened.
        try {
            if(url.startsWith("will://")){
                Uri _uri = Uri.parse(url);
                String linkInfo =  _uri.getScheme() + "；host: "+_uri.getHost()+"；Id: "+(_uri.getPathSegments().isEmpty() ? null : _uri.getPathSegments().get(0));
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK starts the target activity in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } catch (Exception ignore) {
        }
    }

    public static void showToast(String message) {
        // Null or empty messages are skipped, so no blank tip appears.
        if (!TextUtils.isEmpty(message)) {
            PopTip.show(message);
        }
    }
}
