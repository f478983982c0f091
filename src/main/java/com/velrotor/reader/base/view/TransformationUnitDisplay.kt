/*
 * Converts dp to pixels using the system density, rounded: 10 dp at density 1.5 gives 15 px.
 */
package com.velrotor.reader.base.view

import android.content.res.Resources
import kotlin.math.roundToInt

class TransformationUnitDisplay {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
