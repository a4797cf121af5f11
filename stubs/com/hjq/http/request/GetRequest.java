// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** GET request: parameters go in the query string. */
public final class GetRequest extends HttpRequest<GetRequest> {
    public GetRequest(LifecycleOwner owner) {
        super(owner, "GET", false);
    }
}
