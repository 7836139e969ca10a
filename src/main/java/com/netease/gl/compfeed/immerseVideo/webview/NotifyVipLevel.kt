/*
 * NotifyVipLevel carries an optional NeteaseVipInfo and an optional ExperienceCardInfo under
 * explicit Gson field names, and builds its toString, hashCode and equals from those two values.
 * As in the other data classes here, each override first offers the call to PatchProxy when
 * changeQuickRedirect is non-null, and returns the proxy's result only if it is marked supported.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import com.google.gson.annotations.SerializedName
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.xcrash.Util

/**
 * 会员数据结构
 */
data class NotifyVipLevel(
    @SerializedName("vipInfo")
    val vipInfo: NeteaseVipInfo? = null,
    @SerializedName("vipExperienceInfo")
    val vipExperienceInfo: ExperienceCardInfo? = null,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    }

    override fun toString(): String {
        // A set redirect does not always take over: when isSupported is false, execution falls
        // through to the local computation.
        if (changeQuickRedirect != null) {
            val result =
                PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 62813, emptyArray<Class<*>?>(), java.lang.String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        // Util.d results separate the values, and string concatenation renders a null property as
        // the text null.
        return ""+Util.d("")+vipInfo+Util.d("")+vipExperienceInfo+")";
    }

    override fun hashCode(): Int {

        if (changeQuickRedirect != null) {
            val result =
                PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 62814, emptyArray<Class<*>?>(), java.lang.Integer.TYPE)
            if (result.isSupported) {
                return (result.result as java.lang.Integer).toInt()
            }
        }
        // Null properties hash as 0: with only vipExperienceInfo set, to a hash e, the result is
        // 31*0 + e = e.
        var result: Int =  vipInfo?.hashCode() ?: 0
        result = 31 * result + (vipExperienceInfo?.hashCode() ?: 0)
        return result

    }

    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    other
                ), this, changeQuickRedirect, false, 62815, arrayOf<Class<*>>(
                    Any::class.java
                ), java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as java.lang.Boolean).booleanValue()
            }
        }
        return if (this === other) true else other is NotifyVipLevel && (
                        vipInfo == other.vipInfo && vipExperienceInfo == other.vipExperienceInfo
                )
    }
}
