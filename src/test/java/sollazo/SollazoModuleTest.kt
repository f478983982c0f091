/*
 * Tests SollazoModule from the module factory through a bound view holder. The bind helper sets
 * configuration, region and container, then runs createViewHolder and bindViewHolder. Tests then
 * read what binding produced: the URL loaded into sollazoWebview, the optional title's text,
 * colour, size and margins, and values written to default shared preferences. The last test sends
 * touch events to the web view and reads its parent's flag that blocks touch interception.
 */
package sollazo

import android.graphics.Color
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velrotor.reader.base.model.json.configuration.CustomModuleConfiguration
import com.velrotor.reader.base.model.json.configuration.RegionConfiguration
import de.zenlavel.areader.ApplicationGenericWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SollazoModuleTest {
    private val app = RuntimeEnvironment.getApplication() as ApplicationGenericWrapper
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * The container fragment is committed with commitNow, so it is attached before binding. Extra
     * entries are spread last into hashMapOf, so a repeated key overrides the defaults.
     */
    private fun bind(vararg entries: Pair<String, Any>, fillContainer: Boolean = false): SollazoModuleViewHolder {
        val container = Fragment()
        activity.supportFragmentManager.beginTransaction().add(container, "modules").commitNow()
        val module = app.vlModuleFactory.getModule("SollazoModule") as SollazoModule
        module.moduleConfiguration = CustomModuleConfiguration().apply {
            this.fillContainer = fillContainer
            mapOfConfigurations = hashMapOf(
                SOLLAZO_SLOT to "5", SOLLAZO_KEY to "abc",
                SOLLAZO_REGION_TITLES to arrayListOf("North", "South"),
                SOLLAZO_REGION_CODES to arrayListOf("n1", "s1"), *entries
            )
        }
        // The region titled "South" sits at the same index as code "s1", which appears as
        // region=s1 in the loaded URLs.
        module.regionConfiguration = RegionConfiguration().apply { listOfTitles = listOf("South") }
        module.moduleContainer = container
        val holder = module.createViewHolder(LayoutInflater.from(activity), FrameLayout(activity))
        module.bindViewHolder(holder, 0)
        return holder
    }

    @Test
    fun bindsTitleAndLoadsTheWidgetOfTheRegion() {
        val holder = bind(
            "moduleTitle" to "Offers", "moduleTitleColor" to "#FF0000", "moduleTitleSize" to "20",
            "marginBelowTitle" to 4, "leftMargin" to 8, "sollazo_hide_header" to true
        )
        // The product URL, with empty slot and the type's key, is followed by slot=5&key=abc from
        // the configuration. hideHeader=1 comes from the sollazo_hide_header flag.
        assertEquals(
            "https://widgets.example.com/brochure/widget?region=s1&slot=&key=brochure-api-key&slot=5&key=abc&hideHeader=1",
            shadowOf(holder.sollazoWebview).lastLoadedUrl
        )
        val title = holder.optionalTitle!!
        assertEquals("Offers", title.text.toString())
        assertEquals(Color.RED, title.currentTextColor)
        assertEquals(20f, title.textSize)
        val margins = title.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(8, margins.leftMargin)
        assertEquals(4, margins.bottomMargin)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("rga", prefs.getString("region", null))
        assertEquals("2171", prefs.getString("attrFromQueryString", null))
        assertEquals("2009", prefs.getString("attrFromQuerySlotString", null))
    }

    @Test
    fun fillContainerUsesTheFullscreenLayoutAndTheKiosk() {
        val holder = bind(fillContainer = true)
        // With fillContainer no title view is created, the mode is kiosk, and hideHeader is absent
        // since the flag is not given.
        assertNull(holder.optionalTitle)
        assertEquals(
            "https://widgets.example.com/brochure/kiosk?region=s1&slot=&key=brochure-api-key&slot=5&key=abc",
            shadowOf(holder.sollazoWebview).lastLoadedUrl
        )
    }

    @Test
    fun touchRuleKeepsSidewaysMovesAndHandsVerticalOnesToTheParent() {
        val holder = bind()
        // The holder's root LinearLayout is the parent whose interception flag is read.
        val parent = holder.view as LinearLayout
        fun touch(action: Int, x: Float, y: Float) =
            holder.sollazoWebview.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f, 200f)
        // From the down point (100,200), this move is 60 sideways and 10 down, so the web view
        // keeps the gesture.
        touch(MotionEvent.ACTION_MOVE, 160f, 210f)
        assertTrue(shadowOf(parent).disallowInterceptTouchEvent)
        // This move is 5 sideways and 60 down from the down point, so the parent is allowed to
        // intercept again.
        touch(MotionEvent.ACTION_MOVE, 105f, 260f)
        assertFalse(shadowOf(parent).disallowInterceptTouchEvent)
        touch(MotionEvent.ACTION_MOVE, 160f, 210f)
        // This move is 100 sideways and 100 down from the down point, and the claim is expected to
        // hold at that tie.
        touch(MotionEvent.ACTION_MOVE, 200f, 300f)
        assertTrue(shadowOf(parent).disallowInterceptTouchEvent)
        // Cancel releases the gesture to the parent.
        touch(MotionEvent.ACTION_CANCEL, 200f, 300f)
        assertFalse(shadowOf(parent).disallowInterceptTouchEvent)
    }
}
