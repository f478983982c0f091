package com.velrotor.reader.base.view

import android.view.View
import android.widget.TextView

class CheckModuleTitle {
    /**
     * Shows the title, or hides the view when there is none (a missing title comes as "null").
     */
    fun check(title: String?, textView: TextView?) {
        if (title.isNullOrEmpty() || title == "null") {
            textView?.visibility = View.GONE
        } else {
            textView?.text = title
            textView?.visibility = View.VISIBLE
        }
    }
}
