package com.netease.gl.service.base.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.modulebase.databinding.ViewFeedStrategyLayoutBinding
import com.netease.gl.service.base.componnet.ServiceBaseRouter
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * One strategy feed as a card row: cover, title and comment and like counts. A click opens the
 * feed's detail page.
 */
class FeedStrategyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewFeedStrategyLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    fun loadData(feed: FeedEntity?, squareId: String? = null, onClick: (() -> Unit)? = null) {
        if (feed == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        binding.tvTitle.text = feed.showTitle
        binding.tvCommentCount.text = feed.commentCount.toString()
        binding.tvLikeCount.text = feed.likeCount.toString()
        val media = feed.medias?.firstOrNull()
        if (media?.url.isNullOrEmpty()) {
            binding.flIcon.visibility = View.GONE
        } else {
            binding.flIcon.visibility = View.VISIBLE
            binding.ivPlay.visibility = if (media!!.isVideo) View.VISIBLE else View.GONE
            GLImageLoader.build(binding.ivIcon).displayFeedImage(media.url).into(binding.ivIcon)
        }
        setOnClickListener {
            onClick?.invoke()
            ServiceBaseRouter.router.feedViewStartFeedDetailActivity(context, feed, squareId ?: "")
        }
    }

    fun setDividerVisible(visible: Boolean) {
        binding.vDivider.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
