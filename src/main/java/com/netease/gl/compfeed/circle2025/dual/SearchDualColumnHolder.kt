/*
 * Binds a feed into the shared two-column card layout for search results, using the base holder's
 * cover, title, author, like-state and listener steps in that order. A cover callback can remove
 * the card from its adapter when it is hosted in the composite search fragment. The long-text tag
 * and the recommend reason are set after the base steps.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * 搜索结果双列卡片。
 *
 * 复用 [DualColumnFeedBaseHolder] 的结构。
 */
class SearchDualColumnHolder(
    parent: ViewGroup,
    glFragment: GLFragment,
    squareId: String?
) : DualColumnFeedBaseHolder(parent, glFragment, squareId) {

    companion object {
        /**
         * The callback value is ignored; only the type of the hosting fragment decides whether the
         * card is removed.
         */
        private fun onSearchAction(holder: SearchDualColumnHolder, value: Any) {
            if (holder.fragment is ChildSearchCompositeFragmentV3) {
                holder.removeFromAdapter()
            }
        }
    }

    override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        applyTheme()
        setFeed(data)
        loadCover(data) { value -> onSearchAction(this, value) }
        bindTitle(data)
        loadAuthorInfo(data)
        bindLikeState(data)
        initListener(data)

        val binding = binding
        // The type tag shows only for long-text feeds and is hidden in every other case, including
        // when getFeed returns null.
        binding.tvFeedTypeTag.visibility = if (getFeed()?.isLongTextFeed() == true) View.VISIBLE else View.GONE

        // Payloads are copied into a mutable list before being passed on; a null list stays null.
        bindDualRecommendReason(payloads?.toMutableList())

        if (payloads.isNullOrEmpty()) return
    }
}
