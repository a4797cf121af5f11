package com.alnobex.backend

import com.alnobex.nuai.MyApplication
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Members for the tests: signed in through the backend's own SMS endpoints, the code read from the backend. */
object TestMembers {
    private val client = OkHttpClient()

    /** Signs the mobile in; returns its token. */
    fun token(mobile: String): String {
        call("app-api/member/auth/send-sms-code", """{"mobile":"$mobile","scene":1}""")
        return call("app-api/member/auth/sms-login", """{"mobile":"$mobile","code":"${Members.lastCode(mobile)}"}""")
            .asJsonObject["accessToken"].asString
    }

    /** Signs the mobile in and has the app use that session, as its login screen leaves it; returns the member's id. */
    fun signIn(mobile: String): String {
        val token = token(mobile)
        val id = Backend.TOKENS[token].toString()
        MyApplication.getInstance().token = token
        MyApplication.getInstance().userId = id
        MyApplication.getInstance().initApp()
        return id
    }

    /** Runs the block while the backend lacks the endpoint, as when it can't be reached. */
    fun withoutRoute(path: String, block: () -> Unit) {
        val route = Backend.ROUTES.remove(path)!!
        try {
            block()
        } finally {
            Backend.ROUTES[path] = route
        }
    }

    /** A JSON POST to the backend as the member of the token; returns the envelope's data. */
    fun call(path: String, json: String, token: String? = null): JsonElement {
        val request = Request.Builder().url(Backend.start() + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", it) }
        client.newCall(request.build()).execute().use {
            val body = JsonParser.parseString(it.body!!.string()).asJsonObject
            check(it.isSuccessful) { body.toString() }
            return body["data"]
        }
    }
}
