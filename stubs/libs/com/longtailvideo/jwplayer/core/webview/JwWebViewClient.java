// Stand-in for the JW Player Android SDK, which the registry does not serve: the player page's WebViewClient.
package com.longtailvideo.jwplayer.core.webview;

public class JwWebViewClient extends android.webkit.WebViewClient {
}
