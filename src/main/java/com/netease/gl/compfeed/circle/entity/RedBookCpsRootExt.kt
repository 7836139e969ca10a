/*
 * Holds two integer limits that Gson reads from JSON keys whose names differ from the property
 * names.
 */
package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

data class RedBookCpsRootExt (
    @SerializedName("community_floating_show_num")
    val cpsViewExposeLimit: Int,
    @SerializedName("community_icon_show_num")
    val sidebarExposeLimit: Int
)
