/*
 * Gives the sandbox service an explicit Intent for WelcomeInitActivity, built from the caller's
 * context. The intent is only created here, not started, and one lazily built instance is shared.
 */
package com.netease.gl.app

import android.content.Context
import android.content.Intent

import com.netease.gl.service.sandbox.SandboxTalmeLinRouter
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity

internal class SandboxTalmeLinRouterImpl private constructor() : SandboxTalmeLinRouter {

    override fun getWelcomeActivityIntent(context: Context): Intent {
        return Intent(context, WelcomeInitActivity::class.java)
    }

    companion object {
        internal val instance: SandboxTalmeLinRouterImpl by lazy { SandboxTalmeLinRouterImpl() }
    }
}
