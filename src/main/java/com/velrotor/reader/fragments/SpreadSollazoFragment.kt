/*
 * Shows one spread as a web page widget, with a text fallback when the widget cannot load.
 * newInstance packs the spread and the provisional items into the arguments, and onCreate reads
 * them back. onViewCreated then sets up the web view and a touch listener that decides whether the
 * parent may take over drags. It hands the web view to WISBrochureService only when the stored
 * region and attribute string are non-empty and the network is up. Otherwise it hides the web view
 * and shows the fallback text instead.
 */
package com.velrotor.reader.fragments

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.velrotor.reader.Application
import com.velrotor.reader.R
import com.velrotor.reader.base.fragment.AbstractSpreadFragment
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.model.Spread
import com.velrotor.reader.base.utils.NetworksUtility
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISBrochureService
import java.util.ArrayList

class SpreadSollazoFragment : AbstractSpreadFragment() {
    /**
     * Derived from the spread's hashCode, so two fragments for equal spreads report the same id; 0
     * stands in until onCreate has read the spread.
     */
    override val itemId: Int
        get() = spread?.hashCode() ?: 0
    private var provisionals: List<ProvisionalItem>? = null
    private var spread: Spread? = null
    /**
     * Touch-down coordinates kept between events, so each ACTION_MOVE can compare against where
     * the gesture began.
     */
    var startY = 0f
    var startX = 0f
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent list becomes an empty list, so provisionals is non-null after onCreate.
        provisionals = arguments?.getSerializable(
            EXTRA_PROVISIONALS
        ) as List<ProvisionalItem>? ?: kotlin.collections.emptyList()
        // The arguments must carry a Spread under EXTRA_SPREAD, as newInstance puts it, because
        // the non-null cast fails otherwise.
        spread = arguments?.getParcelable<Parcelable>(EXTRA_SPREAD) as Spread
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getAppContext())


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sollazo_inspread_fragment, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val wisBrochureService = WISBrochureService.getInstance()

        val webview =
            view.findViewById<WebView>(R.id.spread_sollazo_webview)

        webview.apply {

            getSettings().javaScriptEnabled = true
            // Transparent, so the page behind shows through.
            setBackgroundColor(Color.TRANSPARENT)
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            webViewClient = WebViewClient()
            // Mostly horizontal moves stay in the web view; mostly vertical moves go back to the parent
            setOnTouchListener { v: View, event: MotionEvent ->
                val parent = v.parent
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.y
                        startX = event.x
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Example with a start at (100, 200): a move to (160, 210) is within 25 px
                        // vertically, so the web view keeps the gesture. A move to (105, 260)
                        // falls through to the x test and frees the parent. A move to (150, 260)
                        // matches neither test, and the earlier request stays in force.
                        if (startY - 25 < event.y && event.y < startY + 25) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else if (startX - 10 < event.x && event.x < startX + 10) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false lets the web view still handle every event itself.
                false
            }

        }



        // The three settings come from the default shared preferences, with "" as the fallback for
        // each missing key.
        val region = sharedPreferences.getString("region", "").toString()
        val attrFromQueryString = sharedPreferences.getString("attrFromQueryString", "").toString()
        val attrFromQuerySlotString = sharedPreferences.getString("attrFromQuerySlotString", "").toString()
        // Only region and attrFromQueryString are required, while an empty slot key is still
        // passed through.
        if (region.isNotEmpty() && attrFromQueryString.isNotEmpty() && NetworksUtility.isNetworkAvailable())
            wisBrochureService.widget()
                .activity(requireActivity())
                .webView(webview)
                .slotKey(attrFromQuerySlotString)
                .attrFromQueryString(attrFromQueryString)
                .region(region).execute();
        else {
            val wisModuleFallbackTv: TextView? = view
                .findViewById(R.id.wv_webview_module_fallback_tv)
            if (webview != null && wisModuleFallbackTv != null) {
                webview.setVisibility(View.GONE)
                wisModuleFallbackTv.setVisibility(View.VISIBLE)
            }
        }
    }

    companion object {
        const val EXTRA_SPREAD = "extra_spread"

        const val EXTRA_PROVISIONALS = "extra_provisionals"

        /**
         * The ArrayList goes in as Serializable and the spread as Parcelable, matching how
         * onCreate reads them back.
         */
        fun newInstance(
            spread: Spread,
            provisionals: ArrayList<ProvisionalItem>
        ): SpreadSollazoFragment {
            return SpreadSollazoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_SPREAD, spread)
                    putSerializable(EXTRA_PROVISIONALS, provisionals)
                }
            }
        }
    }
    /**
     * Visibility changes need no handling here.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
    }
}
