package com.alnobex.nuai.ui.index4.setting.version;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * The newest version of the app; answered with code 1002028002 when there is none newer.
 */
public final class VersionUpdateApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "app-api/infra/app-version/latest";
    }

    public static final class Bean {
        public String versionName;
        /** Download URL of the APK. */
        public String filePath;
        public String remarks;
    }
}
