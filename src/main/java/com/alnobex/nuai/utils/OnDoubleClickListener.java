/*
 * Forwards a click to onDoubleClick only when enough time has passed since the last forwarded
 * click; lastClickTime is static, so one click blocks every instance for that interval.
 */
package com.alnobex.nuai.utils;

import android.view.View;

public abstract class OnDoubleClickListener implements View.OnClickListener {
    //默认两次点击间隔2s
    public static long lastClickTime;

    @Override
    public void onClick(View v) {
        long nowTime=System.currentTimeMillis();
        if(nowTime-lastClickTime>=2000){
            lastClickTime=nowTime;
            onDoubleClick(v);

        }
    }

    public abstract void onDoubleClick(View v);
}
