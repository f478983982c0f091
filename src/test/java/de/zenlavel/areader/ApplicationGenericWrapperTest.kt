/*
 * Tests ApplicationGenericWrapper when it runs as the Robolectric application. The checks cover
 * what start-up registers: the app context, the Sollazo module factory, the tab bar factory and
 * the standard authentication provider. They also cover how the debug preference and the swap
 * stream replace the provider on authenticateManager. Tests share that manager, so every check
 * compares provider identity before and after a call.
 */
package de.zenlavel.areader

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.velrotor.reader.Application
import com.velrotor.reader.base.authenticate.AuthenticationProvider
import com.velrotor.reader.base.modules.factory.TabBarItemFactory
import com.velrotor.reader.base.utils.DebugPrefsUtil
import com.velrotor.reader.login.StandardAuthenticationProvider
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sollazo.SollazoModule
import sollazo.SollazoModule_Factory

@RunWith(RobolectricTestRunner::class)
class ApplicationGenericWrapperTest {
    /**
     * The cast only succeeds if the test setup makes ApplicationGenericWrapper the application
     * class.
     */
    private val app = RuntimeEnvironment.getApplication() as ApplicationGenericWrapper

    @Test
    fun startRegistersTheSollazoModuleAndTheStandardProvider() {
        assertSame(app, Application.getAppContext())
        // assertSame shows SollazoModule_Factory.create() returns one instance on each call.
        assertSame(SollazoModule_Factory.create(), app.sollazoModule)
        assertTrue(app.tabBarItemFactory is TabBarItemFactory)
        val first = app.vlModuleFactory.getModule("SollazoModule")
        assertTrue(first is SollazoModule)
        // Each getModule call gives a new SollazoModule instance.
        assertNotSame(first, app.vlModuleFactory.getModule("SollazoModule"))
        assertTrue(app.authenticateManager.getAuthProvider() is StandardAuthenticationProvider)
    }

    @Test
    fun debugSettingChoosesWhetherTheProviderIsReplaced() {
        val prefs = app.getSharedPreferences(DebugPrefsUtil.DEBUG_PREFS, Context.MODE_PRIVATE)
        val installed = app.authenticateManager.getAuthProvider()
        // commit() writes synchronously, so registerAuthProvider reads the new value.
        prefs.edit().putString(DebugPrefsUtil.AUTH_PROVIDER, "VELROTOR").commit()
        app.registerAuthProvider()
        val velrotor = app.authenticateManager.getAuthProvider()
        assertTrue(velrotor is StandardAuthenticationProvider)
        assertNotSame(installed, velrotor)
        prefs.edit().putString(DebugPrefsUtil.AUTH_PROVIDER, "OTHER").commit()
        app.registerAuthProvider()
        // Any other value keeps the current provider.
        assertSame(velrotor, app.authenticateManager.getAuthProvider())
    }

    @Test
    fun eachStandardSwapInstallsANewProvider() {
        val before = app.authenticateManager.getAuthProvider()
        app.authenticateManager.swapAuthProviderStream.onNext(AuthenticationProvider.ProviderName.STANDARD)
        val first = app.authenticateManager.getAuthProvider()
        app.authenticateManager.swapAuthProviderStream.onNext(AuthenticationProvider.ProviderName.STANDARD)
        assertTrue(first is StandardAuthenticationProvider)
        assertNotSame(before, first)
        // Each STANDARD emission installs a new instance, even when a standard provider is already
        // set.
        assertNotSame(first, app.authenticateManager.getAuthProvider())
    }
}
