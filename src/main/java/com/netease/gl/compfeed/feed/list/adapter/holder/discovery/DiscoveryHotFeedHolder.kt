/*
 * Binds one ranked row of the discovery hot-feed list from a FeedEntity, filling in the square
 * name, a heat score, a title, a thumbnail, a rank badge and a label tag. The first positions get
 * taller layouts and dedicated rank drawables, while later rows show their position as plain text.
 * A click opens the video stream for type 3, the long-text page for type 6, and the feed detail
 * page otherwise, then logs the click. When no title or square name exists, the author's nickname
 * is fetched asynchronously, and that subscription is kept in disposableList so detach and recycle
 * can cancel it. The exposure, consume and click logs all build their payload from the bound
 * entity through logFeedLogInfo.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.discovery

import android.text.SpannableString
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemDiscoveryHotFeedBinding
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.detail.FeedDetailLauncher
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogCommonFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.text.DecimalFormat

class DiscoveryHotFeedHolder(val parent: ViewGroup, val fragment: GLFragment) : BaseViewHolder(parent, R.layout.item_discovery_hot_feed), ILifeItem, CardLogCommonFeed {
    /**
     * Lazy so the binding is created from itemView on first use, after the base holder has
     * inflated the layout.
     */
    private val binding: ItemDiscoveryHotFeedBinding by lazy {
        ItemDiscoveryHotFeedBinding.bind(itemView)
    }

    /**
     * Holds only the nickname-query subscriptions started in onBindViewHolder; disposableAll
     * empties it.
     */
    private val disposableList = mutableListOf<Disposable>()

    override fun findViews() {
    }

    /**
     * Disposes every subscription that is still live and then clears the list; runCatching
     * swallows any exception thrown while disposing.
     */
    private fun disposableAll(){
        runCatching {
            disposableList.forEach {
                if(it.isDisposed.not()){
                    it.dispose()
                }
            }
            disposableList.clear()
        }
    }

    companion object {
        private const val TAG_RECOMMEND = ""
        private const val TAG_HOT = "HOT"
        private const val TAG_NEW = "NEW"
    }

    /**
     * A null entity returns at once and leaves the views as the previous bind set them.
     */
    fun onBindViewHolder(entity: FeedEntity?, list: List<Any>?) {
        entity ?: return
        // A missing squareId becomes an empty key, so the cache lookup usually finds nothing and
        // squareName falls back to an empty string.
        val squareId = entity.squareId ?: ""
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val squareName = square?.name ?: ""
        val title = getTitle(entity)


        val discoveryRecommendData = entity.discoveryRecommendData
        // The pattern string comes from Util.d; it only applies to scores of 10000 or more.
        val gloryFormatter = DecimalFormat(Util.d(""))
        val glory = discoveryRecommendData?.score ?: 0L

        // The layout params are changed in place by the position branch below and are not
        // reassigned to the views.
        val rootLp = binding.root.layoutParams
        val llFeedRecommendInfoLp =
            binding.llFeedRecommendInfo.layoutParams as ConstraintLayout.LayoutParams
        val tvTitle = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
        // The listener captures this call's entity, so each rebind replaces it with one for the
        // new entity.
        itemView.setOnClickListener {
            // 跳转
            val pageId: String
            // Type 3 is treated as video and opens the stream screen with fetching more disabled,
            // scoped to this entity's square.
            if (entity.feedContent.type == 3) {
                GlVideoStreamActivityV2.Builder()
                    .setFeedEntity(entity)
                    .setFromPageKey(PageUtils.getPageKey(fragment))
                    .setFeedDetailEntrance(Util.d(""))
                    .setFetchMore(false)
                    .setSquareId(entity.squareId)
                    .startVideoStream(context)
                pageId = Util.d("")
            } else {
                // Type 6 goes to the long-text activity; every other type goes to the generic
                // detail activity.
                FeedDetailLauncher.with(if (entity.feedContent.type == 6) FeedLongTextActivity::class.java else FeedDetailActivity::class.java)
                    .fromSquareId(entity.squareId)
                    .start(context, entity)
                pageId = Util.d("")
            }
            // The click log reuses the exposure payload and only adds the click type chosen by the
            // branch above.
            val logFeedLogInfo = logFeedLogInfo()
            logFeedLogInfo.clickType = pageId
            CardLogger.card_click(logFeedLogInfo, PageUtils.findPageId(fragment))
        }

        binding.tvSquare.text = squareName
        // Zero or negative scores hide both the count and the fire icon.
        if (glory <= 0) {
            binding.tvHot.visibility = View.GONE
            binding.ivFireIcon.visibility = View.GONE
        } else {
            binding.tvHot.visibility = View.VISIBLE
            binding.ivFireIcon.visibility = View.VISIBLE
            // Below 10000 the raw number is shown, for example 9999; 25000 is divided to 2.5 and
            // passed through gloryFormatter.
            binding.tvHot.text = if (glory < 10000) "$glory" else "${(gloryFormatter.format(glory / 10000.0))}"
        }
        // Title priority is the feed's own text, then an origin string built from the square name,
        // then one built from the author's nickname fetched from the user service.
        if (title.isNotEmpty()) {
            binding.tvTitle.text = title
        } else if (squareName.isNotEmpty()) {
            binding.tvTitle.text = context.getString(R.string.discovery_hot_feed_origin, squareName)
        } else {
            // The result arrives on the main thread; an error clears the title, and a missing nick
            // gives an origin string with an empty name.
            Sdks.serviceUserSdk.queryUserInfo(entity.uid)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    binding.tvTitle.text = context.getString(R.string.discovery_hot_feed_origin, it.data?.uinfo?.nick ?: "")
                }) {
                    binding.tvTitle.text = ""
                }.also { disposableList.add(it) }
        }

        // Positions 0 to 3 get the tall 82dp layout with the image badge; only 1, 2 and 3 have
        // their own background and badge drawable, so position 0 falls to the common background.
        if (adapterPosition <= 3) {
            binding.ivNum.visibility = View.VISIBLE
            binding.tvNum.visibility = View.GONE
            tvTitle.topMargin = DisplayUtil.dip2px(context, 13f)
            llFeedRecommendInfoLp.bottomMargin = DisplayUtil.dip2px(context, 8f)
            rootLp.height = DisplayUtil.dip2px(context, 82f)
            when (adapterPosition) {
                1 -> {
                    binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_discovery_hot_feed_top1)
                    binding.ivNum.setImageResource(R.drawable.ic_discovery_hot_feed_top1)
                }
                2 -> {
                    binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_discovery_hot_feed_top2)
                    binding.ivNum.setImageResource(R.drawable.ic_discovery_hot_feed_top2)
                }
                3 -> {
                    binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_discovery_hot_feed_top3)
                    binding.ivNum.setImageResource(R.drawable.ic_discovery_hot_feed_top3)
                }
                else -> {
                    binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_discovery_hot_feed_common)
                }
            }
        } else {
            // From position 4 on, the row is compacted to 70dp and shows the position itself as
            // text, for example "5".
            tvTitle.topMargin = DisplayUtil.dip2px(context, 3f)
            llFeedRecommendInfoLp.bottomMargin = DisplayUtil.dip2px(context, 3f)
            rootLp.height = DisplayUtil.dip2px(context, 70f)
            binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_discovery_hot_feed_common)
            binding.ivNum.visibility = View.GONE
            binding.tvNum.visibility = View.VISIBLE
            binding.tvNum.text = adapterPosition.toString()
        }

        // Types 2, 3, 6, 21 and 22 show the first attached media; any other type shows the
        // promotional icon of the game linked to the square.
        val type = entity.feedContent.type
        if (type == 2 || type == 3 || type == 6 || type == 21 || type == 22) {
            val media = entity.medias?.firstOrNull()
            // With no media the default image is set and the method returns here, so the video
            // views and the tag keep their previous state.
            if (media == null) {
                binding.ivContent.setImageResource(R.drawable.bg_discovery_hot_feed_default_content)
                return
            }
            // The cover is preferred, and the media url is used only when the cover is null or
            // empty.
            val imageUrl = if (media.cover.isNullOrEmpty()) media.url else media.cover
            GLImageLoader
                .build(binding.ivContent)
                .displayRoundImage(imageUrl, 8)
                .setErrorPlaceHolder(R.drawable.bg_discovery_hot_feed_default_content)
                .into(binding.ivContent)
            // Only video feeds show the duration and play button; the duration is formatted by
            // TimeUtil from media.duration.
            if (entity.feedContent.type == 3) {
                binding.tvVideoTime.visibility = View.VISIBLE
                binding.ivStartButton.visibility = View.VISIBLE// 视频播放按钮
                binding.tvVideoTime.text = TimeUtil.getRemainingVideoTimeStr(media.duration, 0)
            } else {
                binding.tvVideoTime.visibility = View.GONE
                binding.ivStartButton.visibility = View.GONE// 视频播放按钮
            }
        } else {
            // The game cache is keyed by square id; when nothing is found, a null url is passed
            // and the error placeholder is expected to show.
            val gameInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
            GLImageLoader
                .build(binding.ivContent)
                .displayRoundImage(gameInfo?.gameDetailPageInfo?.publicityIcon, 8)
                .setErrorPlaceHolder(R.drawable.bg_discovery_hot_feed_default_content)
                .into(binding.ivContent)
            binding.tvVideoTime.visibility = View.GONE
            binding.ivStartButton.visibility = View.GONE// 视频播放按钮
        }

        // The tag runs last so every bind either styles it or hides it, except after the early
        // return above.
        val label = discoveryRecommendData?.label
        setTag(label)
    }

    /**
     * Each recognised label gets its own background, text colour and text; any other label,
     * including null, hides the tag.
     */
    private fun setTag(label: String?) {
        when (label) {
            Util.d("") -> {
                binding.tvTag.run {
                    visibility = View.VISIBLE
                    background = ContextCompat.getDrawable(context, R.drawable.bg_discovery_hot_feed_tag_recommend)
                    setTextColor(ContextCompat.getColor(context, R.color.color_E65046))
                    text = Util.d("")
                }
            }
            Util.d("") -> {
                binding.tvTag.run {
                    visibility = View.VISIBLE
                    background = ContextCompat.getDrawable(context, R.drawable.bg_discovery_hot_feed_tag_hot)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    text = Util.d("")
                }
            }
            Util.d("") -> {
                binding.tvTag.run {
                    visibility = View.VISIBLE
                    background = ContextCompat.getDrawable(context, R.drawable.bg_discovery_hot_feed_tag_new)
                    setTextColor(ContextCompat.getColor(context, R.color.color_ED9326))
                    text = Util.d("")
                }
            }
            else -> binding.tvTag.visibility = View.GONE
        }
    }

    /**
     * Long-text feeds use the body title and media feeds use the first media's text; when that is
     * empty, the body text is used instead.
     */
    private fun getTitle(feedEntity: FeedEntity?): SpannableString {
        feedEntity ?: return SpannableString("")
        val title = when {
            feedEntity.isLongTextFeed -> feedEntity.feedContent.body?.title ?: ""
            feedEntity.isMediaFeed -> feedEntity.medias?.firstOrNull()?.text ?: ""
            else -> ""
        }.let {
            if (it.isEmpty()) feedEntity.feedContent.body?.text ?: "" else it
        }
        // Newlines are turned into spaces so the title stays on one row, and media tags are made
        // non-clickable inside the list.
        val clientContent = FeedClientContent.Builder()
            .context(context) // 上下文
            .source(SpannableString(title.replace('\n', ' '))) // 数据源
            .contentClickColorId(R.color.color_333440)
            .isMediaTagClickable(false) //媒体信息不可点击
            .isLinkTagShowTitle(true)
            .isLinkShowDrawable(false)
            .build()
        // Only the first element of the pair returned by getGlContent, the styled text, is used.
        return FeedContentUtil.getGlContent(clientContent).first
    }

    override fun isFilterType(): Boolean {
        return false
    }

    /**
     * Whether this item counts as a logging unit is decided by FeedContentUtil from the item view.
     */
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun exposureMoreThan8s() {

    }

    /**
     * Exposure and consume logs share the payload from logFeedLogInfo and the page id of the
     * hosting fragment.
     */
    override fun logExposure() {
        CardLogger.card_exposure(logFeedLogInfo(), PageUtils.findPageId(fragment))
    }

    override fun logConsume(consumeTime: Long) {
        CardLogger.card_consume(logFeedLogInfo(), consumeTime, PageUtils.findPageId(fragment))
    }

    /**
     * Reads the entity from mBindData rather than a field, so it reflects the most recent bind;
     * with no entity, an empty FeedLogInfo is returned.
     */
    override fun logFeedLogInfo(): FeedLogInfo {
        return (mBindData as FeedEntity?)?.let { feedEntity ->
            val discoveryRecommendData = feedEntity.discoveryRecommendData
            val label = discoveryRecommendData?.label
            // A null label is logged as an empty string, and haveReason is true only when a label
            // exists.
            val labelTag = label ?: ""
            FeedLogInfo().apply {
                id = feedEntity.id ?: ""
                recInfo = JsonObject().let {
                    it.addProperty(Util.d(""), Util.d(""))
                    it.addProperty(Util.d(""), labelTag)
                    JsonUtil.toJsonString(it)
                }
                cardType = Util.d("")
                haveReason = labelTag.isNotEmpty()
            }
        } ?: FeedLogInfo()
    }

    /**
     * The adapter's entry point casts the data to FeedEntity; data of any other type would throw
     * ClassCastException here.
     */
    override fun onBindViewHolder(mBindData: Any?, payload: List<Any>?) {
        onBindViewHolder(mBindData as FeedEntity?, payload)
    }

    override fun onViewAttach() {
    }

    /**
     * Cancelling on detach keeps a late nickname response from writing into a view that may
     * already be bound to another entity.
     */
    override fun onViewDetach() {
        disposableAll()
    }

    /**
     * Recycling cancels again, because a holder can be recycled without being detached first.
     */
    override fun onViewRecycled() {
        disposableAll()
    }

    override fun onScrollStatus(scrolling: Boolean) {

    }
}
