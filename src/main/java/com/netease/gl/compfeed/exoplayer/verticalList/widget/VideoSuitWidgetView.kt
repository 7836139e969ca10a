/*
 * Shows a floating suit card over a vertical video page and handles its exposure and click
 * logging. show stores the fragment, feed and widget, inflates the layout asynchronously once,
 * then binds text and listeners through initView. Exposure and clicks both go through
 * querySuitUrl, which looks up the suit detail url by square id and app key and caches the first
 * result for this view. The close button hides the view and notifies the caller; no state is
 * cleared, so a later show reuses the inflated layout and the cached url.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoWidgetHelper
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.SuitHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.widget.FeedSuitWidget
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver

class VideoSuitWidgetView : RelativeLayout, VisibleRule {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Set only inside the inflate callback. The lazy views below read it once and keep that
     * result, so they must not be touched before inflation finishes.
     */
    private var rootView: View? = null

    // 布局
    private val ivClose : View? by lazy {
        rootView?.findViewById(R.id.v_close)
    }
    private val rlMain : View? by lazy {
        rootView?.findViewById(R.id.rl_main)
    }
    private val tvTitle :TextView? by lazy {
        rootView?.findViewById(R.id.tv_title)
    }
    private val tvSubTitle :TextView? by lazy {
        rootView?.findViewById(R.id.tv_sub_title)
    }
    private val tvAction :TextView? by lazy {
        rootView?.findViewById(R.id.tv_action)
    }

    private var asyncViewStub : AsyncViewStub? = null
    /**
     * Never reset. It blocks a second async inflate while the first is pending; once rootView is
     * set, the rootView check takes over.
     */
    private var isInflating = false
    private var mFragment : AbsMediaPagerFragment? = null
    private var mSuitWidget: FeedSuitWidget? = null
    private var mFeedEntity: FeedEntity? = null
    /**
     * Filled only by a successful lookup, so a failed lookup is retried on the next exposure or
     * click.
     */
    private var mCachedSuitUrl : String? = null
    private var mUserClosedFun : (() -> Unit)? = null

    override val widgetType: WidgetType get() {
        return WidgetType.VideoSuitWidgetView
    }

    @SuppressLint("CheckResult")
    fun show(fragment: AbsMediaPagerFragment?, feedEntity: FeedEntity, suitWidget: FeedSuitWidget, userClosedFun : (() -> Unit)? = null) {
        visibility = View.VISIBLE
        mUserClosedFun = userClosedFun
        mFragment = fragment
        mSuitWidget = suitWidget
        mFeedEntity = feedEntity
        if (asyncViewStub == null) {
            if(fragment != null) {
                asyncViewStub = AsyncViewStub(context, fragment)
            } else {
                // With no fragment, the context itself must be a LifecycleOwner, or this cast
                // throws.
                asyncViewStub = AsyncViewStub(context, context as LifecycleOwner)
            }
        }

        if(rootView == null) {
            // A show call made while inflation is pending only updates the fields above. The
            // callback still binds the suitWidget captured by the call that started inflation.
            if(!isInflating) {
                isInflating = true
                asyncViewStub!!.inflate(this, R.layout.view_video_suit_wdiget) {
                    rootView = it
                    if(rootView == null) {
                        // Fallback when the async stub delivers no view: inflate synchronously,
                        // unattached, so addView below can attach it.
                        rootView = LayoutInflater.from(context).inflate(R.layout.view_video_suit_wdiget, this , false)
                    }
                    // Clears any placeholder content so this view holds only the inflated layout.
                    removeAllViews()
                    addView(rootView)
                    initView(suitWidget)
                }
            }
        } else {
            initView(suitWidget)
        }
    }


    fun hide() {
        visibility = View.GONE
    }

    /**
     * Runs on every show after inflation, so listeners are replaced, not stacked, and each call
     * schedules one more exposure log.
     */
    private fun initView(suitWidget: FeedSuitWidget) {
        ivClose?.setOnClickListener {
            hide()
            mUserClosedFun?.invoke() // 通知调用方用户手动关闭了挂件
        }

        tvTitle?.text = suitWidget.suitName.toString()
        tvSubTitle?.text = suitWidget.heroName + Util.d("")
        tvAction?.text = Util.d("")

        tvAction?.setOnClickListener {
            onAction(true)
        }

        rlMain?.setOnClickListener {
            onAction(false)
        }

        // Logging waits until the fragment is resumed. Without a fragment, no exposure is logged.
        mFragment?.lifecycleScope?.launchWhenResumed {
            exposureLog()
        }
    }

    // 曝光日志
    private fun exposureLog() {
        // If the url cannot be resolved because the suit id or square id is missing, the block
        // never runs and nothing is logged.
        querySuitUrl(){
            val logInfo = FeedLogInfo().apply {
                val jsonObj = JSONObject()
                jsonObj[Util.d("")] = 20
                jsonObj[Util.d("")] = it
                jsonObj[Util.d("")] = mSuitWidget?.suitName?:""
                jsonObj[Util.d("")] = ""
                jsonObj[Util.d("")] = ""
                adCardInfo = jsonObj.toString()
            }
            CardLogger.card_exposure_with_page_info(logInfo, PageUtils.findPageId(mFragment))
        }
    }

    // 用户交互日志
    private fun onAction(isBtn: Boolean) {
        querySuitUrl(){
            FeedLogger.clk_ad_card2(
                PageUtils.findPageId(mFragment),
                20,
                it,
                mSuitWidget?.suitName?:"",
                "",
                "",
                if(isBtn) Util.d("") else Util.d(""))
            val pageParam = mFragment?.singlePageInfo?.param as? VideoStreamLogPageParam
            VideoWidgetHelper.jump(mFragment, it, pageParam)
        }
    }


    @SuppressLint("CheckResult")
    private fun querySuitUrl(block: ((String) -> Unit)) {
        val cachedUrl = mCachedSuitUrl
        if (cachedUrl != null) {
            block.invoke(cachedUrl)
            return
        }


        mSuitWidget?.suitId?.let { suitId ->
            val squareId = mFeedEntity?.squareId ?: return
            Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(squareId)
                .flatMap {
                    SuitHelper.querySuitDetailUrl(
                        AppProfile.getContext(),
                        squareId,
                        it.second?.appKey,
                        suitId
                    )
                }.compose(Rx2Schedulers.observableIoToMain()).subscribe(object : DisposableObserver<String>(){
                    override fun onComplete() {
                        dispose()
                    }

                    // The block still runs on failure, so logging and the jump go ahead without a
                    // resolved url, and nothing is cached.
                    override fun onError(e: Throwable) {
                        dispose()
                        block.invoke("")
                    }

                    override fun onNext(t: String) {
                        // Cached before the block runs, so any call after this one skips the
                        // lookup.
                        mCachedSuitUrl = t
                        block.invoke(t)
                    }

                })


        }


    }


}
