/*
 * Describes a widget tap action, either a refresh or a link, and compares actions by type, url and
 * functionId. isValid accepts an action only when isRefresh or isLink holds.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

data class Action(
    // 操作类型 refresh #刷新, link #跳转
    val type: String? = null,
    // 跳转URL
    val url: String? = null,
    // 功能ID
    var functionId: String? = null
) {
    // 自定义操作类型
    companion object {
        const val TYPE_REFRESH = "refresh"
        const val TYPE_LINK = "link"
    }


    /** 是否是刷新操作  */
    fun isRefresh(): Boolean {
        return type == Util.d("")
    }

    /** 是否是跳转操作  */
    fun isLink(): Boolean {
        // A link also needs a url that is neither null nor empty.
        return type == Util.d("") && !url.isNullOrEmpty()
    }

    fun isValid(): Boolean {
        return isRefresh() || isLink()
    }

    /** 深拷贝  */
    fun deepCopy(): Action {
        // The copy keeps type and url but sets functionId to null, so it does not equal a source
        // that has a functionId.
        return Action(type, url, null)
    }

    override fun toString(): String {
        return Util.d("") + type + Util.d("") + url + Util.d("") + functionId + ")"
    }

    override fun hashCode(): Int {
        var result: Int
        result = type?.hashCode() ?: 0
        // Each field is folded in as 31 * result + its hash, with null counting as 0. With all
        // three fields null, the result is 0.
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + if (functionId != null) functionId!!.hashCode() else 0
        return result

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false

        if (type != other.type) return false
        if (url != other.url) return false
        return functionId == other.functionId
    }
}
