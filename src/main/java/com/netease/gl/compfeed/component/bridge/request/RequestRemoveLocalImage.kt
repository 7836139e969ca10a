/*
 * Gson-mapped request holding a nullable list of image strings under the "images" key, with a
 * TypeToken for parsing it inside a generic Request.
 */
package com.netease.gl.compfeed.component.bridge.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestRemoveLocalImage {

    companion object {

        val REQUEST_TYPE_TOKEN: TypeToken<Request<RequestRemoveLocalImage>> =
            object : TypeToken<Request<RequestRemoveLocalImage>>() {}

    }

    @SerializedName("images")
    var images: List<String>? = null

}
