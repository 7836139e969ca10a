/*
 * Receives the outcome of a pin request: the permission value, the create and update results, and
 * a later notice sent through Shortcut.notifyCreate.
 */
package com.netease.gl.service.base.shortcut

import androidx.core.content.pm.ShortcutInfoCompat

/**
 *  快捷方式创建的回调
 */
interface ShortcutCallback {
    fun onPermissionChecked(checked: Int)

    fun onCreateAction(success: Boolean, checked: Int, shortcutInfoCompat: ShortcutInfoCompat)

    fun onUpdateAction(success: Boolean, shortcutInfoCompat: ShortcutInfoCompat)

    // 由Shortcut.notifyCreate回调
    fun onAsyncCreate(id: String, label: String)
}
