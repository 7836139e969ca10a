/*
 * Shows a square's info card on a feed detail page, with its name, icon, a description and a game
 * action button, and sends tracking events for it. loadData takes the square id from the feed,
 * loads the square config and game info on an IO thread, then renders on the main thread. When the
 * hosting activity provides an AsyncWidgetVisibleManager, rendering waits for that manager's
 * permission; without one the card shows at once. squareId, feedEntity and squareConfigEntity are
 * written by loadData and read later by the rendering and logging helpers. Pending loads are
 * cleared on detach.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.AsyncWidgetVisibleManager
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.gamecenter.GameActionViewForFeedDetail
import com.netease.gl.service.base.gamecenter.ItemGameActionView
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicegamecenter.repo.IGameCenterRepoForHome
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.Callable

/**
 * Takes part in the VisibleRule scheme as WidgetType.VCircleInfo, so the visible manager can
 * arbitrate it against other widgets.
 */
class FeedDetailSquareInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0) : ConstraintLayout(context, attributeSet, defAttr), VisibleRule {

    init {
        LayoutInflater.from(context).inflate(R.layout.merge_feed_detail_square_info, this, true)
        // The layout only hosts children, so it skips its own drawing pass while the children
        // still draw.
        setWillNotDraw(true)
    }

    /**
     * These lazy lookups resolve on first use, after init has inflated the merge layout.
     */
    private val tvName: TextView by lazy {
        findViewById(R.id.tv_name)
    }

    private val tvDesc: TextView by lazy {
        findViewById(R.id.tv_desc)
    }

    private val ivCircle: ImageView by lazy {
        findViewById(R.id.iv_circle)
    }

    private val gameActionView: ItemGameActionView by lazy {
        findViewById(R.id.game_action_view)
    }

    /**
     * Empty means the feed has no square, and loadData stops early in that case.
     */
    private var squareId: String = ""
    private var feedEntity: FeedEntity? = null
    /**
     * Written on the IO thread inside loadData's Callable and read on the main thread by
     * initSquareInfo and logClkIntoSquarePage.
     */
    private var squareConfigEntity: AppConfigEntity? = null

    private val compositeDisposable = CompositeDisposable()
    /**
     * loadData never resets this, so a view rebound to another feed does not log exposure again.
     */
    private var performExposeLog = false

    override val widgetType: WidgetType
        get() = WidgetType.VCircleInfo

