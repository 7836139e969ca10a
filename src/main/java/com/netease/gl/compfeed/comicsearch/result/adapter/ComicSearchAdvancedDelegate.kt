/*
 * Chooses view holders for comic search results. Two specific view types get collection-card or
 * feed-card holders, which share the parent fragment's view model and the keyword provider. Every
 * other view type is handed to a dual-style delegate set up for the feed list.
 */
package com.netease.gl.compfeed.comicsearch.result.adapter

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.compfeed.circle2025.DualStyleV2Utils
import com.netease.gl.compfeed.comicsearch.result.viewholder.ComicSearchResultCollectionCardVH
import com.netease.gl.compfeed.comicsearch.result.viewholder.ComicSearchResultFeedCardVH
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchResultViewModel
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment

class ComicSearchAdvancedDelegate(
    private val fragment: GLFragment,
    private val feedList: MediaList,
    private val keyWordListProvider: () -> List<String>
) :
    AdvancedDelegate() {

    /**
     * Built eagerly when the delegate is constructed, so it exists before any view holder is
     * requested; the empty string and null arguments are passed through as given.
     */
    private val dualDelegate = DualStyleV2Utils.setupDelegate(fragment, "", feedList, null)

    // Shared with the parent search-result fragment
    private val viewModel by lazy {
        // Resolved on first access, which is the first card holder created here;
        // requireParentFragment throws if the fragment is not nested inside a parent.
        ViewModelProvider(fragment.requireParentFragment()).get(ComicSearchResultViewModel::class.java)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            19825 -> {
               ComicSearchResultCollectionCardVH(parent, fragment, viewModel, keyWordListProvider)
            }

            19826 -> {
                ComicSearchResultFeedCardVH(parent, fragment, viewModel, keyWordListProvider)
            }

            else -> {
                dualDelegate.onCreateViewHolder(parent, viewType)
            }
        }
    }
}
