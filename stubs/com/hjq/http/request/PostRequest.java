// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** POST request: parameters go in the body. */
public final class PostRequest extends HttpRequest<PostRequest> {
    public PostRequest(LifecycleOwner owner) {
        super(owner, "POST", true);
    }
}
