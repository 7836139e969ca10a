/*
 * Binds a long-text feed into a dual-column card. The base holder supplies the cover, title,
 * author, like state and listeners, while this class adds the long-text tag and a social
 * recommendation reason row. The feed is stored first, so later steps read it back through
 * getFeed().
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason

/**
 * Card holder for long-text feeds, which overrides only onBindViewHolder.
 */
class DualColumnFeedLongTextHolder(
        parent: ViewGroup,
        glFragment: GLFragment,
        squareId: String
) : DualColumnFeedBaseHolder(parent, glFragment, squareId) {

    private fun setupNewRecommendReasonView(newData: SocialRecommendReason){
        // Explicit reason icons take priority. Otherwise icons are collected from the social
        // users, skipping users whose icon is null.
        val icons = newData.socialReasonIcon ?: newData.socialUserList?.mapNotNull { it.icon }
        // The row is shown only when both the nick-less reason text and the action type are
        // non-empty. For example, a reason with an empty actionType stays hidden.
        val show =
                !newData.socialReasonNoNick.isNullOrEmpty()
                        && !newData.actionType.isNullOrEmpty()
        if (show){
            binding.newRecommendReasonView.setRecommendReason(newData.socialReasonNoNick, icons?.toMutableList())
            binding.newRecommendReasonView.setClickable(false, null)
            binding.newRecommendReasonView.visibility = View.VISIBLE
        } else {
            binding.newRecommendReasonView.visibility = View.GONE
        }
    }

    /**
     * Every bind sets the row's visibility one way or the other.
     */
    private fun updateNewBottomLeftTagVisible() {
        val newDislike = getFeed()?.newSocialRecommendReason
        if (newDislike == null) {
            binding.newRecommendReasonView.visibility = View.GONE
        } else {
            setupNewRecommendReasonView(newDislike)
        }
    }

    override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        // This must come before the calls below that read getFeed().
        setFeed(data)
        // Inside the search composite fragment, this callback removes the item from the adapter.
        loadCover(data) {
            if (fragment is ChildSearchCompositeFragmentV3) {
                removeFromAdapter()
            }
        }
        bindTitle(data)
        loadAuthorInfo(data)
        bindLikeState(data)
        initListener(data)
        binding.tvFeedTypeTag.setVisibility(if (getFeed()?.isLongTextFeed == true) View.VISIBLE else View.GONE)
        updateNewBottomLeftTagVisible()
        if (payloads.isNullOrEmpty()) {

        } else {

        }
    }

}
