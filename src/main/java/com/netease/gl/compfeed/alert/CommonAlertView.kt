package com.netease.gl.compfeed.alert

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.VoiceChatMsgFriendRoomViewBinding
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
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

/**
 * 系统通知弹窗
 */
open class CommonAlertView : AbsAlertView {

    /**
     * The alert last bound by bindData. stay, getUri and every logging method read it and fall
     * back to doing nothing, or to false, while it is null.
     */
    var alert: AppAlertEntity? = null

    /**
     * Created on first use from the view's context, so nothing is inflated until the binding is
     * first needed.
     */
    private val layoutInflaterLazy by lazy {
        LayoutInflater.from(context)
    }

    private fun getLayoutInflater(): LayoutInflater
                    = layoutInflaterLazy

    private val composDisposable = CompositeDisposable()

    /**
     * Inflated lazily with attachToRoot false. initView adds its root to this view, and bindData
     * reaches the child views through it, so whichever runs first triggers the inflation.
     */
    private val bindingLazy: VoiceChatMsgFriendRoomViewBinding by lazy {
        DataBindingUtil.inflate<VoiceChatMsgFriendRoomViewBinding>(getLayoutInflater(), R.layout.voice_chat_msg_friend_room_view, this, false)
    }

    private fun getBinding(): VoiceChatMsgFriendRoomViewBinding = bindingLazy

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Fills the view from an AppAlertEntity; null or any other type leaves both the view and alert
     * unchanged. With two or more buttons, both buttons are shown and only the first two entries
     * are used. Only the right-hand container can start a route plus a game download.
     */
    @SuppressLint("SetTextI18n")
    @Override
    override fun bindData(data: Any?) {
        if (data != null && data is AppAlertEntity) {
            this.alert = data

            getBinding().tvTitle.text = data.title
            getBinding().tvContent.text = data.content

            GLImageLoader.build(getBinding().ivUserAvatar)
                    .displayAvatar(data.icon)
                    .into(getBinding().ivUserAvatar)

            // The left button dismisses: it fades out, marks the notification read, and logs
            // through the ignore path, the same path a swipe-out uses.
            getBinding().tvLeft.setOnClickListener {
                fadeOutAnimation()
                readAlert(data)
                clickLog(true)
            }

            // Tapping the body opens the alert url only when a current activity exists and is not
            // finishing. When url is null the tap does nothing at all.
            getBinding().mainContent.setOnClickListener {
                if (data.url != null) {
                    val activity = BaseActivityManager.getInstance().currentActivity
                    if (activity != null && !activity.isFinishing) {
                        val uri = Uri.parse(data.url)
                        FeedRouter.router.glRouterHandle(activity, uri)
                    }

                    // Reuses the left button's listener so the alert also fades, is marked read
                    // and is logged as ignored. callOnClick runs the listener even when tvLeft has
                    // been set to GONE.
                    getBinding().tvLeft?.callOnClick()
                    mainClickLog()
                }
            }

            // A null list counts as zero. With three buttons, for example, the last branch runs
            // and the third entry is never shown.
            val size = data.buttons?.size ?: 0
            if (size == 0) {
                getBinding().tvLeft.visibility = View.GONE
                getBinding().tvRight.visibility = View.GONE
            } else if (size == 1) {
                getBinding().tvLeft.visibility = View.VISIBLE
                getBinding().tvRight.visibility = View.GONE

                // buttons is non-null here, because size only comes out as 1 when the list exists.
                val first = data.buttons!![0]
                getBinding().tvLeft.text = first.text
            } else if (size >= 2) {
                getBinding().tvLeft.visibility = View.VISIBLE
                getBinding().tvRight.visibility = View.VISIBLE

                val first = data.buttons?.get(0)
                val right = data.buttons?.get(1)

                // When the right button's url passes isMatchCP, a 22dp icon is drawn left of its
                // text. Bounds must be set first because setCompoundDrawables uses the drawable's
                // own bounds.
                if (isMatchCP(right)) {
                    val drawable = resources.getDrawable(R.drawable.ic_alert_hi)
                    // This local size shadows the button count, but only inside this block.
                    val size = DisplayUtil.dip2px(context, 22f)
                    drawable.setBounds(0, 0, size, size)
                    getBinding().tvRight.setCompoundDrawables(drawable, null, null, null)
                }

                getBinding().tvLeft.text = first?.text
                getBinding().tvRight.text = right?.text
                // The listener sits on the container llRight, not on tvRight. It clears the alerts
                // held by both managers, routes, then marks the alert read, opens any download
                // toast page and logs through the confirm path.
                getBinding().llRight.setOnClickListener {
                    FloatVoiceAlertManager.clearAlertView()
                    NoFloatVoiceAlertManager.clearAlertView()

                    if (right?.url != null) {
                        val activity = BaseActivityManager.getInstance().currentActivity
                        if (activity != null && !activity.isFinishing) {
                            val uri = Uri.parse(right.url)
                            FeedRouter.router.glRouterHandle(activity, uri)
                            // 按 appKey 加载游戏后以指定地址开始下载
                            val packageName = uri.getQueryParameter(Util.d(""))
                            val appKey = uri.getQueryParameter(Util.d(""))
                            if (packageName != null && packageName.length > 0 && appKey != null && appKey.length > 0) {
                                // The game is loaded by app key off the main thread and delivered
                                // on the main thread. A null repo skips the load, a null entity is
                                // ignored, and errors are only printed.
                                RepoHelper.getHomeRepo()
                                        ?.loadGameByAppkey(appKey)
                                        ?.compose(Rx2Schedulers.observableIoToMain())
                                        ?.subscribe({ entity ->
                                            if (entity != null) {
                                                // Starts the download for the loaded game with the
                                                // package name taken from the url, and shows the
                                                // downloading tip through the callback.
                                                Sdks.serviceGameCenterSdk.gameDownloader()
                                                        .startBySpecificUrl(entity, packageName) { Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip() }
                                            }
                                        }, { e: Throwable ->
                                            e.printStackTrace()
                                        })
                            }
                        }
                    }

                    readAlert(data)
                    handleAlertExtra(data)
                    clickLog(false)
                }
            }

            // Checked after the button-count branches so it overrides the VISIBLE they may have
            // set.
            if (data.isHideLeftBtn) {
                getBinding().tvLeft.visibility = View.GONE
            }
        }
    }

