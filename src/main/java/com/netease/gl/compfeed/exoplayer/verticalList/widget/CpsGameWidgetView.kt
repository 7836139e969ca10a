/*
 * Shows a game widget under a vertical video feed item in one of two layouts and logs exposures
 * and clicks for it. bindWidgetData stores the feed, strategy, fragment and widget, then reads the
 * widget's CpsGameWidget style to pick a layout. Each layout is inflated once through
 * AsyncViewStub into its own stub container, and the fields it fills are reused later. Click
 * handlers open the game detail screen or the widget's link, while getIds and getLogExtra build
 * the shared id and extra JSON that both card logs send. Every method first passes its arguments
 * to PatchProxy and skips its own body when the proxy reports the call as supported.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.gamecenter.GameActionViewForFeedDetail
import com.netease.gl.service.base.gamecenter.ItemGameActionView
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.servicefeed.feed.bean.VideoWidgetStrategy
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.widget.CpsGameWidget
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * Takes part in the VisibleRule scheme: it reports its WidgetType and the widget types that hide
 * it when they are visible.
 */
class CpsGameWidgetView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr), VisibleRule {

    /**
     * Rebuilt on every bind, tied to the fragment's lifecycle or, when there is no fragment, to
     * the context's.
     */
    private var asyncViewStub: AsyncViewStub? = null
    private var feed: FeedEntity? = null
    private var squareId: String? = null
    private var videoWidgetStrategy: VideoWidgetStrategy? = null
    private var fragment: Fragment? = null
    private var widget: FeedVideoWidget? = null
    /**
     * Both lateinit views are set only inside the inflate callbacks; isInitialized checks gate any
     * reuse.
     */
    private lateinit var basicWidgetView: View
    private lateinit var customWidgetView: View
    /**
     * Set before an async inflate starts, so a repeat bind during inflation does not start a
     * second inflate.
     */
    private var isInflating = false

    init {
        // Inflates the shell with the two stub containers, view_stub_0 and view_stub_1, that the
        // two styles fill.
        LayoutInflater.from(context).inflate(R.layout.merge_cps_game_widget_layout, this, true)
    }

    /**
     * The state must be stored before the style branch runs, because the init methods, click
     * lambdas and log helpers read these fields later rather than their own arguments.
     */
    fun bindWidgetData(widget: FeedVideoWidget?, videoWidgetStrategy: VideoWidgetStrategy?, feed: FeedEntity?, fragment: Fragment?) {
        // If PatchProxy handles the call, nothing is stored and no view is set up.
        if (PatchProxy.proxy(arrayOf<Any?>(widget, videoWidgetStrategy, feed, fragment), this, changeQuickRedirect, false, 35687, arrayOf<Class<*>>(FeedVideoWidget::class.java, VideoWidgetStrategy::class.java, FeedEntity::class.java, Fragment::class.java), Void.TYPE).isSupported) {
            return
        }
        this.videoWidgetStrategy = videoWidgetStrategy
        this.feed = feed
        this.squareId = feed?.getSquareId()
        this.fragment = fragment
        this.widget=widget
        when {
            fragment != null -> asyncViewStub = AsyncViewStub(context, fragment)
            else -> asyncViewStub = AsyncViewStub(context, context as LifecycleOwner)
        }
        // When the widget info is not a CpsGameWidget, this is null and the style falls back to an
        // empty key.
        val cpsGameWidget = widget?.widgetInfo as? CpsGameWidget
        // A style that matches neither branch leaves both containers untouched and logs no
        // exposure.
        when (cpsGameWidget?.style ?: "") {
            Util.d("") -> {
                initBasicWidget(cpsGameWidget)
                // The exposure log runs only once the fragment reaches RESUMED; with no fragment,
                // no exposure is logged.
                fragment?.lifecycleScope?.launchWhenResumed { expCardLog(cpsGameWidget, Util.d("")) }
            }
            Util.d("") -> {
                initCustomWidget(widget, cpsGameWidget)
                fragment?.lifecycleScope?.launchWhenResumed { expCardLog(cpsGameWidget, Util.d("")) }
            }
        }
    }

