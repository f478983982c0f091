package com.velrotor.reader.base.fragment

import androidx.fragment.app.Fragment

/**
 * A page of a spread.
 */
abstract class AbstractSpreadFragment : Fragment() {
    abstract val itemId: Int

    abstract fun onVisibilityChanged(isVisible: Boolean)
}
