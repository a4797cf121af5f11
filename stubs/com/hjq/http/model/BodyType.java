// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.model;

/** FORM: url-encoded form, or multipart when a parameter is a File. JSON: a JSON object. */
public enum BodyType {
    FORM, JSON
}
