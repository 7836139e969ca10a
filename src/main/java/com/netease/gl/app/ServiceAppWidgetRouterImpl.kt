/*
 * Gives the app-widget service an explicit Intent aimed at WelcomeInitActivity; building it
 * launches nothing, as the caller starts it.
 */
package com.netease.gl.app

import android.content.Context
import android.content.Intent
import com.netease.gl.serviceappwidget.ServiceAppWidgetRouter
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity

/**
 * desc  : [ServiceAppWidgetRouter]实现
 */
class ServiceAppWidgetRouterImpl internal constructor() : ServiceAppWidgetRouter {

    override fun getWelcomeInitIntent(context: Context): Intent {
        return Intent(context, WelcomeInitActivity::class.java)
    }
}
