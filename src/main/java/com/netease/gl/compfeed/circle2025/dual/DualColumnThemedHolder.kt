package com.netease.gl.compfeed.circle2025.dual

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * Base of the dual column feed cards that follow the app's dark mode: each bind applies the dark
 * colours when the app is dark, shows the item, then wires the item click and long press.
 */
abstract class DualColumnThemedHolder<B : ViewDataBinding, T>(
    parent: ViewGroup,
    layoutId: Int,
    glFragment: GLFragment,
) : DualColumnFeedSpecialBaseHolder<B, T>(parent, layoutId, glFragment) {

    fun isDarkMode(): Boolean = Sdks.serviceSkinSdk.darkModeHelper().isDarkMode(context)

    /** Colours of the card on a dark page; subclasses set their own views. */
    open fun applyDarkTheme() {
    }

    fun applyTheme() {
        if (isDarkMode()) {
            applyDarkTheme()
        }
    }

    /** Runs before the item's views are bound; clears what the previous item left. */
    protected open fun onPreBind() {
    }

    /** Runs after the title, author and like state of the item are bound. */
    protected open fun onPostBind(data: FeedEntity) {
    }

    override fun bindData(data: T, payloads: MutableList<Any>?) {
        applyTheme()
        super.bindData(data, payloads)
        initListener(data as? FeedEntity)
    }
}
