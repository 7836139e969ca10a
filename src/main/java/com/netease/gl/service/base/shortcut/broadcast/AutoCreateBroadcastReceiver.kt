/*
 * Handles the broadcast sent after a shortcut is created automatically. It reads a shortcut id and
 * a package name from the intent and looks up the existing shortcut with that id. It then writes
 * the package name into one of that shortcut's declared fields by reflection and re-pins it.
 * Shortcut.notifyCreate is called only when that pinned update succeeds.
 */
package com.netease.gl.service.base.shortcut.broadcast

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.shortcut.Shortcut
import com.netease.gl.service.base.shortcut.ShortcutUtils
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver
import com.netease.xcrash.Util

/**
 * AutoCreateShortcut中 新建Shortcut成功后 收到的广播
 */

class AutoCreateBroadcastReceiver : BaseBroadcastReceiver()
{
    override fun onReceive(context: Context?, intent: Intent?)
    {
        // The base receiver runs first, before the action is checked.
        super.onReceive(context, intent)
        val tag = Util.d("")
        LogUtil.d(tag, Util.d(""))
        // A null intent or any other action is ignored.
        if (Util.d("") == intent?.action)
        {
            val shortcutId = intent?.getStringExtra(Util.d(""))
            val packageName = intent?.getStringExtra(Util.d(""))
            LogUtil.d(tag, Util.d("") + shortcutId + Util.d("") + packageName)
            // Both extras are required; if either is missing, handling ends without a
            // notification.
            if (shortcutId == null || packageName == null)
            {
                return
            }

            // A null result means no shortcut with this id was found, so nothing is updated or
            // notified.
            val newShortcutInfo: ShortcutInfo? = ShortcutUtils.fetchExitShortcut(context, shortcutId)
            if (newShortcutInfo != null)
            {
                try
                {
                    // 通过反射修改ShortcutInfo的字段后再更新固定的Shortcut
                    val declaredField = newShortcutInfo::class.java.getDeclaredField(Util.d(""))
                    // The field is not public, so without this the set call would throw
                    // IllegalAccessException.
                    declaredField.isAccessible = true
                    declaredField.set(newShortcutInfo, packageName)
                    if (ShortcutUtils.updatePinShortcut(context, newShortcutInfo))
                    {
                        Shortcut.notifyCreate(shortcutId, packageName)
                    }
                }
                catch (e: Exception)
                {
                    // Failures in reflection or in the update are only logged, and notifyCreate is
                    // skipped.
                    LogUtil.d(tag, Util.d("") + e)
                }
            }
        }
    }

    companion object
    {
        const val ACTION = "com.netease.gl.shortcut.auto_create"
    }

}
