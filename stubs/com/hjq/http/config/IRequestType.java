// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

/** Chooses how a POST/PUT body is encoded (FORM when an api does not implement this). */
public interface IRequestType {
    @NonNull
    BodyType getBodyType();
}
