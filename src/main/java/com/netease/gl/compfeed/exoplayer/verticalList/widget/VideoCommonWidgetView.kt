/*
 * Shows one interaction card over a short video, built from a FeedVideoWidget's WidgetInfo in one
 * of three layouts, and handles the card's clicks and logs. The full show call stores the feed,
 * task and strategy context in fields and inflates the layout once, asynchronously with a
 * synchronous fallback. It then wires the close button, and setData picks a layout by style, fills
 * it, sizes the container and records mCardType. A click on the visible layout goes to onAction,
 * which writes a click log and then jumps or claims a reward through VideoWidgetHelper, while
 * exposureLog runs once the fragment is resumed. Both logs read the same stored fields and
 * mCardType, so they reflect the latest show and setData, and each method first offers its call to
 * PatchProxy and returns early when changeQuickRedirect handles it.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoWidgetHelper
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.servicefeed.feed.bean.VideoWidgetStrategy
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.widget.CommonConversionWidget
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicefeed.feed.model.widget.JumpType
import com.netease.gl.servicefeed.feed.model.widget.RewardDeliveryWidget
import com.netease.gl.servicefeed.feed.model.widget.Style
import com.netease.gl.servicefeed.feed.model.widget.WidgetInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 短视频通用交互组件
 */
class VideoCommonWidgetView : RelativeLayout, VisibleRule {
    /**
     * Set only by the full show; it supplies the page id for logs, the lifecycle for the exposure
     * log and the owner of the AsyncViewStub.
     */
    private var mFragment: Fragment? = null
    private var mFeedVideoWidget: FeedVideoWidget? = null
    private var mFeedId: String? = null
    private var mFeedUid: String? = null
    private var mFeedType: Int? = null
    /**
     * Its alreadyGot flag picks the claimed or unclaimed content of a RewardDeliveryWidget, and in
     * onAction it decides between jumping and claiming; a null task counts as not claimed.
     */
    private var mTaskInfo: ActTaskInfo? = null //活动任务信息
    private var mVideoWidgetStrategy: VideoWidgetStrategy? = null //投放策略
    private var mUserClosedFun: (() -> Unit)? = null //用户关闭回调

    /**
     * Card type for logs: setData sets 14, 15 or 16 for the normal, horizontal and vertical
     * styles, and any other style keeps the last value.
     */
    private var mCardType = 14
    private var asyncViewStub: AsyncViewStub? = null
    /**
     * Set when an async inflate starts and never cleared, so at most one async inflate is started;
     * later full show calls made before rootView is set only store their fields.
     */
    private var isInflating = false

    /**
     * Each lazy lookup searches rootView once and caches the result, null included, so none of
     * these may be read before rootView is assigned.
     */
    private val ivClose by lazy { rootView?.findViewById<View>(R.id.v_close) }
    private val rlContainer by lazy { rootView?.findViewById<View>(R.id.rl_container) }

    private val rlType1 by lazy { rootView?.findViewById<View>(R.id.rl_type_1) }   // 常见类型
    private val rlType2 by lazy { rootView?.findViewById<View>(R.id.rl_type_2) }
    private val rlType3 by lazy { rootView?.findViewById<View>(R.id.rl_type_3) }

    // 样式一的icon字段
    private val ivIcon by lazy { rootView?.findViewById<ImageView>(R.id.iv_icon) }
    private val tvTitle1 by lazy { rootView?.findViewById<TextView>(R.id.tv_title_1) }
    private val tvSubTitle1 by lazy { rootView?.findViewById<TextView>(R.id.tv_sub_title_1) }
    private val tvAction by lazy { rootView?.findViewById<TextView>(R.id.tv_action) }

    //样式二
    private val ivBanner2: ImageView? by lazy { rootView?.findViewById<ImageView?>(R.id.iv_banner2) }

    //样式三
    private val ivBanner3: ImageView? by lazy { rootView?.findViewById<ImageView?>(R.id.iv_banner3) }
    private val tvTitle3 by lazy { rootView?.findViewById<TextView>(R.id.tv_title_3) }
    private val tvSubTitle3 by lazy { rootView?.findViewById<TextView>(R.id.tv_sub_title_3) }

