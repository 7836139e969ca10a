/*
 * Implements the notifier as a process-wide singleton. Alert overloads build an AppAlertEntity
 * through getAppAlertEntity and pass it to the one registered observer. Push overloads wrap a link
 * and a jump type into a JSON payload, then create, schedule and start a native alarm under a
 * fixed alarm ID through NativePushManager.
 */
package com.netease.gl.servicepush.push

import com.google.gson.JsonObject
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.pushclient.NativePushManager
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.util.ArrayList

object LocalAppNotifyUtils : ILocalAppNotifyUtils {

    /**
     * Fixed ID shared by every push, so each new alarm is created under the same ID, and the ID is
     * also written into the JSON payload.
     */
    override val APP_ALARM_ID: String = StringDecrept.de("")
    override var observer: OnReceiveAlert? = null

    override fun getAppAlertEntity(notifyBizType: String?,
                          content: String,
                          icon: String,
                          title: String,
                          buttons: ArrayList<AppAlertEntity.ButtonsInfo>,
                          url: String,
                          stay: Boolean,
                          hideLeftBtn: Boolean, extraData: Any): AppAlertEntity {
        val entity = AppAlertEntity.empty()
        entity.buttons = buttons
        entity.content = content
        entity.contentType = ""
        entity.icon = icon
        // A null biz type is stored as an empty string, so the entity field is never null.
        entity.notifyBizType = notifyBizType ?: ""
        entity.id = Util.d("")
        entity.title = title
        entity.uid = Util.d("")
        entity.isStay = stay
        entity.url = url
        entity.extraData = extraData
        entity.isHideLeftBtn = hideLeftBtn
        return entity
    }

    override fun notifyAppAlert(alert: AppAlertEntity) {
        // The alert is dropped silently when no observer is registered.
        observer?.receive(alert)
    }

    override fun notifyAppAlert(notifyBizType: String?,
                       content: String,
                       icon: String,
                       title: String,
                       buttons: ArrayList<AppAlertEntity.ButtonsInfo>,
                       url: String,
                       stay: Boolean, hideLeftBtn: Boolean, extraData: Any) {
        notifyAppAlert(getAppAlertEntity(notifyBizType, content, icon, title, buttons, url, stay, hideLeftBtn, extraData))
    }

    override fun notifyAppAlert(content: String,
                       icon: String,
                       title: String,
                       buttons: ArrayList<AppAlertEntity.ButtonsInfo>,
                       url: String,
                       stay: Boolean, hideLeftBtn: Boolean, extraData: Any) {
        notifyAppAlert(getAppAlertEntity(null, content, icon, title, buttons, url, stay, hideLeftBtn, extraData))
    }

    override fun notifyAppPush(title: String, content: String, ext: String): Boolean {
        // The chain short-circuits: a false from newAlarm skips scheduling and starting, and true
        // is returned only when all three calls succeed.
        return NativePushManager.newAlarm(APP_ALARM_ID, title, content, ext)
            && NativePushManager.setOnceLater(APP_ALARM_ID, 1)
            && NativePushManager.startAlarm(APP_ALARM_ID)
    }

    override fun notifyAppPush(title: String, content: String, neteaseLink: String, jumpType: String): Boolean {
        val key = Util.d("")
        val json = JsonObject()
        // Payload keys come from Util.d, and the alarm ID is added alongside the link and the jump
        // type.
        json.addProperty(Util.d(""), neteaseLink)
        json.addProperty(key, jumpType)
        json.addProperty(Util.d(""), APP_ALARM_ID)
        val ext = json.toString()
        return notifyAppPush(title, content, ext)
    }

    override fun register(alert: OnReceiveAlert) {
        // Replaces any earlier observer; only one is held at a time.
        this.observer = alert
    }

    override fun unregister(alert: OnReceiveAlert) {
        // Clears the observer only when the caller is still the current one, so an old listener's
        // unregister cannot remove a newer listener.
        if (this.observer == alert) {
            this.observer = null
        }
    }
}
