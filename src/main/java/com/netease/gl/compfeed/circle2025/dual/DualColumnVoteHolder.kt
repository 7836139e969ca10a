/*
 * Binds a feed entity into a two-column vote card: it sums option vote counts into an abbreviated
 * participant count, shows the remaining time while voting, fills the author strip, and logs
 * exposure and consumption with a FeedLogInfo built from the bound feed. The join button starts in
 * neutral colors and fades to red once per feed. The fields hasChange, lastFeedId, lastRefreshTime
 * and joinAnimator hold the state that decides when this happens. onBindViewHolder resets the
 * button through bindJoinState. The fade is then started by startAnimationIfVisible, which runs
 * 300 ms after attach and again whenever scrolling stops, and only when the whole card is on
 * screen.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderDualColumVoteV2Binding
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.item.ItemStaggeredInfoLayoutV2
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import tracking.ImageTrackable
import kotlin.math.roundToInt

/**
 * 双列投票卡片。
 */
open class DualColumnVoteHolder(
    private val parent: ViewGroup,
    private val fragment: GLFragment,
    private val squareId: String?
) : DualColumnThemedHolder<HolderDualColumVoteV2Binding, FeedEntity>(
    parent,
    R.layout.holder_dual_colum_vote_v2,
    fragment
), ImageTrackable {

    /**
     * Set on every non-null bind and read by the logging methods, so logFeedLogInfo returns null
     * before the first bind.
     */
    private var feed: FeedEntity? = null
    /**
     * Becomes true once the fade has started for the current feed and refresh. It stays true
     * across rebinds of the same feed with the same adapter refresh time, so the button keeps its
     * end colors instead of animating again.
     */
    private var hasChange = false
    /**
     * Adapter refresh time seen at the last bind; a different value on the next bind of the same
     * feed re-arms the fade.
     */
    private var lastRefreshTime = 0L
    /** 记录上次绑定的 feedId，用于判断是否需要重置动画状态 */
    private var lastFeedId: String? = ""
    /** 当前运行的参与按钮动画 */
    private var joinAnimator: ValueAnimator? = null

    /**
     * Alpha and RGB are blended channel by channel. For example, red 236 to 255 at 0.5 gives
     * 245.5, which rounds to 246.
     */
    private fun interpolateColor(startColor: Int, endColor: Int, fraction: Float): Int {
        val startR = Color.red(startColor)
        val startG = Color.green(startColor)
        val startB = Color.blue(startColor)
        val endR = Color.red(endColor)
        val endG = Color.green(endColor)
        val endB = Color.blue(endColor)

        // A fraction of 0 returns the start channel and a fraction of 1 returns the end channel.
        val r = (startR + (endR - startR) * fraction).roundToInt()
        val g = (startG + (endG - startG) * fraction).roundToInt()
        val b = (startB + (endB - startB) * fraction).roundToInt()
        val a = (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * fraction).roundToInt()

        return Color.argb(a, r, g, b)
    }

    private fun startJoinAnimation() {
        if (hasChange) {
            return
        }
        hasChange = true
        // These start colors match the reset colors set in bindJoinState, so the fade begins from
        // what is already on screen.
        val startBgColor = Color.parseColor(if (isDarkMode()) "#33FFFFFF" else "#ECEDF2")  // 白，不透明度20%
        val endBgColor = Color.parseColor(if (isDarkMode()) "#FA4A4A" else "#FF6B6B")

        val startTvColor = if (isDarkMode()) Color.WHITE else Color.parseColor("#283248")
        val endTvColor = Color.WHITE

        // The update listener reads animatedFraction, which runs from 0 to 1 over the 1200 ms
        // whatever the 0 to 0.8 values are, so the last frame reaches the end colors exactly.
        val animator = ValueAnimator.ofFloat(0f, 0.8f).apply {
            duration = 1200
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction

                val color = interpolateColor(startBgColor, endBgColor, fraction)
                val textColor = interpolateColor(startTvColor, endTvColor, fraction)

                binding.llJoin.setBackgroundColor(color)
                binding.tvJoin.setTextColor(textColor)
                // The arrow is tinted with SRC_IN in the current text color, so it fades together
                // with the label.
                val colorFilter = PorterDuffColorFilter(if (textColor == Color.WHITE) Color.WHITE else textColor, PorterDuff.Mode.SRC_IN)
                binding.ivArrow.colorFilter = colorFilter
            }
        }
        // Kept so that bindJoinState can cancel it when the button is reset for another feed or
        // refresh.
        joinAnimator = animator
        animator.start()
    }

    /**
     * 构建卡片信息 JSON 字符串，失败时返回 null。
     */
    private fun buildCardJson(): String? {
        // Any exception while building is printed and becomes null, so logFeedLogInfo gets a null
        // cardInfo instead of failing.
        return try {
            val obj = JsonObject()
            obj.addProperty("card_content", CardLogger.getCardContent(feed))
            // adapterPosition is read when logging runs, not at bind time.
            obj.addProperty("card_location", adapterPosition)
            obj.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取底部信息条，延迟初始化
     */
    private val infoLayout: ItemStaggeredInfoLayoutV2 by lazy { binding.infoLayout }

    /**
     * 更新封面区域：显示投票卡片的 title、投票人数、距离结束时间。
     */
    private fun bindVoteCard(feed: FeedEntity) {
        val vote: FeedVoteInfo? = feed.feedExt?.voteInfo
        val card = vote?.voteCard

        // 标题
        binding.tvVoteTitle.text = card?.title

        // 加入人数（统计所有选项投票数）
        var voteTotal = 0
        // Options with a null count add 0. With no card or no options the total stays 0 and "0" is
        // shown.
        val size = card?.voteOptions?.size ?: 0
        for (i in 0 until size) {
            voteTotal += card?.voteOptions?.get(i)?.voteCount ?: 0
        }
        var voteTotalStr: String = "" + voteTotal

        // Integer division truncates: 250 gives "2百", 5600 gives "5千" and 23456 gives "2万". Totals
        // of 100 or less are shown as the exact number.
        if (voteTotal > 100) {
            //超过100，显示简写
            if (voteTotal > 10000) {
                voteTotalStr = "${voteTotal / 10000}万"
            } else if (voteTotal > 1000) {
                voteTotalStr = "${voteTotal / 1000}千"
            } else {
                voteTotalStr = "${voteTotal / 100}百"
            }
        }

        //显示投票人数
        if (!TextUtils.isEmpty(voteTotalStr)) {
            // The formatted string goes through Html.fromHtml, so any markup in the resource is
            // rendered around the count.
            binding.tvPeopleJoin.text = Html.fromHtml(
                context.getString(R.string.staggered_feed_vote_join_people_count, voteTotalStr)
            )
        }


        // 结束时间，投票中才显示

        if (vote?.isVoting() == true) {
            // Remaining milliseconds until endTime; zero or a negative value means the end has
            // passed and the label is cleared.
            val due = card?.endTime!! - System.currentTimeMillis()
            if (due > 0) {
                // Whole days remaining, truncated: 2.5 days (216,000,000 ms) gives 2 and shows the
                // day-count string. Under a full day, the end date decides between the today and
                // tomorrow strings.
                val diffDay = due / (1000 * 24 * 60 * 60)
                if (diffDay > 0) {
                    //XX天后结束
                    binding.tvDayLess.text = Html.fromHtml(
                        context.getString(
                            R.string.staggered_feed_vote_join_finish_day,
                            diffDay
                        )
                    )
                } else if (TimeUtil.isSameDay(card!!.endTime, System.currentTimeMillis())) {
                    //今天结束
                    binding.tvDayLess.text = context.getString(R.string.feed_vote_doing_in_day)
                } else {
                    //明天结束
                    binding.tvDayLess.text = context.getString(R.string.feed_vote_doing_next_day)
                }
            } else {
                //已过结束时间
                binding.tvDayLess.text = ""
            }
        } else {
            //非投票中
            binding.tvDayLess.text = ""
        }

        // Every branch above that cleared the text also hides the label here, so the non-voting
        // and expired cases need no separate visibility handling.
        binding.tvDayLess.visibility = if (binding.tvDayLess.text.isNullOrBlank()) View.GONE else View.VISIBLE
        // 根据行数调整对齐
        if (binding.tvVoteTitle.getLineCount() == 1) {
            // A single-line title is centered both ways; longer titles keep start alignment and
            // are only centered vertically.
            binding.tvVoteTitle.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        } else {
            // 其他情况仅垂直居中
            binding.tvVoteTitle.setGravity(Gravity.CENTER_VERTICAL)
        }

    }

    /**
     * 绑定用户信息到底部 infoLayout（复用 ItemStaggeredInfoLayoutV2）。
     */
    private fun bindInfoLayout(feed: FeedEntity) {
        infoLayout.loadUserInfo(feed)
    }

    /**
     * 绑定参与标题和参与按钮样式。
     */
    private fun bindJoinState(feed: FeedEntity) {
        // A different feed id means a new card, so the fade is re-armed for it.
        val isSameFeed = lastFeedId != null && lastFeedId == feed.id
        //参与标题
        val spannableTitle =
            DualColumnFeedBaseHolder.buildSpannableTitle(context, feed, isDarkMode())

        // Falls back to a fixed prompt when buildSpannableTitle gives null or blank text.
        binding.tvTitle.text =
            if (spannableTitle.isNullOrBlank()) SpannableString("来参与投票吧！") else spannableTitle

        val listAdapter = adapter
        // The refresh-time check only applies under a FeedAdapter. With any other adapter,
        // hasChange is reset only when the feed id changes.
        if (listAdapter is FeedAdapter) {

            if (!isSameFeed) {
                // 真实 feedId 变化，重置动画
                hasChange = false
            } else {
                // 同一个 feedId，但 refreshTime 变化了，重置动画
                if (lastRefreshTime != listAdapter.getRefreshTime()) {
                    hasChange = false
                }
            }
            lastRefreshTime = listAdapter.getRefreshTime()
        }

        lastFeedId = feed.id
        // Only a re-armed button is reset. The running fade is cancelled, and the colors, icon and
        // arrow tint go back to the start state used by startJoinAnimation. Otherwise the button
        // keeps whatever colors the fade left.
        if (!hasChange) {
            joinAnimator?.cancel()
            binding.llJoin.setBackgroundColor(Color.parseColor(if (isDarkMode()) "#33FFFFFF" else "#ECEDF2"))  // 白色，不透明度20%
            binding.tvJoin.setTextColor(if (isDarkMode()) Color.WHITE else Color.parseColor("#283248"))
            binding.ivArrow.setImageResource(R.drawable.ic_u5_dual_vote_right_arrow)

            // In dark mode the arrow is tinted white to match the white label; in light mode the
            // drawable's own colors are restored.
            if (isDarkMode()) {
                val colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                binding.ivArrow.setColorFilter(colorFilter)
            } else {
                binding.ivArrow.clearColorFilter()
            }
        }

    }

    /**
     * Opens the feed detail with this holder's squareId and the flag from isJumpFromGameCircle.
     */
    override fun clickItemView(data: FeedEntity) {

        DualColumnFeedBaseHolder.openFeedDetail(
            context,
            data,
            squareId,
            isJumpFromGameCircle()
        )
    }

    /**
     * Only the cover, title, count and day text colors are set here. The join button colors follow
     * isDarkMode inside bindJoinState and startJoinAnimation.
     */
    override fun applyDarkTheme() {
        // 深色背景
        binding.layoutCover.setBackgroundColor(Color.parseColor("#1A203D"))
        binding.tvTitle.setTextColor(Color.WHITE)
        binding.tvPeopleJoin.setTextColor(Color.parseColor("#FA4A4A"))
        binding.tvDayLess.setTextColor(Color.parseColor("#FA4A4A"))
    }


    /**
     * Removing initRunnable stops a post made at attach from starting the fade on a recycled view.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        // 停止底部 infoLayout 的动画
        infoLayout.stopLikeAnimation()
        // 清理待执行的动画任务
        itemView.removeCallbacks(initRunnable)
    }

    /**
     * The feed info and page id are captured now, so a later onConsume logs the card as it was at
     * capture even if the holder has been rebound.
     */
    override fun captureConsumption(): ImageTrackable.Consumption {
        val info = logFeedLogInfo()
        val pageId = PageLogUtil.getPageId(fragment)
        return object : ImageTrackable.Consumption {
            override fun onConsume(time: Long) {
                CardLogger.card_consume(info, time, pageId)
            }
        }
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Unlike captureConsumption, this builds the log info at call time.
     */
    override fun logConsume(time: Long) {
        CardLogger.card_consume(logFeedLogInfo(), time, PageLogUtil.getPageId(fragment))
    }

    override fun logExposure() {
        CardLogger.card_exposure(logFeedLogInfo(), PageLogUtil.getPageId(fragment))
    }

    /**
     * feed is stored first so that logging and buildCardJson see the new card. bindJoinState runs
     * before the vote card so the button is reset first, and infoLayout gets the dark-mode flag
     * before loadUserInfo runs.
     */
    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        if (data == null) return
        feed = data
        applyTheme()
        infoLayout.darkModeEnabled = isDarkMode()
        bindJoinState(data)
        bindVoteCard(data)
        bindInfoLayout(data)
        initListener(data)
    }

    /** 延迟执行的动画启动任务 */
    private val initRunnable = Runnable {
        // Posted from onViewAttach and removed in onViewRecycled.
        startAnimationIfVisible()
    }

    /**
     * A card that is not fully visible after the delay gets another chance when scrolling stops,
     * through onScrollStatus.
     */
    override fun onViewAttach() {
        super.onViewAttach()
        // 延迟 300ms 后检查可见性并启动动画
        itemView.postDelayed(initRunnable, 300L)
    }

    override fun onScrollStatus(isScrolling: Boolean) {
        super.onScrollStatus(isScrolling)

        // Only an idle list triggers the check; hasChange keeps repeated stops from restarting the
        // fade.
        if (!isScrolling) {
            startAnimationIfVisible()
        }
    }

    /**
     * 检查 View 是否完全可见，如果可见则启动动画。
     * 供 onScrollStateChanged / initRunnable 复用。
     */
    fun startAnimationIfVisible() {
        val rect = Rect()
        if (itemView.getGlobalVisibleRect(rect)) {
            // getGlobalVisibleRect returns false when none of the view is visible. A partly
            // clipped card has a smaller rect height, so only a card whose full height shows
            // starts the fade.
            if (rect.height() == itemView.height) {
                startJoinAnimation()
            }
        }
    }

    /**
     * 构建 label 对象
     */
    protected fun buildLabelJson(feedEntity: FeedEntity?): String {
        // Cards without a friend interaction entity get an empty label.
        if (feedEntity == null || feedEntity.friendInteractEntity == null)
            return ""
        val map: MutableMap<String, String> = HashMap()
        // label_type is "1" for circle staggered squares and "0" otherwise; label_txt carries the
        // interaction status text.
        if (!FeedDualColumnHelper.isCircleStaggered(feedEntity.squareId)) {
            map["label_type"] = "0"
        } else {
            map["label_type"] = "1"
        }
        val entity = feedEntity.friendInteractEntity!!
        map["label_txt"] = entity.statusStr
        return JsonUtil.toJsonString(map)
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        // Returns null until a feed is bound, and exposure and consumption logging pass that null
        // on as is.
        if (feed == null)
            return null
        val feedLogInfo = FeedLogInfo()
        feedLogInfo.id = feed?.id ?: ""
        feedLogInfo.type = feed?.type?.toString() ?: ""
        feedLogInfo.recInfo = JsonUtil.toJsonString(feed?.feedReason)
        feedLogInfo.cardType = "double_feed"
        feedLogInfo.labelContent = buildLabelJson(feed)
        // Each optional field below is filled from the feed only while it is still empty on the
        // new object.
        if (feedLogInfo.reqId.isNullOrEmpty()) {
            feedLogInfo.reqId = feed?.feedProtoExt?.reqId
        }
        if (feedLogInfo.airecStrategys.isNullOrEmpty()) {
            val reason = feed?.feedRecommentData?.airecStrategys
            feedLogInfo.airecStrategys = JsonUtil.toJsonString(reason)
        }
        if (feedLogInfo.cardInfo.isNullOrEmpty()) {
            feedLogInfo.cardInfo = buildCardJson()
        }
        return feedLogInfo
    }
}
