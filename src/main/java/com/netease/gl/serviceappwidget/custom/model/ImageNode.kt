/*
 * Placeholder node that holds an image URL, content text, an aspect ratio and an optional
 * in-memory Bitmap, with a default type taken from Util.d. deepCopy builds a new node from the
 * string fields. It then copies the shared placeholder state through copyBasePlaceHolderProperties
 * and deep-copies businessParams on its own, because that helper leaves businessParams alone.
 * toString, hashCode and equals are written by hand over the same five fields. Every method first
 * asks the Robust PatchProxy whether an installed patch handles the call, and returns the patched
 * result if it does.
 */
package com.netease.gl.serviceappwidget.custom.model

import android.graphics.Bitmap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

/**
 * aspectRatio is fixed at construction, while imageUrl, content and bitmap stay mutable; bitmap
 * defaults to null.
 */
data class ImageNode(
    override val type: String = Util.d(""),
    override var imageUrl: String?,
    override var content: String? = "",
    val aspectRatio: String? = "",
    var bitmap: Bitmap? = null
) : PlaceHolderViewNode() {
    /**
     * Static hook that every method here reads first; while it is null, each method runs only its
     * own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val TYPE_FIT = ""
        const val TYPE_FILL = "fill"
    }

    override fun deepCopy(): InnerViewNode {
        // When a patch is installed and reports isSupported, its result replaces the copy built
        // below; otherwise execution falls through.
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    101504,
                    arrayOfNulls(0),
                    InnerViewNode::class.java
                )
            if (redirect.isSupported) {
                return redirect.result as InnerViewNode
            }
        }
        // The bitmap is not carried over to the copy.
        return ImageNode(
            type = type,
            imageUrl = imageUrl,
            aspectRatio = aspectRatio,
            content = content
        ).also {
            // Puts deep copies of size, action and baseStyle, plus needWeight, placeHolderId and
            // version by value, onto the new node.
            copyBasePlaceHolderProperties(it)
            // Set here because copyBasePlaceHolderProperties skips businessParams; a null value
            // stays null.
            it.businessParams = businessParams?.deepCopy()
        }
    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    101507,
                    arrayOfNulls(0),
                    String::class.java
                )
            if (redirect.isSupported) {
                return redirect.result as String
            }
        }
        // Null fields are appended as the text null, and the separators between fields come from
        // Util.d.
        return buildString {
            append(Util.d(""))
            append(type)
            append(Util.d(""))
            append(imageUrl)
            append(Util.d(""))
            append(content)
            append(Util.d(""))
            append(aspectRatio)
            append(Util.d(""))
            append(bitmap)
            append(")")
        }
    }

    override fun hashCode(): Int {
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    101508,
                    arrayOfNulls(0),
                    Int::class.javaPrimitiveType
                )
            if (redirect.isSupported) {
                return redirect.result as Int
            }
        }
        // Folds the five fields with multiplier 31, counting null as 0; with every nullable field
        // null, the result is type.hashCode() times 31 to the fourth power, wrapping on Int
        // overflow.
        var result = type.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (aspectRatio?.hashCode() ?: 0)
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(other),
                    this,
                    changeQuickRedirect,
                    false,
                    101509,
                    arrayOf<Class<*>>(Any::class.java),
                    Boolean::class.javaPrimitiveType
                )
            if (redirect.isSupported) {
                return redirect.result as Boolean
            }
        }
        // Inherited fields such as size, action and placeHolderId are not compared; since a
        // deepCopy result has a null bitmap, it equals its source only when the source bitmap is
        // also null.
        return when {
            this === other -> true
            other !is ImageNode -> false
            else ->
                (type == other.type &&
                    imageUrl == other.imageUrl &&
                    content == other.content &&
                    aspectRatio == other.aspectRatio &&
                    bitmap == other.bitmap)
        }
    }
}
