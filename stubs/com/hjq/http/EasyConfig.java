// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/** Global settings: client, server URL, headers and parameters added to every request. */
public final class EasyConfig {
    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private String mServer = "";
    private IRequestHandler mHandler;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            synchronized (EasyConfig.class) {
                if (sConfig == null) sConfig = new EasyConfig(new OkHttpClient());
            }
        }
        return sConfig;
    }

    /** Installs a new configuration around this client and returns it. */
    public static EasyConfig with(OkHttpClient client) {
        sConfig = new EasyConfig(client);
        return sConfig;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    /** Base URL that each api path is appended to, e.g. "http://127.0.0.1:8080/". */
    public EasyConfig setServer(String server) {
        mServer = server == null ? "" : server;
        return this;
    }

    public String getServer() {
        return mServer;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    public IRequestHandler getHandler() {
        return mHandler;
    }

    /** A null value removes the header. */
    public synchronized EasyConfig addHeader(String key, String value) {
        if (value == null) mHeaders.remove(key); else mHeaders.put(key, value);
        return this;
    }

    public synchronized EasyConfig removeHeader(String key) {
        mHeaders.remove(key);
        return this;
    }

    public synchronized EasyConfig addParam(String key, Object value) {
        if (value == null) mParams.remove(key); else mParams.put(key, value);
        return this;
    }

    public synchronized EasyConfig removeParam(String key) {
        mParams.remove(key);
        return this;
    }

    public synchronized Map<String, String> getHeaders() {
        return new LinkedHashMap<>(mHeaders);
    }

    public synchronized Map<String, Object> getParams() {
        return new LinkedHashMap<>(mParams);
    }
}
