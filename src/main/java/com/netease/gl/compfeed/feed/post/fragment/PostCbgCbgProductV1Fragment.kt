/*
 * A product-post fragment on top of PostCbgCbgProductBaseFragment that shows a tag selector and a
 * reason input, and hides the favorites selector. onCreate fills mCbgZoneId, mPostTagList and
 * mCbgZoneEntity from the fragment arguments, then resolves mSquare from the square cache.
 * postFeed later collects equip infos, selected tags, content, reason text and mSquare from the
 * binding. It passes them to FeedCbgProductPostTask on the shared post executor.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.post.PostFeedTaskExecutor
import com.netease.gl.compfeed.feed.post.task.FeedCbgProductPostTask
import com.netease.gl.servicecbg.model.CbgZoneEntity
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.xcrash.Util

class PostCbgCbgProductV1Fragment : PostCbgCbgProductBaseFragment() {

    private var mCbgZoneEntity: CbgZoneEntity? = null

    private var mCbgZoneId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Each extra is read only when its key is present, so an absent argument leaves the
            // matching field unchanged.
            if (containsKey(Util.d(""))) {
                mCbgZoneId = getString(Util.d(""))
            }
            if (containsKey(Util.d(""))) {
                @Suppress("UNCHECKED_CAST")
                mPostTagList = getSerializable(Util.d("")) as List<CbgTagEntity>
            }
            if (containsKey(Util.d(""))) {
                @Suppress("UNCHECKED_CAST")
                mCbgZoneEntity = getSerializable(Util.d("")) as CbgZoneEntity?

                if (mCbgZoneEntity != null && !TextUtils.isEmpty(mCbgZoneEntity!!.squareId)) {
                    // The square lookup runs only when the zone entity exists and has a non-empty
                    // squareId; otherwise mSquare keeps its earlier value.
                    mSquare = Sdks.serviceFeedSdk.squareCache().getSquare(mCbgZoneEntity!!.squareId)
                }
            }
        }
    }


    /**
     * Returning null means this variant gives the base fragment no content counter view.
     */
    override fun getContentCountTextView(): TextView? {
        return null
    }

    override fun postFeed() {
        val activity = activity ?: return
        // Without an attached activity nothing happens; the task is built only after
        // isReadyPost(true) passes.
        if (!isReadyPost(true)) {
            return
        }
        FeedCbgProductPostTask(
            activity, viewModel, mCbgZoneId,
            dataBinding.postProduct.getCbgEquipInfos(),
            dataBinding.postCbgTagSelectView.getSelectedTags(),
            postContent,
            dataBinding.etReason.text?.toString(),
            mSquare
        ).executeOnExecutor(PostFeedTaskExecutor.THREAD_POOL_EXECUTOR)
    }

    override fun needTagSelector(): Boolean {
        return true
    }

    override fun needFavoritesSelector(): Boolean {
        return false
    }

    override fun needInputReason(): Boolean {
        return true
    }

}
