/*
 * Holds a VIP video promotion config: jump link, activity ids, two flags, seven widget icons,
 * seven badges and seven gift configs indexed by level. getGiftConfig maps a level string to one
 * of the seven gift configs and stamps that level onto it. Every method first hands its arguments
 * to the Robust PatchProxy together with the shared changeQuickRedirect field. It returns the
 * proxy's result when isSupported is true and runs its own body only otherwise.
 */
package com.netease.gl.compfeed.discovery.vip

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * The data class keeps its generated copy and component functions. equals, hashCode and toString
 * are written out by hand so each can be routed through PatchProxy; they cover all 26 constructor
 * properties in the same order.
 */
data class NeteaseVipVideoConfig(
        val jumpUrl:String?,
        var actId:String?,
        var vipActId:String?,
        val limitBd:Boolean,
        val enable:Boolean,
        val widgetIconV1:String?,
        val widgetIconV2:String?,
        val widgetIconV3:String?,
        val widgetIconV4:String?,
        val widgetIconV5:String?,
        val widgetIconV6:String?,
        val widgetIconV7:String?,
        val badgeV1:String?,
        val badgeV2:String?,
        val badgeV3:String?,
        val badgeV4:String?,
        val badgeV5:String?,
        val badgeV6:String?,
        val badgeV7:String?,
        val giftConfigV1:GiftConfig?,
        val giftConfigV2:GiftConfig?,
        val giftConfigV3:GiftConfig?,
        val giftConfigV4:GiftConfig?,
        val giftConfigV5:GiftConfig?,
        val giftConfigV6:GiftConfig?,
        val giftConfigV7:GiftConfig?
        ) {
    // Picks the gift config matching the VIP level and tags it with that level.
    fun getGiftConfig(vipLevel:String?):GiftConfig?{
        // The argument and its declared type are passed as parallel arrays, and GiftConfig is
        // given as the return type, so a replacement can be matched to this signature.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(vipLevel), this, changeQuickRedirect, false, 33233, arrayOf<Class<*>>(String::class.java), GiftConfig::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as GiftConfig?
        } else {
            // The when compares vipLevel by equality against each Util.d value from top to bottom,
            // and the first match wins. A level that matches none gives null.
            val result = when (vipLevel) {
                Util.d("") -> giftConfigV1
                Util.d("") -> giftConfigV2
                Util.d("") -> giftConfigV3
                Util.d("") -> giftConfigV4
                Util.d("") -> giftConfigV5
                Util.d("") -> giftConfigV6
                Util.d("") -> giftConfigV7
                else -> null
            }
            // result is the very object held in the giftConfigVn field, so the level written here
            // stays on it for later callers. The safe call skips the write when no config matched
            // or the matched slot is null.
            result?.vipLevel = vipLevel
            return result
        }
    }

    /**
     * Returns false on the first field that differs, checking identity and type before any field.
     */
    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 33238, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType!!)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        } else {
            if (this === other) return true
            if (other !is NeteaseVipVideoConfig) return false

            // actId and vipActId are var, so two configs equal now can stop being equal after
            // either is reassigned.
            if (jumpUrl != other.jumpUrl) return false
            if (actId != other.actId) return false
            if (vipActId != other.vipActId) return false
            if (limitBd != other.limitBd) return false
            if (enable != other.enable) return false
            if (widgetIconV1 != other.widgetIconV1) return false
            if (widgetIconV2 != other.widgetIconV2) return false
            if (widgetIconV3 != other.widgetIconV3) return false
            if (widgetIconV4 != other.widgetIconV4) return false
            if (widgetIconV5 != other.widgetIconV5) return false
            if (widgetIconV6 != other.widgetIconV6) return false
            if (widgetIconV7 != other.widgetIconV7) return false
            if (badgeV1 != other.badgeV1) return false
            if (badgeV2 != other.badgeV2) return false
            if (badgeV3 != other.badgeV3) return false
            if (badgeV4 != other.badgeV4) return false
            if (badgeV5 != other.badgeV5) return false
            if (badgeV6 != other.badgeV6) return false
            if (badgeV7 != other.badgeV7) return false
            if (giftConfigV1 != other.giftConfigV1) return false
            if (giftConfigV2 != other.giftConfigV2) return false
            if (giftConfigV3 != other.giftConfigV3) return false
            if (giftConfigV4 != other.giftConfigV4) return false
            if (giftConfigV5 != other.giftConfigV5) return false
            if (giftConfigV6 != other.giftConfigV6) return false
            if (giftConfigV7 != other.giftConfigV7) return false

            return true
        }
    }

    /**
     * Keep actId and vipActId unchanged while the object is a key in a hash-based set or map,
     * because both feed the hash.
     */
    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33237, arrayOf<Class<*>>(), Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        } else {
            // Each step multiplies by 31 and adds the next field's hash, wrapping on Int overflow,
            // with null counting as 0. For example, with every nullable field null, limitBd true
            // (1231) and enable false (1237): 0, then 31*0+1231=1231, then 31*1231+1237=39398. The
            // 21 null fields after that keep multiplying by 31 and adding 0.
            var result = jumpUrl?.hashCode() ?: 0
            result = 31 * result + (actId?.hashCode() ?: 0)
            result = 31 * result + (vipActId?.hashCode() ?: 0)
            result = 31 * result + limitBd.hashCode()
            result = 31 * result + enable.hashCode()
            result = 31 * result + (widgetIconV1?.hashCode() ?: 0)
            result = 31 * result + (widgetIconV2?.hashCode() ?: 0)
            result = 31 * result + (widgetIconV3?.hashCode() ?: 0)
            result = 31 * result + (widgetIconV4?.hashCode() ?: 0)
            result = 31 * result + (widgetIconV5?.hashCode() ?: 0)
            result = 31 * result + (widgetIconV6?.hashCode() ?: 0)
            result = 31 * result + (widgetIconV7?.hashCode() ?: 0)
            result = 31 * result + (badgeV1?.hashCode() ?: 0)
            result = 31 * result + (badgeV2?.hashCode() ?: 0)
            result = 31 * result + (badgeV3?.hashCode() ?: 0)
            result = 31 * result + (badgeV4?.hashCode() ?: 0)
            result = 31 * result + (badgeV5?.hashCode() ?: 0)
            result = 31 * result + (badgeV6?.hashCode() ?: 0)
            result = 31 * result + (badgeV7?.hashCode() ?: 0)
            result = 31 * result + (giftConfigV1?.hashCode() ?: 0)
            result = 31 * result + (giftConfigV2?.hashCode() ?: 0)
            result = 31 * result + (giftConfigV3?.hashCode() ?: 0)
            result = 31 * result + (giftConfigV4?.hashCode() ?: 0)
            result = 31 * result + (giftConfigV5?.hashCode() ?: 0)
            result = 31 * result + (giftConfigV6?.hashCode() ?: 0)
            result = 31 * result + (giftConfigV7?.hashCode() ?: 0)
            return result
        }

    }

    override fun toString(): String {
        // With no arguments, the parameter-type array is empty, and the primitive int type
        // Integer.TYPE on the hashCode path corresponds to String here.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33236, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            // Each field is prefixed by a label from Util.d and concatenated in declaration order.
            // Null fields print as "null" through string templating of nullable values, and the
            // text ends with ")".
            return Util.d("") + jumpUrl +
                    Util.d("") + actId +
                    Util.d("") + vipActId +
                    Util.d("") + limitBd +
                    Util.d("") + enable +
                    Util.d("") + widgetIconV1 +
                    Util.d("") + widgetIconV2 +
                    Util.d("") + widgetIconV3 +
                    Util.d("") + widgetIconV4 +
                    Util.d("") + widgetIconV5 +
                    Util.d("") + widgetIconV6 +
                    Util.d("") + widgetIconV7 +
                    Util.d("") + badgeV1 +
                    Util.d("") + badgeV2 +
                    Util.d("") + badgeV3 +
                    Util.d("") + badgeV4 +
                    Util.d("") + badgeV5 +
                    Util.d("") + badgeV6 +
                    Util.d("") + badgeV7 +
                    Util.d("") + giftConfigV1 +
                    Util.d("") + giftConfigV2 +
                    Util.d("") + giftConfigV3 +
                    Util.d("") + giftConfigV4 +
                    Util.d("") + giftConfigV5 +
                    Util.d("") + giftConfigV6 +
                    Util.d("") + giftConfigV7 +
                    ")"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
