// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.config;

import androidx.annotation.NonNull;

/** A request: its path below the server URL; its non-static fields are the parameters. */
public interface IRequestApi {
    @NonNull
    String getApi();
}
