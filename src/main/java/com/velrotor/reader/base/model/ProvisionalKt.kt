/*
 * Empty serializable item type, nested inside an otherwise empty holder class.
 */
package com.velrotor.reader.base.model

import java.io.Serializable

class ProvisionalKt {
    class ProvisionalItem : Serializable
}
