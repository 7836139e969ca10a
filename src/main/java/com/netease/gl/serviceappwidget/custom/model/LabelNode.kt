/*
 * Placeholder node for text that holds content, an image URL, an alignment and an optional
 * FontStyle, with a default type from Util.d. deepCopy rebuilds the node with a deep-copied style
 * and passes no alignment, so the copy's alignment is null. It then copies the shared placeholder
 * state through copyBasePlaceHolderProperties and sets businessParams separately. toString, equals
 * and hashCode are hand-written over type, content, imageUrl, alignment and style, and each first
 * defers to a Robust patch when one is installed and supported.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class LabelNode(
    override val type: String = Util.d(""),
    override var content: String?,
    override var imageUrl: String?,
    val alignment: String? = null,
    var style: FontStyle? = null,
) : PlaceHolderViewNode() {

    /**
     * This companion's hook, not the one in PlaceHolderViewNode, governs the redirects in this
     * class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns a new LabelNode with the same content and imageUrl, a copy of style (null if style
     * is null) and inherited state copied after construction.
     */
    override fun deepCopy(): InnerViewNode {
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    101510,
                    arrayOfNulls(0),
                    InnerViewNode::class.java
                )
            if (redirect.isSupported) {
                return redirect.result as InnerViewNode
            }
        }
        // The alignment is left at its default in the copy.
        return LabelNode(
            type = type,
            content = content,
            style = style?.deepCopy(),
            imageUrl = imageUrl,
        )
            .also {
                // Copies size, action, baseStyle, needWeight, placeHolderId and version onto the
                // new node.
                copyBasePlaceHolderProperties(it)
                // Needed because the base-property helper never touches businessParams.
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
                    101513,
                    arrayOfNulls(0),
                    String::class.java
                )
            if (redirect.isSupported) {
                return redirect.result as String
            }
        }
        // Nulls print as the text null; the labels come from Util.d and the output closes with a
        // parenthesis.
        return buildString {
            append(Util.d(""))
            append(type)
            append(Util.d(""))
            append(content)
            append(Util.d(""))
            append(imageUrl)
            append(Util.d(""))
            append(alignment)
            append(Util.d(""))
            append(style)
            append(')')
        }
    }

    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(other),
                    this,
                    changeQuickRedirect,
                    false,
                    101515,
                    arrayOf<Class<*>>(Any::class.java),
                    Boolean::class.javaPrimitiveType
                )
            if (redirect.isSupported) {
                return redirect.result as Boolean
            }
        }
        // alignment takes part, so a deepCopy of a node whose alignment is non-null does not equal
        // its source; inherited fields are not compared.
        return when {
            this === other -> true
            other !is LabelNode -> false
            else ->
                (type == other.type &&
                    content == other.content &&
                    imageUrl == other.imageUrl &&
                    alignment == other.alignment &&
                    style == other.style)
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
                    101514,
                    arrayOfNulls(0),
                    Int::class.javaPrimitiveType
                )
            if (redirect.isSupported) {
                return redirect.result as Int
            }
        }
        // Uses the same 31-multiplier fold as equals' field order, counting null as 0; for
        // example, with content, imageUrl, alignment and style all null, the result is
        // type.hashCode() times 31 to the fourth power.
        var result = type.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }
}
