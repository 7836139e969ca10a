/*
 * Default pin handler, chosen when same-label shortcuts are not allowed. Both methods delegate to
 * ShortcutUtils and stay open for subclasses.
 */
package com.netease.gl.service.base.shortcut

import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat

/**
 *  不允许同名快捷方式时使用
 */
open class ShortcutHandler {

    open fun createShortcut(context: Context, shortcutInfoCompat: ShortcutInfoCompat, checked: Int, updateIfExit: Boolean, callback: ShortcutCallback?) {
        ShortcutUtils.createShortcut(context, shortcutInfoCompat, checked, updateIfExit, callback)
    }

    /**
     * The label is ignored here, so existence is judged by id alone.
     */
    open fun isShortcutExit(context: Context, id: String, label: CharSequence?): Boolean {
        return ShortcutUtils.isShortcutExit(context, id)
    }
}