    /**
     * Assigned either by the simple show's synchronous inflate or by the async callback; null
     * means the layout is not built yet.
     */
    private var rootView: View? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attributes: AttributeSet?) : super(context, attributes)
    constructor(context: Context?, attributes: AttributeSet?, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    /**
     * Lightweight path: it inflates synchronously, binds data and hides the close button, but
     * stores no feed, task or fragment context, wires no close click and logs no exposure.
     */
    fun show(feedVideoWidget: FeedVideoWidget?) {
        if (PatchProxy.proxy(arrayOf<Any?>(feedVideoWidget), this,
                        changeQuickRedirect, false, 36350, arrayOf<Class<*>>(FeedVideoWidget::class.java), Void.TYPE)
                        .isSupported) {
            return
        }

        visibility = VISIBLE
        this.mFeedVideoWidget = feedVideoWidget
        if (rootView == null) {
            // With attachToRoot true, inflate returns this parent, so rootView becomes the widget
            // itself and the lazy lookups search its children.
            rootView = LayoutInflater.from(context).inflate(R.layout.view_video_common_wdiget, this, true)
        }

        // A null widget or widgetInfo still makes the view visible, with whatever content it held
        // before.
        feedVideoWidget?.widgetInfo?.apply { setData(this) }
        ivClose?.visibility = GONE

    }

    fun show(mFragment: Fragment?,
             mFeedVideoWidget: FeedVideoWidget?,
             mFeedId: String?,
             mFeedUid: String?,
             mFeedType: Int?,
             mTaskInfo: ActTaskInfo?,
             mVideoWidgetStrategy: VideoWidgetStrategy?,
             mUserClosedFun: (() -> Unit)? = null
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(mFragment, mFeedVideoWidget, mFeedId, mFeedUid, mFeedType, mTaskInfo, mVideoWidgetStrategy, mUserClosedFun), this,
                changeQuickRedirect, false, 36348, arrayOf<Class<*>>(Fragment::class.java, FeedVideoWidget::class.java, String::class.java, String::class.java, Int::class.javaObjectType, ActTaskInfo::class.java, VideoWidgetStrategy::class.java, Function0::class.java), Void.TYPE)
                .isSupported) {
            return
        }

        // Fields are assigned before widgetInfo is checked, so even a call without widgetInfo
        // replaces the context that later clicks and logs read.
        visibility = VISIBLE
        this.mFeedVideoWidget = mFeedVideoWidget
        this.mFeedId = mFeedId
        this.mFeedUid = mFeedUid
        this.mFeedType = mFeedType
        this.mUserClosedFun = mUserClosedFun
        this.mTaskInfo = mTaskInfo
        this.mVideoWidgetStrategy = mVideoWidgetStrategy
        this.mFragment = mFragment

        // The stub is created once and keeps its first owner; without a fragment, context must be
        // a LifecycleOwner or this cast throws.
        if (asyncViewStub == null) {
            asyncViewStub = if (null != mFragment) AsyncViewStub(context, mFragment) else AsyncViewStub(context, context as LifecycleOwner)
        }

        mFeedVideoWidget?.widgetInfo?.apply {
            if (rootView == null) {
                if (!isInflating) {
                    isInflating = true
                    // The callback runs later and binds this call's WidgetInfo, but reads
                    // mTaskInfo and the other fields as they are when it runs.
                    asyncViewStub!!.inflate(this@VideoCommonWidgetView,  R.layout.view_video_common_wdiget) { view ->
                        rootView = view
                        if (rootView == null) { //如果异步加载失败，降级为同步加载
                            rootView = LayoutInflater.from(context).inflate(R.layout.view_video_common_wdiget, this@VideoCommonWidgetView, false)
                        }
                        // Clears earlier children before adding the layout, because it was
                        // inflated with attachToRoot false and must be added by hand.
                        removeAllViews()
                        addView(rootView)
                        // Set here because ivClose only resolves once rootView exists; closing
                        // hides the widget first and then calls mUserClosedFun as stored at click
                        // time.
                        ivClose?.setOnClickListener {
                            ViewClickTracker.trackClick(it)
                            hide()//点击关闭icon 自动收起
                            this@VideoCommonWidgetView.mUserClosedFun?.invoke()
                        }

                        setData(this@apply)
                        // Exposure is logged only when a fragment was given; launchWhenResumed
                        // waits until the fragment is resumed and is cancelled with its lifecycle.
                        mFragment?.lifecycleScope?.launchWhenResumed { exposureLog(this@apply) }
                    }
                }
            } else {
                // Layout already built: each call rebinds the close listener and rebinds data for
                // the new widget.
                ivClose?.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    hide()//点击关闭icon 自动收起
                    this@VideoCommonWidgetView.mUserClosedFun?.invoke()
                }

                setData(this)
                // Every call on a built layout logs a new exposure, so repeated shows log
                // repeatedly.
                mFragment?.lifecycleScope?.launchWhenResumed { exposureLog(this@apply) }
            }
        }

    }

    /**
     * Only changes visibility; the stored fields and the inflated layout are kept for the next
     * show.
     */
    fun hide() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 36347,
                arrayOf(), Void.TYPE)
                .isSupported) {
            return
        }

        visibility = GONE
    }

    /**
     * Shows only the layout matching the style, sets its click to onAction, fills its views and
     * sizes rlContainer. Reward widgets take content from claimedInfo when mTaskInfo.alreadyGot is
     * true, and from unclaimedInfo otherwise.
     */
    private fun setData(widgetInfo: WidgetInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(widgetInfo), this,
                changeQuickRedirect, false, 36352, arrayOf<Class<*>>(WidgetInfo::class.java), Void.TYPE)
                .isSupported) {
            return
        }

        // 不同样式数据解析过程
        var styleType = widgetInfo.styleType
        if (widgetInfo is RewardDeliveryWidget) {
            // A reward widget's style can depend on the claim state, so the stored styleType is
            // overridden here.
            styleType = widgetInfo.getStyleType(mTaskInfo?.alreadyGot ?: false)
        }
        when (styleType) {
            Style.NORMAL -> {
                rlType1?.visibility = VISIBLE
                rlType2?.visibility = GONE
                rlType3?.visibility = GONE

                rlType1?.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    onAction(widgetInfo)
                }
                mCardType = 14

                // WidgetInfo types other than these two leave the previous icon and texts in
                // place.
                when (widgetInfo) {
                    is CommonConversionWidget -> {
                        GLImageLoader.build(ivIcon).displayImage(widgetInfo.image).into(ivIcon)
                        tvTitle1?.text = widgetInfo.title
                        tvSubTitle1?.text = widgetInfo.subtitle
                        tvAction?.text = widgetInfo.btnText
                    }
                    is RewardDeliveryWidget -> {
                        if ((mTaskInfo?.alreadyGot ?: false)) {
                            GLImageLoader.build(ivIcon).displayImage(widgetInfo.claimedInfo?.image).into(ivIcon)
                            tvTitle1?.text = widgetInfo.claimedInfo?.title
                            tvSubTitle1?.text = widgetInfo.claimedInfo?.subtitle
                            tvAction?.text = widgetInfo.claimedInfo?.btnText
                        } else {
                            GLImageLoader.build(ivIcon).displayImage(widgetInfo.unclaimedInfo?.image).into(ivIcon)
                            tvTitle1?.text = widgetInfo.unclaimedInfo?.title
                            tvSubTitle1?.text = widgetInfo.unclaimedInfo?.subtitle
                            tvAction?.text = widgetInfo.unclaimedInfo?.btnText
                        }
                    }
                }

                //根据文案的长度修改组件的宽度，优先保证文字显示完全
                val titleLength = tvTitle1?.text?.length ?: 0
                val subTitleLength = tvSubTitle1?.text?.length ?: 0
                // Example: a 6-char title with a 7-char subtitle gives 268dp, while a 7-char title
                // or an 8-char subtitle switches to 304dp. The lengths are those of the text just
                // set, and null text counts as 0.
                val lengthSmall = titleLength <= 6 && subTitleLength <= 7
                val width = if (lengthSmall) {
                    268f
                } else {
                    304f
                }
                val params = rlContainer?.layoutParams
                params?.width = limitWidth(DisplayUtil.dip2px(context, width))
                // Height stays at 66dp whichever width is chosen.
                params?.height = DisplayUtil.dip2px(context, 66f)
                rlContainer?.layoutParams = params
            }
            Style.HORIZONTAL_BIG_IMAGE -> {
                rlType1?.visibility = GONE
                rlType2?.visibility = VISIBLE
                rlType3?.visibility = GONE

                val params = rlContainer?.layoutParams
                // Fixed 268x120dp box, still capped by limitWidth.
                params?.width = limitWidth(DisplayUtil.dip2px(context, 268f))
                params?.height = DisplayUtil.dip2px(context, 120f)
                rlContainer?.layoutParams = params

                rlType2?.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    onAction(widgetInfo)
                }
                mCardType = 15
                // Only the banner image is set; this style has no title views.
                when (widgetInfo) {
                    is CommonConversionWidget -> GLImageLoader.build(ivBanner2).displayImage(widgetInfo.image).into(ivBanner2)
                    is RewardDeliveryWidget -> {
                        if ((mTaskInfo?.alreadyGot ?: false)) {
                            GLImageLoader.build(ivBanner2).displayImage(widgetInfo.claimedInfo?.image).into(ivBanner2)
                        } else {
                            GLImageLoader.build(ivBanner2).displayImage(widgetInfo.unclaimedInfo?.image).into(ivBanner2)
                        }
                    }
                }
            }
            Style.VERTICAL_BIG_IMAGE -> {
                rlType1?.visibility = GONE
                rlType2?.visibility = GONE
                rlType3?.visibility = VISIBLE

                val params = rlContainer?.layoutParams
                // Tall 128x218dp card; 128dp is narrow enough that limitWidth rarely changes it.
                params?.width = limitWidth(DisplayUtil.dip2px(context, 128f))
                params?.height = DisplayUtil.dip2px(context, 218f)
                rlContainer?.layoutParams = params

                rlType3?.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    onAction(widgetInfo)
                }
                mCardType = 16
                when (widgetInfo) {
                    is CommonConversionWidget -> {
                        GLImageLoader.build(ivBanner3).displayImage(widgetInfo.image).into(ivBanner3)
                        tvTitle3?.text = widgetInfo.title
                        tvSubTitle3?.text = widgetInfo.subtitle
                    }
                    is RewardDeliveryWidget -> {
                        if ((mTaskInfo?.alreadyGot ?: false)) {
                            GLImageLoader.build(ivBanner3).displayImage(widgetInfo.claimedInfo?.image).into(ivBanner3)
                            tvTitle3?.text = widgetInfo.claimedInfo?.title
                            tvSubTitle3?.text = widgetInfo.claimedInfo?.subtitle
                        } else {
                            GLImageLoader.build(ivBanner3).displayImage(widgetInfo.unclaimedInfo?.image).into(ivBanner3)
                            tvTitle3?.text = widgetInfo.unclaimedInfo?.title
                            tvSubTitle3?.text = widgetInfo.unclaimedInfo?.subtitle
                        }
                    }
                }
            }
            else -> {
            }
        }
    }


    /**
     * Caps a pixel width at screenMin minus 56dp. Example at density 3 with screenMin 1080px: the
     * cap is 1080-168=912px, so 304dp (912px) stays 912 and 268dp (804px) stays 804. At density 2
     * with screenMin 720px, the cap is 608px.
     */
    private fun limitWidth(widthPx: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(widthPx), this,
                changeQuickRedirect, false, 36351, arrayOf<Class<*>>(Integer.TYPE), Integer.TYPE)
        if (result.isSupported) {
            return (result.result as Int)
        }
        val screenWidthPx = ScreenUtil.screenMin
        return Math.min(widthPx, screenWidthPx - DisplayUtil.dip2px(context, 56F))
    }


    // 点击事件处理
    private fun onAction(widgetInfo: WidgetInfo) {
        // The click log's return value is passed as recordId to the jump, so the log is written
        // before jumping; a null enterHalfPopup counts as false.
        if (PatchProxy.proxy(arrayOf<Any>(widgetInfo), this,
                changeQuickRedirect, false, 36354, arrayOf<Class<*>>(WidgetInfo::class.java), Void.TYPE)
                .isSupported
        ) {
            return
        }

        //点击日志
        val log = FeedLogger.clk_ad_card2(PageUtils.findPageId(mFragment), mCardType, getLogUrl(widgetInfo),
                "", getLogIds(widgetInfo), getLogExtra(), "")

        val openDialog = mFeedVideoWidget?.enterHalfPopup ?: false

        when (widgetInfo) {
            is CommonConversionWidget -> {
                VideoWidgetHelper.jump(context = context, squareId = mFeedVideoWidget?.squareId, feedId = mFeedId,
                    feedUid = mFeedUid, jumpType = widgetInfo.jumpType, linkInfo = widgetInfo.linkInfo, recordId = log,
                    floatDialog = openDialog, fragment = mFragment)
            }
            is RewardDeliveryWidget -> {
                // An already-claimed reward jumps like a conversion card using claimedInfo;
                // otherwise the click claims the prize with the task, feed and activity ids.
                if (mTaskInfo?.alreadyGot == true) {
                    VideoWidgetHelper.jump(context = context, squareId = mFeedVideoWidget?.squareId, feedId = mFeedId,
                        feedUid = mFeedUid, jumpType = widgetInfo.claimedInfo?.jumpType, linkInfo = widgetInfo.claimedInfo?.linkInfo, recordId = log,
                        floatDialog = openDialog, fragment = mFragment)
                } else {
                    // 领奖
                    VideoWidgetHelper.applyPrize(
                        fragment = mFragment, widgetInfo = widgetInfo,
                        squareId = mFeedVideoWidget?.squareId, feedId = mFeedId, feedUid = mFeedUid, feedType = mFeedType, actId = widgetInfo.actId, task = mTaskInfo
                    )
                }
            }
        }
    }

    /**
     * For LINK it builds the jump link from the feed uid and id, for GAME it uses the appKey of
     * the square's app, and any other or null jump type gives an empty string. Reward widgets read
     * claimingInfo here, and a WidgetInfo of neither type returns null.
     */
    private fun getLogUrl(widgetInfo: WidgetInfo): String? {
        val result = PatchProxy.proxy(arrayOf<Any>(widgetInfo), this,
                        changeQuickRedirect, false, 36355, arrayOf<Class<*>>(WidgetInfo::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }

        var ad_link : String? = null
        when (widgetInfo) {
            is CommonConversionWidget -> {
                when (widgetInfo.jumpType) {
                    JumpType.LINK -> {
                        ad_link = widgetInfo.linkInfo?.getJumpLink(mFeedUid, mFeedId)
                    }
                    JumpType.GAME -> {
                        ad_link = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(mFeedVideoWidget?.squareId)?.appKey
                    }
                    else -> {
                        ad_link = ""
                    }
                }
            }
            is RewardDeliveryWidget -> {
                when (widgetInfo.claimingInfo?.jumpType) {
                    JumpType.LINK -> {
                        ad_link = widgetInfo.claimingInfo?.linkInfo?.getJumpLink(mFeedUid, mFeedId)
                    }
                    JumpType.GAME -> {
                        ad_link = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(mFeedVideoWidget?.squareId)?.appKey
                    }
                    else -> {
                        ad_link = ""
                    }
                }
            }
        }
        return ad_link
    }

    /**
     * Puts the strategy id, an empty value and the widget id into a JSON object, adding actId and
     * taskId for reward widgets, and returns its string form; the keys come from Util.d.
     */
    private fun getLogIds(widgetInfo: WidgetInfo): String {
        val result = PatchProxy.proxy(arrayOf<Any>(widgetInfo), this,
                        changeQuickRedirect, false, 36356, arrayOf<Class<*>>(WidgetInfo::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }

        val json = JSONObject()
        json.put(Util.d(""), mVideoWidgetStrategy?.id)
        json.put(Util.d(""), "")
        json.put(Util.d(""), mFeedVideoWidget?.id)
        if (widgetInfo is RewardDeliveryWidget) {
            json.put(Util.d(""), widgetInfo.actId)
            json.put(Util.d(""), mTaskInfo?.taskId)
        }
        return json.toString()
    }


    /**
     * Wraps only the strategy's delivery channel, so a null strategy puts a null value.
     */
    private fun getLogExtra(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect,false, 36357,
                        arrayOf(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }

        val json = JSONObject()
        json.put(Util.d(""), mVideoWidgetStrategy?.deliveryChannel)
        return json.toString()
    }

    /**
     * Packs the card type, link, an empty value, ids and extra into adCardInfo. It reads
     * mCardType, so setData must run first, which both callers in show do.
     */
    private fun exposureLog(widgetInfo: WidgetInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(widgetInfo), this,
                changeQuickRedirect, false, 36358, arrayOf<Class<*>>(WidgetInfo::class.java), Void.TYPE)
                .isSupported
        ) {
            return
        }

        val log = FeedLogInfo()
        log.type = mFeedType?.toString()//必须填!!!
        val json = JSONObject()
        json.put(Util.d(""), mCardType)
        json.put(Util.d(""), getLogUrl(widgetInfo))
        json.put(Util.d(""), "")
        json.put(Util.d(""), getLogIds(widgetInfo))
        json.put(Util.d(""), getLogExtra())
        log.adCardInfo = json.toString()
        CardLogger.card_exposure_with_page_info(log, PageUtils.findPageId(mFragment))
    }


    /**
     * Fixed identity of this view for the VisibleRule contract.
     */
    override val widgetType: WidgetType get() {
        return WidgetType.VideoCommonWidgetView
    }

    /**
     * Builds a new set of the two widget types VideoU5MapInfoView and ItemGameActionView on every
     * call.
     */
    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect,
                false, 36359, arrayOf(), Set::class.java)
        if (result.isSupported) {
            return result.result as Set<WidgetType>
        }

        return setOf(WidgetType.VideoU5MapInfoView, WidgetType.ItemGameActionView)
    }

    /**
     * These getters expose state stored by show; the simple show sets only the widget, leaving
     * feed id and task null.
     */
    fun getFeedVideoWidget(): FeedVideoWidget? {
        return mFeedVideoWidget
    }

    fun getFeedId(): String? {
        return mFeedId
    }

    fun getTaskInfo(): ActTaskInfo?{
        return mTaskInfo
    }

    // 满足跳转条件时直接执行点击逻辑
    fun tryOpenFloatDialog() {
        // Acts only when enterHalfPopup is non-null (false still passes), widgetInfo is a
        // CommonConversionWidget with a jump link, and getWidgetJumpType returns non-zero. It then
        // runs the same path as a user click, click log included.
        if (PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 36353, arrayOf(),
            Void.TYPE).isSupported) {
            return
        }

        val openDialog = mFeedVideoWidget?.enterHalfPopup ?: return
        val widgetInfo = mFeedVideoWidget?.widgetInfo ?: return
        if (widgetInfo is CommonConversionWidget) {
            val jumpUrl = widgetInfo.linkInfo?.getJumpLink(mFeedUid, mFeedId) ?: return
            val jumpType = VideoWidgetHelper.getWidgetJumpType(openDialog, jumpUrl)
            if (jumpType != 0) {
                onAction(widgetInfo)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
