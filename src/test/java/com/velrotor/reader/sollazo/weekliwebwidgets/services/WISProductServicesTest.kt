/*
 * Tests WISProductServices, which stores product JSON under a folder for each product type and
 * builds URLs and intents for products. Every call uses the Robolectric activity as its Context,
 * and expected paths are built from getProductDir, so the tests follow whatever root directory it
 * picks. Saving writes a folder named by the id, with index.html, Pages and Resources, and adds an
 * entry to the type's index.json. The reading calls (getProductDocument, offlineDocument, getUrls,
 * getJsonDocument, base64) are checked against those written files, and deleteProduct against both
 * the folder and the index.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.services

import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISDefinitions.ProductType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A stored product's JSON, with the fields of a brochure and of a publication. */
fun productJson(id: Int, pageFile: String = "p1.jpg") = """{"id":$id,"title":"T$id","validFrom":"2026-01-01",
    "validTo":"2026-02-01","onlineFrom":"2026-01-01","onlineTo":"2026-02-01","numberOfPages":1,
    "distributorName":"D","coverImageURL":"https://x/c.jpg","html":"<html>$id</html>",
    "pages":[{"page":1,"url":"https://x/p1.jpg","fileName":"$pageFile"}],
    "resources":[{"url":"https://x/s.css","fileName":"s.css"}]}"""

