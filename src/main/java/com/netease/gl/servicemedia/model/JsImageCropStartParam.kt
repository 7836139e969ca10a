/*
 * Holds the parameters for starting a crop, written to a Parcel as three strings, two ints, a
 * float and a string. Parcel fields carry no names, so reads and writes must stay in the same
 * order. Adding a field means changing both methods the same way.
 */
package com.netease.gl.servicemedia.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 开启裁剪功能的参数
 *
 */
class JsImageCropStartParam() : Parcelable {
    var title: String? = null
    var type: String? = null
    var content: String? = null
    var fixWidth: Int = 0
    var fixHeight: Int = 0
    /**
     * Starts at 1.0 for instances made with the no-arg constructor, while a copy rebuilt from a
     * Parcel takes the sender's value instead.
     */
    var aspect: Float = 1.0f
    var bizStr: String? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        type = parcel.readString()
        content = parcel.readString()
        fixWidth = parcel.readInt()
        fixHeight = parcel.readInt()
        aspect = parcel.readFloat()
        bizStr = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(content)
        parcel.writeInt(fixWidth)
        parcel.writeInt(fixHeight)
        parcel.writeFloat(aspect)
        parcel.writeString(bizStr)
    }

    companion object CREATOR : Parcelable.Creator<JsImageCropStartParam> {
        override fun createFromParcel(parcel: Parcel): JsImageCropStartParam {
            return JsImageCropStartParam(
                parcel
            )
        }

        override fun newArray(size: Int): Array<JsImageCropStartParam?> {
            return arrayOfNulls(size)
        }
    }
}
