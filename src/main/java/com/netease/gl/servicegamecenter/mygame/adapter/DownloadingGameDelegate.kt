/*
 * Creates the view holder for each of the adapter's three row types and relays expand clicks to a
 * listener that can be replaced.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem.ModuleType

class DownloadingGameDelegate(
    private val activity: GLActivity,
    private val fragment: GLFragment
) : AdvancedDelegate() {

    /**
     * Set through the adapter; while it is null, expand clicks do nothing.
     */
    var onExpandClickListener: ((ModuleType) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        return when(viewType) {
            TYPE_HEADER -> {
                DownloadingHeaderViewHolder(parent)
            }
            TYPE_GAME -> {
                DownloadingGameViewHolder(parent, activity, fragment)
            }
            TYPE_EXPAND -> {
                // The lambda calls onExpand instead of capturing the listener, so the listener
                // current at click time is the one used.
                DownloadingExpandViewHolder(parent) {
                    onExpand(it)
                }
            }
            else -> {
                // Any other view type gets no holder.
                null
            }
        }
    }

    private fun onExpand(moduleType: ModuleType) {
        onExpandClickListener?.invoke(moduleType)
    }

    companion object {
        const val TYPE_HEADER = 0

        const val TYPE_GAME = 1

        const val TYPE_EXPAND = 2
    }
}
