/*
 * Builds Retrofit service proxies for the backend and turns request parameters into JSON bodies.
 * getDefault keeps one LibApi in a static SparseArray under key 1 and returns its apiService. It
 * constructs a new LibApi whenever the cached proxy is not an instance of the requested interface,
 * so alternating between two interface types rebuilds the client each time. Each instance owns its
 * own OkHttpClient, Gson and Retrofit, all pointed at the static base url read at construction
 * time.
 */
package com.alnobex.nuai.fk.internet;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class LibApi<E> {

    /**
     * Read only inside the constructor, so a change here affects only instances built afterwards;
     * the cached instance keeps its old base URL until getDefault replaces it.
     */
    public static String url = "https://service.example/";
    public static final SparseArray<LibApi> sRetrofitManager = new SparseArray(2);

    public OkHttpClient okHttpClient;
    public Retrofit retrofit;
    public E apiService;


    public static <E> E getDefault(Class<E> clz) {
        // a single cached instance is kept under key 1 and rebuilt when the service type differs
        LibApi<E> retrofitManager = sRetrofitManager.get(1);
        if (retrofitManager != null) {
            // isInstance is false for a null apiService, so a cached entry without a proxy is also
            // replaced.
            if (clz.isInstance(retrofitManager.apiService)) {
                return retrofitManager.apiService;
            }

            retrofitManager = new LibApi<E>(clz);
            sRetrofitManager.put(1, retrofitManager);
        } else {
            retrofitManager = new LibApi<E>(clz);
            sRetrofitManager.put(1, retrofitManager);
        }

        return retrofitManager.apiService;
    }




    /**
     * Serializes with a plain Gson rather than the one configured in the constructor, so null
     * values are omitted; for example {a=1, b=null} becomes {"a":1}.
     */
    public static RequestBody getRequestBody(Map params) {
        if (params == null) {
            return null;
        }
        Gson gson = new Gson();
        String json = gson.toJson(params);
        return getRequestBody(json);

    }

    public static RequestBody getRequestBody(String json) {
        // A null input yields a null body rather than an empty one, for both overloads.
        if (json == null) {
            return null;
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }


    public LibApi(Class<E> clz) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        Interceptor addHeaderInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // Added to every request this client sends, including ones without a body.
                builder.addHeader("Content-Type","application/json");
                return chain.proceed(builder.build());
            }
        };


        // Both timeouts are 7 seconds. The header interceptor is registered first, so the logging
        // interceptor receives and logs the request with the added header.
        okHttpClient = new OkHttpClient
                .Builder()
                .readTimeout(7000, TimeUnit.MILLISECONDS)
                .connectTimeout(7000, TimeUnit.MILLISECONDS)
                .addInterceptor(addHeaderInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();


        // Unlike the Gson in getRequestBody, this one writes nulls and uses the given date
        // pattern, and it is handed to LibConverterFactory for the service's conversions.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls().create();
        retrofit = new Retrofit
                .Builder()
                .client(okHttpClient)
                .addConverterFactory(LibConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(url)
                .build();
        // Retrofit rejects clz here if it is not an interface, so a wrong type fails at
        // construction rather than on the first call.
        apiService = retrofit.create(clz);

    }


}
