/*
 * Keeps module providers under their names, so that a module can be looked up by name.
 */
package com.velrotor.reader.base.modules.factory

import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.modules.ModuleViewHolder
import com.velrotor.reader.base.modules.VLModule
import javax.inject.Inject
import javax.inject.Provider

/**
 * Modules registered by name; each lookup hands out what the provider gives.
 */
class VLModuleFactory @Inject constructor() {
    /**
     * Putting a name in again replaces its earlier provider.
     */
    private val modules = HashMap<String, Provider<VLModule<ModuleViewHolder, ModuleItemConfiguration>>>()

    fun insertModule(name: String, provider: Provider<VLModule<ModuleViewHolder, ModuleItemConfiguration>>) {
        modules[name] = provider
    }

    /**
     * An unknown name gives null; otherwise the provider's get() decides whether the module is new
     * or shared.
     */
    fun getModule(name: String): VLModule<ModuleViewHolder, ModuleItemConfiguration>? = modules[name]?.get()
}
