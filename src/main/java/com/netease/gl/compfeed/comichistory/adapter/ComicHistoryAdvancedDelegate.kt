/*
 * Adapter delegate that creates view holders for the comic history lists. Three fixed view types
 * map to the history, liked and favorite holders, and every other type falls through to a
 * dual-style delegate. The optional edit-mode and checkbox callbacks are replaced with no-op
 * defaults before they reach the holders: edit mode reads as off and checkbox clicks are ignored.
 * As a result, those holders never receive null callbacks. Each holder's page id is looked up from
 * the fragment's activity when that holder is created.
 */
package com.netease.gl.compfeed.comichistory.adapter

import android.view.ViewGroup
import com.netease.gl.compfeed.circle2025.DualStyleV2Utils
import com.netease.gl.compfeed.comichistory.holder.ComicFavoriteFeedHolder
import com.netease.gl.compfeed.comichistory.holder.ComicHistoryFeedHolder
import com.netease.gl.compfeed.comichistory.holder.ComicLikedFeedHolder
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class ComicHistoryAdvancedDelegate(
    private val fragment: GLFragment,
    private val feedList: MediaList,
    private val editModeProvider: (() -> Boolean)? = null,
    private val onCheckboxClick: ((position: Int) -> Unit)? = null,
    private val watchedSecondEntranceProvider: (() -> String)? = null
) : AdvancedDelegate() {

    /**
     * Built once when the delegate is constructed, from the fragment and feed list, so every
     * unrecognised view type is served by this same delegate instance.
     */
    private val dualDelegate = DualStyleV2Utils.setupDelegate(fragment, Util.d(""), feedList, null)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            19815 -> {
                // Two create calls exist so that, when no watched-entrance provider was given, the
                // argument is omitted and the holder falls back to its own parameter default.
                if (watchedSecondEntranceProvider != null) {
                    // 传入已看二级入口提供者
                    ComicHistoryFeedHolder.create(
                        parent,
                        PageUtils.findPageId(fragment.activity),
                        editModeProvider = editModeProvider ?: { false },
                        onCheckboxClick = onCheckboxClick ?: { },
                        secondVideoEntranceProvider = watchedSecondEntranceProvider
                    )
                } else {
                    // 不传已看二级入口提供者，使用默认值
                    ComicHistoryFeedHolder.create(
                        parent,
                        PageUtils.findPageId(fragment.activity),
                        editModeProvider = editModeProvider ?: { false },
                        onCheckboxClick = onCheckboxClick ?: { }
                    )
                }
            }

            // The liked holder receives only the page id and gets no edit-mode or checkbox
            // callbacks.
            19816 -> ComicLikedFeedHolder.create(parent, PageUtils.findPageId(fragment.activity))
            19817 -> ComicFavoriteFeedHolder.create(
                parent, PageUtils.findPageId(fragment.activity),
                editModeProvider = editModeProvider ?: { false },
                onCheckboxClick = onCheckboxClick ?: { }
            )

            else -> dualDelegate.onCreateViewHolder(parent, viewType)
        }
    }
}
