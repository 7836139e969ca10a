package com.netease.gl.business.home.fragment

import com.netease.gl.R
import com.netease.gl.business.home.source.TabType
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.base.base.ui.GLFragment

/**
 * A tab of the message home (private and team messages, ...): names its tab type, tells whether it holds
 * unread messages and clears them after the user confirms.
 */
abstract class AbsMsgTabFragment : GLFragment() {

    abstract fun type(): TabType

    abstract fun hasUnreadMessage(): Boolean

    abstract fun clearUnreadMessage()

    /** The question of the clear-unread dialog. */
    abstract fun getClearUnreadContent(): String?

    /** Asks whether to clear every unread message of the tab; clears them on confirm. */
    fun showClearUnreadDialog() {
        val context = context ?: return
        val dialog = CommonDialog(context)
        dialog.setContent(getClearUnreadContent() ?: "")
        dialog.setLeftAction(R.string.cancel) { dialog.dismiss() }
        dialog.setRightAction(R.string.confirm) {
            dialog.dismiss()
            clearUnreadMessage()
        }
        dialog.show()
    }
}