    /**
     * Returns false for a null button or a null url, and otherwise tests whether the url contains
     * the marker.
     */
    private fun isMatchCP(button: AppAlertEntity.ButtonsInfo?): Boolean {
        return if (button == null) false else (button.url?.contains(Util.d("")) == true)
    }

    @Override
    override fun stay(): Boolean {
        // A null alert and a false isStay both give false.
        return alert?.isStay ?: false
    }

    /**
     * Acts only when extraData is a GameNotifyDataWrapper and a current activity exists. The jump
     * url is opened with the web launcher only when it is non-empty.
     */
    private fun handleAlertExtra(data: AppAlertEntity) {
        if (data.extraData == null || data.extraData !is GameNotifyDataWrapper) return
        val activity = BaseActivityManager.getInstance().currentActivity ?: return
        val extraData = data.extraData as GameNotifyDataWrapper
        val url = extraData.gameInfo?.versionDownloadInfo?.downloadToastJumpUrl
        if (url != null && !TextUtils.isEmpty(url)) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, url)
        }
    }

    /**
     * The page id falls back to "" when there is no current activity or no page id is found for
     * it. uri comes from getUri, so it is null unless the alert has exactly two buttons.
     */
    private fun exposureLog() {
        if (alert != null) {
            val uri = getUri()
            VoiceRoomLogHelper.exposeAppPush(
                    if (BaseActivityManager.getInstance().currentActivity != null && PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) != null) PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) else "",
                    alert!!,
                    VoiceRoomLogHelper.getVoiceHouseMsg(alert!!, uri))
        }
    }

    @Override
    override fun onViewShow() {
        // Set before the exposure log. clickLog subtracts it to get how long an ad alert stayed on
        // screen.
        startShowTime = System.currentTimeMillis()
        exposureLog()
    }

    @Override
    override fun initView() {
        // Adding the root is the first access to the binding, so the layout is inflated here if
        // bindData has not run yet.
        addView(getBinding().root)
    }

    @SuppressLint("CheckResult")
    private fun readAlert(entity: AppAlertEntity) {
        // The returned result is ignored; the call is made only for its effect of marking the
        // notification read.
        RepoHelper.getUserRepos()?.getVoiceRoomRepo()?.readNotification(entity.id)
    }

    /**
     * Written by onViewShow and read by clickLog's ad branch.
     */
    var startShowTime = 0L

    @Override
    override fun onSwipeOut() {
        // Swiping the alert away is logged exactly like pressing the left button.
        clickLog(true)
    }

    @Override
    override fun onViewDismiss() {
        // Only hides the view; alert and the click listeners stay as they were.
        this.visibility = View.GONE
    }

    /**
     * Chooses a branch from a query parameter of getUri's result, so it logs only for two-button
     * alerts. Unlike clickLog, the last log argument does not depend on a dismiss or confirm
     * choice.
     */
    private fun mainClickLog() {
        val uri = getUri()
        if (uri != null) {
            when (uri.getQueryParameter(Util.d(""))) {
                Util.d("") -> {
                    if (alert != null && alert!!.extraData != null && alert!!.extraData is GameNotifyDataWrapper) {
                        // The cast allows null, but the checks above already guarantee a
                        // GameNotifyDataWrapper.
                        val extraData = alert!!.extraData as GameNotifyDataWrapper?
                        val adData = extraData!!.adData
                        if (adData == null) {
                            Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                    PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity)
                                            ?: Util.d(""), extraData.gameInfo?.squareId, extraData.gameInfo?.name,
                                    if (extraData.newVersionType) Util.d("") else Util.d(""),
                                    if (NetworkUtil.isWifi(AppProfile.getContext()))
                                        if (extraData.newVersionType) Util.d("") else Util.d("")
                                    else
                                        Util.d(""),
                                    Util.d(""))
                        } else {
                            Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                    PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity)
                                            ?: Util.d(""), extraData.gameInfo?.squareId, extraData.gameInfo?.name,
                                    Util.d(""),
                                    if (NetworkUtil.isWifi(AppProfile.getContext()))
                                        Util.d("")
                                    else
                                        Util.d(""),
                                    Util.d(""))
                        }
                    }
                }
                Util.d("") -> {
                    if (alert != null && alert!!.extraData != null && alert!!.extraData is GameInfoEntity) {
                        val extraData = alert?.extraData as GameInfoEntity
                        Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity)
                                        ?: Util.d(""), extraData.squareId, extraData.name, Util.d(""), Util.d(""), Util.d(""))
                    }
                }
            }
        }
    }


    /**
     * ignore is true for the left button or a swipe and false for the right container. The branch
     * is picked from a query parameter of getUri. The final push click log runs whenever uri is
     * non-null and alert is set, and passes the left or right button text according to ignore.
     */
    open fun clickLog(ignore: Boolean) {
        val uri = getUri()
        if (uri != null) {
            when (uri.getQueryParameter(Util.d(""))) {
                Util.d("") -> {
                    if (alert != null && alert!!.extraData != null && alert!!.extraData is GameNotifyDataWrapper) {
                        val extraData = alert!!.extraData as GameNotifyDataWrapper?
                        val adData = extraData!!.adData
                        if (adData == null) {
                            Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                    PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity)
                                            ?: Util.d(""),
                                    extraData.gameInfo?.squareId, extraData.gameInfo?.name,
                                    if (extraData.newVersionType) Util.d("") else Util.d(""),
                                    if (NetworkUtil.isWifi(AppProfile.getContext()))
                                        if (extraData.newVersionType) Util.d("") else Util.d("")
                                    else
                                        Util.d(""),
                                    if (ignore) Util.d("") else Util.d("")
                            )
                        } else {
                            if (!ignore) {
                                // The ad click is logged only on confirm. The consume log below
                                // runs either way, with the time on screen: shown at 1000 ms and
                                // closed at 4500 ms gives 3500.
                                AdCardLogger.clk_ad_place(extraData.pageId ?: "", adData)
                            }

                            AdCardLogger.consume_ad_place(extraData.pageId ?: "", extraData.adData, System.currentTimeMillis() - startShowTime)

                            Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                    PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity)
                                            ?: Util.d(""), extraData.gameInfo?.squareId, extraData.gameInfo?.name,
                                    Util.d(""),
                                    if (NetworkUtil.isWifi(AppProfile.getContext()))
                                        Util.d("")
                                    else
                                        Util.d(""),
                                    if (ignore) Util.d("") else Util.d("")
                            )

                        }
                    }

                }
                // Two parameter values share this branch, which logs opening the game when
                // extraData is a GameInfoEntity.
                Util.d(""), Util.d("") -> {
                    if (alert != null && alert!!.extraData != null && alert!!.extraData is GameInfoEntity) {
                        Sdks.serviceGameCenterSdk.installGameLogUtils().logClkGameOpen(alert!!.extraData as GameInfoEntity, if (ignore) Util.d("") else Util.d(""))
                    }
                }
                // The install click is logged only on confirm, while the popup log after it runs
                // for both choices.
                Util.d("") -> {
                    if (alert != null && alert!!.extraData != null && alert!!.extraData is GameInfoEntity) {
                        if (!ignore) {
                            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGameNew(PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity)
                                    ?: Util.d(""), (alert!!.extraData as GameInfoEntity).squareId, Util.d(""), Util.d(""), Util.d(""))
                        }
                        // The checks above guarantee alert and a GameInfoEntity here, so this cast
                        // cannot see null.
                        val extraData = alert?.extraData as GameInfoEntity
                        Sdks.serviceGameCenterSdk.cpsLogHelper().clk_community_game_download_popups(
                                PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity)
                                        ?: Util.d(""), extraData.squareId, extraData.name, Util.d(""), Util.d(""), if (ignore) Util.d("") else Util.d(""))
                    }

                }
            }

            // This still sits inside the uri != null check, so alerts without exactly two buttons
            // get no push click log.
            if (alert != null) {
                VoiceRoomLogHelper.clkAppPush(
                        if (BaseActivityManager.getInstance().currentActivity != null && PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) != null) PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) else "",
                        alert!!,
                        VoiceRoomLogHelper.getVoiceHouseMsg(alert!!, uri),
                        if (ignore) getBinding().tvLeft.text.toString() else getBinding().tvRight.text.toString()
                )
            }
        }
    }
    /**
     * Returns the parsed url of the second button only when there are exactly two buttons. For
     * example, three buttons give null even though bindData shows two of them. It is open, so
     * subclasses can change which url the logs use.
     */
    open fun getUri(): Uri? {
        return if (alert != null && alert!!.buttons != null && alert!!.buttons!!.size == 2) {
            alert!!.buttons?.get(1)?.url?.let { Uri.parse(it) }
        } else {
            null
        }
    }
}
