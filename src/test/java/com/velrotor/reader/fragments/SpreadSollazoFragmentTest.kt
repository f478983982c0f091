/*
 * Robolectric tests for SpreadSollazoFragment. With the region, query and slot values in the
 * default preferences and a network present, the fragment loads the brochure widget URL built from
 * them. With nothing stored, or with no network, it hides the web view, loads nothing and shows
 * the fallback text.
 */
package com.velrotor.reader.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.velrotor.reader.R
import com.velrotor.reader.base.model.Spread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpreadSollazoFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val spread = Spread()

    /**
     * Adds the fragment to a fresh activity's content and commits at once, so its view exists when
     * the test reads it.
     */
    private fun show(): SpreadSollazoFragment {
        val fragment = SpreadSollazoFragment.newInstance(spread, arrayListOf())
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun storeModuleValues() {
        // commit() writes at once, so these values exist before show() builds the fragment; the
        // expected URL carries region=rga, slot=2009 and a trailing 2171.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("region", "rga")
            .putString("attrFromQueryString", "2171").putString("attrFromQuerySlotString", "2009").commit()
    }

    private fun assertFallback(fragment: SpreadSollazoFragment) {
        val webView = fragment.requireView().findViewById<WebView>(R.id.spread_sollazo_webview)
        assertEquals(View.GONE, webView.visibility)
        // A null last URL shows that no load was attempted at all.
        assertNull(shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.wv_webview_module_fallback_tv).visibility)
    }

    @Test
    fun loadsTheWidgetWithTheStoredSlotKey() {
        storeModuleValues()
        val fragment = show()
        val webView = fragment.requireView().findViewById<WebView>(R.id.spread_sollazo_webview)
        assertEquals(
            "https://widgets.example.com/brochure/widget?region=rga&slot=2009&key=brochure-api-key&2171",
            shadowOf(webView).lastLoadedUrl
        )
        // The fragment's itemId is the hashCode of the spread it was given.
        assertEquals(spread.hashCode(), fragment.itemId)
    }

    @Test
    fun withNothingStoredTheFallbackShows() {
        assertFallback(show())
    }

    @Test
    fun withoutANetworkTheFallbackShows() {
        storeModuleValues()
        // A null active network info reads as disconnected, just as isNetworkAvailable treats it.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertFallback(show())
    }
}
