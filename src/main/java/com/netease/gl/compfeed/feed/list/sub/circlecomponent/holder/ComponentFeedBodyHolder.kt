/*
 * Shows one cached feed post inside a circle component. On bind it looks up the post cached under
 * the entry's config value and hides the item when the entry or post is missing. Otherwise it
 * fills in the title, play icon, cover, author and config, and tags media posts with a
 * page-location node. A click opens the video stream for media posts or a detail page for the
 * rest, then logs a promote-card click and a card click. Exposure logging reads the post stored at
 * bind time and its position counted from a header entry found in the view model.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.detail.FeedDetailLauncher
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.FeedLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util

/**
 * 圈子组件 帖子模式
 */
class ComponentFeedBodyHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifeOwner: LifecycleOwner,
    cacheViewtypeWithPosition: Int,

    ) : ComponentFeedItemHolder<FeedLogic>(
    parent, viewModel, pageId, squareId, lifeOwner,
    cacheViewtypeWithPosition
) {

    /**
     * Replaced on every bind, including with null; getFeedPosition reads it later from exposure
     * and click logging.
     */
    var circleComponentEntity: CircleComponentEntity? = null


    override fun getLogicClass(): Class<FeedLogic> = FeedLogic::class.java

    /**
     * Offset of this entry from the header entry by config index, e.g. header at 3 and this entry
     * at 7 gives 4; returns -1 when no header exists or nothing is bound.
     */
    private fun getFeedPosition(): Int {
        val headEntity = viewModel.findByType(Util.d(""))
        if (headEntity == null || circleComponentEntity == null) {
            return -1
        }
        return viewModel.getConfigIndex(circleComponentEntity!!) - viewModel.getConfigIndex(
            headEntity
        )

    }

    /**
     * Adds the bound entry's parentId to the cache key, or an empty string when nothing is bound.
     */
    override fun extraCacheKey(): String {
        return forceFindBindData()?.parentId.orEmpty()
    }

    /**
     * Uses the feed assigned in onBindViewHolder, which is null if the last bind took the hide
     * branch before assigning it.
     */
    override fun logExposure() {
        logic.saveFeedExposure(feed?.id)
        logExposureSingle(feed, getFeedPosition())
        logExposureFeed(feed, pageId)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        this.circleComponentEntity = data
        // A null entry or config gives a null key here, and the check below hides the item in that
        // case.
        val feedCache = ComponentCacheHelper.getFeedCache(data?.config?.value)
        if (data == null || feedCache == null) {
            //隐藏掉自己
            setItemViewVisible(false)
            return
        }
        // Runs only after both the entry and the cached post are confirmed present.
        logic.postLoadingSuccess()
        feed = feedCache.entity

        showTitle(feedCache.title)
        showPlayIcon(feedCache.type)
        setCover(feedCache.media, feedCache.type)
        initUser(feedCache.entity?.uid)
        initConfig(data.config)
        // Only media posts get a location node attached to itemView.
        if (feedCache.entity?.isMediaFeed == true) {
            val modelInfo = LocationNode(Util.d(""))
            modelInfo.params = mapOf(Util.d("") to Util.d(""))
            PageLocationUtils.putInfo(itemView, modelInfo)
        }
        // The listener captures this bind's feedCache, and every successful bind replaces it.
        binding.root.setOnClickListener{
            val feed_ = feedCache.entity
            if (feed_?.isMediaFeed == true) {
                // 推送视频信息到视频流
                VideoParamHelper.pushVideoParam(itemView)
                GlVideoStreamActivityV2.Builder()
                    .setFeedEntity(feed_)
                    .setFetchMore(true)
                    .setFromPageKey(Util.d(""))
                    .setSquareId(viewModel.squareId)
                    .startVideoStream(context)
            } else {
                // Long-text posts open FeedLongTextActivity and other posts open
                // FeedDetailActivity; fromSquareId falls back to the post's own square when the
                // view model's squareId is empty.
                FeedDetailLauncher.with(if (feed_?.isLongTextFeed == true) FeedLongTextActivity::class.java else FeedDetailActivity::class.java)
                    .squareId(viewModel.squareId)
                    .fromSquareId(if (TextUtils.isEmpty(viewModel.squareId)) feed_?.squareId else viewModel.squareId)//跳转处理
                    .isJumpFromGameCircle(true)
                    .start(context, feed_)
            }
            // Recomputes the position at click time, so it reflects the current config order.
            clkPromoteCardSingle(feedCache.entity, getFeedPosition())

            val feedLogInfo: FeedLogInfo = getFeedLogInfo(feed_)
            feedLogInfo.clickType = Util.d("")
            CardLogger.card_click(feedLogInfo, pageId)

        }
    }


}
