/*
 * Carries an app key, an account nick and an account type, and can pass through Java serialization
 * or an Android Parcel.
 */
package com.netease.gl.serviceaccount.role.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GameAuthEntity(
  val appKey: String?,
  val accountNick: String?,
  val accountType: String?
) : Serializable, Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(appKey)
    parcel.writeString(accountNick)
    parcel.writeString(accountType)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Reads the three strings in the order writeToParcel writes them. Changing one order without the
   * other swaps fields.
   */
  constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(),parcel.readString())

  companion object CREATOR : Parcelable.Creator<GameAuthEntity> {
    override fun createFromParcel(parcel: Parcel): GameAuthEntity {
      return GameAuthEntity(parcel)
    }

    override fun newArray(size: Int): Array<GameAuthEntity?> {
      return arrayOfNulls(size)
    }
  }
}
