/*
 * Defines the push service's surface: accessors for push helper objects, getters and factories for
 * notification repositories, and intents for the push receiver activity. A host registers a
 * ServicePushRouter through setServicePushRouter to receive navigation and alert calls.
 */
package com.netease.gl.servicepush

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.netease.gl.servicenet.proto.GLBaseProto
import com.netease.gl.servicepush.push.ILocalAppNotifyUtils
import com.netease.gl.servicepush.push.INgPushHelper
import com.netease.gl.servicepush.push.INotificationUtil
import com.netease.gl.servicepush.push.IOfflineMsgAlertHelper
import com.netease.gl.servicepush.push.IPushLogHelper
import com.netease.gl.servicepush.push.IPushPermissionHelper
import com.netease.gl.servicepush.repo.CompositeNotificationRepo
import com.netease.gl.servicepush.repo.NotificationRepo

interface ServicePushSdk {
    fun pushPermissionHelper(): IPushPermissionHelper
    fun notificationUtil(): INotificationUtil
    fun localAppNotifyHelperUtil(): ILocalAppNotifyUtils
    fun pushLogHelper(): IPushLogHelper
    fun ngPushHelper(): INgPushHelper
    fun offlineMsgAlertHelper(): IOfflineMsgAlertHelper
    fun setServicePushRouter(servicePushRouter: ServicePushRouter)
    fun getNotificationRepo(): NotificationRepo
    fun getCompositeNotificationRepo(): CompositeNotificationRepo
    /**
     * The user repositories are typed Any, which leaves type checks to the implementation. The
     * composite factory below also accepts null for every argument.
     */
    fun newNotificationRepo(userRepo: Any, userRepos: Any): NotificationRepo
    fun newCompositeNotificationRepo(
        userRepo: Any?,
        userRepos: Any?,
        notificationRepo: NotificationRepo?,
        chatRepo: Any?
    ): CompositeNotificationRepo
    /**
     * Three overloads build the receiver-activity intent. One takes a plain Context, the other two
     * take an Activity, and two of the three also carry an ext string.
     */
    fun getStartNgPushReceiverActivityIntent(activity: Activity): Intent
    fun getStartNgPushReceiverActivityIntent(activity: Context, ext: String): Intent
    fun getStartNgPushReceiverActivityIntent(activity: Activity, ext: String): Intent
    fun isNgPushReceiverActivity(activity: Activity): Boolean
    /**
     * Takes a network proto and answers whether an invalid-login result on it should be ignored.
     */
    fun isIgnoreLoginInvalid(proto: GLBaseProto): Boolean
    companion object {
        /**
         * A key string whose value equals the constant's own name.
         */
        const val EXTRA_FROM_NGPUSH = "EXTRA_FROM_NGPUSH"
    }
}
