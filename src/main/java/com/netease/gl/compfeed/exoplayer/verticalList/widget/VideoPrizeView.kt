/*
 * Shows a reward-delivery card over a vertical video feed item. show() stores the feed, task and
 * strategy fields, inflates the layout once through an AsyncViewStub and binds either the claimed
 * or the unclaimed content. It also schedules an exposure log for when the fragment is resumed and
 * starts an Rx interval that hides the card after seven seconds. Tapping the container logs a
 * click, then either jumps (claimed) or applies for the prize (unclaimed). The logging helpers
 * read the fields that show() stores, so show() has to run before any of them is used.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.reactivex.Observable

import com.alibaba.fastjson.JSONObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoWidgetHelper
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.servicefeed.feed.bean.VideoWidgetStrategy
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.widget.CommonConversionWidget
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicefeed.feed.model.widget.JumpType
import com.netease.gl.servicefeed.feed.model.widget.RewardDeliveryWidget
import com.netease.gl.servicefeed.feed.model.widget.WidgetInfo
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class VideoPrizeView : RelativeLayout, VisibleRule {

    /**
     * Identifies this view for VisibleRule handling; it is the counterpart of the types listed in
     * invisibleWhenTheseViewVisible.
     */
    override val widgetType = WidgetType.VideoPrizeView

    /**
     * These fields start as null and are written only by show(); logging and click handling read
     * them later.
     */
    private var mFragment: Fragment? = null
    private var mFeedId: String? = null
    private var mFeedUid: String? = null
    private var mFeedType: Int? = null
    private var mVideoWidgetStrategy: VideoWidgetStrategy? = null
    private var mFeedVideoWidget: FeedVideoWidget? = null
    private var mTaskInfo: ActTaskInfo? = null

    /**
     * Created on the first show() and reused afterwards, so inflation goes through a single stub.
     */
    private var asyncViewStub: AsyncViewStub? = null
    private var rootView: View? = null
    private var mDisposable: Disposable? = null
    /**
     * Stops a second show() that arrives before the async callback from starting another inflation
     * of the same layout.
     */
    private var isInflating: Boolean = false

    /**
     * These lazy lookups run against rootView on first access, so they must not be read before
     * rootView is assigned; lazy would keep a null result for good.
     */
    private val rlContainer: ViewGroup? by lazy {
        rootView?.findViewById(R.id.rl_container)
    }
    private val ivIcon: ImageView? by lazy {
        rootView?.findViewById(R.id.iv_icon)
    }
    private val tvTitle: TextView? by lazy {
        rootView?.findViewById(R.id.tv_title)
    }
    private val tvSubTitle: TextView? by lazy {
        rootView?.findViewById(R.id.tv_sub_title)
    }
    private val tvAction: TextView? by lazy {
        rootView?.findViewById(R.id.tv_action)
    }

    val feedId: String?
        get() = mFeedId
    val feedVideoWidget: FeedVideoWidget?
        get() = mFeedVideoWidget
    val taskInfo: ActTaskInfo?
        get() = mTaskInfo

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Builds the ad-card JSON and reports it as a card exposure for the page that owns mFragment.
     */
    private fun exposureLog(widgetInfo: WidgetInfo) {
        val feedLogInfo = FeedLogInfo()
        feedLogInfo.type = mFeedType?.toString()
        val json = JSONObject()
        // The same five values, in the same order, are passed to clk_ad_card2 in onAction, so
        // exposure and click records carry matching fields.
        json[Util.d("")] = 17
        json[Util.d("")] = getLogUrl(widgetInfo)
        json[Util.d("")] = ""
        json[Util.d("")] = getLogIds(widgetInfo)
        json[Util.d("")] = getLogExtra()
        feedLogInfo.adCardInfo = json.toString()
        CardLogger.card_exposure(feedLogInfo, PageUtils.findPageId(mFragment))
    }

    fun show(
        fragment: Fragment?,
        feedVideoWidget: FeedVideoWidget?,
        feedId: String?,
        feedUid: String?,
        feedType: Int?,
        taskInfo: ActTaskInfo?,
        videoWidgetStrategy: VideoWidgetStrategy?
    ) {
        // The view is made visible first so that the non-reward branch goes through hide(), which
        // also stops any running timer.
        visibility = View.VISIBLE
        if (feedVideoWidget?.widgetInfo !is RewardDeliveryWidget) {
            hide()
            return
        }

        // The fields are stored before inflation, so the async callback, the logging and the click
        // handler all read the values from this call.
        mFeedId = feedId
        mFeedUid = feedUid
        mFeedType = feedType
        mFeedVideoWidget = feedVideoWidget
        mTaskInfo = taskInfo
        mFragment = fragment
        mVideoWidgetStrategy = videoWidgetStrategy

        // Without a fragment, the context is cast to LifecycleOwner; a context that is not one
        // throws ClassCastException here.
        if (asyncViewStub == null) {
            if (fragment != null) {
                asyncViewStub = AsyncViewStub(context, fragment)
            } else {
                asyncViewStub = AsyncViewStub(context, context as LifecycleOwner)
            }
        }

        // If inflation is still pending, a later call only updates the fields; the callback then
        // binds the widgetInfo captured by the call that started inflation.
        if (rootView == null) {
            if (!isInflating) {
                isInflating = true
                asyncViewStub!!.inflate(this, R.layout.view_video_prize) {
                    // If the stub delivers null, the layout is inflated synchronously instead, so
                    // rootView is non-null once the callback has run.
                    rootView = it ?: LayoutInflater.from(context).inflate(
                        R.layout.view_video_prize,
                        this,
                        false
                    )
                    // Clearing the children first leaves the inflated layout as the only child.
                    this@VideoPrizeView.removeAllViews()
                    addView(rootView)
                    setData(feedVideoWidget.widgetInfo as RewardDeliveryWidget)
                }
            }
        } else {
            setData(feedVideoWidget.widgetInfo as RewardDeliveryWidget)
        }

        // The exposure is deferred until the fragment is resumed; with a null fragment no exposure
        // is logged at all.
        fragment?.lifecycleScope?.launchWhenResumed {
            exposureLog(feedVideoWidget.widgetInfo as RewardDeliveryWidget)
        }

        // Disposing the previous timer means a repeated show() restarts the countdown instead of
        // running two timers.
        mDisposable?.dispose()

        // Hide automatically once the timer has ticked for 7 seconds
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe {
                // interval emits 0 at subscription and then one value per second, so the value 7
                // arrives about seven seconds in.
                if (it >= 7) {
                    mDisposable?.dispose()
                    mDisposable = null
                    hide()
                }
            }
    }

    /**
     * dispose() on a timer that is already disposed does nothing, so calling hide() again is
     * harmless.
     */
    fun hide() {
        visibility = View.GONE
        mDisposable?.dispose()
    }

    /**
     * Only stops the timer; visibility is left unchanged.
     */
    fun release() {
        mDisposable?.dispose()
    }

    /**
     * Adds the strategy id, an empty value and the widget id, plus the act and task ids for reward
     * widgets. fastjson's default serialization drops keys whose value is null.
     */
    private fun getLogIds(widgetInfo: WidgetInfo): String? {
        val json = JSONObject()
        json[Util.d("")] = mVideoWidgetStrategy?.id

        json[Util.d("")] = ""
        json[Util.d("")] = mFeedVideoWidget?.id
        if (widgetInfo is RewardDeliveryWidget) {
            json[Util.d("")] = widgetInfo.actId
            json[Util.d("")] = mTaskInfo?.taskId
        }

        return json.toString()
    }

    private fun getLogExtra(): String? {
        val json = JSONObject()

        val strategy = mVideoWidgetStrategy
        json[Util.d("")] = strategy?.deliveryChannel

        return json.toString()
    }

    /**
     * Resolves the log target from the jump type: a link gives the jump link and a game gives the
     * app key. Any other jump type gives "", and other widget classes give null. Example: a
     * RewardDeliveryWidget with null claimingInfo fails both comparisons and yields "".
     */
    private fun getLogUrl(widgetInfo: WidgetInfo): String? {
        var logUrl: String? = null
        if (widgetInfo is CommonConversionWidget) {
            when (widgetInfo.jumpType) {
                JumpType.LINK -> {
                    widgetInfo.linkInfo?.getJumpLink(mFeedUid, mFeedId)?.let {
                        logUrl = it
                    }
                }

                JumpType.GAME -> {
                    // If no app info matches the squareId, logUrl stays null.
                    Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(mFeedVideoWidget?.squareId)?.let {
                        logUrl = it.appKey
                    }
                }

                else -> {
                    logUrl = ""
                }
            }
        } else if (widgetInfo is RewardDeliveryWidget) {
            if (widgetInfo.claimingInfo?.jumpType == JumpType.LINK) {
                widgetInfo.claimingInfo?.linkInfo?.getJumpLink(mFeedUid, mFeedId)?.let {
                    logUrl = it
                }
            } else if (widgetInfo.claimingInfo?.jumpType == JumpType.GAME) {
                Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(mFeedVideoWidget?.squareId)?.let {
                    logUrl = it.appKey
                }
            } else {
                logUrl = ""
            }
        }
        return logUrl
    }

    /**
     * A null mTaskInfo counts as not claimed, so the unclaimed content is shown. The click
     * listener captures the widgetInfo passed here and is replaced each time setData runs.
     */
    private fun setData(widgetInfo: RewardDeliveryWidget) {
        rlContainer?.setOnClickListener {
            onAction(widgetInfo)
        }
        if (mTaskInfo?.alreadyGot == true) {
            GLImageLoader.build(ivIcon).displayImage(widgetInfo.claimedInfo?.image).into(ivIcon)
            tvTitle?.text = widgetInfo.claimedInfo?.title
            tvSubTitle?.text = widgetInfo.claimedInfo?.subtitle
            tvAction?.text = widgetInfo.claimedInfo?.btnText
        } else {
            GLImageLoader.build(ivIcon).displayImage(widgetInfo.unclaimedInfo?.image).into(ivIcon)
            tvTitle?.text = widgetInfo.unclaimedInfo?.title
            tvSubTitle?.text = widgetInfo.unclaimedInfo?.subtitle
            tvAction?.text = widgetInfo.unclaimedInfo?.btnText
        }
    }

    /**
     * The click is logged before acting; the returned trackInfo goes to jump only, not to
     * applyPrize.
     */
    private fun onAction(widgetInfo: RewardDeliveryWidget) {
        val trackInfo = FeedLogger.clk_ad_card2(
            PageUtils.findPageId(mFragment),
            17,
            getLogUrl(widgetInfo),
            "",
            getLogIds(widgetInfo),
            getLogExtra(),
            ""
        )
        if (mTaskInfo?.alreadyGot == true) {
            VideoWidgetHelper.jump(context, mFeedVideoWidget?.squareId, mFeedId, mFeedUid,
                widgetInfo.claimedInfo?.jumpType, widgetInfo.claimedInfo?.linkInfo, trackInfo)
        } else {
            VideoWidgetHelper.applyPrize(
                mFragment, widgetInfo,
                mFeedVideoWidget?.squareId,
                mFeedId,
                mFeedUid,
                mFeedType,
                widgetInfo.actId,
                mTaskInfo
            )
        }
    }

    /**
     * The card should be invisible while either of these two widget types is visible.
     */
    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        return setOf(WidgetType.VideoU5MapInfoView, WidgetType.ItemGameActionView)
    }
}
