package com.velrotor.reader.base.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velrotor.reader.base.model.json.configuration.RegionConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration

/**
 * A module of a module list: it creates and binds the holders of its view type from its
 * configuration. [moduleContainer] is the fragment that shows the modules.
 */
abstract class VLModule<VH : ModuleViewHolder, C : ModuleItemConfiguration> {
    abstract var viewType: Int
    lateinit var moduleConfiguration: C
    var regionConfiguration: RegionConfiguration? = null
    var moduleContainer: Fragment? = null

    abstract fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): VH

    abstract fun bindViewHolder(holder: VH, position: Int)

    open fun onAttach(holder: VH) {
    }

    open fun onDeAttach(holder: VH) {
    }
}
