package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import android.text.TextUtils
import com.netease.gl.compfeed.resume.ResumeHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import java.util.function.BooleanSupplier

/**
 * A resume preload stays valid while the user who started it is still signed in, the feed can
 * still be resumed, and the caller's own check (when given) still passes.
 */
internal class PreloadValidityChecker(
    private val feed: FeedEntity?,
    private val uid: String?,
    private val validityChecker: BooleanSupplier?
) : BooleanSupplier {
    override fun getAsBoolean(): Boolean =
        TextUtils.equals(uid, RepoHelper.getUid())
                && ResumeHelper.isResumable(feed)
                && (validityChecker?.asBoolean ?: true)
}
