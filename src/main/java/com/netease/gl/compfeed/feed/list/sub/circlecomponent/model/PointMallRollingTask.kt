/*
 * Carries display and navigation data for one task entry: strings for icon, texts, button
 * backgrounds, a game square id and a url, a show type defaulting to OTHER, plus an ActTaskInfo
 * and an AppConfigEntity. equals, hashCode and toString are written out by hand. Each of them
 * first tries PatchProxy.proxy with the shared changeQuickRedirect and falls back to the
 * field-by-field logic only when the proxy result is not supported. Every property is a var, so an
 * instance can change after it is created.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

/**
 * Since hashCode reads every mutable property, changing one after the object is stored as a
 * HashMap key or in a HashSet changes its hash, and lookups may then miss it.
 */
data class PointMallRollingTask(
    var icon: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var btnBg: String? = null,
    var applyButtonBg: String? = null,
    var appliedButtonBg: String? = null,
    var actionText: String? = null,
    var type: PointMallPollingTaskShowType = PointMallPollingTaskShowType.OTHER,
    var gameSquareId: String? = null,
    var url: String? = null,
    var taskInfo: ActTaskInfo? = null,
    var configEntity: AppConfigEntity? = null
) {
    companion object {
        /**
         * Shared by every instance and passed to each PatchProxy.proxy call below.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Checks all twelve properties in declaration order and stops at the first mismatch; taskInfo
     * and configEntity are compared with their own equals, so their rules decide the outcome for
     * those two.
     */
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 46577, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported){
            return result.result as Boolean
        } else {
            if (this === other) return true
            if (other is PointMallRollingTask) {
                return this.icon == other.icon
                        && this.title == other.title
                        && this.subTitle == other.subTitle
                        && this.btnBg == other.btnBg
                        && this.applyButtonBg == other.applyButtonBg
                        && this.appliedButtonBg == other.appliedButtonBg
                        && this.actionText == other.actionText
                        && this.type == other.type
                        && this.gameSquareId == other.gameSquareId
                        && this.url == other.url
                        && this.taskInfo == other.taskInfo
                        && this.configEntity == other.configEntity

            }
            return false
        }
    }

    /**
     * Uses the same twelve properties as equals, so equal objects hash alike; null contributes 0,
     * and type is non-null so it is hashed directly. Example: with only icon set, hashing to h,
     * the result is h times 31 eleven times, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46576, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported){
            return result.result as Int
        } else {
            var result = icon?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            result = 31 * result + (btnBg?.hashCode() ?: 0)
            result = 31 * result + (applyButtonBg?.hashCode() ?: 0)
            result = 31 * result + (appliedButtonBg?.hashCode() ?: 0)
            result = 31 * result + (actionText?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            result = 31 * result + (gameSquareId?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (taskInfo?.hashCode() ?: 0)
            result = 31 * result + (configEntity?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Every property follows its own Util.d label; type and the two nested objects print through
     * their own toString, and nulls print as null.
     */
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46575, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported){
            return result.result as String
        } else {
            return Util.d("") + icon +
                    Util.d("") + title +
                    Util.d("") + subTitle +
                    Util.d("") + btnBg +
                    Util.d("") + applyButtonBg +
                    Util.d("") + appliedButtonBg +
                    Util.d("") + actionText +
                    Util.d("") + type +
                    Util.d("") + gameSquareId +
                    Util.d("") + url +
                    Util.d("") + taskInfo +
                    Util.d("") + configEntity + ")"
        }
    }
}
