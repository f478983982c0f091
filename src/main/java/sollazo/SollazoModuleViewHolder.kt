/*
 * Holds the views a Sollazo module binds: the WebView given to the brochure service, and a title
 * that may be absent from the layout.
 */
package sollazo

import android.view.View
import android.webkit.WebView
import android.widget.TextView

import com.velrotor.reader.R
import com.velrotor.reader.base.modules.ModuleViewHolder

class SollazoModuleViewHolder(override val view: View) : ModuleViewHolder(view) {
    val sollazoWebview: WebView = view.findViewById(R.id.wv_sollazo_module)

    val optionalTitle: TextView? = view.findViewById(R.id.optional_title)
}
