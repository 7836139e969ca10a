/*
 * Pairs a view type with an optional AppConfigEntity for a circle component. The config's id, type
 * and name are copied into read-only fields once, at construction. Position flags, weight and
 * parent id stay mutable so they can be set afterwards. toString first asks Robust's PatchProxy
 * whether a patch handles the call, and returns the patched text when it does.
 */
package com.netease.gl.servicefeed.feed.bean.circle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class CircleComponentEntity(viewType: Int, config: AppConfigEntity? = null) {

    val viewType: Int
    val config: AppConfigEntity?
    val itemId: String?
    var isFirstChild: Boolean = false
    var isLastChild: Boolean = false
    val type: String?
    val name: String?
    var weight: Int = 0
    var parentId: String? = null

    init {
        this.viewType = viewType
        this.config = config
        // itemId, type and name are snapshots: when config is null all three are null, and later
        // changes inside config are not reflected here.
        itemId = config?.id
        type = config?.type
        name = config?.name
    }

    override fun toString(): String {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 103185,
                arrayOf<Class<*>>(), String::class.java)
        // Without a patch, the fields are appended in a fixed order with Util.d output between
        // them and a closing parenthesis; isFirstChild and isLastChild are left out.
        return if (patchRedirect.isSupported) patchRedirect.result as String else StringBuilder(Util.d("")).append(viewType).append(Util.d(""))
                .append(this.config).append(Util.d(""))
                .append(itemId).append(Util.d(""))
                .append(type).append(Util.d(""))
                .append(name).append(Util.d(""))
                .append(weight).append(Util.d(""))
                .append(parentId).append(")").toString()
    }

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
