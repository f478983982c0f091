/*
 * Writes debug logs tagged with the caller's simple class name.
 */
package com.velrotor.reader.base.utils

import android.util.Log

object Logging {
    fun debug(caller: Any, message: String) {
        Log.d(caller.javaClass.simpleName, message)
    }
}
