/*
 * Holds display and task settings for a circle component, which Gson reads from JSON through the
 * SerializedName key on each property. The class replaces the generated data-class equality,
 * hashing and string form with hand-written versions. All three cover the same fifteen properties
 * in the same order, so two instances that compare equal always hash alike. The string form is
 * built by appending, for each property in declaration order, a Util.d result followed by that
 * property's value, and then a closing parenthesis.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and a
 * key missing from the JSON leaves its property at the default, such as null or isOpenBd false.
 */
data class CompAcquisitionActivationExtConfig(
    @SerializedName("")
    val lxchQIcon: String? = null,
    @SerializedName("")
    val lxchQTitle: String? = null,
    @SerializedName("")
    val lxchQContent: String? = null,
    @SerializedName("lxchActivityTitle")
    val lxchActivityTitle: String? = null,
    @SerializedName("lxchActivityContent")
    val lxchActivityContent: String? = null,
    @SerializedName("lxchEntranceRightButton")
    val lxchEntranceRightButton: String? = null,
    @SerializedName("lxchEntranceRightArrow")
    val lxchEntranceRightArrow: String? = null,
    @SerializedName("lxchEntranceBackground")
    val lxchEntranceBackground: String? = null,
    @SerializedName("isOpenBd")
    val isOpenBd: Boolean = false,
    @SerializedName("bdIds")
    val bdIds: List<String>? = null,
    @SerializedName("redBookIcon")
    val redBookIcon: String? = null,
    @SerializedName("redBookTitle")
    val redBookTitle: String? = null,
    @SerializedName("redBookContent")
    val redBookContent: String? = null,
    @SerializedName("redBookButton")
    val redBookButton: String? = null,
    @SerializedName("taskId")
    val taskId: String? = null,
) {

    /**
     * Folds each property into a running total as 31 * result + hash, in the same order that
     * equals checks them; a null property adds 0 and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = lxchQIcon.hashCode()
        result = 31 * result + lxchQTitle.hashCode()
        result = 31 * result + lxchQContent.hashCode()
        result = 31 * result + lxchActivityTitle.hashCode()
        result = 31 * result + lxchActivityContent.hashCode()
        result = 31 * result + lxchEntranceRightButton.hashCode()
        result = 31 * result + lxchEntranceRightArrow.hashCode()
        result = 31 * result + lxchEntranceBackground.hashCode()
        result = 31 * result + isOpenBd.hashCode()
        // A list's hash depends on its elements and their order, so the same ids given in another
        // order produce a different result.
        result = 31 * result + bdIds.hashCode()
        result = 31 * result + redBookIcon.hashCode()
        result = 31 * result + redBookTitle.hashCode()
        result = 31 * result + redBookContent.hashCode()
        result = 31 * result + redBookButton.hashCode()
        result = 31 * result + taskId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, including null, is unequal; after this check each property is compared
        // with ==, which treats two nulls as equal and compares bdIds element by element in order.
        if (other !is CompAcquisitionActivationExtConfig) return false
        if (lxchQIcon != other.lxchQIcon) return false
        if (lxchQTitle != other.lxchQTitle) return false
        if (lxchQContent != other.lxchQContent) return false
        if (lxchActivityTitle != other.lxchActivityTitle) return false
        if (lxchActivityContent != other.lxchActivityContent) return false
        if (lxchEntranceRightButton != other.lxchEntranceRightButton) return false
        if (lxchEntranceRightArrow != other.lxchEntranceRightArrow) return false
        if (lxchEntranceBackground != other.lxchEntranceBackground) return false
        if (isOpenBd != other.isOpenBd) return false
        if (bdIds != other.bdIds) return false
        if (redBookIcon != other.redBookIcon) return false
        if (redBookTitle != other.redBookTitle) return false
        if (redBookContent != other.redBookContent) return false
        if (redBookButton != other.redBookButton) return false
        if (taskId != other.taskId) return false

        return true
    }

    override fun toString(): String {
        var str = ""
        // Each step appends a Util.d result and then the property value; a null value is written
        // as the text null.
        str += Util.d("") + lxchQIcon
        str += Util.d("") + lxchQTitle
        str += Util.d("") + lxchQContent
        str += Util.d("") + lxchActivityTitle
        str += Util.d("") + lxchActivityContent
        str += Util.d("") + lxchEntranceRightButton
        str += Util.d("") + lxchEntranceRightArrow
        str += Util.d("") + lxchEntranceBackground
        str += Util.d("") + isOpenBd
        str += Util.d("") + bdIds
        str += Util.d("") + redBookIcon
        str += Util.d("") + redBookTitle
        str += Util.d("") + redBookContent
        str += Util.d("") + redBookButton
        str += Util.d("") + taskId
        str += ")"
        return str
    }
}
