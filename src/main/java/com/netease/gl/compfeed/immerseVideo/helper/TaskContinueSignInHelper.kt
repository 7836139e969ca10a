/*
 * Answers whether the continue-sign-in task is enabled and whether it is open for a given square.
 * "Enabled" comes from an A/B test flag. "Open" is decided by config entity 211, which is loaded
 * lazily and cached. Each member first defers to PatchProxy, whose supported result replaces the
 * body.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.serviceconfig.config.AppConfigEntity

object TaskContinueSignInHelper {

    const val PUBLIC_SQUARE_ID = "global"

    // Robust 热修复入口
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Volatile so a loaded entity becomes visible across threads. A null load is not cached, so
     * the next access tries again.
     */
    @Volatile
    private var mConfig: AppConfigEntity? = null

    private val config: AppConfigEntity?
        get() {
            val proxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    60485,
                    arrayOf<Class<*>>(),
                    AppConfigEntity::class.java
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as AppConfigEntity?
            }
            // Two threads may both see null and both load; the later write simply replaces the
            // earlier one.
            if (mConfig == null) {
                mConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 211)
            }
            return mConfig
        }


    /**
     * 是否关联abTest实验
     */
    fun isContinueSignInTaskEnable(): Boolean {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                60483,
                arrayOf<Class<*>>(),
                Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return Sdks.serviceConfigSdk.abtestHelper().isMatchVideoContinueSignInTask
    }

    /**
     * 是否允许
     */
    fun isContinueSignInTaskOpen(squareId: String?): Boolean {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(squareId),
                this,
                changeQuickRedirect,
                false,
                60484,
                arrayOf<Class<*>>(String::class.java),
                Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // A null or empty square id is never open and skips the config read.
        if (squareId.isNullOrEmpty()) {
            return false
        }
        // Picks the first config item whose value equals squareId; for example, PUBLIC_SQUARE_ID
        // "global" matches an item whose value is "global".
        val entity = config
                ?.itemList
                ?.firstOrNull {
                    !TextUtils.isEmpty(it.value) && TextUtils.equals(it.value, squareId)
                }
        // Open only when the matched item's content equals a fixed key from Util.d. With no
        // matching item, a null content is compared instead.
        return entity?.content == com.netease.xcrash.Util.d("")
    }
}
