/*
 * Draws one game action button that switches among a default download look, a progress bar, a
 * paused bar, install, launch and a loading view for processing states. Taps are forwarded to a
 * GameAction holder, and click logs are sent along with them. Callers set the listener, page id,
 * config and log info, then call init, which binds the click handlers and runs
 * checkDownloadGameStatus. Later download updates arrive through onDownloadChange and take that
 * same path. A download status code either maps straight to a button state or falls back to
 * checkInstallStatus, which asks on an I/O thread whether to show launch or install. setBtnStatus
 * is the only writer of btnStatus, which onGameActionClick reads to choose the action.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemGameCenterActionForComponentV2Binding
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListener
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements GameActionCallBack, so a game action holder can push init and download changes into
 * this view.
 */
class GameActionViewForComponentV2 : FrameLayout, GameActionCallBack, LifecycleObserver {
    /**
     * Each constructor inflates the layout in its body, which runs after the property
     * initialisers, so binding is set before any other method can use it.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initView(context)
    }

    /**
     * Collects the subscriptions made by checkInstallStatus.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var binding: ItemGameCenterActionForComponentV2Binding
    /**
     * When non-null, click logs take this as their ad argument and pass null promote info instead.
     */
    var adInfo: Any? = null

    var promoteInfo: Any? = null
    private var actionListener: ActionClickListener? = null
    private var appConfigEntity: AppConfigEntity? = null
    private var pageId: String? = null

    /**
     * Read only on a download tap: when true, the tap passes the version download URL to
     * GameAction.download if that URL is non-empty.
     */
    private var isNewVersionScene = false // 是否是新版本更新

    /**
     * Set in init; every action in onGameActionClick reaches it through a safe call.
     */
    private var gameActionHolder: GameAction? = null

    /**
     * Lazy because it needs context; it is 20dp in pixels, used as the corner radius of the
     * button, loading and progress shapes.
     */
    private val dp20: Float by lazy {
        DisplayUtil.dip2px(context, 20F).toFloat()
    }

    companion object {
        const val BTN_STATUS_DEF = 0

        const val BTN_STATUS_DOWNLOADING = 1

        const val BTN_STATUS_INSTALL = 2
        const val BTN_STATUS_LAUNCH = 3

        // pause 等待下载
        const val BTN_STATUS_PAUSE = 4

        // 下载完成开始merge
        const val BTN_STATUS_MERGE = 5

        // 沙盒游戏配置中
        const val BTN_STATUS_SANDBOX_ING = 6

        // 解压中
        const val BTN_STATUS_DECOMPRESS = 7

        const val BTN_TEXT_DOWNLOAD = ""

        const val BTN_TEXT_UPDATE = ""
    }

    /**
     * -1 matches no BTN_STATUS constant, so a click before the first setBtnStatus takes no branch
     * and logs nothing.
     */
    private var btnStatus = -1
    private var gameInfo: GameInfoEntity? = null
    /**
     * Text shown in the default state; setButtonText replaces it, and a download tap logs whether
     * it still equals the result of the same Util.d call it started from.
     */
    private var defBtnText = Util.d("")

    /**
     * Set false when an install check starts and true by every setBtnStatus call; a check result
     * arriving while it is true is dropped, so an older async answer cannot overwrite a newer
     * status from onDownloadChange.
     */
    private val refreshState = AtomicBoolean(false)

