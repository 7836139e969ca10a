/*
 * Base for entrance item view holders: subclasses bind an EntranceItemController, expose a root
 * view, and handle clicks, red-tip margins and bubble tips, while the base tracks visibility to
 * fire onShowedListener.
 */
package com.netease.gl.self.ui.view

import android.view.View
import com.netease.gl.self.entrance.controller.EntranceItemController

abstract class IEntranceItemViewHolder(showed: Boolean = true) {
    abstract fun convert(controller: EntranceItemController)

    abstract fun setRedTipsMarginTop(margin: Float)

    abstract fun setRedTipsMarginEnd(margin: Float)

    abstract fun getRootView(): View

    abstract fun onItemViewClick(controller: EntranceItemController)

    abstract fun showBubbleTip(controller: EntranceItemController)

    abstract fun dismissBubbleTip()

    var onShowedListener: (() -> Unit)? = null

    // Notifies the listener only when switching from not shown to shown
    var showed: Boolean = showed
        set(value) {
            // The constructor value goes straight to the field and skips this setter, so a holder
            // created as shown never fires the listener.
            val hasShowed = field
            field = value

            if (!hasShowed && value) {
                onShowedListener?.invoke()
            }
        }
}
