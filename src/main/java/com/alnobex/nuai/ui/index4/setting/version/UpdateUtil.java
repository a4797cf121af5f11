package com.alnobex.nuai.ui.index4.setting.version;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an APK into the app's cache, reporting progress, and hands it to the system installer.
 * Listener calls come from the download thread.
 */
public class UpdateUtil {

    public interface OnUpdateStatusChangeListener {
        void onDownloadStart();

        void onDownloading(int progress);

        void onDownloadCompleted();

        void onInstallStart();

        void onDownloadCancel();
    }

    private final Activity activity;
    private boolean showProgressDialog = true;
    private boolean installWhenDownloadFinish;
    private OnUpdateStatusChangeListener listener = new DefaultUpdateStatusChangeCallBackImpl();
    private ProgressDialog progressDialog;
    private Call call;

    public UpdateUtil(Activity activity) {
        this.activity = activity;
    }

    public UpdateUtil hideDownloadProgressDialog() {
        showProgressDialog = false;
        return this;
    }

    public UpdateUtil setInstallWhenDownloadFinish(boolean install) {
        installWhenDownloadFinish = install;
        return this;
    }

    public UpdateUtil setOnUpdateStatusChangeListener(OnUpdateStatusChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(String url) {
        if (showProgressDialog) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }
        File apk = new File(activity.getCacheDir(), "update.apk");
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        new Thread(() -> {
            listener.onDownloadStart();
            try (Response response = call.execute(); InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(apk)) {
                long total = response.body().contentLength(), done = 0;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    listener.onDownloading(progress);
                    if (progressDialog != null) progressDialog.setProgress(progress);
                }
            } catch (Exception e) {
                listener.onDownloadCancel();
                activity.runOnUiThread(() -> {
                    if (progressDialog != null) progressDialog.dismiss();
                });
                return;
            }
            listener.onDownloadCompleted();
            activity.runOnUiThread(() -> {
                if (progressDialog != null) progressDialog.dismiss();
                if (installWhenDownloadFinish) install(apk);
            });
        }).start();
    }

    /** Installing is the device's part: the APK goes to the system's package installer. */
    private void install(File apk) {
        listener.onInstallStart();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public void cancel() {
        if (call != null) call.cancel();
    }

    public void recycle() {
        cancel();
        if (progressDialog != null) progressDialog.dismiss();
    }
}
