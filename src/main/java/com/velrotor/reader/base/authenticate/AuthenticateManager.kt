package com.velrotor.reader.base.authenticate

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Holds the installed auth provider. A name emitted on [swapAuthProviderStream] asks the app to
 * install the provider of that name.
 */
class AuthenticateManager {

    val swapAuthProviderStream: PublishSubject<AuthenticationProvider.ProviderName> = PublishSubject.create()

    private var authProvider: AuthenticationProvider? = null

    fun setAuthProvider(provider: AuthenticationProvider) {
        authProvider = provider
    }

    fun getAuthProvider(): AuthenticationProvider? = authProvider
}