    /**
     * Fills the existing view at once if it was inflated before; otherwise it inflates first and
     * fills the view in the callback.
     */
    private fun initBasicWidget(cpsGameWidget: CpsGameWidget?) {
        if (PatchProxy.proxy(arrayOf<Any?>(cpsGameWidget), this, changeQuickRedirect, false, 35694, arrayOf<Class<*>>(CpsGameWidget::class.java), Void.TYPE).isSupported) {
            return
        }
        when {
            ::basicWidgetView.isInitialized -> initBasicWidgetView(cpsGameWidget)
            !isInflating -> {
                isInflating=true; asyncViewStub?.inflate(findViewById<ViewGroup>(R.id.view_stub_0), R.layout.merge_cps_game_widget_style_0) {
                    // Uses the stub's realView and, when that is null, inflates the same layout
                    // synchronously without attaching it, then adds it to the container.
                    basicWidgetView = asyncViewStub?.realView ?: LayoutInflater.from(context).inflate(R.layout.merge_cps_game_widget_style_0, this, false)
                    findViewById<ViewGroup>(R.id.view_stub_0).addView(basicWidgetView)
                    initBasicWidgetView(cpsGameWidget)
                }
            }
        }
    }

    /**
     * Shows the basic container and hides the custom one, so only one style is visible after each
     * bind.
     */
    private fun initBasicWidgetView(cpsGameWidget: CpsGameWidget?) {
        if (PatchProxy.proxy(arrayOf<Any?>(cpsGameWidget), this, changeQuickRedirect, false, 35695, arrayOf<Class<*>>(CpsGameWidget::class.java), Void.TYPE).isSupported) {
            return
        }
        findViewById<View>(R.id.view_stub_0)?.visibility = View.VISIBLE
        findViewById<View>(R.id.view_stub_1)?.visibility = View.GONE
        val ivGameIcon = basicWidgetView.findViewById<ImageView>(R.id.iv_game_icon)
        val tvGameName = basicWidgetView.findViewById<TextView>(R.id.tv_title)
        val tvGameAbstract = basicWidgetView.findViewById<TextView>(R.id.tv_sub_title)
        val rlContent = basicWidgetView.findViewById<View>(R.id.view_click_zone)
        // The game comes from the game center cache by squareId; a cache miss leaves the name,
        // abstract and icon null.
        val gameEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
        tvGameName.text = gameEntity?.getName()
        tvGameAbstract.text = gameEntity?.getAbstracts()
        val btnGameAction = basicWidgetView.findViewById<ItemGameActionView>(R.id.game_action_view)
        GLImageLoader.build(context)
                .displayImage(gameEntity?.getIcon())
                .into(ivGameIcon)
        val gameAction = GameActionViewForFeedDetail(context)
        gameAction.setFeedId(feed?.getId(), 3, cpsGameWidget)
        // Action button clicks log a card click with type 18 and a moment-entrance click.
        gameAction.actionClickListener = {
            clickCardLog(cpsGameWidget, 18)
            logClkMomentEntrance(Util.d(""))
        }
        gameAction.setGameDetailBtnWhite()
        btnGameAction.init(fragment, squareId, gameAction)
        // Saves the visit source before starting the detail screen, so the detail page can tell
        // the visit came from this widget; a null squareId is passed as empty text.
        rlContent.setOnClickListener {
            GameDetailVisitLogHelper.setVisitLocationInfo(squareId, IGameDetailVisitLogHelper.FROM_FEED_CPS_WIDGET, cpsGameWidget)
            Sdks.compfeedGameSdk.startGameDetailActivity(context, squareId.orEmpty(), false)
            logClkMomentEntrance(Util.d(""))
        }
    }

    /**
     * Follows the same inflate-once pattern as initBasicWidget, using stub 1 and layout style 1.
     */
    private fun initCustomWidget(widget: FeedVideoWidget?, cpsGameWidget: CpsGameWidget?) {
        if (PatchProxy.proxy(arrayOf<Any?>(widget, cpsGameWidget), this, changeQuickRedirect, false, 35696, arrayOf<Class<*>>(FeedVideoWidget::class.java, CpsGameWidget::class.java), Void.TYPE).isSupported) {
            return
        }
        when {
            ::customWidgetView.isInitialized -> initCustomWidgetView(cpsGameWidget, widget)
            !isInflating -> {
                isInflating=true; asyncViewStub?.inflate(findViewById<ViewGroup>(R.id.view_stub_1), R.layout.merge_cps_game_widget_style_1) {
                    customWidgetView = asyncViewStub?.realView ?: LayoutInflater.from(context).inflate(R.layout.merge_cps_game_widget_style_1, this, false)
                    findViewById<ViewGroup>(R.id.view_stub_1).addView(customWidgetView)
                    initCustomWidgetView(cpsGameWidget, widget)
                }
            }
        }
    }

