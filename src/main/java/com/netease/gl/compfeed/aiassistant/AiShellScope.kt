package com.netease.gl.compfeed.aiassistant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner of the view models the assistant's pages share: the enclosing
 * [AIAssistantShellFragment], else the activity.
 */
fun Fragment.shellOwner(): ViewModelStoreOwner {
    var current: Fragment? = this
    while (current != null) {
        if (current is AIAssistantShellFragment) return current
        current = current.parentFragment
    }
    return requireActivity()
}

/** The entry source as the logs carry it. */
fun entrySourceLogValue(entrySource: String?): String = AiEntrySourceMapper.toLogValue(entrySource)
