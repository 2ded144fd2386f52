/*
 * Shows one WebView from the layout and loads a single fixed address into it, keeping every
 * followed link inside that view. onCreate sets up all the settings and attaches the client before
 * the final loadUrl. This way the first page already loads with JavaScript, DOM storage and the
 * custom agent string.
 */
package ua.zenbero.app1

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

class MainActivity : Activity() {

    /**
     * Sent instead of the device's own agent string, so pages see an older mobile browser.
     */
    private val USER_AGENT = "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19"

    val url = "https://go.partner.example/visit/?bta=YOUR_AFFILIATE_ID&brand=example&utm_campaign=apkexample"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        findViewById<WebView>(R.id.web).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.web).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.web).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.web).settings.userAgentString = USER_AGENT
        // Replaced by the client set below, which is the one in effect when the page loads.
        findViewById<WebView>(R.id.web).webViewClient = WebViewClient()

        findViewById<WebView>(R.id.web).settings.loadWithOverviewMode = false
        findViewById<WebView>(R.id.web).settings.useWideViewPort = true
        findViewById<WebView>(R.id.web).isScrollContainer = true
        // mixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<WebView>(R.id.web).settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        findViewById<WebView>(R.id.web).webViewClient = object : WebViewClient() {

            // Reloads each followed link in this same view instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d("DDD", "shouldOverrideUrlLoading: $url")
                view.loadUrl(url)


                return true // loaded above, so the WebView doesn't load it a second time
            }

            // Overrides the older error callback, which reports the error as a short toast.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Log.d("DDD", "onReceivedError: $errorCode")
                Toast.makeText(this@MainActivity, "Oh no! $description", Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<WebView>(R.id.web).loadUrl(url)
    }
}
