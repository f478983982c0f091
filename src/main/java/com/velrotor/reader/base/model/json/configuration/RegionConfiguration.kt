/*
 * Holds a list of titles, which stays null until one is set.
 */
package com.velrotor.reader.base.model.json.configuration

class RegionConfiguration {
    var listOfTitles: List<String>? = null
}
