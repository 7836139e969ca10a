/*
 * Decides whether a game's AppInfoEntity supports Battle.net binding, channel role binding or
 * external-account role binding. All three functions first offer the call to PatchProxy as a
 * static call, with a null instance and the static flag set to true. They fall back to reading
 * nested items of appInfo.bindRoleConfig. Any missing link in that chain yields false rather than
 * an exception.
 */
package com.netease.gl.serviceconfig.game

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

object AppInfoEntityHelper {
    @JvmStatic
    fun isSupportBattleNet(appInfo: AppInfoEntity?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                appInfo
            ), null, changeQuickRedirect, true, 102580,
            arrayOf<Class<*>>(AppInfoEntity::class.java), Boolean::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The elvis return exits with false when appInfo, its bindRoleConfig or the Battle.net
        // item is null; only a present item is asked isTypeForBattleNet.
        return (appInfo?.bindRoleConfig?.battleNetBindRoleConfigItem ?: return false).isTypeForBattleNet()
    }

    @JvmStatic
    fun isSupportChanelBindRole(appInfo: AppInfoEntity?, channel: String?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                appInfo,
                channel
            ), null, changeQuickRedirect,
            true, 102578,
            arrayOf<Class<*>>(AppInfoEntity::class.java, String::class.java), Boolean::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The config is consulted only when channel equals the decoded constant. Any other
        // channel, including null, gives false regardless of appInfo, and a missing config item
        // also gives false.
        return if (channel == Util.decode("")) appInfo?.bindRoleConfig?.channelBindRoleConfigItem?.isTypeForSupport() ?: false else false
    }

    @JvmStatic
    fun isSupportExtAccountBindRole(appInfo: AppInfoEntity?, channel: String?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                appInfo,
                channel
            ), null, changeQuickRedirect, true, 102579,
            arrayOf<Class<*>>(AppInfoEntity::class.java, String::class.java), Boolean::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Same gate as the channel check, but it reads extAccountBindRoleConfigItem instead.
        return if (channel == Util.decode("")) appInfo?.bindRoleConfig?.extAccountBindRoleConfigItem?.isTypeForSupport() ?: false else false
    }

    // Robust hot-fix hook; when a patch is loaded, calls are dispatched to it.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
