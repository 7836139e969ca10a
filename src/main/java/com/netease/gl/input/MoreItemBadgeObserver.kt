/*
 * Keeps one more-keyboard item's red dot in step with its badge; only onChange does work, while
 * the other callbacks defer to the interface defaults.
 */
package com.netease.gl.input

import android.view.View
import androidx.annotation.MainThread
import com.netease.gl.badgetree.node.Badge
import com.netease.gl.badgetree.observer.IBadgeObserver
import com.netease.gl.im.databinding.WidgetMoreKeyboardItemBinding

class MoreItemBadgeObserver(
        private val binding: WidgetMoreKeyboardItemBinding
) : IBadgeObserver<Badge> {

    @MainThread
    override fun onAdd(badge: Badge) {
        super.onAdd(badge)
    }

    @MainThread
    override fun onRemove(badge: Badge) {
        super.onRemove(badge)
    }

    override fun onChange(badge: Badge) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the item layout.
        binding.vRedDot.visibility = if (badge.hasDot()) View.VISIBLE else View.GONE
    }

    override fun onMerge(badge: Badge) {
        super.onMerge(badge)
    }

    @MainThread
    override fun onAction(action: String, data: Badge) {
        super.onAction(action, data)
    }
}
