/*
 * Plays one media item fullscreen in a WebView. The launching intent supplies a media id and a
 * start time, and the page is loaded with that id. After the page loads, the web client calls the
 * page's setFullscreen and seekTo functions. The page calls back through JwPlayerListener, which
 * JavaScript sees as "app". When the page reports leaving fullscreen, the listener returns the
 * current position as the "seek" result and closes the activity.
 */
package com.talnenia.marketplace.ui.accesscourse

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talnenia.marketplace.databinding.ActivityJwFullscreenBinding

class JwFullscreenActivity : AppCompatActivity() {
    var binding: ActivityJwFullscreenBinding? = null
    var seekTime = 0.0
    var mediaId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and keeps this window's content out of screen recordings
        // and the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
        binding = ActivityJwFullscreenBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }

        //initialize data
        if (intent != null) {
            // Missing extras fall back to time 0.0 and an empty id, and an empty id stops the page
            // from loading below.
            seekTime = intent.getDoubleExtra("time", 0.0)
            mediaId = intent.getStringExtra("mediaId") ?: ""
        }

        binding?.jwFullScreenWebView?.settings?.setBuiltInZoomControls(false)
        binding?.jwFullScreenWebView?.settings?.javaScriptEnabled = true
        binding?.jwFullScreenWebView?.settings?.loadsImagesAutomatically = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding?.jwFullScreenWebView?.settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        binding?.jwFullScreenWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        binding?.jwFullScreenWebView?.settings?.userAgentString =
            "Mozilla/5.0 (Linux; Android 4.4.4; One Build/KTU84L.H4) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 " +
                    "Mobile Safari/537.36"

        // This must be registered before loadUrl so the page can call onFullScreen, onPause and
        // onStop on window.app; the !! assumes inflation produced the web view.
        binding?.jwFullScreenWebView?.addJavascriptInterface(
            JwPlayerListener(this, binding?.jwFullScreenWebView!!),
            "app")
        val webClient = JwWebClient()
        // The start time is copied into the client here, before loading, so later changes to the
        // activity's seekTime do not reach the page.
        webClient.seekTime = seekTime
        binding?.jwFullScreenWebView?.setWebViewClient(webClient)

        if (mediaId.isNotEmpty()) {
            binding?.jwFullScreenWebView?.loadUrl(
                "https://player-page.example/?mediaId=$mediaId")
        } else {
            Toast.makeText(this, "Invalid media!", Toast.LENGTH_SHORT).show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Web client that switches the player to fullscreen and seeks
     * to the saved position once the page has loaded.
     */
    class JwWebClient : WebViewClient() {
        var seekTime = 0.0
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // This runs on each finished page load and assumes the page defines setFullscreen and
            // seekTo; a start time of 12.5 becomes seekTo(12.5).
            view!!.loadUrl("javascript:setFullscreen();javascript:seekTo($seekTime);")
        }
    }

    class JwPlayerListener(val activity: Activity, val webView: WebView) {

        private var isFullscreen = false

        @JavascriptInterface
        fun onStop() {
        }

        @JavascriptInterface
        fun onPause() {
        }

        /**
         * listen js for full screen
         * @param time current playback position
         * @param isFullscreen whether the player is in fullscreen
         *
         *
         * use `@JavascriptInterface` on specific method to work with android web view.
         */
        @JavascriptInterface
        fun onFullScreen(time: Double, isFullscreen: Boolean, mediaId: String) {
            Log.d("JWPLAYER_P", "onFullScreen: $time, state:$isFullscreen")
            this.isFullscreen = isFullscreen
            // Only leaving fullscreen ends the activity; the caller receives the playback position
            // as the Double extra "seek", for example 42.0.
            if (!isFullscreen) {
                val intent = Intent()
                intent.putExtra("seek", time)

                // Set result and finish this Activity
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
