/*
 * Carries the result of an image crop through a Parcel: the image path, the cropped width and
 * height, and a resize flag. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR rebuilds instances from that stream.
 */
package com.netease.gl.servicemedia.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 裁剪完成返回对象
 *
 */
class JsImageCropResult() : Parcelable {
    var imgPath: String? = null
    var cropWidth: Float = 0.0f
    var cropHeight: Float = 0.0f
    var isCropResize: Boolean = false

    constructor(parcel: Parcel) : this() {
        imgPath = parcel.readString()
        cropWidth = parcel.readFloat()
        cropHeight = parcel.readFloat()
        // The boolean travels as one byte, so any nonzero byte reads as true; writeToParcel only
        // writes 1 or 0.
        isCropResize = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgPath)
        parcel.writeFloat(cropWidth)
        parcel.writeFloat(cropHeight)
        parcel.writeByte(if (isCropResize) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<JsImageCropResult> {
        override fun createFromParcel(parcel: Parcel): JsImageCropResult {
            return JsImageCropResult(
                parcel
            )
        }

        override fun newArray(size: Int): Array<JsImageCropResult?> {
            return arrayOfNulls(size)
        }
    }
}
