package shellsession

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.netease.gl.session.base.shell.BaseMessageShellFragment

/** Closes the session shells that an activity shows. */
class ShellSessionManager private constructor() {

    companion object {
        private val instance = ShellSessionManager()

        @JvmStatic
        fun get(): ShellSessionManager = instance
    }

    /** Finishes every session shell of the activity, nested ones included. */
    fun closeAll(activity: FragmentActivity) {
        val shells = ArrayList<BaseMessageShellFragment>()
        collect(activity.supportFragmentManager, shells)
        shells.forEach { it.finish() }
    }

    private fun collect(manager: FragmentManager, out: MutableList<BaseMessageShellFragment>) {
        for (fragment in manager.fragments) {
            if (!fragment.isAdded) continue
            if (fragment is BaseMessageShellFragment) out.add(fragment)
            collect(fragment.childFragmentManager, out)
        }
    }
}
