/*
 * Footer row for a load-more list that swaps in its own string for footer type 6 and otherwise
 * keeps LoadMoreViewHolder's text. Like the other methods, it first offers the call to PatchProxy.
 */
package com.netease.gl.compfeed.home.adapter.holder

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.list.LoadMoreViewHolder

class SyncCreatedWorkFooterViewHolder(parent: ViewGroup?) : LoadMoreViewHolder(parent) {
    override fun getFooterText(type: Int): CharSequence {
        return PatchProxy.proxy(
            arrayOf<Any?>(
                type
            ),
            this,
            changeQuickRedirect,
            false,
            58750,
            arrayOf<Class<*>>(Int::class.java),
            CharSequence::class.java
        ).let {
            // A supported patch result is returned as the footer text as is.
            if (it.isSupported) return@let it.result as CharSequence

            // Only type 6 is overridden, and it reads from AppProfile's context rather than the
            // row's. Any other type, 0 for example, falls through to super.getFooterText.
            return if (type == 6)
                AppProfile.getContext()
                    .getString(R.string.main_game_circle_load_more_view_holder_all_loaded_)
            else
                super.getFooterText(type)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
