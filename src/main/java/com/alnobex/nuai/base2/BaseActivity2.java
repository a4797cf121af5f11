package com.alnobex.nuai.base2;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alnobex.nuai.section.base.BaseActivity;
import com.hjq.http.listener.OnHttpListener;
import com.kongzue.dialogx.dialogs.WaitDialog;

import kotlin.jvm.functions.Function0;
import okhttp3.Call;

/**
 * Base of the app's screens: the layout from getLayoutRes, then initAll, setListener, processLogic.
 * Also the listener of the screen's own requests (a wait dialog while one runs, when asked for).
 */
public abstract class BaseActivity2 extends BaseActivity implements OnHttpListener<Object> {
    public final String TAG = getClass().getSimpleName();
    public int page = 1;
    public boolean dialogIsShow = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initAll();
        setListener();
        processLogic();
    }

    public abstract int getLayoutRes();

    public abstract void initAll();

    public abstract void setListener();

    public abstract void processLogic();

    public String getTAG() {
        return TAG;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setDialogIsShow(boolean dialogIsShow) {
        this.dialogIsShow = dialogIsShow;
    }

    public void showLoadingDialog(String message) {
        WaitDialog.show(message);
    }

    public void disLoadDialog() {
        WaitDialog.dismiss();
    }

    public void logD(String message) {
        Log.d(TAG, message);
    }

    public void logET(String message) {
        Log.e(TAG, message);
    }

    public void msg(Function0<String> message) {
        Log.d(TAG, message.invoke());
    }

    @Override
    public void onStart(Call call) {
        if (dialogIsShow) WaitDialog.show("");
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        if (e != null && e.getMessage() != null) showToast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        if (dialogIsShow) WaitDialog.dismiss();
    }
}
