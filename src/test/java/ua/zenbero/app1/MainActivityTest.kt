/*
 * Robolectric tests check that MainActivity's WebView opens the activity's url with its configured
 * settings, keeps followed links inside itself, and shows load errors as a toast.
 */
package ua.zenbero.app1

import android.webkit.WebSettings
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a fresh instance for each test, so every test gets its own activity, taken
     * through setup() before the WebView below is looked up.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val web = activity.findViewById<WebView>(R.id.web)

    @Test
    fun opensPartnerPage() {
        assertEquals(activity.url, shadowOf(web).lastLoadedUrl)
        val settings = web.settings
        assertTrue(settings.javaScriptEnabled && settings.domStorageEnabled && settings.useWideViewPort)
        assertTrue(settings.userAgentString.contains("Galaxy Nexus"))
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.mixedContentMode)
    }

    @Test
    fun followsLinkInSameWebView() {
        val link = "https://go.partner.example/page"
        // True means the client took over the navigation, and the next assert shows it loaded the
        // link in the same view.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(link, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun reportsLoadErrorInToast() {
        shadowOf(web).webViewClient.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", activity.url)
        // The toast text is the error description with "Oh no! " in front.
        assertEquals("Oh no! net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast())
    }
}
