/*
 * Marker interface for auth providers, whose sole declared name is STANDARD.
 */
package com.velrotor.reader.base.authenticate

interface AuthenticationProvider {

    sealed class ProviderName {
        object STANDARD : ProviderName()
    }
}
