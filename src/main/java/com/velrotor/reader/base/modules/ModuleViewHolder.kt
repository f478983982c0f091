/*
 * Base holder wrapping the view that a module creates and binds.
 */
package com.velrotor.reader.base.modules

import android.view.View

open class ModuleViewHolder(open val view: View)
