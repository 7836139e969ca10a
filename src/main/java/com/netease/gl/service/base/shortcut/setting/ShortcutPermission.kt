package com.netease.gl.service.base.shortcut.setting

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat

/** Whether the launcher takes pinned shortcuts: 0 it does, -1 it does not. */
object ShortcutPermission {
    const val GRANTED = 0
    const val DENIED = -1

    @JvmStatic
    fun check(context: Context): Int =
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) GRANTED else DENIED
}
