/*
 * Creates a home-screen shortcut that opens a sandbox game through the host app. The game icon is
 * loaded with ImageLoader into a custom target. Only once the icon is ready is the launch intent
 * built and handed to GlShortcutBuilder, so no shortcut is requested if the icon never loads.
 * Permission and result callbacks are relayed to the virtual app through SandboxIpcBinder message
 * codes.
 */
package com.netease.gl.sandbox

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.sandbox.ipc.SandboxIpcBinder
import com.netease.gl.service.base.shortcut.GlShortcutBuilder
import com.netease.gl.service.base.shortcut.ShortcutCallback
import com.netease.gl.serviceconfig.game.GameInfoEntity

object ShortcutHelper {

    object ShortcutCallbackImpl : ShortcutCallback {
        /**
         * The permission value is not inspected; every call sends code 2 along with a prompt
         * asking the user to enable the shortcut permission in system settings.
         */
        override fun onPermissionChecked(permission: Int) {
            // 不支持快捷方式。引导去手动设置。
            SandboxIpcBinder.getInstance()
                .sendMsgToVapp(
                    2,
                    "请前往系统设置，为大神打开“创建桌面快捷方式”的权限"
                )
        }

        override fun onAsyncCreate(id: String, label: String) {
            Logger.log(TAG, "onAsyncCreate: $id")
        }

        override fun onCreateAction(success: Boolean, permission: Int, info: ShortcutInfoCompat) {
            // A permission value of 2 sends code 1 with no text to the virtual app; any other
            // value is only logged.
            if (permission == 2) {
                SandboxIpcBinder.getInstance().sendMsgToVapp(1, null)
            } else {
                Logger.log(TAG, "onCreateAction: $success")
            }
        }

        override fun onUpdateAction(success: Boolean, info: ShortcutInfoCompat) {
            Logger.log(TAG, "onUpdateAction: $success")
        }
    }

    private const val TAG = "ShortcutHelper"

    fun createShortcut(context: Context?, gameInfo: GameInfoEntity?) {
        // Null input returns without requesting anything.
        if (context == null || gameInfo == null) { return }
        // disallowHardwareConfig keeps Glide from decoding into a hardware bitmap, so the drawable
        // passed to the shortcut builder has an ordinary bitmap.
        ImageLoader.with(context).asDrawable().disallowHardwareConfig().load(gameInfo.icon).into(ShortcutIconTarget(context, gameInfo))
    }

    private class ShortcutIconTarget(
        private val context: Context,
        private val gameInfo: GameInfoEntity) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val appKey = gameInfo.appKey
            // A null appKey leaves the link ending in "appKey=".
            val intent = buildOpenIntent(context, appKey ?: "")
            GlShortcutBuilder(context, gameInfo.packageName, intent)
                .setLabel(gameInfo.name)
                .setDrawable(resource)
                .setCallback(ShortcutCallbackImpl)
                .request()
        }

        /**
         * Nothing to release, since the drawable is used only inside onResourceReady.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

    private fun buildOpenIntent(context: Context, appKey: String): Intent {
        // The host app's own launcher intent, which the link then points at the sandbox game.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        val uri = Uri.parse(URI_OPEN_SANDBOX + appKey)
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        intent.putExtra("extra_from_sandbox", true)
        // If the target activity is already running, the activities above it are cleared instead
        // of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }

    private const val URI_OPEN_SANDBOX = "sampleapp://applinks?action=gameSandBox&appKey="
}
