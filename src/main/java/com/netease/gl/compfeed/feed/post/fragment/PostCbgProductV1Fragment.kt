/*
 * Builds a product post from values passed in the fragment arguments and sends it through a
 * background task. onCreate reads a zone id, a tag list and a zone entity from the arguments, and
 * may resolve a square from the feed SDK cache. postFeed later combines these with the selected
 * equipment, the selected tags, the body text and the typed reason into a FeedCbgProductPostTask.
 * The need* overrides tell the base class to show a reason field and a tag selector but no
 * favorites entry. onCreate must run before postFeed, since mCbgZoneId and mSquare are only filled
 * there.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.cbg.databinding.FragmentPostCbgProductFeedBinding
import com.netease.gl.compfeed.feed.post.PostFeedTaskExecutor
import com.netease.gl.compfeed.feed.post.task.FeedCbgProductPostTask
import com.netease.gl.servicecbg.model.CbgZoneEntity
import com.netease.xcrash.Util

import java.util.Objects

class PostCbgProductV1Fragment : PostCbgProductBaseFragment() {

    /**
     * Stays null when the arguments lack its key, and is then passed to the post task as null.
     */
    private var mCbgZoneId: String? = null

    private var mCbgZoneEntity: CbgZoneEntity? = null

    override fun needInputReason(): Boolean = true

    override fun needTagSelector(): Boolean = true

    override fun needFavoritesSelector(): Boolean = false

    override fun getContentCountTextView(): TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(Util.d(""))) {
                mCbgZoneId = it.getString(Util.d(""))
            }
            if (it.containsKey(Util.d(""))) {
                // The cast accepts null, so requireNonNull turns a key that is present but holds
                // null into an exception carrying the given message instead of storing null in
                // mPostTagList.
                val tagList = it.getSerializable(Util.d("")) as List<*>?
                Objects.requireNonNull(tagList, Util.d(""))
                mPostTagList = tagList
            }
            if (it.containsKey(Util.d(""))) {
                mCbgZoneEntity = it.getSerializable(Util.d("")) as CbgZoneEntity?
                mCbgZoneEntity?.let {
                    // The square is looked up only when the entity carries a non-empty square id;
                    // otherwise mSquare keeps the value the base class gave it.
                    if (!TextUtils.isEmpty(it.squareId)) {
                        mSquare = Sdks.serviceFeedSdk.squareCache().getSquare(it.squareId)
                    }
                }
            }
        }
    }

    override fun postFeed() {
        activity?.let {
            // When the base readiness check fails, no task is built and nothing is posted.
            if (!isReadyPost(true)) {
                return
            }
            val binding = dataBinding as FragmentPostCbgProductFeedBinding
            val task = FeedCbgProductPostTask(it,
                    viewModel,
                    mCbgZoneId,
                    binding.postProduct.cbgEquipInfos,
                    binding.postCbgTagSelectView.selectedTags,
                    postContent, binding.etReason.text?.toString(), mSquare)
            // The task runs on the shared PostFeedTaskExecutor pool rather than on the calling
            // thread.
            task.executeOnExecutor(PostFeedTaskExecutor.THREAD_POOL_EXECUTOR)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
