/*
 * Manual launcher run as a test: it starts the document viewer with the url system property as its
 * brochure URL and prints the URL the web view loaded, asserting nothing.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.activities

import android.content.Intent
import android.webkit.WebView
import com.velrotor.reader.sollazo.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app in its host and opens the document viewer on -Durl (see README). */
@RunWith(RobolectricTestRunner::class)
class LaunchDocumentViewer {
    @Test
    fun start() {
        // Without -Durl, getProperty gives null, so the extra is null.
        val intent = Intent(RuntimeEnvironment.getApplication(), WISWebDocumentActivity::class.java)
            .putExtra(WISWebDocumentActivity.BROCHURE_URL_TAG, System.getProperty("url"))
        val activity = Robolectric.buildActivity(WISWebDocumentActivity::class.java, intent).setup().get()
        println("Loaded URL: " + shadowOf(activity.findViewById<WebView>(R.id.wvBrochureView)).lastLoadedUrl)
    }
}
