/*
 * Declares the UI hooks the push code calls: building the welcome-screen intent, reacting to a
 * tapped system notification and showing a floating app alert. An implementation is given to the
 * push SDK through setServicePushRouter.
 */
package com.netease.gl.servicepush

import android.app.Activity
import android.content.Intent

import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity

interface ServicePushRouter {
    fun getWelcomeInitIntent(activity: Activity): Intent
    fun handleNotificationClick(context: Activity, snotify: SystemNotificationEntity)
    fun showFloatAlert(appAlert: AppAlertEntity)
}
