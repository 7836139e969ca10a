/*
 * Converts a list of ServiceNotification to and from a JSON string so that Room can keep the list
 * in a single column. Each converter first calls PatchProxy.proxy with changeQuickRedirect and its
 * own id, and it returns the proxy result instead of running its body whenever isSupported is
 * true.
 */
package com.netease.gl.serviceim.business.functionservice

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil

class NotificationListConverter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @TypeConverter
        @JvmStatic
        fun menuListToString(notificationList: List<ServiceNotification>): String {
            // The fallback path serializes the whole list with JsonUtil in one call, so the item
            // order in the string follows the list order.
            return PatchProxy.proxy(arrayOf<Any>(notificationList), this, changeQuickRedirect, false, 113528,
                    arrayOf<Class<*>>(List::class.java), String::class.java).run {
                if (isSupported) this.result as String else JsonUtil.toJsonString(notificationList)
            }
        }

        @TypeConverter
        @JvmStatic
        fun stringToMenuList(data: String): List<ServiceNotification> {
            return PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 113527,
                    arrayOf<Class<*>>(String::class.java), List::class.java).run {
                if (isSupported) this.result as List<ServiceNotification> else {
                    val menuList = JsonUtil.fromJson<List<ServiceNotification>>(data,
                            object : TypeToken<List<ServiceNotification>>() {}.type)
                    // A null parse result is turned into a new empty ArrayList, so the fallback
                    // path never hands Room a null list.
                    menuList ?: ArrayList<ServiceNotification>()
                }
            }
        }
    }
}
