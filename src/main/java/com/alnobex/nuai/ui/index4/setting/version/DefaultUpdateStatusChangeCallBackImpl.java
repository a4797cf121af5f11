/*
 * Implements every update status callback as a no-op, so it can be passed where no reaction is
 * wanted or subclassed to override only some callbacks.
 */
package com.alnobex.nuai.ui.index4.setting.version;

public class DefaultUpdateStatusChangeCallBackImpl implements UpdateUtil.OnUpdateStatusChangeListener {
    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloading(int progress) {

    }

    @Override
    public void onDownloadCompleted() {

    }

    @Override
    public void onInstallStart() {

    }

    @Override
    public void onDownloadCancel() {

    }
}
