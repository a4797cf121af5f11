package com.alnobex.mylibrary.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alnobex.mylibrary.R

/** An in-app web page with a title bar; links to other apps go through WebTools. */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.iv_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = MyWebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = WebTools.handleThirdApp(this@WebViewActivity, url)
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
        listener?.pageCreate()
        listener = null
    }

    interface PageLoadListener {
        fun pageCreate()
    }

    companion object {
        private var listener: PageLoadListener? = null

        @JvmStatic
        @JvmOverloads
        fun loadUrl(context: Context, url: String, title: String, pageLoadListener: PageLoadListener? = null) {
            listener = pageLoadListener
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }
}
