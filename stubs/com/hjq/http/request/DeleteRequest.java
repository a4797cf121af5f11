// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** DELETE request: parameters go in the query string. */
public final class DeleteRequest extends HttpRequest<DeleteRequest> {
    public DeleteRequest(LifecycleOwner owner) {
        super(owner, "DELETE", false);
    }
}
