package com.velrotor.reader

import android.content.Context
import com.velrotor.reader.base.authenticate.AuthenticateManager

/**
 * Base of the app: keeps the application context for static callers and the authentication
 * manager, and lets the app install its auth provider once the manager exists.
 */
open class Application : android.app.Application() {

    val authenticateManager = AuthenticateManager()

    override fun onCreate() {
        super.onCreate()
        appContext = this
        registerAuthProvider()
    }

    open fun registerAuthProvider() {
    }

    companion object {
        private lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext
    }
}