/**
 * Robolectric supplies the Android framework classes used here (Base64, Uri, Intent, activity
 * launching) on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class WISProductServicesTest {
    /**
     * The activity is created, started and resumed so it can serve as Context, and so the last
     * test can read back the intents it was asked to start.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val brochure = ProductType.WISProductTypeBrochure
    private val publication = ProductType.WISProductTypePublication

    private fun dir(type: ProductType) = WISProductServices.getProductDir(activity, type)

    @Test
    fun savesBrochuresAndPublicationsAndReadsThemBackTyped() {
        // The same JSON gives a different document class depending only on the product type passed
        // in.
        assertTrue(WISProductServices.saveGetNewProduct(activity, brochure, productJson(42)) is WISBrochureDocument)
        assertTrue(WISProductServices.saveGetNewProduct(activity, publication, productJson(43)) is WISPublicationDocument)
        val folder = File(dir(brochure), "42")
        assertTrue(File(folder, "Pages").isDirectory && File(folder, "Resources").isDirectory)
        assertEquals("<html>42</html>", File(folder, "index.html").readText())
        assertTrue(File(dir(publication), "43/index.html").isFile)
        // index.json of the type folder keeps the title, so the index holds more than the id.
        assertTrue(File(dir(brochure), "index.json").readText().contains("\"T42\""))

        val stored = WISProductServices.getProductDocument(activity, brochure)[42] as WISBrochureDocument
        // Read back from the index, html is empty, since its markup lives in index.html. Local
        // paths are the product folder, then Pages/ or Resources/, then the JSON's fileName.
        assertEquals("", stored.html)
        assertEquals("$folder/Pages/p1.jpg", stored.pages[0].imageLocal)
        assertEquals("$folder/Resources/s.css", stored.resources[0].urlLocal)
        val offline = WISProductServices.offlineDocument(activity, publication)
        // Only publication 43 comes back, because brochure 42 was saved under the other type's
        // folder.
        assertEquals(listOf(43), offline.map { (it as WISPublicationDocument).id })
        assertEquals("${dir(publication)}/43/Pages/p1.jpg", (offline[0] as WISPublicationDocument).pages[0].imageLocal)
    }

    @Test
    fun downloadListPointsPagesAndResourcesAtTheirFolders() {
        // Id 5 is saved once per type, and the expected paths differ only by each type's folder.
        for (type in ProductType.values()) {
            val document = WISProductServices.saveGetNewProduct(activity, type, productJson(5))
            // Pages come before resources, and storageLocation is the target folder with a
            // trailing slash, without the file name.
            assertEquals(
                listOf("https://x/p1.jpg" to "${dir(type)}/5/Pages/", "https://x/s.css" to "${dir(type)}/5/Resources/"),
                WISProductServices.getUrls(document, type, activity).map { it.url to it.storageLocation }
            )
        }
        assertTrue(WISProductServices.getUrls(null, brochure, activity).isEmpty())
    }

    @Test
    fun jsonDocumentAndBase64OfStoredFiles() {
        WISProductServices.saveGetNewProduct(activity, brochure, productJson(42))
        WISProductServices.saveGetNewProduct(activity, publication, productJson(43))
        val json = WISProductServices.getJsonDocument(activity, brochure, 42)
        assertEquals(42, json.getInt("id"))
        assertEquals("D", json.getString("distributorName"))
        // For publication 43 the returned JSON object has no keys, while brochure 42 returns its
        // stored fields.
        assertEquals(0, WISProductServices.getJsonDocument(activity, publication, 43).length())

        val html = "${dir(brochure)}/42/index.html"
        // The expected value is encoded with the same Base64.DEFAULT flags, so line wrapping and
        // the trailing newline must match too.
        assertEquals(Base64.encodeToString("<html>42</html>".toByteArray(), Base64.DEFAULT), WISProductServices.base64(html))
        // A path to a file that was never written, and a null path, both give null.
        assertNull(WISProductServices.base64("${dir(brochure)}/1/index.html"))
        assertNull(WISProductServices.base64(null))
    }

    @Test
    fun deleteRemovesOnlyThatProduct() {
        WISProductServices.saveGetNewProduct(activity, brochure, productJson(1))
        WISProductServices.saveGetNewProduct(activity, brochure, productJson(2))
        WISProductServices.deleteProduct(activity, brochure, 1)
        assertFalse(File(dir(brochure), "1").exists())
        assertTrue(File(dir(brochure), "2/index.html").exists())
        assertEquals(setOf(2), WISProductServices.getProductDocument(activity, brochure).keys)
    }

    @Test
    fun badJsonOrAnEscapingFileNameSavesNothing() {
        for (json in listOf(productJson(9, "../../x.jpg"), productJson(9, "."), "{\"id\":9")) {
            // For each input the result's class is exactly Any. A plain Any, not null, marks the
            // failed save: a page file name with "../", the name ".", and truncated JSON.
            assertEquals(Any::class.java, WISProductServices.saveGetNewProduct(activity, brochure, json).javaClass)
        }
        // No folder and no index entry remain, so a rejected save leaves nothing half written.
        assertFalse(File(dir(brochure), "9").exists())
        assertTrue(WISProductServices.getProductDocument(activity, brochure).isEmpty())
    }

    @Test
    fun productUrlsForWidgetAndKiosk() {
        // Region, slot key and query attribute are set on the type document; the API key in the
        // URL then comes from the product type.
        val document = WISProductTypeDocument(activity, brochure).document as WISProductTypeDocument.Brochure
        document.region = "R"
        document.slotKey = "S"
        document.queryStringAttr = "A"
        // The URL is base, type, then mode (widget or kiosk), then region, slot, the type's key,
        // and the attribute appended as is.
        assertEquals(
            "https://widgets.example.com/brochure/widget?region=R&slot=S&key=brochure-api-key&A",
            WISProductServices.getProductURL(brochure, document, WISProductServices.WIDGET)
        )
        val pub = WISProductTypeDocument(activity, publication).document as WISProductTypeDocument.Publication
        pub.region = "R"
        pub.slotKey = "S"
        pub.queryStringAttr = "A"
        val url = WISProductServices.getProductURL(publication, pub, WISProductServices.KIOSK)
        assertEquals("https://widgets.example.com/publication/kiosk?region=R&slot=S&key=publication-api-key&A", url)
        assertTrue(WISProductServices.isValidUrl(url))
        assertFalse(WISProductServices.isValidUrl("widgets"))
    }

    @Test
    fun linksOpenInAViewIntentAndACustomTab() {
        WISProductServices.openExternalWebBrowser(activity, "https://example.org/a")
        // nextStartedActivity removes the intent it returns, so the second read gets the custom
        // tab's intent.
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://example.org/a"), view.data)
        WISProductServices.openInternalWebBrowser(activity, "https://example.org/b")
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("https://example.org/b"), tab.data)
        // CustomTabsIntent puts EXTRA_SESSION on its intent, which tells it apart from the plain
        // view intent above.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }
}
