/*
 * Handles the broadcast sent after a shortcut is created the normal way. It checks the action,
 * reads a shortcut id and a package name from the intent, and passes them unchanged to
 * Shortcut.notifyCreate. Unlike the automatic-creation path, it does not change or re-pin the
 * shortcut.
 */
package com.netease.gl.service.base.shortcut.broadcast

import android.content.Context
import android.content.Intent

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.shortcut.Shortcut
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver
import com.netease.xcrash.Util

/**
 * 正常创建Shortcut成功后 收到的广播
 */

class NormalCreateBroadcastReceiver : BaseBroadcastReceiver()
{
    override fun onReceive(context: Context?, intent: Intent?)
    {
        super.onReceive(context, intent)
        val tag = Util.d("")
        LogUtil.d(tag, Util.d(""))
        // A null intent or any other action does nothing.
        if (Util.d("") == intent?.action)
        {
            val shortcutId = intent?.getStringExtra(Util.d(""))
            val packageName = intent?.getStringExtra(Util.d(""))
            LogUtil.d(tag, Util.d("") + shortcutId + Util.d("") + packageName)
            // Both extras must be present; otherwise no notification is sent.
            if (shortcutId == null || packageName == null)
            {
                return
            }
            Shortcut.notifyCreate(shortcutId, packageName)
        }
    }

    companion object
    {
        const val ACTION = "com.netease.gl.shortcut.normalCreate"
    }

}
