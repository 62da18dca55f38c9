package com.talnenia.connect.utils.zoomwebview

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import katex.hourglass.`in`.mathlib.MathView

/** A question or option enlarged: extra "web view zoom" is its HTML, or its LaTeX when "isLatex". */
class ZoomWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = intent.getStringExtra("web view zoom").orEmpty()
        if (intent.getBooleanExtra("isLatex", false)) {
            setContentView(MathView(this, null).apply { setDisplayText(content) })
        } else {
            setContentView(WebView(this).apply {
                settings.builtInZoomControls = true
                loadDataWithBaseURL(null, content, "text/html", null, null)
            })
        }
    }
}
