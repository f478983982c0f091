/*
 * Parcelable with no state: writing a Spread to a parcel stores nothing, and reading one back
 * builds a new empty Spread.
 */
package com.velrotor.reader.base.model

import android.os.Parcel
import android.os.Parcelable

class Spread() : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Spread> {
            override fun createFromParcel(source: Parcel) = Spread()
            override fun newArray(size: Int) = arrayOfNulls<Spread>(size)
        }
    }
}
