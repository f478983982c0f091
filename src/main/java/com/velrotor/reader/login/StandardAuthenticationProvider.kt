/*
 * Provider that adds nothing to the AuthenticationProvider marker interface.
 */
package com.velrotor.reader.login

import com.velrotor.reader.base.authenticate.AuthenticationProvider

class StandardAuthenticationProvider : AuthenticationProvider
