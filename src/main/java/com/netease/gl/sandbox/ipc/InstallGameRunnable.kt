/*
 * Runnable that opens SandboxInstallGameActivity for the given package, using the GLAppProfile
 * context.
 */
package com.netease.gl.sandbox.ipc

import com.netease.gl.sandbox.activity.SandboxInstallGameActivity
import com.netease.gl.service.base.base.GLAppProfile

class InstallGameRunnable(private val pkgName: String) : Runnable {

    override fun run() {
        val context = GLAppProfile.getContext()
        SandboxInstallGameActivity.start(context, pkgName)
    }
}
