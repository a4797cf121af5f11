// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request: URL = EasyConfig server + api path; the api's fields (renamed by HttpRename) plus
 * EasyConfig's params go in the query (GET/DELETE) or the body (POST/PUT); the answer is parsed
 * with Gson into the listener's type argument and handed to it on the main thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class HttpRequest<T extends HttpRequest<?>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final LifecycleOwner mOwner;
    private final String mMethod;
    private final boolean mHasBody;
    private IRequestApi mApi;

    protected HttpRequest(LifecycleOwner owner, String method, boolean hasBody) {
        mOwner = owner;
        mMethod = method;
        mHasBody = hasBody;
    }

    public T api(IRequestApi api) {
        mApi = api;
        return (T) this;
    }

    public void request(OnHttpListener<?> listener) {
        OnHttpListener l = listener;
        Type type = resultType(listener.getClass());
        OkHttpClient client = mApi instanceof IRequestClient
                ? ((IRequestClient) mApi).getOkHttpClient() : EasyConfig.getInstance().getClient();
        Call call;
        try {
            call = client.newCall(build());
        } catch (Exception e) {
            onMain(() -> l.onFail(e));
            return;
        }
        onMain(() -> l.onStart(call));
        IRequestApi api = mApi;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                onMain(() -> {
                    l.onFail(e);
                    l.onEnd(c);
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result;
                Exception error = null;
                try (Response r = response) {
                    String text = r.body().string();
                    if (!r.isSuccessful()) throw new IOException(failMessage(r, text));
                    result = type == String.class ? text : GSON.fromJson(text, type);
                    IRequestHandler handler = EasyConfig.getInstance().getHandler();
                    if (handler != null) result = handler.requestSucceed(api, result);
                } catch (Exception e) {
                    result = null;
                    error = e;
                }
                Object ok = result;
                Exception fail = error;
                onMain(() -> {
                    if (fail == null) l.onSucceed(ok); else l.onFail(fail);
                    l.onEnd(c);
                });
            }
        });
    }

    /** A refusal's own message where its body carries one, else the HTTP status. */
    private static String failMessage(Response r, String text) {
        try {
            return GSON.fromJson(text, com.google.gson.JsonObject.class).get("message").getAsString();
        } catch (RuntimeException e) {
            return "HTTP " + r.code() + " " + r.message();
        }
    }

    private Request build() throws IllegalAccessException {
        Map<String, Object> params = EasyConfig.getInstance().getParams();
        for (Class<?> c = mApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                Object value = f.get(mApi);
                HttpRename rename = f.getAnnotation(HttpRename.class);
                if (value != null) params.put(rename != null ? rename.value() : f.getName(), value);
            }
        }
        HttpUrl.Builder url = HttpUrl.get(EasyConfig.getInstance().getServer() + mApi.getApi()).newBuilder();
        RequestBody body = null;
        if (!mHasBody) {
            for (Map.Entry<String, Object> e : params.entrySet()) url.addQueryParameter(e.getKey(), text(e.getValue()));
        } else if (mApi instanceof IRequestType && ((IRequestType) mApi).getBodyType() == BodyType.JSON) {
            body = RequestBody.create(GSON.toJson(params), JSON);
        } else if (params.values().stream().anyMatch(v -> v instanceof File)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
                } else {
                    multipart.addFormDataPart(e.getKey(), text(e.getValue()));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) form.add(e.getKey(), text(e.getValue()));
            body = form.build();
        }
        Request.Builder request = new Request.Builder().url(url.build()).method(mMethod, body);
        for (Map.Entry<String, String> e : EasyConfig.getInstance().getHeaders().entrySet()) request.header(e.getKey(), e.getValue());
        return request.build();
    }

    private static String text(Object value) {
        return value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                ? String.valueOf(value) : GSON.toJson(value);
    }

    /** The type argument given to HttpCallback or OnHttpListener by the listener's class or its supertypes. */
    private static Type resultType(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == HttpCallback.class) {
                return concrete(((ParameterizedType) sup).getActualTypeArguments()[0]);
            }
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnHttpListener.class) {
                    return concrete(((ParameterizedType) t).getActualTypeArguments()[0]);
                }
            }
        }
        return Object.class;
    }

    private static Type concrete(Type t) {
        return t instanceof Class || t instanceof ParameterizedType ? t : Object.class;
    }

    /** Runs on the main thread, and only while the owner is not destroyed. */
    private void onMain(Runnable r) {
        Runnable guarded = () -> {
            if (mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) r.run();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) guarded.run(); else MAIN.post(guarded);
    }
}
