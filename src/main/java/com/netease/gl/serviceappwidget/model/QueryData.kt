package com.netease.gl.serviceappwidget.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/** Live data the server returns for one business key of a widget function. */
data class QueryData(
    @SerializedName("placeholderId")
    val placeholderId: String? = null,
    @SerializedName("fId")
    val fId: String? = null,
    @SerializedName("businessKey")
    val businessKey: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("contentColor")
    val contentColor: String? = null,
    @SerializedName("actionUrl")
    val actionUrl: String? = null,
    @SerializedName("alpha")
    val alpha: Float? = null,
    @SerializedName("hidden")
    val hidden: Boolean? = null,
) {
    companion object {
        @JvmField
        val listTypeToken: TypeToken<List<QueryData>> = object : TypeToken<List<QueryData>>() {}
    }
}
