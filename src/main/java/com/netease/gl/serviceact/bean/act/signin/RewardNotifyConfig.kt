/*
 * Maps a reward notification's JSON fields through Gson, with each @SerializedName key matching
 * its property name. Every property is nullable and defaults to null, so a key missing from the
 * JSON leaves that property null. equals, hashCode and toString cover the same six fields, so
 * configs with equal fields compare equal and hash alike.
 */
package com.netease.gl.serviceact.bean.act.signin

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class RewardNotifyConfig(
        @SerializedName("bgImage")
        val bgImage: String? = null,
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("highlightedSubtitle")
        val highlightedSubtitle: String? = null,
        @SerializedName("noHighlightedSubtitle")
        val noHighlightedSubtitle: String? = null,
        @SerializedName("link")
        val link: String? = null,
) {

    override fun toString(): String {
        // Each field follows a Util.d result, and nulls appear as the text null.
        return Util.d("") + bgImage +
                Util.d("") + icon +
                Util.d("") + title +
                Util.d("") + highlightedSubtitle +
                Util.d("") + noHighlightedSubtitle +
                Util.d("") + link +
                ")"
    }

    override fun hashCode(): Int {
        // Hashing starts from bgImage, with 0 for null; a config with all six fields null hashes
        // to 0.
        var result = bgImage?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (highlightedSubtitle?.hashCode() ?: 0)
        result = 31 * result + (noHighlightedSubtitle?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RewardNotifyConfig) return false

        // Any single differing field, including null against a value, makes the configs unequal.
        if (
                bgImage != other.bgImage ||
                icon != other.icon ||
                title != other.title ||
                highlightedSubtitle != other.highlightedSubtitle ||
                noHighlightedSubtitle != other.noHighlightedSubtitle ||
                link != other.link
        ) {
            return false
        }

        return true

    }

}
