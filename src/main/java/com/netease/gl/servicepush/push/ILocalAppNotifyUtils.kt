/*
 * Declares two ways to raise local notifications: in-app alerts built as AppAlertEntity objects
 * and handed to one registered OnReceiveAlert observer, and system push alarms whose Boolean
 * result says whether scheduling succeeded. The alert overloads take loose fields, build an entity
 * and forward it, so callers can pass either a ready entity or its parts.
 */
package com.netease.gl.servicepush.push

import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import java.util.ArrayList

interface ILocalAppNotifyUtils {

    fun register(alert: OnReceiveAlert)

    fun unregister(alert: OnReceiveAlert)

    /**
     * Single alert receiver, set by register and cleared by unregister.
     */
    var observer: OnReceiveAlert?

    val APP_ALARM_ID: String

    /**
     * Builds an alert entity from loose fields without delivering it.
     */
    fun getAppAlertEntity(notifyBizType: String?,
                          content: String,
                          icon: String,
                          title: String,
                          buttons: ArrayList<AppAlertEntity.ButtonsInfo>,
                          url: String,
                          stay: Boolean,
                          hideLeftBtn: Boolean,
                          extraData: Any): AppAlertEntity

    fun notifyAppAlert(alert: AppAlertEntity)

    fun notifyAppAlert(notifyBizType: String?,
                       content: String,
                       icon: String,
                       title: String,
                       buttons: ArrayList<AppAlertEntity.ButtonsInfo>,
                       url: String,
                       stay: Boolean,
                       hideLeftBtn: Boolean,
                       extraData: Any)

    /**
     * Same as the overload above but without a notifyBizType argument.
     */
    fun notifyAppAlert(content: String,
                       icon: String,
                       title: String,
                       buttons: ArrayList<AppAlertEntity.ButtonsInfo>,
                       url: String,
                       stay: Boolean,
                       hideLeftBtn: Boolean,
                       extraData: Any)

    /**
     * Schedules a system alarm carrying ext as its payload and returns whether the push was
     * scheduled.
     */
    fun notifyAppPush(title: String, content: String, ext: String): Boolean
    /**
     * Builds the payload from a link and a jump type, then schedules it like the overload above.
     */
    fun notifyAppPush(title: String, content: String, neteaseLink: String, jumpType: String): Boolean

}
