/*
 * Shows one cached feed post inside a circle component and logs module exposure while binding. The
 * post is looked up by the entry's config value, and the item hides itself when the entry or post
 * is missing. Otherwise the holder fills the title, play icon, cover, author and config, then logs
 * the exposure. A click opens the video stream for media posts or a detail page for the rest. It
 * then logs a module click with the same rawId and title captured during that bind.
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
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.FeedV2Logic
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

class ComponentFeedBodyV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifeOwner: LifecycleOwner,
    cacheViewtypeWithPosition: Int,

    ) : ComponentFeedItemHolder<FeedV2Logic>(
    parent, viewModel, pageId, squareId, lifeOwner,
    cacheViewtypeWithPosition
) {


    override fun getLogicClass(): Class<FeedV2Logic> = FeedV2Logic::class.java

    /**
     * Adds the bound entry's parentId to the cache key, or an empty string when nothing is bound.
     */
    override fun extraCacheKey(): String {
        return forceFindBindData()?.parentId.orEmpty()
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // A null entry or config gives a null key here, which leads to the hide branch below.
        val feedCache = ComponentCacheHelper.getFeedCache(data?.config?.value)
        if (data == null || feedCache == null) {
            //隐藏掉自己
            setItemViewVisible(false)
            return
        }
        // Runs only after both the entry and the cached post are confirmed present.
        logic.postLoadingSuccess()
        val config = data.config
        feed = feedCache.entity
        showTitle(feedCache.title)
        showPlayIcon(feedCache.type)
        setCover(feedCache.media, feedCache.type)
        initUser(feedCache.entity?.uid)
        initConfig(data.config)
        //埋点
        val lastName = config?.id?.split(Util.d(""))
        val rawId = lastName?.getOrNull(0)
        // Because this runs inside onBindViewHolder, the exposure is logged again on every
        // successful rebind of the same item.
        ComponentLogHelper.legoModuleExposure(
            PageUtils.findPageId(fragment),
            Util.d(""),
            rawId,
            feed?.id,
            feedCache.title
        )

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

            // Takes the id from the holder's feed field, which this bind set to the same post as
            // feed_.
            ComponentLogHelper.legoModuleClick(
                PageUtils.findPageId(fragment),
                Util.d(""),
                rawId,
                feed?.id,
                feedCache.title
            )

        }
    }


}
