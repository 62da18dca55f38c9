/*
 * Shows a web page whose address comes from the launching intent in a WebView. Scripts, DOM
 * storage and multiple windows are enabled, and page events go to a CarouselWebViewClient.
 */
package com.talnenia.connect.admin.views.main.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R

class CarouselWebActivity : AppCompatActivity() {
    private var url: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carousel_web)

        // All settings and the client are applied before loadUrl, so the first page load already
        // runs with them.
        findViewById<WebView>(R.id.wbDetail).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.wbDetail).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.wbDetail).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.wbDetail).settings.setSupportMultipleWindows(true)
        findViewById<WebView>(R.id.wbDetail).webViewClient = CarouselWebViewClient()
        // Without a "url" extra nothing is loaded and the view stays blank.
        intent.getStringExtra("url")?.let {
            url = it
            findViewById<WebView>(R.id.wbDetail).loadUrl(url)
        }
    }
}
