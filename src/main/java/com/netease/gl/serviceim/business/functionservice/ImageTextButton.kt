/*
 * Holds one button of an image-text card as parsed by Gson, with an untyped trigger payload.
 * isValid combines isTypeValid with a text check, and isDismissed is its negation. Equality and
 * hashing cover the same five fields.
 */
package com.netease.gl.serviceim.business.functionservice

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class ImageTextButton(
        @SerializedName("text")
        val text: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("event")
        val event: String?,
        @SerializedName("trigger")
        val trigger: Any?
) {

    val triggerJsonElement: JsonElement?
        get() {
            var jsonElement: JsonElement? = null
            // Creates a fresh Gson on each read, and both a null trigger and a serialization
            // exception give null.
            try {
                if (trigger != null)
                    jsonElement = Gson().toJsonTree(trigger)
            } catch (e: Exception) {
                // ignore
            }
            return jsonElement
        }

    val isTypeValid: Boolean
        get() {
            // True only when type equals one of three values obtained from Util.d.
            return type == Util.d("") || type == Util.d("") || type == Util.d("")
        }

    val isValid: Boolean
        get() {
            // isNullOrEmpty rejects both null and empty text, so a button with a valid type but no
            // label is still invalid.
            return isTypeValid && !text.isNullOrEmpty()
        }

    /** A button that can no longer be shown (no known type or no text): its card has ended. */
    fun isDismissed(): Boolean = !isValid

    override fun toString(): String {
        // Joins the field values with fixed pieces from Util.d and closes with a literal
        // parenthesis.
        return "${Util.d("")}$text${Util.d("")}$type${Util.d("")}$url${Util.d("")}$event${Util.d("")}$trigger)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextButton) return false

        if (text != other.text) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (event != other.event) return false
        if (trigger != other.trigger) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same five fields checked in equals with the usual multiplier of 31, counting
        // null as 0, so equal buttons hash equally.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + (trigger?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val TYPE_LINK = "LINK"
        const val TYPE_EVENT = "EVENT"
        const val TYPE_DOWNLOAD = "DOWNLOAD"
    }
}
