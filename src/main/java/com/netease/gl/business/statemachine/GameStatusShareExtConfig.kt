/*
 * Holds the share title, subtitle and image URL read from the share_ JSON keys; each stays null
 * unless set.
 */
package com.netease.gl.business.statemachine

import com.google.gson.annotations.SerializedName

data class GameStatusShareExtConfig(
    @SerializedName("share_title")
    val title: String? = null,
    @SerializedName("share_subtitle")
    val subtitle: String? = null,
    @SerializedName("share_image_url")
    val imageUrl: String? = null
)
