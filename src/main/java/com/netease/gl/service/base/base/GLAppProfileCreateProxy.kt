/*
 * Runs an app's one-time profile setup, guarded by the shared isInit flag. onCreate runs the
 * action only after the privacy SDK reports that the user agreement was accepted, and then starts
 * the sandbox SDK. onCreateForExport skips both the check and the sandbox step. Whichever call
 * passes its check first sets isInit, and later calls to either do nothing.
 */
package com.netease.gl.service.base.base

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.componnet.Sdks

object GLAppProfileCreateProxy {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private var isInit: Boolean = false

    /**
     * 从启动的Application中调用,用户同意协议后只执行一次
     *
     * @param app Application
     * @param action GLAppProfileAction业务具体实现
     */
    @JvmStatic
    fun onCreate(app: Application, action: GLAppProfileAction) {
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(app,action),null,changeQuickRedirect,true,85121,
            arrayOf<Class<*>>(Application::class.java, GLAppProfileAction::class.java), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }
        // If the agreement is still missing, isInit stays false, so a later call made after the
        // user agrees will run.
        if (Sdks.servicePrivacySdk.checkAgreeUserAgreement() && !isInit) {
            // The flag is set before initProfile runs, so an exception thrown by the action still
            // blocks every later attempt.
            isInit = true
            action.initProfile(app)
            Sdks.serviceSandboxSdk.initOnCreate(app)
        }
    }

    /**
     * 不检查用户协议,只执行一次
     *
     * @param app Application
     * @param action GLAppProfileAction业务具体实现
     */
    @JvmStatic
    fun onCreateForExport(app: Application, action: GLAppProfileAction) {
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(app,action),null,changeQuickRedirect,true,85122,
            arrayOf<Class<*>>(Application::class.java, GLAppProfileAction::class.java), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }
        if (!isInit) {
            isInit = true
            action.initProfile(app)
        }
    }
}
