/*
 * Hands two startup steps to SDK services: setting up the GL assistant helper with the app config,
 * and preparing plugins with the application context. Each method first offers the call to
 * PatchProxy and returns early when it reports isSupported.
 */
package com.netease.gl.service.base.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity

object AppInitUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun initGLAssistant(configEntity: AppConfigEntity) {
        if (PatchProxy.proxy(arrayOf<Any>(configEntity), this, changeQuickRedirect, false, 91809, arrayOf<Class<*>>(com.netease.gl.serviceconfig.config.AppConfigEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // If getGlAssistantHelper() returns null, the init call is skipped without error.
        Sdks.serviceIMSdk.getGlAssistantHelper()?.init(configEntity)
    }

    fun preparePlugins() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 91810, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        Sdks.servicePluginHostSdk.preparePlugins(AppProfile.context)
    }
}
