/*
 * Binds one square-feed block card: a cover image chosen by media type and size, a title whose
 * keyword matches become image spans, the author's avatar and nickname, and optional config
 * artwork. The loading state from the logic's LiveData shows or hides the whole item. The user is
 * fetched asynchronously and written back into the same binding. The logging helpers build JSON
 * from the feed and the bound CircleComponentEntity and pass it to CardLogger for exposure and
 * click events. They read adapterPosition, so their output depends on where the holder currently
 * sits.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSquareFeedBlockNormalBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.IComponentLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Subclasses supply the Logic type, and every view comes from the single
 * item_square_feed_block_normal layout.
 */
abstract class ComponentFeedItemHolder<Logic : IComponentLogic>(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    cacheViewTypeWithPos: Int
) : AbsComponentVH<Logic, ItemSquareFeedBlockNormalBinding>(
    parent, R.layout.item_square_feed_block_normal,
    viewModel, pageId, squareId, lifecycleOwner, cacheViewTypeWithPos
) {

    /**
     * Only SUCCESS shows the item view; any other state hides it.
     */
    private val loadingObserver = Observer<LoadingState> {
        setItemViewVisible(it == LoadingState.SUCCESS)
    }

    /**
     * Compiled lazily on first use by getPattern and then reused for every title this holder
     * shows.
     */
    private var pattern: Pattern? = null
    var feed: FeedEntity? = null


    /**
     * 获取卡片的log
     */
    fun getFeedLogInfo(feed: FeedEntity?): FeedLogInfo {
        // Each call builds a new FeedLogInfo, so the reqId, airecStrategys and cardInfo checks
        // below run against a fresh object.
        return FeedLogInfo().apply {
            id = feed?.id
            type = feed?.type?.toString() ?: ""
            cardType = Util.d("")
            // haveReason is 1 only when feedReason exists, and recInfo is filled only in that
            // case.
            haveReason = if (feed?.feedReason != null) 1 else 0
            if (haveReason == 1) {
                recInfo = JsonUtil.toJsonString(feed?.feedReason)
            }

            if (feed != null && feed?.feedProtoExt != null && reqId.isNullOrEmpty()) {
                reqId = feed?.feedProtoExt?.reqId
            }

            if (airecStrategys.isNullOrEmpty()) {
                airecStrategys =
                    JsonUtil.toJsonString(feed?.feedRecommentData?.airecStrategys)
            }
            if (cardInfo.isNullOrEmpty()) {
                cardInfo = getCardInfoLog(feed)
            }
        }

    }

    /**
     * 判断图片是否为长图
     */
    private fun isLongImage(image: Media): Boolean {
        // A zero height or width short-circuits to false before FeedContentUtil is asked.
        return image.height != 0 && image.width != 0 && FeedContentUtil.isLongImage(
            context,
            image.height,
            image.width
        )
    }


    @SuppressLint("SetTextI18n")
    private fun initUserInfo(userInfo: UserInfoEntity?) {
        // When a user is present, the avatar and action icon are shown; when it is null, both are
        // hidden.
        userInfo?.let {
            setHeadIcon(it.icon)
            binding.rivIcon.visibility = View.VISIBLE
            binding.ivAction.visibility = View.VISIBLE
        } ?: let {
            binding.rivIcon.visibility = View.GONE
            binding.ivAction.visibility = View.GONE
        }

        // A missing user or nick clears the nickname instead of leaving the previous card's text.
        binding.tvNickname.text = userInfo?.nick ?: ""
    }

    /**
     * 判断图片尺寸是否合法
     */
    private fun hasValidSize(image: Media): Boolean {
        // Unlike isLongImage, this needs only one non-zero side. For example, height 1200 and
        // width 0 counts as valid.
        return image.height != 0 || image.width != 0
    }

    private fun displayImg(image: Media) {
        GLImageLoader.build(binding.root)
            .displayFeedImage(image.url ?: "")
            .setPlaceHolder(R.drawable.bg_square_feed_item_block)
            .into(binding.rivCover)
    }

    /**
     * 显示长图
     */
    private fun displayLongImg(image: Media) {
        // Differs from displayImg only in requesting the AutoViewCorpTop size type and an explicit
        // load of the same URL.
        GLImageLoader.build(binding.root)
            .displayFeedImage(image.url ?: "")
            .setPlaceHolder(R.drawable.bg_square_feed_item_block)
            .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorpTop)
            .load(image.url ?: "")
            .into(binding.rivCover)
    }

    private fun displayVideo(image: Media) {
        // Video media shows its appendCover; any other media falls back to its url.
        val url = if (image.isVideo) {
            image.appendCover
        } else {
            image.url
        }
        GLImageLoader.build(binding.root)
            .displayFeedImage(url)
            .setErrorPlaceHolder(R.drawable.bg_square_feed_item_block)
            .setLoadingPlaceHolder(R.drawable.bg_square_feed_item_block)
            .into(binding.rivCover)
    }

    private fun displayEmptyImage() {
        GLImageLoader.build(binding.root)
            .options()
            .load(R.drawable.bg_square_feed_item_block)
            .into(binding.rivCover)
    }

    /**
     * 把匹配到的关键字替换为图片 Span
     */
    private fun getBunSpan(content: String?): SpannableStringBuilder? {
        // Stays null when content is null, when no pattern is available, or when an exception is
        // thrown mid-loop, so callers get null rather than a partial result.
        var spanBuilder: SpannableStringBuilder? = null
        try {
            var lastEnd = 0
            if (content != null) {
                val builder = SpannableStringBuilder(content)
                var matcher: Matcher? = getPattern()?.matcher(content)
                if (matcher != null) {
                    // find(lastEnd) resumes after the previous match, so each keyword occurrence
                    // is visited once, left to right.
                    while (matcher!!.find(lastEnd)) {
                        val textToLink = matcher.group()
                        val start = matcher.start()
                        lastEnd = matcher.end()
                        val span: ImageSpan? = FeedContentUtil.getBunSpan(
                            context,
                            textToLink,
                            false,
                        )
                        // Matches with no matching image are left as plain text, and later matches
                        // are still processed.
                        if (span != null) {
                            builder.setSpan(span, start, lastEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    spanBuilder = builder
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return spanBuilder
    }


    /**
     * The pattern is compiled once per holder instance and cached in the pattern field.
     */
    private fun getPattern(): Pattern? {
        if (pattern == null) {
            pattern = Pattern.compile(Util.d(""))
        }
        return pattern
    }

    fun initConfig(config: AppConfigEntity?) {
        val binding = binding
        // A blank or missing background leaves ivBackground untouched, so it keeps whatever it
        // last displayed.
        if (!config?.background.isNullOrBlank()) {
            GLImageLoader.build(binding.ivBackground)
                .displayImage(config?.background)
                .setPlaceHolder(R.drawable.bg_square_feed_block)
                .into(binding.ivBackground)
        }

        // The same rule applies to the action button image: it is replaced only when a non-blank
        // URL is configured.
        if (!config?.ext?.button_image.isNullOrBlank()) {
            GLImageLoader.build(binding.ivAction)
                .displayImage(config?.ext?.button_image)
                .setPlaceHolder(R.drawable.ic_square_feed_block_arrow)
                .into(binding.ivAction)
        }
    }

    /**
     * 获取卡片信息
     */
    private fun getCardInfoLog(feedEntity: FeedEntity?): String? {
        // Returns null if building the JSON throws, and getFeedLogInfo then stores that null as
        // cardInfo.
        var cardInfoLog: String? = null
        try {
            val cardInfo = JsonObject()

            cardInfo.addProperty(Util.d(""), CardLogger.getCardContent(feedEntity))

            // adapterPosition is read at call time, so the logged position is the holder's current
            // position.
            cardInfo.addProperty(Util.d(""), adapterPosition)
            cardInfoLog = JsonUtil.toJsonString(cardInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cardInfoLog
    }

    /**
     * 推广卡片埋点信息
     */
    private fun getPromoteInfo(data: FeedEntity?, position: Int): String? {
        // mBindData must be null or a CircleComponentEntity; a null entity or config makes this
        // return null and skips logging.
        val config = (mBindData as CircleComponentEntity?)?.config
        return config?.let {
            // Overwrites the config's id with the text before the first separator, or the whole id
            // if there is none. The properties below then read that shortened id.
            config.id = it.id.split(Util.d("")).first()

            val keyPromote = JsonObject()

            keyPromote.addProperty(Util.d(""), it.id ?: "")
            keyPromote.addProperty(Util.d(""), it.name ?: "")
            keyPromote.addProperty(Util.d(""), it.type ?: "")

            keyPromote.addProperty(Util.d(""), it.id ?: "")
            keyPromote.addProperty(Util.d(""), it.name ?: "")
            keyPromote.addProperty(Util.d(""), it.type ?: "")

            // Holds the feed's id, uid, type and list position as strings, with empty strings for
            // missing values.
            val valuePromote = JsonObject()
            valuePromote.addProperty(Util.d(""), data?.id ?: "")
            valuePromote.addProperty(Util.d(""), data?.uid ?: "")
            valuePromote.addProperty(Util.d(""), data?.type?.toString() ?: "")
            valuePromote.addProperty(
                Util.d(""),
                position.toString()
            )
            // The feed details are nested as one object inside the config-level object before
            // serialising.
            keyPromote.add(Util.d(""), valuePromote)
            JsonUtil.toJsonString(keyPromote)
        }
    }

    /**
     * 推广卡片单独曝光埋点
     */
    fun logExposureSingle(data: FeedEntity?, position: Int) {
        // Nothing is logged when getPromoteInfo returns null.
        getPromoteInfo(data, position)?.let {
            CardLogger.exposure_promote_card_single(it, pageId, null)
        }
    }

    /**
     * 推广卡片单独点击埋点
     */
    fun clkPromoteCardSingle(data: FeedEntity?, position: Int) {

        getPromoteInfo(data, position)?.let {
            CardLogger.clk_promote_card_single(it, pageId, null)
        }
    }

    /**
     * 封面图显示
     */
    fun setCover(image: Media?, type: Int?) {
        // Checks run in this order: no media shows the default background, type 3 uses the video
        // path, then long images, and otherwise a size check. For example, a type-1 image with
        // height 0 and width 0 is not long and has no valid size, so it gets the empty image.
        if (image == null) {   //显示默认背景
            displayEmptyImage()
        } else if (type == 3) {
            displayVideo(image)
        } else if (isLongImage(image)) {    // 长图
            displayLongImg(image)
        } else {
            if (hasValidSize(image)) {
                displayImg(image)
            } else {
                displayEmptyImage()
            }
        }
    }


    fun showPlayIcon(type: Int?) {
        // The play icon is visible only for type 3, matching the video branch in setCover.
        if (type != 3) {
            binding.ivPlay.visibility = View.GONE
        } else {
            binding.ivPlay.visibility = View.VISIBLE
        }
    }

    fun showTitle(content: String?) {
        // When getBunSpan returns null, the title is cleared.
        binding.tvContent.text = getBunSpan(content) ?: ""
    }

    override fun onFindViews() {
        // If loadingStateLd returns null, nothing is observed and this holder never changes the
        // item's visibility.
        logic.loadingStateLd()?.run {
            this.observe(lifecycleOwner, loadingObserver)
        }
    }


    private fun setHeadIcon(url: String?) {
        GLImageLoader.build(binding.root)
            .displayTinyAvatar(url)
            .into(binding.rivIcon)
    }

    @SuppressLint("CheckResult")
    fun initUser(uid: String?) {
        // A null uid is queried as an empty string.
        Sdks.serviceUserSdk
            .queryManager()
            .getUserQuery()
            .query(uid.orEmpty())
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // Both the success and error paths end in initUserInfo, so the avatar, action icon
                // and nickname are always set to a defined state.
                initUserInfo(it?.data?.uinfo)
            }, {
                initUserInfo(null)
            })
    }

    fun logExposureFeed(data: FeedEntity?, pageId: String) {
        // cardInfo inside this info reflects the holder's adapterPosition at the moment of
        // exposure.
        val feedLogInfo = getFeedLogInfo(data)
        CardLogger.card_exposure(
            feedLogInfo,
            pageId
        )
    }
}
