/*
 * Sends every pin request through a permission check, stores the caller's callback under an
 * id-label key, and hands the shortcut to a handler chosen by allowSameLabel. The callback map is
 * shared across threads. notifyCreate later looks up the same key, fires onAsyncCreate once and
 * drops the entry.
 */
package com.netease.gl.service.base.shortcut

import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat
import com.netease.gl.service.base.shortcut.setting.ShortcutPermission
import java.util.concurrent.ConcurrentHashMap

object Shortcut {
    const val TAG = "Shortcut"

    internal const val EXTRA_LABEL = "extra_label"
    internal const val EXTRA_ID = "extra_id"

    /**
     * Id "home" and label "Mail" give the key "home-Mail". notifyCreate must receive the same text
     * to match.
     */
    private fun createKey(id: String, label: CharSequence): String{
        return "$id-$label"
    }

    /**
     * 记录请求创建快捷方式的业务，用于返回结果的回调
     */
    private val callbackMap = ConcurrentHashMap<String, ShortcutCallback?>()

    /**
     * 通知对应id和label的回调快捷方式已创建，并移除该回调
     */
    fun notifyCreate(id: String, label: String) {
        val key = createKey(id, label)
        callbackMap[key]?.apply {
            onAsyncCreate(id, label)
            callbackMap.remove(key)
        }
    }

    /**
     * 所有的请求方法，都走这里
     */
    fun requestPinShortcut(
        context: Context,
        shortcutInfoCompat: ShortcutInfoCompat,
        updateIfExit: Boolean = true,
        allowSameLabel: Boolean = true,
        callback: ShortcutCallback?
    ) {
        (ShortcutPermission.check(context)).let { granted ->
            //检测到没有权限，直接返回
            when(granted) {
                -1 -> {
                    // On -1 only onPermissionChecked fires and nothing is registered, so
                    // notifyCreate finds no callback for this shortcut.
                    callback?.onPermissionChecked(granted)
                    return
                }
                else -> {
                    //注册callback，业务根据快捷方式的id和name，接收后续回调
                    val id = shortcutInfoCompat.id
                    val label = shortcutInfoCompat.shortLabel.toString()
                    val key = createKey(id, label)
                    // ConcurrentHashMap rejects null values, hence the guard. A second request
                    // with the same id and label replaces the earlier callback.
                    callback?.let { callbackMap[key] = callback }

                    //业务选择是否允许同名快捷方式多次添加
                    val handler = when(allowSameLabel) {
                        true -> CreateAndUpdateShortcutHandler()
                        false -> ShortcutHandler()
                    }
                    handler.createShortcut(context, shortcutInfoCompat, granted, updateIfExit, callback)
                }
            }
        }
    }
}
