/*
 * Holds a sign-in dialog's state (sign info, visibility, AI flag, optional divination data) and
 * passes it between Android components as a Parcelable. The parcel constructor must read fields in
 * the same order that writeToParcel writes them.
 */
package com.netease.gl.compfeed.circle.helper

import android.os.Parcel
import android.os.Parcelable
import com.netease.gl.servicefeed.feed.bean.square.DivinationDataJModel
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo

data class SignInDialogConfig @JvmOverloads constructor(
    val signInfo: SquareSignInfo = SquareSignInfo(),
    val visible: Boolean = false,
    val isAiDialog: Boolean = false,
    val divinationData: DivinationDataJModel? = null
) : Parcelable {
    /**
     * A missing sign info read from the parcel falls back to a default instance, while divination
     * data may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SquareSignInfo::class.java.classLoader) ?: SquareSignInfo(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(DivinationDataJModel::class.java.classLoader)
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(signInfo, flags)
        // Each Boolean takes one byte, 1 for true and 0 for false.
        parcel.writeByte(if (visible) 1 else 0)
        parcel.writeByte(if (isAiDialog) 1 else 0)
        parcel.writeParcelable(divinationData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find the factory that rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<SignInDialogConfig> {
        override fun createFromParcel(parcel: Parcel): SignInDialogConfig {
            return SignInDialogConfig(parcel)
        }

        override fun newArray(size: Int): Array<SignInDialogConfig?> {
            return arrayOfNulls(size)
        }
    }


}
