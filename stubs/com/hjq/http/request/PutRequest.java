// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** PUT request: parameters go in the body. */
public final class PutRequest extends HttpRequest<PutRequest> {
    public PutRequest(LifecycleOwner owner) {
        super(owner, "PUT", true);
    }
}
