/*
 * Binds a long-text feed item in the two-column list. onBindViewHolder stores the entity in feed,
 * loads the cover and binds the title, author, like state and listeners. It then shows the type
 * tag only for long-text feeds and finally shows or hides the recommend-reason view from
 * feed.newSocialRecommendReason. The callback passed to loadCover removes this item from the
 * adapter only when the host fragment is ChildSearchCompositeFragmentV3.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.databinding.HolderDualColumFeedV2Binding
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason

open class DualColumnFeedLongTextHolderV2(parent: ViewGroup, glFragment: GLFragment, squareId: String?) :DualColumnFeedBaseHolderV2 (parent, glFragment, squareId) {

    /**
     * Uses socialReasonIcon when present, otherwise collects the non-null icons of socialUserList.
     * For example, three users with one null icon give two icons. If both are null, icons stays
     * null.
     */
    private fun setupNewRecommendReasonView(newData: SocialRecommendReason) {
        var icons = newData.socialReasonIcon
        if (icons == null) {
            // Fall back to the icons of the social users
            val socialUsers = newData.socialUserList
            icons = if (socialUsers != null) {
                val result = ArrayList<String>()
                for (user in socialUsers) {
                    user.icon?.let { result.add(it) }
                }
                result
            } else {
                null
            }
        }
        val reason = newData.socialReasonNoNick
        val action = newData.actionType
        // Both the reason text and the action type must be non-empty; otherwise the view is hidden
        // even when icons exist.
        val isValid = !reason.isNullOrEmpty() && !action.isNullOrEmpty()
        if (!isValid) {
            (binding as HolderDualColumFeedV2Binding).newRecommendReasonView.visibility = View.GONE
            return
        }
        (binding as HolderDualColumFeedV2Binding).newRecommendReasonView.setRecommendReason(newData.socialReasonNoNick, icons?.toMutableList())
        (binding as HolderDualColumFeedV2Binding).newRecommendReasonView.setClickable(false, null)
        (binding as HolderDualColumFeedV2Binding).newRecommendReasonView.visibility = View.VISIBLE
    }

    private fun updateNewBottomLeftTagVisible() {
        val newSocialRecommendReason = feed?.newSocialRecommendReason
        if (newSocialRecommendReason == null) {
            (binding as HolderDualColumFeedV2Binding).newRecommendReasonView.visibility = View.GONE
        } else {
            setupNewRecommendReasonView(newSocialRecommendReason)
        }
    }

    public override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        // Assigned first because later steps read feed rather than data, such as the long-text
        // check and updateNewBottomLeftTagVisible.
        feed = data
        loadCover(data) {
            // In search results the item removes itself from the list
            val host = fragment
            if (host is ChildSearchCompositeFragmentV3) {
                removeFromAdapter()
            }
        }
        bindTitle(data)
        subscribeAuthor(data)
        bindLikeState(data)
        initListener(data)
        (binding as HolderDualColumFeedV2Binding).tvFeedTypeTag.visibility =
            if (feed?.isLongTextFeed() == true) View.VISIBLE else View.GONE
        updateNewBottomLeftTagVisible()
        payloads?.isEmpty()
    }
}
