package com.netease.gl.service.base.shortcut

import android.content.Context
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.IconCompat
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.netease.gl.service.base.shortcut.broadcast.IntentSenderHelper
import com.netease.gl.service.base.shortcut.broadcast.NormalCreateBroadcastReceiver

/** Pinned launcher shortcuts: asks the launcher to pin one, finds and updates those pinned. */
object ShortcutUtils {

    /**
     * Updates the pinned shortcut of the same id when there is one and updateIfExit, else asks the
     * launcher to pin it; the launcher's answer comes to NormalCreateBroadcastReceiver.
     */
    @JvmStatic
    fun createShortcut(
        context: Context,
        shortcutInfoCompat: ShortcutInfoCompat,
        checked: Int,
        updateIfExit: Boolean,
        callback: ShortcutCallback?
    ) {
        if (isShortcutExit(context, shortcutInfoCompat.id)) {
            if (updateIfExit) {
                val success = ShortcutManagerCompat.updateShortcuts(context, listOf(shortcutInfoCompat))
                callback?.onUpdateAction(success, shortcutInfoCompat)
            }
            return
        }
        val extras = Bundle()
        extras.putString(Shortcut.EXTRA_ID, shortcutInfoCompat.id)
        extras.putString(Shortcut.EXTRA_LABEL, shortcutInfoCompat.shortLabel.toString())
        val sender = IntentSenderHelper.getDefaultIntentSender(
            context, NormalCreateBroadcastReceiver.ACTION, NormalCreateBroadcastReceiver::class.java, extras
        )
        val success = ShortcutManagerCompat.isRequestPinShortcutSupported(context) &&
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfoCompat, sender)
        callback?.onCreateAction(success, checked, shortcutInfoCompat)
    }

    /** Whether a shortcut of this id is pinned (never below Android 8, which lists none). */
    @JvmStatic
    fun isShortcutExit(context: Context, id: String?): Boolean = fetchExitShortcut(context, id) != null

    @JvmStatic
    fun fetchExitShortcut(context: Context?, id: String?): ShortcutInfo? {
        if (context == null || id == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null
        }
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return null
        return manager.pinnedShortcuts.firstOrNull { it.id == id }
    }

    @JvmStatic
    fun updatePinShortcut(context: Context?, shortcutInfo: ShortcutInfo): Boolean {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false
        }
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return false
        return try {
            manager.updateShortcuts(listOf(shortcutInfo))
        } catch (e: IllegalStateException) {
            false
        }
    }
}

/** The shortcut's icon from a drawable (drawn to a bitmap). */
fun ShortcutInfoCompat.Builder.setIcon(drawable: Drawable, context: Context): ShortcutInfoCompat.Builder =
    setIcon(IconCompat.createWithBitmap(ImageUtils.drawable2Bitmap(drawable)))

/** The shortcut's icon from a resource of the app. */
fun ShortcutInfoCompat.Builder.setIcon(@DrawableRes resId: Int, context: Context): ShortcutInfoCompat.Builder =
    setIcon(IconCompat.createWithResource(context, resId))
