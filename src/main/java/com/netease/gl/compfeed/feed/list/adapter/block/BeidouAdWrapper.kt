/*
 * Wraps a BeidouAdEntity as an AppConfigEntity, copying its id, title, link, subtitle and weight
 * once at construction. The logInfo and experiment getters and isValid read the wrapped entity on
 * every call instead of using the copied fields. Each of them first lets a handler set in
 * changeQuickRedirect answer, and computes the value itself only when that handler does not
 * support the call.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.xcrash.Util

/**
 * 北斗广告包装类
 *
 */
class BeidouAdWrapper(val beidouAdEntity: BeidouAdEntity) :
    AppConfigEntity() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val staticConfig = beidouAdEntity.staticConfig
        id = beidouAdEntity.id
        name = staticConfig?.title ?: ""
        value = staticConfig?.link ?: ""
        content = staticConfig?.subtitle ?: ""
        // A missing weight becomes 0 rather than null.
        weight = beidouAdEntity.weight?.toInt() ?: 0
    }

    /**
     * Gives the entity's raw JSON as text, or null when there is none.
     */
    val logInfo: String?
    get() {
        // When the proxy reports the call as supported, its result is cast and returned in place
        // of the normal logic.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 39847, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (result.isSupported) {
            result.result as String?
        } else {
            beidouAdEntity.rawJson?.toString()
        }
    }

    /**
     * 实验字段里面的数据
     */
    val experiment: String?
    get() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 39848, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (result.isSupported) {
            result.result as String?
        } else {
            // Experiment data is serialised to a JSON string only when present, otherwise null.
            beidouAdEntity.experiment?.let { JsonUtil.toJsonString(it) }
        }
    }

    /**
     * An ad is valid only when all four checks pass: a non-empty id, a type equal to Util.d's
     * result, and a non-empty title and link. A null static config fails both the title check and
     * the link check.
     */
    fun isValid(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 39846, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            val staticConfig = beidouAdEntity.staticConfig
            val adId = beidouAdEntity.id
            !adId.isNullOrEmpty() && beidouAdEntity.type == Util.d("") &&
                    !staticConfig?.title.isNullOrEmpty() && !(staticConfig?.link.isNullOrEmpty())
        }
    }
}
