package com.netease.gl.util

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.netease.gl.session.base.shell.BaseMessageShellFragment

/** Finds the chat session shown in a pane (an embedded session shell) of an activity. */
object PaneSessionRouter {

    /** The embedded session shell that is shown in the context's activity, or null. */
    @JvmStatic
    fun findActiveFragment(context: Context?): BaseMessageShellFragment? {
        var current = context
        while (current is ContextWrapper && current !is FragmentActivity) {
            current = current.baseContext
        }
        val activity = current as? FragmentActivity ?: return null
        return findIn(activity.supportFragmentManager)
    }

    /** True when the activity shows a chat session in one of its panes. */
    @JvmStatic
    fun isPaneSession(context: Context?): Boolean = findActiveFragment(context) != null

    private fun findIn(manager: FragmentManager): BaseMessageShellFragment? {
        for (fragment: Fragment in manager.fragments) {
            if (!fragment.isAdded || fragment.isHidden) continue
            if (fragment is BaseMessageShellFragment && fragment.isEmbedded && fragment.isVisible) {
                return fragment
            }
            findIn(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
}
