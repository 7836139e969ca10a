/*
 * Gson-mapped request parameters for an image crop page, where every field is nullable so a key
 * missing from the JSON stays null; the companion TypeToken lets the whole generic Request wrapper
 * be parsed.
 */
package com.netease.gl.compfeed.component.bridge.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestOpenImageCropPage {

    companion object {

        /**
         * The anonymous subclass keeps the full Request<RequestOpenImageCropPage> type, which type
         * erasure would otherwise lose.
         */
        val REQUEST_TYPE_TOKEN: TypeToken<Request<RequestOpenImageCropPage>> =
            object : TypeToken<Request<RequestOpenImageCropPage>>() {}

    }

    @SerializedName("size")
    var size: ImageSize? = null

    @SerializedName("aspect")
    var aspect: Float? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("business")
    var business: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Both dimensions default to null, so ImageSize() gives an empty size that Gson fills from the
     * width and height keys.
     */
    class ImageSize(width: Int? = null, height: Int? = null) {
        @SerializedName("width")
        var width: Int? = width

        @SerializedName("height")
        var height: Int? = height
    }

}
