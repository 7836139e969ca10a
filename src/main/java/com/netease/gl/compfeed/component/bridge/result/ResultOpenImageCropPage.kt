/*
 * Carries an image path, a crop-resize flag and an optional size, and SerializedName pins each
 * JSON key while the TypeToken keeps Result<ResultOpenImageCropPage> intact for Gson.
 */
package com.netease.gl.compfeed.component.bridge.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultOpenImageCropPage {

    @SerializedName("imgPath")
    var imgPath: String? = null

    /**
     * Since the class has a no-argument constructor, a missing key leaves this at its false
     * default.
     */
    @SerializedName("isCropResize")
    var isCropResize: Boolean = false

    @SerializedName("size")
    var size: ResultSize? = null

    companion object {
        val RESULT_TYPE_TOKEN: TypeToken<Result<ResultOpenImageCropPage>> =
            object : TypeToken<Result<ResultOpenImageCropPage>>() {}

    }

    /**
     * Width and height stay null rather than zero when their keys are absent.
     */
    class ResultSize(
        @SerializedName("width")
        var width: Float? = null,
        @SerializedName("height")
        var height: Float? = null,
    )
}