    /**
     * Widget types this card gives way to when they are visible.
     */
    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        return setOf(WidgetType.ScoreRankView, WidgetType.VideoAIPlay)
    }

    fun loadData(feedEntity: FeedEntity?) {
        val squareId = feedEntity?.squareId ?: ""
        this.squareId = squareId
        this.feedEntity = feedEntity

        // If the context is not a FeedDetailActivity there is no manager, and a successful load
        // shows the card directly.
        val activity = this.context as? FeedDetailActivity
        val visibleManager: AsyncWidgetVisibleManager? = activity?.getAsyncWidgetVisibleManager()
        if (this.squareId.isEmpty()) {
            visibleManager?.notifyLoadFailed(this, Util.d(""))
            return
        }

        // The Callable runs on IO and the result arrives on main through observableIoToMain; each
        // call adds another subscription to compositeDisposable.
        val disposable = Rx2Creator.createObservable(Callable{
            squareConfigEntity = Sdks.serviceFeedSdk.squareCache()
                    .getSquare(this@FeedDetailSquareInfoView.squareId)
            // A missing config (null id) or one for a different square reports failure and throws,
            // which the error consumer turns into GONE.
            if (this@FeedDetailSquareInfoView.squareId != squareConfigEntity?.id) {
                visibleManager?.notifyLoadFailed(this@FeedDetailSquareInfoView, Util.d(""))
                throw IllegalArgumentException(Util.d(""))
            }

            val show: Boolean = showGameCenterInfo(this@FeedDetailSquareInfoView.squareId)
            val gameCenterRepoForHome: IGameCenterRepoForHome? = Sdks.serviceGameCenterSdk.gameCenterRepoForHome
            // squareDetail is null when the repo is absent, and the renderers accept that null.
            val squareDetail = gameCenterRepoForHome?.loadGameByIdSync(this@FeedDetailSquareInfoView.squareId)
            return@Callable Pair(show, squareDetail)

        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    it.first.let { showSuccess ->
                        if (showSuccess) {
                            // Rendering is deferred until the manager calls onAllowedToShow; the
                            // elvis branch below renders straight away when there is no manager.
                            visibleManager?.ready2Show(this@FeedDetailSquareInfoView, object : AsyncWidgetVisibleManager.ShowCallback {
                                override fun onAllowedToShow() {
                                    visibility = VISIBLE
                                    initSquareInfo(it.second)
                                    showGameCenterInfo(it.second)
                                    logExpFeedPendant()
                                }
                            })
                            ?: run {
                                visibility = VISIBLE
                                initSquareInfo(it.second)
                                showGameCenterInfo(it.second)
                                logExpFeedPendant()
                            }
                        } else {
                            visibleManager?.notifyLoadFailed(this, Util.d(""))
                            visibility = GONE
                        }
                    }
                },
                {
                    // Any error, including the id mismatch thrown above, hides the card without
                    // notifying the manager here.
                    visibility = GONE
                })

        compositeDisposable.add(disposable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes in-flight loads so their callbacks do not touch a detached view, and it
        // keeps the composite usable for later loadData calls.
        compositeDisposable.clear()
    }

    /**
     * Returns true only when three checks pass: the cached button type is non-empty and not the
     * excluded value, config entry 203 exists with the matching value, and the square's
     * ext.feedShowGameInfo flag is true. A null ext or a null flag gives false.
     */
    @WorkerThread
    private fun showGameCenterInfo(squareId: String): Boolean {
        val androidBtnType = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)?.androidBtnType
        if (androidBtnType.isNullOrEmpty() || androidBtnType == Util.d("")) {
            return false
        }

        Sdks.serviceConfigSdk.configManager().getConfigEntity(ContextProvider.globalContext,
                203)?.let {
            if (it.value == Util.d("")) {
                return Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.ext?.feedShowGameInfo?: false
            }
        }

        return false
    }

    /**
     * Main-thread overload. It tags the action view with the feed id and the numeric moment type,
     * and it logs each button click with the button text, where null becomes "".
     */
    private fun showGameCenterInfo(gameInfoEntity: GameInfoEntity?) {
        gameActionView.visibility = VISIBLE
        val activity = context as? GLActivity
        val feedDetail = GameActionViewForFeedDetail(context).apply {
            setFeedId(feedEntity?.id, momentType.toInt())

            actionClickListener = {
                logClkFeedPendant(Util.d(""), it.orEmpty())
            }
        }

        gameActionView.init(activity, gameInfoEntity, feedDetail)
    }

    /**
     * Counts below 10000 are formatted as-is. Larger counts are divided by 10000.0 first, so 25000
     * becomes 2.5 before DecimalFormat applies its default HALF_EVEN rounding.
     */
    private fun getFeedNum(memberNum: Long): String {
        return if (memberNum < 10000) {
            String.format(Locale.CHINA, Util.d(""), memberNum)
        } else {
            val df = DecimalFormat(Util.d(""))
            String.format(Locale.CHINA, Util.d(""), df.format(memberNum / 10000.0))
        }
    }

    /**
     * Three bands. Above 99,990,000 the result is fixed text plus extText. Below 10,000 the raw
     * count is used. Otherwise the count is scaled by 10,000 with RoundingMode.DOWN, so 123,456
     * becomes 12.3456 and is truncated, never rounded up. Counts of 10,000,000 and above use a
     * separate format string.
     */
    private fun getFormatNum(memberNum: Long, extText: String): String {
        return if (memberNum > 99990000) {
            Util.d("") + extText
        } else if (memberNum < 10000000) {
            if (memberNum < 10000) {
                String.format(Locale.CHINA, Util.d("") + extText, memberNum)
            } else {
                val df = DecimalFormat(Util.d(""))
                df.roundingMode = RoundingMode.DOWN
                String.format(Locale.CHINA, Util.d("") + extText, df.format(memberNum / 10000.0))
            }
        } else {
            val df = DecimalFormat(Util.d(""))
            df.roundingMode = RoundingMode.DOWN
            String.format(Locale.CHINA, Util.d("") + extText, df.format(memberNum / 10000.0))
        }
    }

    private fun initSquareInfo(gameInfoEntity: GameInfoEntity?) {
        // Without a loaded config nothing is rendered.
        val squareEntity = squareConfigEntity ?: return

        tvName.text = squareEntity.name

        // Only blank abstracts hide the description. A null gameInfoEntity or null abstracts goes
        // to the else branch and sets null text on a visible view. Once hidden, the description is
        // not made visible again by later loads.
        if (gameInfoEntity?.abstracts?.isBlank() == true) {
            tvDesc.visibility = GONE
        } else {
            tvDesc.text = gameInfoEntity?.abstracts
        }

        GLImageLoader.build(ivCircle)
                .displaySmallRoundImage(squareEntity.icon, 6)
                .into(ivCircle)
    }

    /**
     * Click event carrying the page id, square id, feed id and moment type.
     */
    private fun logClkMomentEntrance() {
        val builder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(this))
        builder.putWithoutEmpty(Util.d(""), squareId)
        builder.putWithoutEmpty(Util.d(""), feedEntity?.id)
        builder.putWithoutEmpty(Util.d(""), momentType)
        Sdks.serviceLogSdk
                .eventTracker()
                .trackEvent(Util.d(""), builder.build())
    }

    /**
     * tagId falls back to "" when no config is loaded. The map is registered as refer info for the
     * page before the same map is tracked.
     */
    private fun logClkIntoSquarePage(squareId: String) {
        val tagId = squareConfigEntity?.id ?: ""
        val builder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        val pageId = PageUtils.findPageId(this)
        builder.putWithoutEmpty(Util.d(""), pageId)
        builder.putWithoutEmpty(Util.d(""), tagId)
        builder.putWithoutEmpty(Util.d(""), squareId)
        val referData = builder.build()
        Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, referData)
        Sdks.serviceLogSdk
                .eventTracker()
                .trackEvent(Util.d(""), referData)
    }

    private fun logClkFeedPendant(type: String, buttonText: String) {
        val builder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(this))
        builder.putWithoutEmpty(Util.d(""), type)
        builder.putWithoutEmpty(Util.d(""), buttonText)

        Sdks.serviceLogSdk
                .eventTracker()
                .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Sends two events. The first carries only the page id; then the same builder gets the square,
     * feed and moment keys and is built again for the second event.
     */
    private fun logExpFeedPendant() {
        // exposure is reported only once per view
        if (performExposeLog) {
            return
        }

        val builder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(this))

        Sdks.serviceLogSdk
                .eventTracker()
                .trackEvent(Util.d(""), builder.build())

        builder.putWithoutEmpty(Util.d(""), squareId)
        builder.putWithoutEmpty(Util.d(""), feedEntity?.id)
        builder.putWithoutEmpty(Util.d(""), momentType)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())

        // The flag is set only after both events have been tracked.
        performExposeLog = true
    }

    /**
     * Maps feed type 1, the group 2/21/22, and 3 to separate values. A null feedEntity or any
     * other type falls to the default.
     */
    private val momentType: String
        get() {
            return when (feedEntity?.type) {
                1 -> Util.d("")
                2, 22, 21 -> Util.d("")
                3 -> Util.d("")
                else -> Util.d("")
            }
        }

}
