package com.netease.gl.serviceappwidget.model

import com.google.gson.annotations.SerializedName

/** What the CMS puts into one place holder of a widget template; [businessKey] names live data for it. */
data class PlaceHolderData(
    @SerializedName("placeHolderId")
    val placeHolderId: String? = null,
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
)
