/*
 * Lets the QR code service open WelcomeActivity through the ServiceQrcodeRouter interface. It uses
 * a single instance that the companion creates on first use.
 */
package com.netease.gl.app

import android.content.Context

import com.netease.gl.serviceqrcode.ServiceQrcodeRouter
import com.netease.gl.ui.activity.welcome.WelcomeActivity

internal class ServiceQrcodeRouterImpl private constructor() : ServiceQrcodeRouter {
    override fun startWelcomeActivity(context: Context) {
        WelcomeActivity.start(context)
    }

    companion object {
        internal val instance: ServiceQrcodeRouterImpl by lazy { ServiceQrcodeRouterImpl() }
    }
}
