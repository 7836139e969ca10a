/*
 * Binds a feed entry that carries a vote card into a two-column list cell, showing the vote title,
 * a participant count, the time left and the author info. Binding goes through initVoteTitle
 * first, which decides whether the cell's join button must be reset to its starting colors, and
 * then through the cover, info and listener setup. A one-shot color animation on the join button
 * runs only when the whole item is on screen. That check runs 300 ms after attach and again
 * whenever scrolling stops. The hasChange flag, the last feed id and the adapter's last refresh
 * time are shared between binding and the animation, so the animation can replay after a refresh
 * or a rebind to another feed.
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
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util
import kotlin.math.roundToInt

open class DualColumnVoteHolderV2(
    val parent: ViewGroup,
    val fragment: GLFragment,
    val squareId: String?
) : DualColumnFeedSpecialBaseHolder<HolderDualColumVoteV2Binding, FeedEntity>(
    parent,
    R.layout.holder_dual_colum_vote_v2,
    fragment
) {
    private val infoLayoutDelegate by lazy { binding.infoLayout }
    private var feed : FeedEntity? = null
    /**
     * True once the join-button animation has started for the current binding; it blocks a second
     * start until initVoteTitle clears it.
     */
    var hasChange = false
    private var lastRefreshTime = 0L
    private var lastFeedId : String? = ""
    private var changeColorAnimator: ValueAnimator? = null
    /**
     * Posted with a delay on attach and removed on recycle, so a recycled cell does not run the
     * visibility check after it is reused.
     */
    private val initRunnable = object : Runnable {
        override fun run() {
            checkChangeColor()
        }
    }
    /**
     * Linear interpolation of one color channel; for example, a=0, b=200 and fraction 0.25 gives
     * 50.
     */
    private fun blendChannel(a: Int, b: Int, fraction: Float): Float {
        return a + (b - a) * fraction
    }

    /**
     * Blends only the red, green and blue channels; alpha is dropped because Color.rgb builds an
     * opaque color.
     */
    private fun blendColors(color1: Int, color2: Int, fraction: Float): Int {
        val r = blendChannel(Color.red(color1), Color.red(color2), fraction)
        val g = blendChannel(Color.green(color1), Color.green(color2), fraction)
        val b = blendChannel(Color.blue(color1), Color.blue(color2), fraction)
        return Color.rgb(r.roundToInt(), g.roundToInt(), b.roundToInt())
    }

    /**
     * Starts the join-button transition at most once per binding. The flag is set before the
     * animator starts, so calls from the attach runnable and the scroll callback cannot start it
     * twice.
     */
    private fun changeColor(){
        if(hasChange){
            return
        }
        hasChange = true
        val BgColorStart = Color.parseColor(Util.d(""))
        val BgColorEnd = Color.parseColor(Util.d(""))
        val TvColorStart = Color.parseColor(Util.d(""))
        val TvColorEnd = Color.parseColor(Util.d(""))
        val animator = ValueAnimator.ofFloat(0f, 0.8f)
        animator.duration = 1200
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            val progress = it.animatedFraction // 0f ~ 1f
            val iColor = blendColors(BgColorStart,BgColorEnd,progress)
            val tColor = blendColors(TvColorStart,TvColorEnd,progress)
            binding.llJoin.setBackgroundColor(iColor)
            binding.tvJoin.setTextColor(tColor)
            // The arrow icon is tinted with the same text color through SRC_IN, so only its opaque
            // pixels take the color.
            val colorFilter = PorterDuffColorFilter(tColor, PorterDuff.Mode.SRC_IN)
            binding.ivArrow.colorFilter = colorFilter

        }
        // Kept so that initVoteTitle can cancel a running transition before it restores the
        // starting colors on rebind.
        changeColorAnimator = animator
        animator.start()
    }

    private fun getInfoLayout():ItemStaggeredInfoLayoutV2 {
        return infoLayoutDelegate
    }

    private fun initVoteCoverView(feed: FeedEntity) {
        val voteInfo = feed.feedExt?.voteInfo
        val voteCard = voteInfo?.voteCard

        binding.tvVoteTitle.text = voteCard?.title
        val voteOptions = voteCard?.voteOptions
        // A missing card or option list counts as zero options, and a null option or count adds
        // nothing, so the total can be 0.
        val voteCount = voteOptions?.size ?: 0
        var voteTotalCount = 0
        for (i in 0 until voteCount) {
            voteTotalCount += voteOptions?.get(i)?.voteCount ?: 0
        }
        // Totals above 100 are shortened by integer division with a unit suffix. For example,
        // 12345 becomes 1 plus the first suffix, 1500 becomes 1 plus the second, 250 becomes 2
        // plus the third, and exactly 100 stays "100".
        val voteCountStr = if (voteTotalCount > 100) {
            if (voteTotalCount > 10000) {
                (voteTotalCount / 10000).toString() + Util.d("")
            } else if (voteTotalCount > 1000) {
                (voteTotalCount / 1000).toString() + Util.d("")
            } else {
                (voteTotalCount / 100).toString() + Util.d("")
            }
        } else {
            "" + voteTotalCount
        }
        if (!TextUtils.isEmpty(voteCountStr)) {
            binding.tvPeopleJoin.text = Html.fromHtml(
                context.getString(
                    R.string.staggered_feed_vote_join_people_count,
                    voteCountStr
                )
            )
        }


        if (voteInfo != null && voteInfo.isVoting()) {
            // Days are counted by whole-day integer division of the time until the end. For
            // example, 30 hours left gives 1 day, while 5 hours left gives 0 and falls through to
            // the same-day or next-day text.
            val diff = voteCard!!.endTime - System.currentTimeMillis()
            if (diff > 0) {
                val day = diff / (24 * 3600000L)
                if (day > 0) {
                    binding.tvDayLess.text =
                        Html.fromHtml(
                            context.getString(
                                R.string.staggered_feed_vote_join_finish_day,
                                day
                            )
                        )
                } else {
                    if (TimeUtil.isSameDay(voteCard.endTime, System.currentTimeMillis())) {
                        binding.tvDayLess.text = context.getString(R.string.feed_vote_doing_in_day)
                    } else {
                        binding.tvDayLess.text =
                            context.getString(R.string.feed_vote_doing_next_day)
                    }
                }
            } else {
                binding.tvDayLess.text = ""
            }

        } else {
            binding.tvDayLess.text = ""
        }

        // Hidden whenever the branches above left the text blank, that is, when voting is over,
        // has not started, or has passed its end time.
        binding.tvDayLess.visibility =
            if (binding.tvDayLess.text.isNullOrBlank()) View.GONE else View.VISIBLE
    
        // The line count reflects the last layout pass, so on a freshly bound cell it may belong
        // to the previous title.
        if (binding.tvVoteTitle.lineCount == 1) {
            binding.tvVoteTitle.gravity = Gravity.CENTER
        } else {
            binding.tvVoteTitle.gravity = Gravity.CENTER_VERTICAL
        }
    }

    private fun initVoteExtraInfo(feed: FeedEntity) {
        getInfoLayout().loadUserInfo(feed)
    }



    private fun initVoteTitle(feed: FeedEntity) {
        // Compared before lastFeedId is overwritten below, so it reflects whether this cell is
        // being rebound with the same feed.
        var sameFeed = lastFeedId != null && lastFeedId == feed.id
        val titleSb: SpannableString? = DualColumnFeedBaseHolder.buildSpannableTitle(context, feed)
        val title: SpannableString = if (titleSb.isNullOrBlank()) SpannableString(Util.d("")) else titleSb
        binding.tvTitle.text =  title
        // The animation state is reset for a different feed, or for the same feed after the
        // adapter's refresh time has changed. Without a FeedAdapter the flag is left as it was.
        if(adapter is FeedAdapter){
            if(!sameFeed){
                hasChange = false
            }else{
                if(lastRefreshTime != (adapter as FeedAdapter).refreshTime){//刷新重置颜色
                    hasChange = false
                }
            }
            lastRefreshTime = (adapter as FeedAdapter).refreshTime
        }
        lastFeedId = feed.id

        // When the flag was reset, any running transition is cancelled and the button gets its
        // starting colors and arrow again, since a recycled cell may still show the end colors.
        if(!hasChange){//兜底处理
            changeColorAnimator?.cancel()
            binding.llJoin.setBackgroundColor( Color.parseColor(Util.d("")))
            binding.tvJoin.setTextColor( Color.parseColor(Util.d("")))
            binding.ivArrow.setImageResource( R.drawable.ic_u5_dual_vote_right_arrow)
        }
    }

    fun checkChangeColor(){
        //视图隐藏或被遮挡了则不处理动画
        val itemVisibleRect = Rect()
        // getGlobalVisibleRect returns false when no part of the item is on screen, and otherwise
        // fills the rect with the visible part.
        val visibility = itemView.getGlobalVisibleRect(itemVisibleRect)
        if(visibility){
            val itemHeight = itemView.height
            val visibleHeight = itemVisibleRect.height()
            // The animation fires only when the visible height equals the full item height, so a
            // partly clipped cell at a list edge is skipped.
            if(visibleHeight == itemHeight){ //可见才弹出动画
                changeColor()
            }
        }
    }

    override fun clickItemView(data: FeedEntity) {
        DualColumnFeedBaseHolder.openFeedDetail(context,data,squareId,isJumpFromGameCircle())
    }
    /**
     * Returns an empty string when there is no feed or no friend-interaction data. Otherwise it
     * returns a JSON object whose first entry depends on whether the friend-interaction tag can be
     * shown for the feed's square, plus that interaction's status text.
     */
    fun getLabelContent(feed: FeedEntity?):String{
        if (feed == null || feed.friendInteractEntity == null) return ""
        val map = HashMap<String?, String?>()
        if (FeedDualColumnHelper.canShowFriendInteractTag(feed.squareId)) {
            map[Util.d("")] = Util.d("")
        } else {
            map[Util.d("")] = Util.d("")
        }
        map[Util.d("")] = feed.friendInteractEntity!!.statusStr
        return JsonUtil.toJsonString(map)

    }
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }
    override fun logConsume(time: Long) {
        CardLogger.card_consume(logFeedLogInfo(),time, PageUtils.findPageId(fragment))
    }
    override fun logExposure() {
        CardLogger.card_exposure(logFeedLogInfo(), PageUtils.findPageId(fragment))
    }
    /**
     * Any failure while building the JSON is printed and turned into null, which leaves cardInfo
     * unset in logFeedLogInfo.
     */
    private fun getCardInfoLog():String?{
        return try {
            val jsonObject = JsonObject()
            jsonObject.addProperty(Util.d(""), CardLogger.getCardContent(feed))
            jsonObject.addProperty(Util.d(""),adapterPosition)
            jsonObject.toString()
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        // No log info is produced until onBindViewHolder has stored a feed.
        val mFeed = feed ?: return null
        return FeedLogInfo().apply {
            id = feed?.id ?: ""
            type = feed?.type?.toString() ?: ""
            recInfo = JsonUtil.toJsonString(feed?.feedReason)
            cardType = Util.d("")
            labelContent = getLabelContent(feed)
            // The request id, strategy and card fields are filled only when they are still empty.
            if (reqId.isNullOrEmpty())
                reqId = mFeed.feedProtoExt?.reqId
            if (airecStrategys.isNullOrEmpty())
                airecStrategys = JsonUtil.toJsonString(mFeed.feedRecommentData?.airecStrategys)
            if (cardInfo.isNullOrEmpty()) cardInfo = getCardInfoLog()
        }
    }

    override fun onBindViewHolder(data: FeedEntity?, payloads: MutableList<Any>) {
        data?.run {
            feed = data
            // initVoteTitle runs first so that hasChange and the button colors are settled before
            // the rest of the cell is bound.
            initVoteTitle(data)
            initVoteCoverView(data)
            initVoteExtraInfo(data)
            initListener(data)
        }
    }

    override fun onScrollStatus(isScrolling: Boolean) {
        super.onScrollStatus(isScrolling)
        if(!isScrolling){
            checkChangeColor()
        }
    }

    override fun onViewAttach() {
        super.onViewAttach()
        // The 300 ms delay gives the item time to be laid out before its visible height is
        // measured.
        itemView.postDelayed(initRunnable,300)
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Stops the like animation and the pending visibility check, because the holder will next
        // be bound with other data.
        getInfoLayout().stopLikeAnimation()
        itemView.removeCallbacks(initRunnable)
    }


}
