/*
 * A notification banner view that inflates a data-bound layout and fills its title, content, icon
 * and optional right-hand action from an AppAlertEntity. It also routes taps and reports exposure
 * and click events. bindData must run first, because it stores the alert that every logging,
 * routing and timing method reads; initView attaches the inflated root. Showing the view records
 * startShowTime and logs exposure, and clickLog later uses that time for ad consumption. A tap on
 * the main area routes, logs and fades out. A tap on the right button clears the alert managers,
 * routes, may start a game download, marks the notification read and logs the click. A swipe-out
 * is reported through clickLog with ignore set to true.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.CommonNotifyViewBinding
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.VoiceRoomLogHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.GameNotifyDataWrapper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.xcrash.Util

import kotlin.math.roundToInt

/**
 * Subclasses may override clickLog, getUri, onClickMainContent, renderButtons and showIconView.
 * The base versions of getUri and getUrl both read the alert's second button, so anything
 * overridden here should keep the same button indexing.
 */
open class CommonNotifyView : AbsAlertView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Created from the view's context on first access; only the binding inflation below uses it.
     */
    private val layoutInflaterLazy: Lazy<LayoutInflater> = lazy {
        return@lazy context.let { context -> LayoutInflater.from(context) }
    }

    /**
     * Inflates with this view as parent but attachToRoot false, so the root gets layout params
     * generated for this container without being added. initView adds it, and
     * updateContainerHeight relies on those params being non-null.
     */
    private val bindingLazy: Lazy<CommonNotifyViewBinding> = lazy {
        return@lazy DataBindingUtil.inflate<CommonNotifyViewBinding>(layoutInflater, R.layout.common_notify_view, this, false)
    }

    /**
     * Stays null until bindData receives an AppAlertEntity; while it is null, every log method and
     * stay/stayTime fall back to doing nothing or to defaults.
     */
    var alert: AppAlertEntity? = null

    /**
     * Epoch millis set in onViewShow. If the view was never shown it stays 0, and the consumption
     * duration in clickLog then equals the current time.
     */
    var startShowTime: Long = 0

    /**
     * The first read inflates the layout, so initView and bindData both share one binding
     * instance.
     */
    val binding: CommonNotifyViewBinding
        get() {
            return bindingLazy.value
        }

    private val layoutInflater: LayoutInflater
        get() {
            return layoutInflaterLazy.value
        }

    /**
     * 上报点击
     * @param ignore Boolean
     */
    open fun clickLog(ignore: Boolean) {
        // getUri is non-null only when the alert has exactly two buttons, so with zero, one or
        // three buttons nothing below is logged, including the voice-room click.
        val uri = getUri()
        // The value of this query parameter on the second button's url picks the branch. If the
        // parameter is absent, the whole block, voice-room log included, is skipped.
        uri?.getQueryParameter(Util.d(""))?.let { it ->

            when (it) {
                // Game-download branch: it needs a GameNotifyDataWrapper. When ad data is present
                // it logs ad click and consumption before the download-popup click; otherwise the
                // popup labels vary with newVersionType and with whether the network is Wi-Fi.
                Util.d(""),
                -> {
                    alert?.extraData?.let {
                        if (it is GameNotifyDataWrapper) {
                            if (it.adData != null) {
                                // A swipe-out (ignore true) skips the ad click but still records
                                // consumption below.
                                if (!ignore) {
                                    AdCardLogger.clk_ad_place(it.pageId?:"",(it.adData as AdData))
                                }
                                // The consumed duration is now minus startShowTime; shown at 1000
                                // and clicked at 4500 gives 3500 ms.
                                AdCardLogger.consume_ad_place(it.pageId?:"",it.adData,System.currentTimeMillis() - startShowTime)
                                Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                    PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: Util.d(""),
                                    it.gameInfo?.squareId, it.gameInfo?.name,
                                    Util.d(""),
                                    if (NetworkUtil.isWifi(AppProfile.getContext())) Util.d("") else Util.d(""),
                                    if (ignore) Util.d("") else Util.d("")
                                )
                            }else{
                                Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                    PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: Util.d(""),
                                    it.gameInfo?.squareId, it.gameInfo?.name,
                                    if (it.newVersionType) Util.d("") else Util.d(""),
                                    if (NetworkUtil.isWifi(AppProfile.getContext())) (if (it.newVersionType) Util.d("") else Util.d("")) else Util.d(""),
                                    if (ignore) Util.d("") else Util.d("")
                                )
                            }
                        }
                    }
                }
                // Install branch for a plain GameInfoEntity: the install click is logged only for
                // a real tap, while the popup log always runs with an ignore-dependent label.
                Util.d(""),
                -> {
                    alert?.extraData?.let {
                        if (it is GameInfoEntity) {
                            if (!ignore) {
                                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGameNew(
                                    PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: Util.d(""),
                                    it.squareId,
                                    Util.d(""), Util.d(""), Util.d("")
                                )
                            }
                            Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: Util.d(""),
                                it.squareId, it.name, Util.d(""), Util.d(""), if (ignore) Util.d("") else Util.d("")
                            )
                        }
                    }
                }
                // Two parameter values share this branch, which logs a game-open click labelled by
                // ignore.
                Util.d(""),
                Util.d(""),
                -> {
                    alert?.extraData?.let {
                        if (it is GameInfoEntity) {
                            Sdks.serviceGameCenterSdk.installGameLogUtils().logClkGameOpen(
                                it,
                                if (ignore) Util.d("") else Util.d("")
                            )
                        }
                    }
                }
            }

            // Runs after whichever branch matched, even if none did, and sends the right button's
            // current text as the clicked label.
            alert?.let {
                val voiceHouseMsg = VoiceRoomLogHelper.getVoiceHouseMsg(it, uri)
                VoiceRoomLogHelper.clkAppPush(
                    if (BaseActivityManager.getInstance().currentActivity != null && PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) != null){
                        PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: ""
                    }else{
                        ""
                    }, it, voiceHouseMsg,
                    binding.tvRight.text?.toString() ?: "", getUrl()
                )
            }
        }
    }

    /**
     * Any other data type is ignored. Title and content are only ever made visible here, never
     * hidden, so rebinding keeps whatever was shown before.
     */
    override fun bindData(data: Any?) {
        if (data != null && data is AppAlertEntity) {
            alert = data
            if (!alert?.title.isNullOrEmpty()) {
                binding.tvTitle.text = alert?.title
                binding.tvTitle.visibility = View.VISIBLE
            }
            if (!alert?.content.isNullOrEmpty()) {
                binding.tvContent.text = alert?.content
                binding.tvContent.visibility = View.VISIBLE
            }
            showIconView(data)
            // Must follow the visibility updates above, since the height is chosen from them.
            updateContainerHeight(binding.tvTitle.visibility == View.VISIBLE, binding.tvContent.visibility == View.VISIBLE)
            // The order per tap is route first, then log, then fade out.
            binding.mainContent.setOnClickListener {
                onClickMainContent(data)
                mainClickLog()
                fadeOutAnimation()
            }

            renderButtons(data)
        }

    }

    /**
     * 获取跳转的Uri
     * @return Uri?
     */
    open fun getUri(): Uri? {
        // Requires exactly two buttons; for example, three buttons give null here even though
        // getUrl still returns the second button's url.
        return if (alert?.buttons?.size == 2) {
            val buttonInfo = alert?.buttons?.get(1)
            // A null button url also yields null instead of parsing.
            val jumpUrl = if (alert != null && buttonInfo != null) buttonInfo.url else null
            if (jumpUrl != null) {
                Uri.parse(jumpUrl)
            } else {
                return null
            }
        } else {
            return null
        }
    }

    /**
     * 获取跳转的url
     * @return String?
     */
    fun getUrl(): String? {
        // Unlike getUri, this accepts any list with at least two entries; it returns the second
        // button's url, which may itself be null.
        alert?.buttons?.let {
            it.getOrNull(1)?.let {
                return it.url
            }
        }
        return null
    }

    override fun initView() {
        // Reading binding here triggers inflation if it has not happened yet.
        addView(binding.root)
    }

    /**
     * 点击区域埋点
     */
    fun mainClickLog() {
        // Uses the same parameter switch as clickLog but with fixed labels. It logs no ad click or
        // consumption and has no install or open branches, and the voice-room click carries an
        // empty message and label.
        getUri()?.getQueryParameter(Util.d(""))?.let { it ->
            when (it) {
                Util.d(""),
                -> {
                    alert?.extraData?.let {
                        if (it is GameNotifyDataWrapper) {
                            if (it.adData != null) {

                            Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: Util.d(""),
                                it.gameInfo?.squareId, it.gameInfo?.name,
                                Util.d(""),
                                if (NetworkUtil.isWifi(AppProfile.getContext())) Util.d("") else Util.d(""),
                                Util.d("")
                            )
                            }else{
                                Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                    PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: Util.d(""),
                                    it.gameInfo?.squareId, it.gameInfo?.name,
                                    if (it.newVersionType) Util.d("") else Util.d(""),
                                    if (NetworkUtil.isWifi(AppProfile.getContext())) (if (it.newVersionType) Util.d("") else Util.d("")) else Util.d(""),
                                    Util.d("")
                                )
                            }
                        }
                    }
                }
                Util.d(""),
                -> {
                    alert?.extraData?.let {
                        if (it is GameInfoEntity) {

                            Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: Util.d(""),
                                it.squareId, it.name, Util.d(""), Util.d(""), Util.d("")
                            )
                        }
                    }
                }
            }

            alert?.let {
                VoiceRoomLogHelper.clkAppPush(
                    if (BaseActivityManager.getInstance().currentActivity != null && PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) != null){
                        PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: ""
                    }else{
                        ""
                    }, it, "", "", getUrl()
                )
            }
        }
    }

    /**
     * 点击对应区域
     * @param alert AppAlertEntity
     */
    open fun onClickMainContent(alert: AppAlertEntity) {
        //优先跳转mainContent设置的url，未设置时取按钮的url
        val mainUrl = alert.url ?: getUrl()
        // A non-null but empty alert.url is not replaced by the button url, so in that case no
        // routing happens.
        if (!mainUrl.isNullOrEmpty()) {
            val activity = BaseActivityManager.getInstance().currentActivity
            // Routing is skipped when there is no foreground activity or it is finishing.
            if (activity != null && !(activity.isFinishing)) {
                FeedRouter.router.glRouterHandle(activity, Uri.parse(mainUrl))
            }
        }
    }

    override fun onSwipeOut() {
        // Swipe-out counts as a click with ignore set to true, which changes labels and suppresses
        // the ad and install click events.
        clickLog(true)
    }

    override fun onViewDismiss() {
        visibility = View.GONE
    }

    override fun onViewShow() {
        // Set before the exposure log so that later click durations are measured from this moment.
        startShowTime = System.currentTimeMillis()
        exposureLog()
    }

    /**
     * 上报曝光
     */
    private fun exposureLog() {
        // Nothing is logged if no alert was bound; the voice-house message is derived from the
        // alert and the possibly null uri.
        alert?.let {
            val uri = getUri()
            VoiceRoomLogHelper.exposeAppPush(
                if (BaseActivityManager.getInstance().currentActivity != null && PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) != null){
                    PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: ""
                }else{
                    ""
                }, it, VoiceRoomLogHelper.getVoiceHouseMsg(it, uri),
                getUrl()
            )
        }
    }

    open fun renderButtons(alert: AppAlertEntity) {
        // A null button list counts as zero buttons.
        val size = alert.buttons?.size ?: 0
        when (size) {
            0 -> {
                //隐藏右边按钮，整个响应为mainContent点击区域
                binding.tvRight.visibility = View.GONE
            }
            // With one button getUrl returns null, so the main area routes only when alert.url is
            // set.
            1 -> {
                //单action，整个响应为mainContent点击区域
            }
            else -> {
                //多action，右侧按钮对应第二个action
                binding.llRight.visibility = View.VISIBLE
                // Only the second button drives the right-hand area; any third or later button is
                // ignored.
                val info = alert.buttons?.get(1)
                if (isMatchCP(info)) {
                    val drawable = resources.getDrawable(R.drawable.ic_alert_hi)
                    // Sizes the matching icon as a 22dp square on the text's left side.
                    val dp14 = DisplayUtil.dip2px(context, 22f)
                    drawable.setBounds(0, 0, dp14, dp14)
                    binding.tvRight.setCompoundDrawables(drawable, null, null, null)
                }
                binding.tvRight.text = info?.text
                // Captures the button info in a field so that the click handler keeps using the
                // button from this render.
                binding.llRight.setOnClickListener(object : OnClickListener {
                    private val right = info
                    override fun onClick(view: View?) {

                        // Both alert managers are cleared before routing.
                        FloatVoiceAlertManager.clearAlertView()
                        NoFloatVoiceAlertManager.clearAlertView()

                        if (right?.url != null) {
                            val activity = BaseActivityManager.getInstance().currentActivity
                            if (activity != null && !activity.isFinishing) {
                                val uri = Uri.parse(right.url)
                                FeedRouter.router.glRouterHandle(activity, uri)

                                // A download starts only when both parameters are present and
                                // non-empty. The second value is looked up with loadGameByAppkey
                                // on the IO scheduler, and the first is passed as the specific url
                                // once the game info arrives on the main thread.
                                val gameApk =
                                    uri.getQueryParameter(Util.d(""))?.takeIf { key -> key.isNotEmpty() }
                                val event =
                                    uri.getQueryParameter(Util.d(""))
                                        ?.takeIf { event -> event.isNotEmpty() }
                                if (gameApk != null && event != null) {
                                    val result =
                                        RepoHelper.getHomeRepo()
                                            ?.loadGameByAppkey(
                                                event
                                            )?.compose(Rx2Schedulers.observableIoToMain())
                                    // Lookup errors are only printed; the routing above has
                                    // already happened.
                                    result?.subscribe({ gameInfo ->
                                        gameInfo?.let { info ->
                                            Sdks.serviceGameCenterSdk.gameDownloader().startBySpecificUrl(info, gameApk, Runnable {
                                                Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                                            })
                                        }
                                    }, { e -> e.printStackTrace() })
                                }
                            }
                        }
                        //标记已读、处理额外跳转并上报点击
                        readAlert(alert)
                        // Marking read, the extra jump and the click log run even when the button
                        // has no url or no activity is available.
                        handleAlertExtra(alert)
                        clickLog(false)
                    }
                })
            }
        }
    }

    open fun showIconView(alert: AppAlertEntity) {
        if (!alert.icon.isNullOrEmpty()) {
            // The avatar is shown only for a non-empty icon and is never hidden here.
            GLImageLoader.build(binding.ivUserAvatar).displayAvatar(alert.icon)
                .into(binding.ivUserAvatar)
            binding.ivUserAvatar.visibility = View.VISIBLE
        }
    }

    private fun isMatchCP(buttonsInfo: AppAlertEntity.ButtonsInfo?): Boolean {
        // False when the button or its url is null; otherwise it checks the url for a fixed
        // substring.
        return buttonsInfo?.url?.contains(Util.d("")) ?: false
    }

    private fun handleAlertExtra(alert: AppAlertEntity) {
        val extraData = alert.extraData
        // Acts only for GameNotifyDataWrapper extras that have a current activity and a non-empty
        // download toast jump url, which is opened through the web launcher.
        if (extraData != null && extraData is GameNotifyDataWrapper) {
            BaseActivityManager.getInstance().currentActivity?.let { activity ->
                val gameInfo =
                    extraData.gameInfo
                gameInfo?.versionDownloadInfo?.downloadToastJumpUrl?.let { downloadToastJumpUrl ->
                    if (!TextUtils.isEmpty(
                            downloadToastJumpUrl
                        )
                    )
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(BaseActivityManager.getInstance().currentActivity, downloadToastJumpUrl)

                }
            }
        }
    }

    /**
     * 将该通知标记为已读
     */
    private fun readAlert(alert: AppAlertEntity) {
        // Does nothing when user repositories are unavailable.
        RepoHelper.getUserRepos()?.voiceRoomRepo?.readNotification(alert.id)
    }

    override fun stay(): Boolean {
        // Defaults to not staying when no alert is bound.
        return alert?.isStay ?: false
    }

    override fun stayTime(): Long {
        // displayTime is in seconds, and 0 or no alert means 5000 ms; for example, displayTime 8
        // gives 8000 ms.
        return if (alert == null || alert?.displayTime == 0) {
            5 * 1000L
        } else {
            alert?.displayTime!!.toLong() * 1000
        }
    }

    fun updateContainerHeight(titleVisible: Boolean, contentVisible: Boolean) {
        // 74dp when both title and content are shown, otherwise 62dp. These are converted with
        // system display metrics, so at density 3.0 they become 222 px and 186 px.
        var height: Int = if (titleVisible && contentVisible) {
            74
        } else {
            62
        }
        height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height.toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()
        // The root's layout params come from inflation with a parent, so they exist here. They are
        // reassigned so the new height is applied.
        val lp = binding.root.layoutParams
        lp.height = height
        binding.root.layoutParams = lp
    }
}
