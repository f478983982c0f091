package com.velrotor.reader.base.view.fonts

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

class LocalFonts {
    /**
     * Sets the typeface of the font file of that name in the app's assets.
     */
    fun obtain(context: Context, fontName: String, textView: TextView) {
        textView.typeface = Typeface.createFromAsset(context.assets, fontName)
    }
}
