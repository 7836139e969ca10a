/*
 * Extends RequestOpenComposePage with the extra fields of a sync compose request; Gson sets them
 * by reflection, while the private setters keep other code from changing them.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestOpenSyncComposePage : RequestOpenComposePage(){
    @SerializedName("traceId")
    var traceId: String? = null
        private set

    @SerializedName("pageTitle")
    var pageTitle: String? = null
        private set

    @SerializedName("pageButtonText")
    var pageButtonText: String? = null
        private set

    @SerializedName("imgList")
    var imgList: List<Img>? = null
        private set

    companion object {
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestOpenSyncComposePage>>() {
        }
    }
}
