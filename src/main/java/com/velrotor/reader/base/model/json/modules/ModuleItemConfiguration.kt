package com.velrotor.reader.base.model.json.modules

/**
 * A module's settings: the typed fields, and [mapOfConfigurations], whose entries override them.
 */
open class ModuleItemConfiguration {
    var fillContainer: Boolean = false
    var mapOfConfigurations: HashMap<String, Any> = HashMap()
    var moduleTitleSize: Float = 16f
    var moduleTitleFont: String = ""
    var marginBelowTitle: Int = 0
    var moduleTitleColor: String = "#000000"
    var leftMargin: Int = 0
}