    /**
     * Shows the custom container and hides the basic one.
     */
    private fun initCustomWidgetView(cpsGameWidget: CpsGameWidget?, widget: FeedVideoWidget?) {
        if (PatchProxy.proxy(arrayOf<Any?>(cpsGameWidget, widget), this, changeQuickRedirect, false, 35697, arrayOf<Class<*>>(CpsGameWidget::class.java, FeedVideoWidget::class.java), Void.TYPE).isSupported) {
            return
        }
        findViewById<View>(R.id.view_stub_0)?.visibility = View.GONE
        findViewById<View>(R.id.view_stub_1)?.visibility = View.VISIBLE
        // Without an image, the whole widget view is hidden and no listeners are set, so a later
        // bind must restore the visibility.
        if (cpsGameWidget?.image.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        val ivContent = customWidgetView.findViewById<ImageView>(R.id.iv_widget_custom)
        val btnGameAction = customWidgetView.findViewById<ItemGameActionView>(R.id.game_action_view)
        ivContent.setOnClickListener {
            openLinkUrl(cpsGameWidget, widget)
            logClkMomentEntrance(Util.d(""))
        }
        GLImageLoader.build(context)
                .displayImage(cpsGameWidget?.image)
                .setPlaceHolder(R.drawable.sh_cps_game_widget_style_1)
                .into(ivContent)
        val gameAction = GameActionViewForFeedDetail(context)
        gameAction.setFeedId(feed?.getId(), 3, cpsGameWidget)
        // Action button clicks log a card click with type 19, unlike the basic style's 18.
        gameAction.actionClickListener = {
            clickCardLog(cpsGameWidget, 19)
            logClkMomentEntrance(Util.d(""))
        }
        // Lets the action view hand navigation back here, so the button and the image both open
        // the same link.
        gameAction.jumpUrlListener = {
            openLinkUrl(cpsGameWidget, widget)
        }
        btnGameAction.init(fragment, squareId, gameAction)
    }

    /**
     * Does nothing when the link is null or empty; otherwise VideoWidgetHelper chooses how to open
     * it, based on enterHalfPopup.
     */
    private fun openLinkUrl(cpsGameWidget: CpsGameWidget?, widget: FeedVideoWidget?) {
        if (PatchProxy.proxy(arrayOf<Any?>(cpsGameWidget, widget), this, changeQuickRedirect, false, 35698, arrayOf<Class<*>>(CpsGameWidget::class.java, FeedVideoWidget::class.java), Void.TYPE).isSupported) {
            return
        }
        val link = cpsGameWidget?.linkInfo?.link
        if (link.isNullOrEmpty()) {
            return
        }
        // A missing widget or flag counts as enterHalfPopup false.
        VideoWidgetHelper.jump(fragment, context, widget?.enterHalfPopup
                ?: false, link)
    }

    override val widgetType: WidgetType get() {
        return WidgetType.CpsGameWidgetView
    }

    /**
     * With no proxy result, the widget is hidden while VideoU5MapInfoView or ItemGameActionView is
     * visible.
     */
    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35699, arrayOf<Class<*>>(), Set::class.java)
        @Suppress("UNCHECKED_CAST")
        return if (result.isSupported) result.result as Set<WidgetType> else setOf(WidgetType.VideoU5MapInfoView, WidgetType.ItemGameActionView)
    }

    /**
     * Falls back to the VisibleRule default when the proxy does not handle the call.
     */
    override fun getView(): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35700, arrayOf<Class<*>>(), View::class.java)
        return if (result.isSupported) result.result as View else super.getView()
    }

    override fun invisibleCondition(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35701, arrayOf<Class<*>>(), Boolean::class.java)
        return if (result.isSupported) result.result as Boolean else super.invisibleCondition()
    }

    /**
     * Opens the link without a tap, but only if the last bind stored a CpsGameWidget.
     */
    fun tryOpenFloatDialog() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35688, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val cpsGameWidget = widget?.widgetInfo as? CpsGameWidget ?: return
        val jumpType = VideoWidgetHelper.getWidgetJumpType(widget?.enterHalfPopup
                ?: false, cpsGameWidget.linkInfo?.link)
        // A jump type of 0 from the helper means no link is opened; any other value goes through
        // openLinkUrl.
        if (jumpType != 0) {
            openLinkUrl(cpsGameWidget, widget)
        }
    }

    /**
     * The type argument is passed unchanged into the click log, together with the link, title, ids
     * JSON and extra JSON.
     */
    private fun clickCardLog(cpsGameWidget: CpsGameWidget?, type: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(cpsGameWidget, type), this, changeQuickRedirect, false, 35689, arrayOf<Class<*>>(CpsGameWidget::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        if (cpsGameWidget == null) return
        val pageId = PageUtils.findPageId(fragment)
        FeedLogger.clk_ad_card2(
                pageId,
                type,
                cpsGameWidget.linkInfo?.link,
                cpsGameWidget.title,
                getIds(),
                getLogExtra(),
                ""
        )
    }

    /**
     * Sends one tracking event with page id, squareId, feed id and type, click location and, when
     * present, the widget as JSON. With a null feed, getType().toString() yields the text "null",
     * not an empty value.
     */
    private fun logClkMomentEntrance(clkLocation: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(clkLocation), this, changeQuickRedirect, false, 35690, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        val builder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(fragment))
        builder.putWithoutEmpty(Util.d(""), squareId)
        builder.putWithoutEmpty(Util.d(""), feed?.getId())
        builder.putWithoutEmpty(Util.d(""), feed?.getType().toString())
        builder.putWithoutEmpty(Util.d(""), clkLocation)
        // Reads the widget field from the last bind rather than a parameter, so it always reflects
        // the current bind.
        val cpsGameWidget = widget?.widgetInfo as? CpsGameWidget?
        cpsGameWidget?.let { w ->
            builder.putWithoutEmpty(Util.d(""), JsonUtil.toJsonString(w))
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Does nothing for a null widget; otherwise it logs twice, first a card exposure with an
     * ad-card JSON, then a tracking event.
     */
    private fun expCardLog(cpsGameWidget: CpsGameWidget?, type: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(cpsGameWidget, type), this, changeQuickRedirect, false, 35691, arrayOf<Class<*>>(CpsGameWidget::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (cpsGameWidget == null) return
        val pageId = PageUtils.findPageId(fragment)
        val feedLogInfo = FeedLogInfo()
        val adCardInfo = JSONObject()
        adCardInfo.put(Util.d(""), type)
        adCardInfo.put(Util.d(""), cpsGameWidget.linkInfo?.link)
        adCardInfo.put(Util.d(""), cpsGameWidget.title)
        adCardInfo.put(Util.d(""), getIds())
        adCardInfo.put(Util.d(""), getLogExtra())
        // The ad-card JSON is stored as a string on FeedLogInfo before it is handed to CardLogger.
        feedLogInfo.adCardInfo = adCardInfo.toString()
        CardLogger.card_exposure_with_page_info(feedLogInfo, pageId)
        val builder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), squareId)
        builder.putWithoutEmpty(Util.d(""), feed?.getId())
        builder.putWithoutEmpty(Util.d(""), feed?.getType().toString())
        builder.putWithoutEmpty(Util.d(""), pageId)
        builder.putWithoutEmpty(Util.d(""), JsonUtil.toJsonString(cpsGameWidget))
        // The page's param key and JSON are added only when PageManager has info with a param for
        // this page id.
        val pageInfo = PageManager.getInfo(pageId)
        val param: Param? = pageInfo?.param
        if (param != null) {
            builder.putWithoutEmpty(Util.d(""), param.key)
            builder.putWithoutEmpty(Util.d(""), pageInfo?.param?.toJsonString())
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Builds a JSON string from the strategy's id and widgetId and the cached game's app key.
     * Missing values are left as null puts, so the string is never empty.
     */
    private fun getIds(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35693, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) result.result as String else {
            val game = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
            val idsJson = JSONObject()
            idsJson.put(Util.d(""), videoWidgetStrategy?.id)
            idsJson.put(Util.d(""), videoWidgetStrategy?.widgetId)
            idsJson.put(Util.d(""), game?.getAppKey())
            idsJson.toString()
        }
    }

    /**
     * Holds only the strategy's delivery channel, which is null when there is no strategy.
     */
    private fun getLogExtra(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35692, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) result.result as String else {
            val logExtraJson = JSONObject()
            logExtraJson.put(Util.d(""), videoWidgetStrategy?.deliveryChannel)
            logExtraJson.toString()
        }
    }

    companion object {
        /**
         * Read by every PatchProxy.proxy call in this class; when it is null the proxy handles
         * nothing and each method runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val CLK_MOMENT_ENTRANCE_INFO = "1"
        const val CLK_MOMENT_ENTRANCE_BUTTON = "2"
    }
}
