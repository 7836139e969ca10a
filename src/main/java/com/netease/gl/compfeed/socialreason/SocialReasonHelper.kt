package com.netease.gl.compfeed.socialreason

import android.text.TextUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason

/**
 * Finds the social recommend reason that a feed card shows in a scene.
 */
object SocialReasonHelper {

    /** The reason the server sent with the feed; the same one in every scene. */
    fun getSocialReason(feed: FeedEntity, scene: SocialRecommendReasonScene): SocialRecommendReason? {
        return feed.newSocialRecommendReason
    }

    /** Whether the feed is the logged-in user's own. */
    fun isBelongCurrentUser(feed: FeedEntity, scene: SocialRecommendReasonScene): Boolean {
        val uid = RepoHelper.getUid()
        return !TextUtils.isEmpty(uid) && TextUtils.equals(uid, feed.uid)
    }
}