    /**
     * 初始化view
     * @param context
     */
    private fun initView(context: Context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_game_center_action_for_component_v2,
            this,
            true,
        )
        // These progress bar settings are made once here; per-state colours and drawables are set
        // in setBtnStatus.
        binding.progressBar.setProgressTvSize(12)
        binding.progressBar.setOngoingIcon(null)
        binding.progressBar.setPauseIcon(null)
        binding.progressBar.setProgressTvStyle(R.style.PingFangSCMediumNoBold500)
    }

    private fun checkInstallStatus(data: GameInfoEntity) {
        // Cleared before the query, so only a setBtnStatus call made after this point can cancel
        // the result.
        refreshState.set(false)
        // Both checks run on an I/O thread and the pair is delivered on the main thread, where the
        // views are touched.
        val observable = Rx2Creator.createObservable(
            Callable {
                val shouldLaunch = Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, data)
                val checkApkDownloaded =
                    Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)
                Pair(shouldLaunch, checkApkDownloaded)
            },
        ).compose(Rx2Schedulers.observableIoToMain())

        val disposable = observable.subscribe(
            Consumer { pair ->
                if (refreshState.get()) {
                    return@Consumer
                }
                val first = pair.first
                val second = pair.second
                // Launch wins over install: a pair of (true, true) shows launch, (false, true)
                // shows install, and (false, false) falls back to the default download look.
                if (first) {
                    setBtnStatus(BTN_STATUS_LAUNCH, data = data)
                } else if (second) {
                    setBtnStatus(BTN_STATUS_INSTALL, data = data)
                } else {
                    setBtnStatus(BTN_STATUS_DEF, data = data)
                }
            },
            Consumer { throwable ->
                if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                    throwable.printStackTrace()
                }
            },
        )

        compositeDisposable.add(disposable)
    }

    /**
     * Builds a new drawable on each call, so the button and the loading view each get their own
     * instance.
     */
    private fun createButtonBackground(): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = dp20
        drawable.setColor(ContextCompat.getColor(context, R.color.white))
        return drawable
    }

    /**
     * Stacks the white background under a theme tint at 20% alpha; the tint is wrapped in a
     * horizontal ClipDrawable anchored at START, so it shows only the share of its width given by
     * its level, and the layers carry the platform background and progress ids.
     */
    private fun createProgressDrawable(): Drawable {
        val backgroundDrawable = createButtonBackground()
        val colorDrawable = GradientDrawable()
        colorDrawable.shape = GradientDrawable.RECTANGLE
        colorDrawable.cornerRadius = dp20
        colorDrawable.setColor(getThemeColorWithAlpha(0.2f))
        val clipDrawable = ClipDrawable(colorDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
        val layerDrawable =
            LayerDrawable(arrayOf<Drawable>(backgroundDrawable, clipDrawable))
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)
        return layerDrawable
    }

    /**
     * Falls back to white when the config, its ext or the colour is null, or when parseToColor
     * yields null.
     */
    private fun getThemeColor(): Int {
        return appConfigEntity?.ext?.playerEssentialThemeColor?.parseToColor()
            ?: ContextCompat.getColor(ContextProvider.globalContext, R.color.white)
    }

    @ColorInt
    private fun getThemeColorWithAlpha(alpha: Float): Int {
        // Rounds to the nearest step: 0.2 * 255 = 51, plus 0.5 gives 51.5, which truncates to 51
        // (0x33).
        val alphaInt = ((alpha * 255) + 0.5f).toInt()
        val fullIntColor = getThemeColor()
        // Keeps the RGB bits and replaces the alpha byte; for example 0xFFFFFFFF with 0.2 gives
        // 0x33FFFFFF.
        return (fullIntColor and 0x00FFFFFF) or (alphaInt shl 24)
    }

    /**
     * Picks the action from btnStatus as last set by setBtnStatus; the merge, sandbox and
     * decompress states and -1 match no branch, so they neither act nor log.
     */
    private fun onGameActionClick(gameInfo: GameInfoEntity?) {
        if (gameInfo == null) {
            return
        }
        val helper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        val hasAd = adInfo != null
        // With an ad present, promote info is not fetched, and logs carry the ad instead.
        val blockPromoteInfo =
            if (hasAd) null else getBlockPromoteInfo(appConfigEntity)
        val adInfo1 = adInfo
        when (btnStatus) {
            BTN_STATUS_PAUSE, BTN_STATUS_DEF -> {
                actionListener?.onClickDownload()
                // Only in the new-version scene is an explicit URL passed; otherwise download gets
                // null.
                val downloadPackageUrl = if (isNewVersionScene) {
                    gameInfo.versionDownloadInfo?.let { downloadInfo ->
                        if (!TextUtils.isEmpty(downloadInfo.downloadPackageUrl)) {
                            gameInfo.versionDownloadInfo?.downloadPackageUrl
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                gameActionHolder?.download(DownloadActionType.START, downloadPackageUrl)
                val isDefBtnText = defBtnText == Util.d("")
                val gameIncreaseUpdateAble =
                    Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfo)
                val zennoRioEdgeDownloadTypeAutoEnter =
                    gameInfo.zennoRioEdgeDownloadTypeAutoEnter()
                // The two log calls differ only in promote info versus ad: the ad form passes null
                // promote info and adds adInfo1 at the end.
                if (hasAd) {
                    helper.logClickDownloadGameNew(
                        pageId,
                        gameInfo.squareId,
                        null,
                        Util.d(""),
                        gameInfo.name,
                        null,
                        isDefBtnText,
                        gameIncreaseUpdateAble,
                        zennoRioEdgeDownloadTypeAutoEnter,
                        adInfo1,
                    )
                } else {
                    helper.logClickDownloadGameNew(
                        pageId,
                        gameInfo.squareId,
                        null,
                        Util.d(""),
                        gameInfo.name,
                        blockPromoteInfo,
                        isDefBtnText,
                        gameIncreaseUpdateAble,
                        zennoRioEdgeDownloadTypeAutoEnter,
                    )
                }
            }

            BTN_STATUS_DOWNLOADING -> {
                // The view is not changed here; it changes only when fresh download info is
                // checked again.
                gameActionHolder?.download(DownloadActionType.PAUSE)
                if (hasAd) {
                    helper.logClickPauseGameNew(
                        pageId,
                        gameInfo.squareId,
                        null,
                        Util.d(""),
                        gameInfo.name,
                        null,
                        adInfo1,
                    )
                } else {
                    helper.logClickPauseGameNew(
                        pageId,
                        gameInfo.squareId,
                        null,
                        Util.d(""),
                        gameInfo.name,
                        blockPromoteInfo,
                    )
                }
            }

            BTN_STATUS_INSTALL -> {
                actionListener?.onClickInstall()
                gameActionHolder?.install()
                if (hasAd) {
                    helper.logClickInstallGameNew(
                        pageId,
                        gameInfo.squareId,
                        null,
                        Util.d(""),
                        gameInfo.name,
                        null,
                        adInfo1,
                    )
                } else {
                    helper.logClickInstallGameNew(
                        pageId,
                        gameInfo.squareId,
                        null,
                        Util.d(""),
                        gameInfo.name,
                        blockPromoteInfo,
                    )
                }
            }

            BTN_STATUS_LAUNCH -> {
                actionListener?.onClickLaunch()
                gameActionHolder?.launch()
                // Launch logs take both the promote info (null when an ad exists) and the ad in a
                // single call.
                helper.logClickLaunchGameNew(
                    pageId,
                    gameInfo.squareId,
                    null,
                    Util.d(""),
                    gameInfo.name,
                    blockPromoteInfo,
                    adInfo1,
                )
            }
        }
    }

    /**
     * Resets the shared look first (text colour, new backgrounds, loading hidden, button shown),
     * so each branch below only changes what differs.
     */
    private fun setBtnStatus(
        newStatus: Int,
        data: GameInfoEntity,
        downloadInfo: GameDownloadInfo? = null,
    ) {
        refreshState.set(true)
        btnStatus = newStatus
        binding.gameActionBtn.setTextColor(getThemeColor())
        binding.gameActionBtn.background = createButtonBackground()
        binding.rlMergloading.background = createButtonBackground()
        binding.rlMergloading.visibility = View.GONE
        binding.gameActionBtn.visibility = View.VISIBLE
        // 下载状态映射为进度条状态
        val desiredProgressState = when (downloadInfo?.status) {
            3, 5 -> 0
            null -> 1
            8 -> 2

            else -> 1
        }
        when (newStatus) {
            BTN_STATUS_DEF -> {
                binding.gameActionBtn.text = defBtnText
                binding.progressBar.visibility = View.INVISIBLE
                binding.gameActionBtn.visibility = View.VISIBLE
            }

            BTN_STATUS_DOWNLOADING -> {
                // A missing progress shows as 0 against a maximum of 100.
                val progress = downloadInfo?.progress
                binding.progressBar.state = desiredProgressState
                binding.progressBar.setProgress(progress ?: 0)
                binding.progressBar.setMaxProgress(100)
                binding.progressBar.visibility = View.VISIBLE
                binding.gameActionBtn.visibility = View.INVISIBLE
                binding.rlMergloading.visibility = View.GONE
                binding.progressBar.setProgressTvColor(getThemeColor())
                binding.progressBar.setProgressDrawable(createProgressDrawable())
            }

            // Install and launch keep the button visible from the reset above and change only its
            // text.
            BTN_STATUS_INSTALL -> {
                binding.gameActionBtn.text =
                    ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_install)
                binding.rlMergloading.visibility = View.GONE
                binding.progressBar.visibility = View.INVISIBLE
            }

            BTN_STATUS_LAUNCH -> {
                binding.gameActionBtn.text =
                    ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_start_up)
                binding.rlMergloading.visibility = View.GONE
                binding.progressBar.visibility = View.INVISIBLE
            }

            BTN_STATUS_PAUSE -> {
                binding.gameActionBtn.text = Util.d("")
                binding.rlMergloading.visibility = View.GONE
                binding.progressBar.state = desiredProgressState
                val progress = downloadInfo?.progress
                binding.progressBar.setProgress(progress ?: 0)
                binding.progressBar.setMaxProgress(100)
                binding.progressBar.visibility = View.VISIBLE
                binding.gameActionBtn.visibility = View.INVISIBLE
                binding.progressBar.setPauseTvColor(getThemeColor())
                binding.progressBar.setProgressDrawable(createProgressDrawable())
            }

            // Three processing states share one look: the loading view replaces both the button
            // and the bar, and its text is picked by GameDownloadInfo from the button status.
            BTN_STATUS_MERGE,
            BTN_STATUS_SANDBOX_ING,
            BTN_STATUS_DECOMPRESS,
            -> {
                binding.gameActionBtn.visibility = View.INVISIBLE
                binding.rlMergloading.visibility = View.VISIBLE
                binding.progressBar.visibility = View.INVISIBLE
                binding.pgLoading.setText(GameDownloadInfo.getProcessingText(newStatus))
            }
        }
    }

    fun setActionListener(listener: ActionClickListener?) {
        actionListener = listener
    }

    /**
     * 检查下载状态并刷新按钮
     */
    fun checkDownloadGameStatus(data: GameInfoEntity) {
        // Checks the stored gameInfo, not data, so nothing happens until init has stored a
        // downloadable entity.
        if (gameInfo == null || !gameInfo!!.isDownloadAble) {
            return
        }

        // An empty download field hides the button and leaves btnStatus unchanged.
        val apkDownload =
            gameInfo?.apkDownload1
        if (apkDownload.isNullOrEmpty()) {
            binding.gameActionBtn.visibility = View.GONE
            return
        }
        // Stored before mapping, so later taps act on the newest info.
        gameInfo = data
        // Status 3 pauses; 1, 2 and 8 show progress; 9, 10 and 12 show the loading view.
        when (data.downloadInfo.status) {
            3 -> {
                setBtnStatus(BTN_STATUS_PAUSE, data = data, downloadInfo = data.downloadInfo)
            }

            1, 2, 8 -> {
                setBtnStatus(
                    BTN_STATUS_DOWNLOADING,
                    data = data,
                    downloadInfo = data.downloadInfo,
                )
            }

            9 -> {
                setBtnStatus(BTN_STATUS_MERGE, data = data)
            }

            10 -> {
                setBtnStatus(BTN_STATUS_SANDBOX_ING, data = data)
            }

            12 -> {
                setBtnStatus(BTN_STATUS_DECOMPRESS, data = data)
            }

            else -> {
                // Any other status needs the async install check to choose among launch, install
                // and default.
                checkInstallStatus(data)
            }
        }
    }

    fun setButtonText(text: String) {
        defBtnText = text
    }

    // 设置该action的上报参数
    fun setLogParams(promoteInfo: Any?) {
        this.promoteInfo = promoteInfo
    }

    /**
     * Resizes only the text button; the progress bar and loading view keep their own sizes.
     */
    fun setGameActionButtonSize(width: Int, height: Int) {
        val layoutParams = binding.gameActionBtn.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.gameActionBtn.layoutParams = layoutParams
    }

    fun setAppConfig(appConfigEntity: AppConfigEntity?) {
        this.appConfigEntity = appConfigEntity
    }

    /**
     * Returns whatever setLogParams last stored.
     */
    fun getBlockPromoteInfo(config: AppConfigEntity?): Any? {
        return promoteInfo
    }

    /**
     * Stores the entity and holder first, then resets to the default look and binds taps only for
     * PLAY and DOWNLOAD; other action types get no click handlers.
     */
    override fun init(
        data: GameInfoEntity,
        gameActionType: GameActionType,
        gameActionHolder: GameAction,
    ) {
        gameInfo = data
        this.gameActionHolder = gameActionHolder
        when (gameActionType) {
            GameActionType.PLAY,
            GameActionType.DOWNLOAD,
            -> {
                setBtnStatus(BTN_STATUS_DEF, data = data)
                // 绑定点击事件
                binding.gameActionBtn.setOnClickListener { v ->
                    onGameActionClick(gameInfo)
                }
                binding.progressBar.setOnClickListener { v ->
                    onGameActionClick(gameInfo)
                }
            }

            else -> {}
        }
        // Runs for every action type after gameInfo is stored, so the downloadable check sees this
        // data.
        checkDownloadGameStatus(data)
    }

    // 打点要用的
    fun setPageId(pageId: String) {
        this.pageId = pageId
    }

    /**
     * Null updates are ignored; others take the same path as the status check in init.
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        if (gameInfoEntity == null) {
            return
        }
        checkDownloadGameStatus(gameInfoEntity)
    }

    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
    }

    /**
     * Read only on download taps, so it may be set any time before the tap.
     */
    fun setNewVersionScene(isNewVersionScene: Boolean) {
        this.isNewVersionScene = isNewVersionScene
    }
}
