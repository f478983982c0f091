package com.velrotor.reader.base.utils

import android.content.Context
import com.velrotor.reader.Application

object DebugPrefsUtil {
    const val DEBUG_PREFS = "debug_prefs"
    const val AUTH_PROVIDER = "auth_provider"

    /**
     * The auth provider name kept in the debug preferences, "DEFAULT" when none is kept.
     */
    fun getAuthProvider(): String =
        Application.getAppContext().getSharedPreferences(DEBUG_PREFS, Context.MODE_PRIVATE)
            .getString(AUTH_PROVIDER, "DEFAULT") ?: "DEFAULT"
}
