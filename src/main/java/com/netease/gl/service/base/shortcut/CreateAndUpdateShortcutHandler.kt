package com.netease.gl.service.base.shortcut

import android.content.Context

/** For shortcuts that may share a label: one counts as there only when both its id and its label match. */
class CreateAndUpdateShortcutHandler : ShortcutHandler() {

    override fun isShortcutExit(context: Context, id: String, label: CharSequence?): Boolean {
        val pinned = ShortcutUtils.fetchExitShortcut(context, id) ?: return false
        return label == null || pinned.shortLabel?.toString() == label.toString()
    }
}
