/*
 * Starts the app through Hilt, sets up authentication and registers a widget module. On each
 * emission of the provider-swap stream that is STANDARD, onCreate installs a
 * StandardAuthenticationProvider. It also registers the injected SollazoModule provider with the
 * module factory under the name "SollazoModule". registerAuthProvider chooses the provider from
 * the debug preference value instead.
 */
package de.zenlavel.areader

import com.velrotor.reader.base.authenticate.AuthenticationProvider
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.modules.ModuleViewHolder
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.factory.TabBarItemFactory
import com.velrotor.reader.base.modules.factory.VLModuleFactory
import com.velrotor.reader.base.utils.DebugPrefsUtil
import com.velrotor.reader.login.StandardAuthenticationProvider
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import javax.inject.Provider
import sollazo.SollazoModule

@HiltAndroidApp
class ApplicationGenericWrapper : Hilt_ApplicationGenericWrapper() {

    @Inject
    lateinit var tabBarItemFactory: TabBarItemFactory

    @Inject
    lateinit var vlModuleFactory: VLModuleFactory

    @Inject
    lateinit var sollazoModule: Provider<SollazoModule>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        // This must run first, because Hilt fills the @Inject fields in the superclass onCreate,
        // and the factory and provider below would otherwise be uninitialised.
        super.onCreate()
        authenticateManager.swapAuthProviderStream.subscribe {
            if (it is AuthenticationProvider.ProviderName.STANDARD) {
                authenticateManager.setAuthProvider(StandardAuthenticationProvider())
            }
        }
        // The cast is needed because Provider is invariant in its type, so Provider<SollazoModule>
        // is not accepted where the wider module type is expected.
        vlModuleFactory.insertModule(
            "SollazoModule",
            sollazoModule as Provider<VLModule<ModuleViewHolder, ModuleItemConfiguration>>
        )
    }

    override fun registerAuthProvider() {
        // Both "DEFAULT" and "VELROTOR" map to the standard provider, and any other value leaves
        // the provider unchanged.
        when (DebugPrefsUtil.getAuthProvider()) {
            "DEFAULT", "VELROTOR" -> {
                authenticateManager.setAuthProvider(StandardAuthenticationProvider())
            }
        }
    }
}
