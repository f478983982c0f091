/*
 * Shows a configurable module made of an optional title and a WebView, then hands that WebView to
 * WISBrochureService to load a kiosk or a widget. createViewHolder picks the fullscreen or regular
 * layout from fillContainer and records the choice. bindViewHolder styles the title, sets up the
 * WebView and its touch handling, and builds a query fragment and a region code from
 * moduleConfiguration. It starts the service only when the module container has an activity.
 */
package sollazo

import android.content.Context
import android.graphics.Color
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.webkit.WebChromeClient
import android.widget.TextView

import com.velrotor.reader.Application
import com.velrotor.reader.R
import com.velrotor.reader.base.model.json.configuration.CustomModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.view.CheckModuleTitle
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISBrochureService

import dagger.Module

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import javax.inject.Inject

@Module
class SollazoModule @Inject constructor() : VLModule<SollazoModuleViewHolder, CustomModuleConfiguration>() {
    override var viewType: Int = 900
    /**
     * Set by createViewHolder when the fullscreen layout is chosen, and nothing here resets it, so
     * createViewHolder must run before bindViewHolder reads it.
     */
    private var isInTabbarItem: Boolean = false
    private val checkTitle = CheckModuleTitle()
    private val transformation = TransformationUnitDisplay()

    /**
     * Finger position saved on ACTION_DOWN and compared with later ACTION_MOVE events of the same
     * gesture.
     */
    var startX = 0f
    var startY = 0f
    private var noScrolling: Boolean = false
    private val TAG = SollazoModule::class.java.simpleName

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): SollazoModuleViewHolder {

        // fillContainer selects the fullscreen layout and also marks the module as sitting in a
        // tab bar item.
        val view = if (moduleConfiguration.fillContainer) {
            isInTabbarItem = true
            layoutInflater.inflate(R.layout.sollazo_module_layout_fullscreen, parent, false)
        } else {
            layoutInflater.inflate(R.layout.sollazo_module_layout, parent, false)
        }

        return SollazoModuleViewHolder(view)
    }

    override fun bindViewHolder(holder: SollazoModuleViewHolder, position: Int) {
        // Runs before imposeCustomTitle, which styles the title only when it already has text.
        checkTitle.check(
            moduleConfiguration.mapOfConfigurations["moduleTitle"].toString(),
            holder.optionalTitle
        )
        val context = holder.view.context
        imposeCustomTitle(context, holder.optionalTitle)
        imposeCustomTitleColor(holder.optionalTitle)

        holder.sollazoWebview.webChromeClient = WebChromeClient()
        holder.sollazoWebview.settings.javaScriptEnabled = true

        noScrolling = !isInTabbarItem
        // On ACTION_MOVE, the parent is told not to intercept while the finger stays within 25 px
        // vertically of its start. Otherwise, if it stays within 10 px horizontally, interception
        // is allowed again. Example: down at (100, 200), then move to (160, 210): dy is 10, so the
        // WebView keeps the gesture. A move to (105, 260) gives dy 60 and dx 5, so the parent may
        // scroll. Returning false lets the WebView still handle every event.
        holder.sollazoWebview.setOnTouchListener { v, event ->
            val parent = v.parent
            holder.sollazoWebview.isFocusable = true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    //Here we remember where are our fingers
                    startY = event.y
                    startX = event.x
                }

                MotionEvent.ACTION_MOVE ->
                    if (startY - 25f < event.y && event.y < startY + 25f) {
                        //Keep the parent from intercepting the gesture
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else if (startX - 10f < event.x && event.x < startX + 10f) {
                        //Let the parent intercept again
                        parent.requestDisallowInterceptTouchEvent(false)
                    }

                // A cancelled gesture always hands interception back to the parent.
                MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        holder.sollazoWebview.setBackgroundColor(Color.TRANSPARENT)

        holder.sollazoWebview.isVerticalScrollBarEnabled = false
        holder.sollazoWebview.isHorizontalScrollBarEnabled = false

        val instance = WISBrochureService.getInstance()

        // Each of slot, key and config is added only when its entry is present, and the flags from
        // getExtraParameters follow. Example: slot A and key B with no config give slot=A&key=B.
        var fragmentAttrs = ""
        fragmentAttrs += if (moduleConfiguration.mapOfConfigurations[SOLLAZO_SLOT] != null) "slot=" + moduleConfiguration.mapOfConfigurations[SOLLAZO_SLOT] else ""
        fragmentAttrs += if (moduleConfiguration.mapOfConfigurations[SOLLAZO_KEY] != null) "&key=" + moduleConfiguration.mapOfConfigurations[SOLLAZO_KEY] else ""
        fragmentAttrs += if (moduleConfiguration.mapOfConfigurations[SOLLAZO_CONFIG] != null) "&config=" + moduleConfiguration.mapOfConfigurations[SOLLAZO_CONFIG] else ""
        fragmentAttrs += getExtraParameters()

        // Titles and codes are parallel lists matched by index. A missing list becomes empty,
        // which leaves region as an empty string.
        var listOfRegions = moduleConfiguration.mapOfConfigurations[SOLLAZO_REGION_TITLES] as ArrayList<String>?
        if (listOfRegions == null) {
            listOfRegions = arrayListOf()
        }
        var listOfRegionCodes = moduleConfiguration
            .mapOfConfigurations[SOLLAZO_REGION_CODES] as ArrayList<String>?
        if (listOfRegionCodes == null) {
            listOfRegionCodes = arrayListOf()
        }

        var region = ""

        // Requires regionConfiguration and its title list to be non-null with at least one entry.
        // The first title is compared with every configured title, and the code of the last match
        // wins.
        for (i in listOfRegions.indices) {
            if (listOfRegions[i] == regionConfiguration!!.listOfTitles!![0]) {
                region = listOfRegionCodes[i]
            }
        }
        val activity = moduleContainer?.activity

        // Without an activity nothing is written or launched, so the WebView stays empty.
        if (activity != null) {
            // Stores three fixed strings in the default shared preferences with commit, which
            // writes synchronously before the service starts.
            PreferenceManager.getDefaultSharedPreferences(Application.getAppContext())
                .edit()
                .putString("region", "rga")
                .putString("attrFromQueryString", "2171")
                .putString("attrFromQuerySlotString", "2009")
                .commit()


            // A fillContainer entry in the map overrides the typed field, and either must be a
            // Boolean. True starts the kiosk builder and false the widget builder, each given the
            // same inputs.
            val isFullscreen = (moduleConfiguration.mapOfConfigurations["fillContainer"] ?: moduleConfiguration.fillContainer) as Boolean
            if (isFullscreen) {
                instance.kiosk()
                    .activity(activity)
                    .webView(holder.sollazoWebview)
                    .attrFromQueryString(
                        fragmentAttrs
                    )
                    .region(region)
                    .execute()
            } else {
                instance.widget()
                    .activity(activity)
                    .webView(holder.sollazoWebview)
                    .attrFromQueryString(
                        fragmentAttrs
                    )
                    .region(region)
                    .execute()
            }


        }
    }

    /**
     * Builds a suffix of optional flags, each starting with an ampersand and added in a fixed
     * order when its Boolean entry is true. Absent entries count as false. Example: only
     * show_title and embedded true give &showTitle=true&embedded=1.
     */
    private fun getExtraParameters(): String {
        var s = ""
        if ((moduleConfiguration.mapOfConfigurations["sollazo_show_title"] ?: false) as Boolean) {
            s += "&showTitle=true"
        }
        if ((moduleConfiguration.mapOfConfigurations["sollazo_use_date"] ?: false) as Boolean) {
            // Formats the current time with sollazo_use_date_format, or yyyy-MM-dd when that entry
            // is absent, in the default locale.
            s += "&et=" + SimpleDateFormat(
                (moduleConfiguration.mapOfConfigurations["sollazo_use_date_format"]
                    ?: "yyyy-MM-dd") as String, Locale.getDefault()
            ).format(Date())
        }
        if ((moduleConfiguration.mapOfConfigurations["sollazo_hide_header"] ?: false) as Boolean) {
            s += "&hideHeader=1"
        }
        if ((moduleConfiguration.mapOfConfigurations["sollazo_embedded"] ?: false) as Boolean) {
            s += "&embedded=1"
        }
        return s
    }

    /**
     * Size and font come from the configuration map when set, and otherwise from the typed fields.
     * Top and right margins are kept, while left and bottom are converted from dp. Any exception,
     * such as an unparsable size or a non-Int margin, is logged and leaves whatever was already
     * applied.
     */
    private fun imposeCustomTitle(context: Context, title: TextView?) {
        try {
            if (title != null && title.text != null && title.text.isNotEmpty()) {
                if (moduleConfiguration.mapOfConfigurations["moduleTitleSize"] != null) {
                    title.textSize = java.lang.Float.parseFloat(moduleConfiguration.mapOfConfigurations["moduleTitleSize"].toString())
                } else {
                    title.textSize = moduleConfiguration.moduleTitleSize
                }
                if (moduleConfiguration.mapOfConfigurations["moduleTitleFont"].toString().isNotEmpty()
                    && moduleConfiguration.mapOfConfigurations["moduleTitleFont"] != null
                ) {
                    LocalFonts().obtain(
                        context,
                        moduleConfiguration.mapOfConfigurations["moduleTitleFont"].toString(),
                        title
                    )
                } else if (moduleConfiguration.moduleTitleFont.isNotEmpty()) {
                    LocalFonts().obtain(context, moduleConfiguration.moduleTitleFont, title)
                }
                val layoutParams = title.layoutParams
                val marginLayoutParams =
                    if (layoutParams is MarginLayoutParams) layoutParams else null
                val marginTitleTop = marginLayoutParams?.topMargin ?: 0
                val titleBottomMargin: Int =
                    if (moduleConfiguration.mapOfConfigurations["marginBelowTitle"] != null) {
                        transformation.dpToPx(moduleConfiguration.mapOfConfigurations["marginBelowTitle"] as Int)
                    } else {
                        transformation.dpToPx(moduleConfiguration.marginBelowTitle)
                    }
                val newLayoutParams = title.layoutParams as MarginLayoutParams
                newLayoutParams.setMargins(
                    leftModuleMargin(),
                    marginTitleTop,
                    (title.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                    titleBottomMargin
                )
                title.layoutParams = newLayoutParams
            }
        } catch (e: Exception) {
            Logging.debug(this, "Parsing custom title error web view module")
        }
    }

    /**
     * A map colour overrides the typed field. A null title does nothing, and a string
     * Color.parseColor rejects is logged and leaves the colour unchanged.
     */
    private fun imposeCustomTitleColor(title: TextView?) {
        try {
            if (moduleConfiguration.mapOfConfigurations["moduleTitleColor"] != null) {
                title?.setTextColor(
                    Color.parseColor(
                        moduleConfiguration.mapOfConfigurations["moduleTitleColor"].toString()
                    )
                )
            } else {
                title?.setTextColor(
                    Color.parseColor(
                        moduleConfiguration.moduleTitleColor
                    )
                )
            }
        } catch (e: Exception) {
            Logging.debug(this, "Parsing error custom title color module called $TAG")
        }
    }

    /**
     * Left margin in pixels: a map leftMargin, an Int in dp, overrides the typed field, and either
     * is converted with dpToPx.
     */
    private fun leftModuleMargin(): Int {
        return if (moduleConfiguration.mapOfConfigurations["leftMargin"] != null) {
            transformation.dpToPx(moduleConfiguration.mapOfConfigurations["leftMargin"] as Int)
        } else {
            transformation.dpToPx(moduleConfiguration.leftMargin)
        }
    }

    override fun onAttach(holder: SollazoModuleViewHolder) {

    }

    override fun onDeAttach(holder: SollazoModuleViewHolder) {

    }
}
