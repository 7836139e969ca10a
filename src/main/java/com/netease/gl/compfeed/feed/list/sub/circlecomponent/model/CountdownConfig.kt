/*
 * Holds one countdown setup: an overall end time, a list of CountdownEntity windows, optional
 * extra config and the source AppConfigEntity. Callers pass a time, and the config either picks
 * the first entity whose window contains it or checks the time against endTime. Every method
 * except isValidType first passes its arguments to PatchProxy.proxy together with
 * changeQuickRedirect, and returns the proxy result instead of running its own body when that
 * result reports isSupported.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

/**
 * 倒计时组件配置。
 */
data class CountdownConfig(val endTime: Long, val entities: List<CountdownEntity> = emptyList(), val ext: CountdownExtConfig? = null, val originConfig: AppConfigEntity? = null) {

    companion object {
        /**
         * Shared by all instances and null unless assigned; PatchProxy.proxy receives it on every
         * proxied call to decide whether a replacement result is supplied.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Scans entities in list order and returns the first whose isValid(time) holds, so with
     * overlapping windows the earlier entry wins; an empty list or a time outside every window
     * yields null.
     */
    fun getValidEntity(time: Long): CountdownEntity? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(time), this, changeQuickRedirect, false, 46506, arrayOf<Class<*>?>(Long::class.javaPrimitiveType), CountdownEntity::class.java)
        if (result.isSupported) {
            return result.result as CountdownEntity?
        }
        entities.forEach {
            if (it.isValid(time)) {
                return it
            }
        }
        return null
    }

    /**
     * Runs the same first-match scan as getValidEntity, reporting only whether some entity's
     * window contains time.
     */
    fun hasValidEntity(time: Long): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(time), this, changeQuickRedirect, false, 46505, arrayOf<Class<*>?>(Long::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            val valid = entities.firstOrNull {
                it.isValid(time)
            } != null
            valid
        }
    }

    /**
     * Uses a strict comparison, so a time equal to endTime already fails: with endTime 1000, 999
     * gives true and 1000 gives false. time must be in the same unit as endTime, and unlike the
     * other methods this one never consults PatchProxy.
     */
    fun isValidType(time: Long) = time < endTime

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 46511, arrayOf<Class<*>?>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else if (this === other) {
            true
        } else if (other !is CountdownConfig) {
            false
        } else {
            // All four constructor properties must match; entities uses list equality, so the same
            // entities in another order make the configs unequal.
            if ((this.endTime != other.endTime) || (this.entities != other.entities) || (this.ext != other.ext) || (this.originConfig != other.originConfig)) {
                return false
            }
            return true
        }
    }

    /**
     * Folds the four properties in declaration order with factor 31, with a null ext or
     * originConfig contributing 0, covering the same fields that equals compares.
     */
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46510, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            (31 * (31 * (31 * endTime.hashCode() + entities.hashCode()) + (ext?.hashCode() ?: 0)) + (originConfig?.hashCode() ?: 0))
        }
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46509, arrayOf<Class<*>?>(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            // Concatenates strings from Util.d with each property in declaration order and closes
            // with ")".
            Util.d("") + endTime + Util.d("") + entities + Util.d("") + ext + Util.d("") + originConfig + ")"
        }
    }
}
