// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.config;

/**
 * Optional hook set with EasyConfig.setHandler: sees every parsed answer before onSucceed.
 * It returns the result to deliver, or throws to have onFail called with its exception.
 */
public interface IRequestHandler {
    Object requestSucceed(IRequestApi api, Object result) throws Exception;
}
