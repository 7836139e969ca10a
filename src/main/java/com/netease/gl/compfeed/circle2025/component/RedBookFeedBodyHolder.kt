/*
 * Binds one cached feed from the circle component cache into a card and sends taps to a video
 * stream or a feed detail page. onBindViewHolder runs the base bind, keeps the bound component
 * entity and looks up cached feed data by the entity's config value. With data it fills the title,
 * play icon, cover and user; without data it hides the card. The kept entity is read later by
 * getFeedPosition, which logExposure and the click handler use to report the card's offset within
 * its parent collection. Each method first asks PatchProxy whether a replacement body applies, and
 * returns that result when it does.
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
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.FeedLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

/**
 * 圈子组件中展示单条缓存feed的卡片
 */
open class RedBookFeedBodyHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    cacheViewTypeWithPos: Int
) : RedBookFeedItemHolder<FeedLogic>(parent, viewModel, pageId, squareId, lifecycleOwner, cacheViewTypeWithPos = cacheViewTypeWithPos) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Set on every bind, even to null. getFeedPosition reads it, so the position stays -1 until a
     * bind with a non-null entity.
     */
    var circleComponentEntity: CircleComponentEntity? = null

    /**
     * The extra cache key is the bound data's parent id, or an empty string when forceFindBindData
     * returns nothing or the data has no parent id.
     */
    override fun extraCacheKey(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20173, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return forceFindBindData()?.parentId ?: ""
    }

    /**
     * Offset of this card within its parent collection: the config index of the bound entity minus
     * that of the parent found by parentId. For example, indices 7 and 4 give 3. It returns -1
     * when nothing is bound, the entity has no parentId, or viewModel.findById finds no parent.
     */
    open fun getFeedPosition(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20172, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        circleComponentEntity?.let {
            val collectionEntity = it.parentId?.let { viewModel.findById(it) }
            val positionOfCollection = if (collectionEntity != null) {
                // Re-reads the mutable property instead of the outer it, so the result is -1 if
                // the property has become null in between.
                circleComponentEntity?.let { current ->
                    viewModel.getConfigIndex(current) - viewModel.getConfigIndex(collectionEntity)
                } ?: -1
            } else {
                -1
            }
            return positionOfCollection
        }
        return -1
    }

    override fun getLogicClass(): Class<FeedLogic> {
        return FeedLogic::class.java
    }

    /**
     * 曝光数据采集
     */
    override fun logExposure() {
        // The logic records the feed id as exposed before both exposure logs are sent. With no
        // feed, a null id is passed.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20174, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        (logic as FeedLogic).saveFeedExposure(feed?.id)
        // The position is recomputed on each exposure, so it reflects whichever entity is bound at
        // that moment.
        logExposureSingle(feed, getFeedPosition())
        logExposureFeed(feed, pageId)
    }

    override fun onBindViewHolder(entity: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(entity, payloads), this, changeQuickRedirect, false, 20171, arrayOf<Class<*>>(CircleComponentEntity::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onBindViewHolder(entity, payloads)
        circleComponentEntity = entity
        // The cache is keyed by the entity's config value. A null entity or config produces a null
        // key.
        val data = ComponentCacheHelper.getFeedCache(entity?.config?.value)
        // Both the entity and a cache entry are needed. Otherwise the else branch hides the card
        // and no new listener is set.
        if (entity != null && data != null) {
            (logic as FeedLogic).postLoadingSuccess()
            // Sets the holder's feed, which logExposure reads later.
            feed = data.entity
            showTitle(data.title)
            showPlayIcon(type = data.type)
            setCover(data.media, type = data.type)
            initUser(uid = data.entity?.uid)
            // Location info is attached to the item view only for media feeds, the same case that
            // opens the video stream on click.
            if (data.entity?.isMediaFeed == true) {
                PageLocationUtils.putInfo(
                    itemView, LocationNode(Util.d("")).apply {
                        params = mapOf(
                            Util.d("") to Util.d(""),
                        )
                    })
            }
            // The listener captures this bind's data, so a later bind with data replaces it with
            // one tied to the new entry.
            binding.root.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(v: android.view.View?) {
                    ViewClickTracker.trackClick(v)
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 20176, arrayOf<Class<*>>(android.view.View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // This local shadows the holder's feed property and comes from the captured
                    // data.
                    val feed = data.entity
                    if (feed?.isMediaFeed == true) {
                        // Video params are pushed from the item view before the stream activity
                        // starts with fetch-more enabled.
                        VideoParamHelper.pushVideoParam(itemView)
                        GlVideoStreamActivityV2.Builder().setFeedEntity(feed)
                            .setFetchMore(true)
                            .setFromPageKey(Util.d(""))
                            .setSquareId(viewModel.squareId)
                            .startVideoStream(context)
                    } else {
                        // Non-media feeds open the long-text page when isLongTextFeed is set, and
                        // the regular detail page otherwise. fromSquareId falls back to the feed's
                        // own square id when the view model's is null or empty.
                        FeedDetailLauncher.with(if (feed != null && feed.isLongTextFeed) FeedLongTextActivity::class.java else FeedDetailActivity::class.java)
                            .squareId(viewModel.squareId)
                            .fromSquareId(if (TextUtils.isEmpty(viewModel.squareId)) feed?.squareId else viewModel.squareId)
                            .isJumpFromGameCircle(true)
                            .start(context, feed)
                    }
                    // Click logging runs after navigation starts, using the position computed at
                    // click time.
                    clkPromoteCardSingle(data.entity, getFeedPosition())
                    val feedLogInfo = getFeedLogInfo(feed)
                    feedLogInfo.clickType = Util.d("")
                    CardLogger.card_click(feedLogInfo, pageId)

                }
            })
        } else {
            // No entity or no cached entry: the card is hidden.
            setItemViewVisible(false)
        }
    }

}
