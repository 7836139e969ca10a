/*
 * Implements ServicePushRouter by mapping push-service callbacks onto app classes.
 * getWelcomeInitIntent builds an Intent for WelcomeInitActivity, a clicked system notification is
 * handed to GlRouter with the current activity, and alerts go to AppAlertManager. No state is
 * kept.
 */
package com.netease.gl.app

import android.app.Activity
import android.content.Intent
import com.netease.gl.router.GlRouter
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity
import com.netease.gl.servicepush.ServicePushRouter
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity
import com.netease.gl.util.AppAlertManager

/**
 * desc  : [ServicePushRouter]实现
 */
class ServicePushRouterImpl internal constructor() : ServicePushRouter {

    override fun getWelcomeInitIntent(activity: Activity): Intent {
        return Intent(activity, WelcomeInitActivity::class.java)
    }

    override fun handleNotificationClick(activity: Activity, notification: SystemNotificationEntity) {
        GlRouter.getInstance().handle(activity, notification)
    }

    override fun showFloatAlert(alert: AppAlertEntity) {
        AppAlertManager.showFloatAlert(alert)
    }
}
