/*
 * Empty class with an injectable constructor, also built directly at app start.
 */
package com.velrotor.reader.base.modules.factory

import javax.inject.Inject

class TabBarItemFactory @Inject constructor()
