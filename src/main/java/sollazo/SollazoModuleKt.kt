/*
 * Keys that SollazoModule looks up in its configuration map for slot, key, config and region
 * lists.
 */
@file:JvmName("SollazoModuleKt")

package sollazo

const val SOLLAZO_SLOT = "sollazo_slot"
const val SOLLAZO_KEY = "sollazo_key"
const val SOLLAZO_CONFIG = "sollazo_config"
const val SOLLAZO_REGION_TITLES = "sollazo_region_titles"
const val SOLLAZO_REGION_CODES = "sollazo_region_codes"
