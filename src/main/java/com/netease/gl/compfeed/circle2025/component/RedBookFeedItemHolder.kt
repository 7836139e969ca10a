/*
 * Base holder for a feed card that shows a cover image, a title with styled matches, and the
 * author's avatar and nickname, all set through one view binding. Subclasses call the public
 * helpers while binding: setCover and showPlayIcon pick the media display, showTitle builds spans,
 * and initUser loads the author asynchronously and then calls initUserInfo on the main thread.
 * adjustBackgroundAndMargin rounds corners and sizes the card by its position in the group, and
 * adjustForRedBookV2 applies a fixed alternate layout. The logging helpers build JSON payloads
 * from the feed and from the bound CircleComponentEntity for CardLogger.
 */
package com.netease.gl.compfeed.circle2025.component

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookSquareFeedBlockNormalBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.IComponentLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import java.util.regex.Pattern

abstract class RedBookFeedItemHolder<Logic : IComponentLogic>(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    cacheViewTypeWithPos: Int
) : AbsComponentVH<Logic, ItemRedBookSquareFeedBlockNormalBinding>(
    parent,
    R.layout.item_red_book_square_feed_block_normal,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner,
    cacheViewTypeWithPos
) {
    /**
     * Compiled on first use by getPattern and then reused for every later title.
     */
    private var pattern: Pattern? = null

    /**
     * Shows the item only when loading reports SUCCESS. Any other state hides it, and the
     * dp_size_100 offset is passed along with the flag.
     */
    private val loadingObserver = Observer<LoadingState> { state ->
        setItemViewVisible(
            state == LoadingState.SUCCESS,
            itemView.resources.getDimensionPixelOffset(R.dimen.dp_size_100)
        )
    }
    var feed: FeedEntity? = null
    /**
     * These are lazy because context is only usable once the holder exists; moduleMarginTop has
     * the same value as dp16 but is kept as its own field.
     */
    private val dp16: Int by lazy { DisplayUtil.dip2px(context, 16F) }
    private val dp14: Int by lazy { DisplayUtil.dip2px(context, 14F) }
    private val dp106: Int by lazy { DisplayUtil.dip2px(context, 106F) }
    private val dp104: Int by lazy { DisplayUtil.dip2px(context, 104F) }
    private val moduleMarginTop: Int by lazy { DisplayUtil.dip2px(context, 16F) }


    /**
     * A null user hides both the avatar and the action icon and clears the nickname, so a failed
     * lookup never leaves an earlier row's user showing.
     */
    open fun initUserInfo(data: UserInfoEntity?) {
        if (data != null) {
            setHeadIcon(data.icon)
            binding.rivIcon.visibility = View.VISIBLE
            binding.ivAction.visibility = View.VISIBLE
        } else {
            binding.rivIcon.visibility = View.GONE
            binding.ivAction.visibility = View.GONE
        }
        binding.tvNickname.text = data?.nick ?: ""
    }

    @SuppressLint("CheckResult")
    fun initUser(uid: String?) {
        // A null uid is queried as an empty string. The lookup runs on the IO scheduler and
        // delivers on main, and an error takes the same path as a missing user.
        Sdks.serviceUserSdk.queryManager().getUserQuery()
            .query(uid.orEmpty())
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                { liteData ->
                    initUserInfo(liteData?.data?.uinfo)
                },
                {
                    initUserInfo(null)
                }
            )
    }

    override fun onFindViews() {
        // Observing through lifecycleOwner ties the subscription to that lifecycle. If the logic
        // exposes no loading LiveData, visibility is never driven from here.
        logic.loadingStateLd()?.observe(lifecycleOwner, loadingObserver)
    }

    /**
     * Type 3 always takes the video path, even without a size. For other types, a long image is
     * cropped from the top, a sized image loads normally, and media with neither dimension falls
     * back to the placeholder.
     */
    fun setCover(media: Media?, type: Int?) {
        if (media == null) {
            displayEmptyImage()
        } else if (type == 3) {
            displayVideo(media)
        } else {
            if (isLongImage(media)) {
                displayLongImg(media)
            } else if (hasValidSize(media)) {
                displayImg(media)
            } else {
                displayEmptyImage()
            }
        }
    }

    private fun hasValidSize(media: Media): Boolean {
        // A single known dimension is enough. For example, width 0 and height 500 is not a long
        // image, because isLongImage needs both, but it still counts as sized and goes to
        // displayImg.
        return media.height != 0 || media.width != 0
    }

    private fun isLongImage(media: Media): Boolean {
        if (media.height != 0 && media.width != 0) {
            return FeedContentUtil.isLongImage(context, media.height, media.width)
        }
        return false
    }

    private fun displayEmptyImage() {
        GLImageLoader.build(binding.root).options().load(R.drawable.bg_square_feed_item_block)
            .into(binding.rivCover)
    }

    private fun displayImg(media: Media) {
        GLImageLoader.build(binding.root).displayFeedImage(media.url ?: "")
            .setPlaceHolder(R.drawable.bg_square_feed_item_block)
            .into(binding.rivCover)
    }

    private fun displayLongImg(media: Media) {
        // Uses the AutoViewCorpTop size type so the server-side crop keeps the top of a tall
        // image.
        GLImageLoader.build(binding.root).displayFeedImage(media.url ?: "")
            .setPlaceHolder(R.drawable.bg_square_feed_item_block)
            .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorpTop)
            .load(media.url ?: "")
            .into(binding.rivCover)
    }

    private fun displayVideo(media: Media) {
        // Real videos show their appended cover frame, while other media under type 3 fall back to
        // the plain url. The placeholder is used both while loading and on error.
        val imageUrl = if (media.isVideo) media.appendCover else media.url
        GLImageLoader.build(binding.root).displayFeedImage(imageUrl)
            .setErrorPlaceHolder(R.drawable.bg_square_feed_item_block)
            .setLoadingPlaceHolder(R.drawable.bg_square_feed_item_block)
            .into(binding.rivCover)
    }

    private fun setHeadIcon(icon: String?) {
        GLImageLoader.build(binding.root).displayTinyAvatar(icon).into(binding.rivIcon)
    }

    fun showPlayIcon(type: Int?) {
        if (type == 3) {
            binding.ivPlay.visibility = View.VISIBLE
        } else {
            binding.ivPlay.visibility = View.GONE
        }
    }

    fun showTitle(title: String?) {
        // A null span result, from a null title, no pattern or an exception, clears the text
        // rather than keeping a previous binding's title.
        getBunSpan(title)?.let {
            binding.tvContent.text = it
        } ?: let {
            binding.tvContent.text = ""
        }
    }

    private fun getBunSpan(title: String?): SpannableStringBuilder? {
        try {
            if (title != null) {
                val spanStr = SpannableStringBuilder(title)
                var end = 0
                val matcher = getPattern()?.matcher(title)
                if (matcher != null) {
                    // Each search starts at the end of the previous match, so matches never
                    // overlap. A match gets a span only when FeedContentUtil returns one, and the
                    // rest of the title stays plain.
                    while (matcher.find(end)) {
                        val word = matcher.group()
                        val start = matcher.start()
                        end = matcher.end()
                        FeedContentUtil.getBunSpan(context, word, false)
                            ?.let { spannable ->
                                spanStr.setSpan(
                                    spannable,
                                    start,
                                    end,
                                    SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                    }
                    // Returned even when nothing matched, so an ordinary title still shows as
                    // plain text.
                    return spanStr
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getFeedLogInfo(data: FeedEntity?): FeedLogInfo {
        // Only the fields the new FeedLogInfo leaves empty are filled in. recInfo is set only when
        // the feed has a reason, and haveReason records that as 1 or 0.
        return FeedLogInfo().apply {
            id = data?.id
            type = data?.type?.toString() ?: ""
            cardType = Util.d("")
            haveReason = if (data?.feedReason != null) 1 else 0
            if (haveReason == 1) {
                recInfo = JsonUtil.toJsonString(data?.feedReason)
            }
            if (reqId.isNullOrEmpty()) {
                reqId = data?.feedProtoExt?.reqId
            }
            if (airecStrategys.isNullOrEmpty()) {
                airecStrategys =
                    JsonUtil.toJsonString(data?.feedRecommentData?.airecStrategys)
            }
            if (cardInfo.isNullOrEmpty()) {
                // Becomes null if building the card JSON throws.
                cardInfo = getCardInfoLog(data)
            }
        }
    }

    private fun getCardInfoLog(data: FeedEntity?): String? {
        return try {
            JsonObject().also {
                it.addProperty(
                    Util.d(""),
                    CardLogger.getCardContent(data)
                )
                // adapterPosition is read at logging time, so a holder that is not currently bound
                // reports RecyclerView's NO_POSITION (-1).
                it.addProperty(Util.d(""), adapterPosition)
            }.let {
                JsonUtil.toJsonString(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each call sends one exposure event; nothing here guards against duplicates.
     */
    fun logExposureFeed(data: FeedEntity?, pageId: String) {
        val logInfo = getFeedLogInfo(data)
        CardLogger.card_exposure(logInfo, pageId)
    }

    private fun getPattern(): Pattern? {
        if (pattern == null) {
            pattern =
                Pattern.compile(Util.d(""))
        }
        return pattern
    }

    /**
     * Both promote events are skipped silently when getPromoteInfo returns null, meaning no bound
     * entity or no config.
     */
    fun logExposureSingle(data: FeedEntity?, index: Int) {
        val param = getPromoteInfo(data, index)
        if (param != null) {
            CardLogger.exposure_promote_card_single(param, pageId,null)
        }
    }

    fun clkPromoteCardSingle(data: FeedEntity?, index: Int) {
        val param = getPromoteInfo(data, index)
        if (param != null) {
            CardLogger.clk_promote_card_single(param, pageId,null)
        }
    }

    private fun getPromoteInfo(data: FeedEntity?, index: Int): String? {
        // Reads the holder's bound data rather than the feed argument.
        val entity = mBindData as CircleComponentEntity? ?: return null
        val config = entity.config ?: return null
        // The id is cut to its first segment and written back onto the shared config. Later calls
        // and other readers then see the shortened id, and cutting it again leaves it unchanged.
        config.id = config.id.split(Util.d("")).first()
        val circleJson = JsonObject()
        circleJson.addProperty(Util.d(""), config.id ?: "")
        circleJson.addProperty(Util.d(""), config.name ?: "")
        circleJson.addProperty(Util.d(""), config.type ?: "")
        circleJson.addProperty(Util.d(""), config.id ?: "")
        circleJson.addProperty(Util.d(""), config.name ?: "")
        circleJson.addProperty(Util.d(""), config.type ?: "")
        // The per-feed fields, including the position index as text, are nested as a child object
        // inside the circle JSON.
        val feedJson = JsonObject()
        feedJson.addProperty(Util.d(""), data?.id ?: "")
        feedJson.addProperty(Util.d(""), data?.uid ?: "")
        feedJson.addProperty(Util.d(""), data?.type?.toString() ?: "")
        feedJson.addProperty(Util.d(""), index.toString())
        circleJson.add(Util.d(""), feedJson)
        return JsonUtil.toJsonString(circleJson)
    }

    /**
     * The radius is 20dp on the top corners for the first child and on the bottom corners for the
     * last; a single child that is both is rounded all round. For example, a middle child has
     * square corners, a 14dp cover margin, a 104dp height and no top margin.
     */
    fun adjustBackgroundAndMargin(entity: CircleComponentEntity?) {
        entity?.let {
            val lRadius = DisplayUtil.dip2px(context, 20F).toFloat()
            val tlRadius = if (entity.isFirstChild) {
                lRadius
            } else {
                0F
            }
            val trRadius = if (entity.isFirstChild) {
                lRadius
            } else {
                0F
            }
            val blRadius = if (entity.isLastChild) {
                lRadius
            } else {
                0F
            }
            val brRadius = if (entity.isLastChild) {
                lRadius
            } else {
                0F
            }

            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            // GradientDrawable takes x and y radius pairs in top-left, top-right, bottom-right,
            // bottom-left order, so each value appears twice.
            shape.cornerRadii = floatArrayOf(
                tlRadius,
                tlRadius,
                trRadius,
                trRadius,
                brRadius,
                brRadius,
                blRadius,
                blRadius
            )
            shape.setColor(-0x1)
            binding.clRoot.background = shape

            val coverTopMargin = if (entity.isFirstChild) {
                dp16
            } else {
                dp14
            }
            (binding.rivCover.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // Pins the cover to the parent's top and drops any bottom constraint, so topMargin
                // alone sets its vertical position.
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                it.topMargin = coverTopMargin
            }

            val topMargin = if (entity.isFirstChild) {
                moduleMarginTop
            } else {
                0
            }
            // First and last children are 2dp taller than middle ones, which gives the rounded end
            // cards extra room.
            val newHeight = if (entity.isFirstChild || entity.isLastChild) {
                dp106
            } else {
                dp104
            }

            // Posted, so the change runs after the current layout pass. Reassigning layoutParams
            // triggers a new layout with the updated margin and height.
            itemView.post(Runnable {
                (binding.clRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = topMargin
                    it.height = newHeight
                    binding.clRoot.layoutParams = it
                }
            })
        }
    }

    /**
     * Position plays no part here: every card gets the 16dp top margin and 106dp height. A posted
     * update from adjustBackgroundAndMargin in the same frame would run later and replace these
     * root values.
     */
    fun adjustForRedBookV2() {
        val radius = DisplayUtil.dip2px(context, 9F).toFloat()
        binding.rivCover.setCornerRadius(radius)
        binding.tvContent.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.gl_color_black
            )
        )

        (binding.clRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = moduleMarginTop
            it.height = dp106
            binding.clRoot.layoutParams = it
        }

        (binding.tvContent.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.marginEnd = dp16
        }

        (binding.rivIcon.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.width = dp16
            it.height = dp16
            // The avatar shrinks to 16dp and anchors to the cover's bottom instead of its top
            // constraint.
            it.bottomToBottom = binding.rivCover.id
            it.topToTop = ConstraintLayout.LayoutParams.UNSET
        }

        (binding.tvNickname.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Centres the nickname vertically on the avatar. goneEndMargin keeps the 16dp end gap
            // when the view at its end is GONE.
            it.topToTop = binding.rivIcon.id
            it.bottomToBottom = binding.rivIcon.id
            it.goneEndMargin = dp16
            it.marginEnd = dp16
        }

        binding.tvNickname.setTextColor(ContextCompat.getColor(context, R.color.color_3C3C43_alpha_60))
    }
}
