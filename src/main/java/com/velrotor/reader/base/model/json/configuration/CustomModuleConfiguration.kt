/*
 * Module configuration adding nothing to the base typed fields and map.
 */
package com.velrotor.reader.base.model.json.configuration

import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration

class CustomModuleConfiguration : ModuleItemConfiguration()
