/*
 * Holds the image, button, colour and text settings for a game module, which Gson reads from JSON
 * through the key on each property. Hand-written equals, hashCode and toString cover all six
 * properties in one order, so equal instances hash alike.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class CompBnGameExtConfig(
    @SerializedName("moduleBgImage")
    val moduleBgImage: String? = null,// 模块背景图
    @SerializedName("bindRoleButton")
    val bindRoleButton: String? = null,// 绑定角色按钮
    @SerializedName("shareButton")
    val shareButton: String? = null,// 分享按钮
    @SerializedName("iconBgColor")
    val iconBgColor: String? = null,// 图标背景色
    @SerializedName("shareImageBg")
    val shareImageBg: String? = null,// 分享图背景
    @SerializedName("shareText")
    val shareText: String? = null,// 分享图文案
) {

    /**
     * With every property null the result is 0; if only shareImageBg is "a", the total is 97 at
     * that step, then 31 * 97 + 0 = 3007 after shareText, since a null adds 0.
     */
    override fun hashCode(): Int {
        var result = moduleBgImage.hashCode()
        result = 31 * result + bindRoleButton.hashCode()
        result = 31 * result + shareButton.hashCode()
        result = 31 * result + iconBgColor.hashCode()
        result = 31 * result + shareImageBg.hashCode()
        result = 31 * result + shareText.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompBnGameExtConfig) return false
        if (moduleBgImage != other.moduleBgImage) return false
        if (bindRoleButton != other.bindRoleButton) return false
        if (shareButton != other.shareButton) return false
        if (iconBgColor != other.iconBgColor) return false
        if (shareImageBg != other.shareImageBg) return false
        if (shareText != other.shareText) return false

        return true
    }

    /**
     * Appends a Util.d result and each value in declaration order, with null shown as the text
     * null, then a closing parenthesis.
     */
    override fun toString(): String {
        var str = ""
        str += Util.d("") + moduleBgImage
        str += Util.d("") + bindRoleButton
        str += Util.d("") + shareButton
        str += Util.d("") + iconBgColor
        str += Util.d("") + shareImageBg
        str += Util.d("") + shareText
        str += ")"
        return str
    }
}
