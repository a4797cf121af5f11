package com.alnobex.nuai.section.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alnobex.nuai.common.interfaceOrImplement.OnResourceParseCallback;
import com.alnobex.nuai.common.net.Resource;

/** Base of the IM section's screens: context, toasts, delayed posts and the reading of a Resource. */
public class BaseActivity extends AppCompatActivity {
    public Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /** Paints the status bar; dark asks for dark icons on a light bar. */
    public static void setStatusBarColorW(Activity activity, int colorRes, boolean dark) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void postMainRunnableDelay(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    /** Hands a Resource to the callback by its status. */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if (response == null || callback == null) return;
        switch (response.status) {
            case SUCCESS:
                callback.hideLoading();
                callback.onSuccess(response.data);
                break;
            case ERROR:
                callback.hideLoading();
                callback.onError(response.errorCode, response.getMessage());
                break;
            case LOADING:
                callback.onLoading(response.data);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
