/*
 * Opens WISWebDocumentActivity through WISProductServices.startWebDocumentActivity and checks
 * which URL its web view loads. With the conf off it loads the online URL, and loads it again
 * after recreation. With the conf on it loads the stored index.html for an id whose product was
 * saved, and the online URL otherwise, for each product type.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.activities

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.velrotor.reader.sollazo.R
import com.velrotor.reader.sollazo.weekliwebwidgets.download.WISDocumentBrowserConf
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISDefinitions.ProductType
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISProductServices
import com.velrotor.reader.sollazo.weekliwebwidgets.services.productJson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WISWebDocumentActivityTest {
    /**
     * Caller activity; Robolectric records the intents it starts, and open() reads them back.
     */
    private val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun loadedUrl(activity: Activity) =
        shadowOf(activity.findViewById<WebView>(R.id.wvBrochureView)).lastLoadedUrl

    /**
     * The type is passed as its ordinal, the int form that WISDefinitions gives product types.
     */
    private fun open(identifier: Int, type: ProductType, offline: Boolean) =
        WISProductServices.startWebDocumentActivity(
            caller, "https://example.org/doc", identifier, type.ordinal,
            WISDocumentBrowserConf().apply { isLoadOfflineDocumentOnOpenDocumentViewer = offline }
        ).let { Robolectric.buildActivity(WISWebDocumentActivity::class.java, shadowOf(caller).nextStartedActivity).setup() }

    @Test
    fun loadsTheUrlOnlineAndAgainAfterRecreation() {
        val controller = open(7, ProductType.WISProductTypeBrochure, false)
        assertEquals("https://example.org/doc", loadedUrl(controller.get()))
        // Recreation rebuilds the activity from saved state, and the same URL must load again.
        controller.recreate()
        assertEquals("https://example.org/doc", loadedUrl(controller.get()))
    }

    @Test
    fun loadsTheStoredIndexWhenTheConfAsksForIt() {
        for (type in ProductType.values()) {
            WISProductServices.saveGetNewProduct(caller, type, productJson(7))
            val stored = "file:///" + WISProductServices.getProductDir(caller, type) + "/7/index.html"
            assertEquals(stored, loadedUrl(open(7, type, true).get()))
            // Id 8 has no stored product, so the online URL loads even though the conf asks for
            // the stored copy.
            assertEquals("https://example.org/doc", loadedUrl(open(8, type, true).get()))
        }
    }
}
