package com.alnobex.mylibrary.net.server

/** The backend's addresses. The server comes from the setting `app.server` (a system property). */
class ApiService {
    val SERVER_URL: String = System.getProperty("app.server") ?: "https://app.example/"
    val web_page: String = SERVER_URL + "web_page"
}
