/*
 * Gson model of an ad activity entry, with icon, title, subtitle, accessIcon and link each mapped
 * from a same-named JSON key and left null when absent.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.annotations.SerializedName

data class BeidouAdActivity(
        @SerializedName("icon") var icon: String?,
        @SerializedName("title") var title: String?,
        @SerializedName("subtitle") var subtitle: String?,
        @SerializedName("accessIcon") var accessIcon: String?,
        @SerializedName("link") var link: String?,
    )
