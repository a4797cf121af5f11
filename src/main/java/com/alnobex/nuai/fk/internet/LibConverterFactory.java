package com.alnobex.nuai.fk.internet;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * JSON converter for the fk client: bodies are written and answers read with the given Gson.
 */
public class LibConverterFactory extends Converter.Factory {
    private final Gson gson;

    private LibConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static LibConverterFactory create(Gson gson) {
        return new LibConverterFactory(gson == null ? new Gson() : gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                return gson.getAdapter(TypeToken.get(type)).fromJson(body.charStream());
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> value instanceof RequestBody ? (RequestBody) value
                : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(value, type));
    }
}
