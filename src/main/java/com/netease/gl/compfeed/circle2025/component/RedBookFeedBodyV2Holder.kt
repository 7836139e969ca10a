/*
 * Binds one cached feed from the circle component cache into a card, like the first holder, but
 * reports through ComponentLogHelper module events instead of per-card position logs.
 * onBindViewHolder looks up cached data by the config value. With data it fills the card, derives
 * a module id from the config id and sends a module exposure. Taps use the same video-stream or
 * detail routing and then send a module click with that module id. Without data the card is
 * hidden, and each method first defers to PatchProxy when it reports a replacement.
 */
package com.netease.gl.compfeed.circle2025.component

import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import tracking.ViewClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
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

open class RedBookFeedBodyV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    cacheViewTypeWithPos: Int
) : RedBookFeedItemHolder<FeedV2Logic>(parent, viewModel, pageId, squareId, lifecycleOwner, cacheViewTypeWithPos = cacheViewTypeWithPos) {
    /**
     * Redirect passed to PatchProxy.proxy at the top of each method and in the click listener.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun getLogicClass(): Class<FeedV2Logic> {
        return FeedV2Logic::class.java
    }

    override fun onBindViewHolder(entity: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(entity, payloads), this, changeQuickRedirect, false, 20177, arrayOf<Class<*>>(CircleComponentEntity::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onBindViewHolder(entity, payloads)
        // The cache lookup is keyed by the config value; a null entity or config gives a null key.
        val data = ComponentCacheHelper.getFeedCache(entity?.config?.value)
        if (entity != null && data != null) {
            (logic as FeedV2Logic).postLoadingSuccess()
            // The config may be null, in which case rawId below is null too.
            val componentEntity = entity.config
            feed = data.entity
            showTitle(data.title)
            showPlayIcon(type = data.type)
            setCover(data.media, type = data.type)
            initUser(uid = data.entity?.uid)
            // 模块id取配置id分隔后的第一段
            val rawId = componentEntity?.id?.split(Util.d(""))?.getOrNull(0)
            // A module exposure is sent on every bind that finds data. Because split always
            // returns at least one element, rawId is null only when the config or its id is null.
            // An id without the separator is used whole.
            ComponentLogHelper.legoModuleExposure(PageUtils.findPageId(fragment), Util.d(""),
                rawId,
                feed?.id, data.title)
            // The listener captures this bind's data and rawId.
            binding.root.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(v: android.view.View?) {
                    ViewClickTracker.trackClick(v)
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 20181, arrayOf<Class<*>>(android.view.View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    val feed = data.entity
                    // Media feeds go to the video stream with fetch-more enabled. Other feeds open
                    // the long-text or detail page, and fromSquareId falls back to the feed's
                    // square id when the view model's is null or empty.
                    if (feed?.isMediaFeed == true) {
                        VideoParamHelper.pushVideoParam(itemView)
                        GlVideoStreamActivityV2.Builder().setFeedEntity(feed)
                            .setFetchMore(true)
                            .setFromPageKey(Util.d(""))
                            .setSquareId(viewModel.squareId)
                            .startVideoStream(context)
                    } else {
                        FeedDetailLauncher.with(if (feed != null && feed.isLongTextFeed) FeedLongTextActivity::class.java else FeedDetailActivity::class.java)
                            .squareId(viewModel.squareId)
                            .fromSquareId(if (TextUtils.isEmpty(viewModel.squareId)) feed?.squareId else viewModel.squareId)
                            .isJumpFromGameCircle(true)
                            .start(context, feed)
                    }
                    // The click log reuses rawId and the title from the bind, but reads the feed
                    // id from the holder's feed property, not from the captured data.
                    ComponentLogHelper.legoModuleClick(PageUtils.findPageId(fragment), Util.d(""),
                        rawId, this@RedBookFeedBodyV2Holder.feed?.id, data.title)

                }
            })
        } else {
            // No entity or no cached entry: the card is hidden.
            setItemViewVisible(false)
        }
    }

    /**
     * The extra cache key is the bound data's parent id, or an empty string when no data or parent
     * id is found.
     */
    override fun extraCacheKey(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20178, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            forceFindBindData()?.parentId ?: ""
        }
    }
}
