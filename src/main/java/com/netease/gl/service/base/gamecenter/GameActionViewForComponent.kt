/*
 * A FrameLayout that shows one game-action button whose label and click behaviour follow a game's
 * download and install state. A host calls init with the game, a GameAction and a GameActionType,
 * then checkDownloadGameStatus maps the entity's download status code to a button state, falling
 * back to a background check that picks launch, install or the default state. Every state change
 * goes through setBtnStatus, which records btnStatus; onGameActionClick later reads it to
 * download, pause, install or launch through the GameAction and log the click. onDownloadChange
 * re-runs the status mapping, and the setters for page id, listener, config, scene and promote
 * info feed the click handling and logs, so they should be set before the user clicks.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver

import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemGameCenterActionForComponentBinding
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

import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

class GameActionViewForComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), GameActionCallBack, LifecycleObserver {
    private var actionListener: ActionClickListener? = null
    private lateinit var binding: ItemGameCenterActionForComponentBinding
    private var gameActionHolder: GameAction? = null
    private var gameInfo: GameInfoEntity? = null
    /**
     * Kept so the merge, sandbox and decompress states can put the same drawable back on the
     * loading container.
     */
    private var background: Drawable? = null
    private var appConfigEntity: AppConfigEntity? = null

    /**
     * Collects the subscriptions created by checkInstallStatus.
     */
    private val compositeDisposable = CompositeDisposable()

    // Settable as a property too (pageId = ...); the setter has another JVM name so that
    // setPageId(String) below keeps its signature.
    var pageId: String? = null
        @JvmName("assignPageId") set

    /**
     * -1 matches no branch in onGameActionClick, so a click before any setBtnStatus call does
     * nothing.
     */
    private var btnStatus = -1

    /**
     * When true, default and paused clicks pass versionDownloadInfo's package URL to download, if
     * it is non-empty.
     */
    private var isNewVersionScene = false

    /**
     * Returned by getBlockPromoteInfo and passed to every click log call.
     */
    var promoteInfo:Any? = null

    /**
     * Label for the default state; the click handlers also compare it with a Util.d result to
     * compute the firstDownload log flag.
     */
    private var defBtnText = Util.d("")

    /**
     * Takes effect only on the next setBtnStatus(BTN_STATUS_DEF) call; the current label is not
     * redrawn.
     */
    fun setButtonText(text: String) {
        defBtnText = text
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.item_game_center_action_for_component, this, true)
    }

    /**
     * Cleared when an install check starts and set by every setBtnStatus, so a check result that
     * arrives after a newer state was applied is dropped instead of overwriting it.
     */
    private val refreshState = AtomicBoolean(false)


    /**
     * Runs the launch and downloaded-APK checks on an IO thread and applies the result on the main
     * thread; launch wins over install, e.g. both true gives BTN_STATUS_LAUNCH, only the second
     * gives BTN_STATUS_INSTALL, neither gives BTN_STATUS_DEF.
     */
    private fun checkInstallStatus(data: GameInfoEntity) {
        refreshState.set(false)
        val disposable = Rx2Creator.createObservable(Callable<Pair<Boolean, Boolean>> {
            val shouldLaunch = Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, data)
            val checkApkDownload = Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)
            return@Callable Pair(shouldLaunch, checkApkDownload)
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            if (refreshState.get()) return@subscribe
            if (it.first) {
                setBtnStatus(BTN_STATUS_LAUNCH, data)
            } else if (it.second) {
                setBtnStatus(BTN_STATUS_INSTALL, data)
            } else {
                setBtnStatus(BTN_STATUS_DEF, data)
            }
        }, {
            // On error the button keeps whatever state it already shows; the stack trace is
            // printed only in test builds.
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest){
                it.printStackTrace()
            }
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Acts on the state last stored by setBtnStatus, not on a fresh status check.
     */
    private fun onGameActionClick(gameInfo: GameInfoEntity?) {
        if (gameInfo == null) return
        val gameActionLogHelper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        when (btnStatus) {
            BTN_STATUS_DEF -> {
                actionListener?.onClickDownload()
                var update: String? = null
                // update stays null unless the scene flag is on and the URL is non-empty.
                if (isNewVersionScene) {
                    if (!TextUtils.isEmpty(gameInfo.versionDownloadInfo?.downloadPackageUrl)) {
                        update = gameInfo.versionDownloadInfo?.downloadPackageUrl
                    }
                }
                gameActionHolder?.download(DownloadActionType.START, update)
                val firstDownload = defBtnText == Util.d("")
                gameActionLogHelper.logClickDownloadGameNew(pageId, gameInfo.squareId, null, Util.d(""),
                    gameInfo.name, getBlockPromoteInfo(appConfigEntity), firstDownload,
                    Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfo),
                    gameInfo.zennoRioEdgeDownloadTypeAutoEnter()
                )
            }

            // Clicking while downloading pauses; the next status update is expected to switch the
            // button to the paused state.
            BTN_STATUS_DOWNLOADING -> {
                gameActionHolder?.download(DownloadActionType.PAUSE)
                gameActionLogHelper.logClickPauseGameNew(pageId, gameInfo.squareId, null, Util.d(""),
                    gameInfo.name, getBlockPromoteInfo(appConfigEntity)
                )
            }

            // Resuming uses the same URL choice and logging as a fresh download.
            BTN_STATUS_PAUSE -> {
                actionListener?.onClickDownload()
                var update: String? = null
                if (isNewVersionScene) {
                    if (!TextUtils.isEmpty(gameInfo.versionDownloadInfo?.downloadPackageUrl)) {
                        update = gameInfo.versionDownloadInfo?.downloadPackageUrl
                    }
                }
                gameActionHolder?.download(DownloadActionType.START, update)
                val firstDownload = defBtnText== Util.d("")
                gameActionLogHelper.logClickDownloadGameNew(pageId, gameInfo.squareId, null, Util.d(""),
                    gameInfo.name, getBlockPromoteInfo(appConfigEntity), firstDownload,
                    Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfo),
                    gameInfo.zennoRioEdgeDownloadTypeAutoEnter()
                )
            }

            BTN_STATUS_INSTALL -> {
                actionListener?.onClickInstall()
                gameActionHolder?.install()
                gameActionLogHelper.logClickInstallGameNew(pageId, gameInfo.squareId, null, Util.d(""),
                    gameInfo.name, getBlockPromoteInfo(appConfigEntity)
                )
            }

            BTN_STATUS_LAUNCH -> {
                actionListener?.onClickLaunch()
                gameActionHolder?.launch()
                gameActionLogHelper.logClickLaunchGameNew(pageId, gameInfo.squareId, null, Util.d(""),
                    gameInfo.name, getBlockPromoteInfo(appConfigEntity)
                )
            }
        }
    }

    /**
     * Stores the game and holder that the click handler and checkDownloadGameStatus read.
     */
    override fun init(data: GameInfoEntity, gameActionType: GameActionType, gameActionHolder: GameAction) {
        this.gameInfo = data
        this.gameActionHolder = gameActionHolder
        when (gameActionType) {
            // Other action types get no click listener, and btnStatus is left unchanged here.
            GameActionType.DOWNLOAD, GameActionType.PLAY -> {
                setBtnStatus(BTN_STATUS_DEF, data)
                binding.gameActionBtn.setOnClickListener {
                    onGameActionClick(gameInfo)
                }
            }
            else -> {
            }
        }
        // Must run after gameInfo is assigned, because checkDownloadGameStatus returns early while
        // gameInfo is null.
        checkDownloadGameStatus(data)
    }

    /**
     * Applies the drawable to both the button and the loading container and remembers it for later
     * loading states.
     */
    override fun setBackground(background: Drawable?) {
        binding.gameActionBtn.background = background
        binding.rlMergloading.background = background
        this.background = background
    }

    /**
     * A null entity is ignored, so the button keeps its current state.
     */
    override fun onDownloadChange(gameInfo: GameInfoEntity?) {
        gameInfo?.let {
            checkDownloadGameStatus(it)
        }
    }

    override fun onBookChange(resultEntity: GameBookingResultEntity?) {

    }

    /**
     * Returns early if init has not stored a game or the stored game is not downloadable, and
     * hides the button when apkDownload1 is null or empty. Codes 1, 2 and 8 show progress, 3
     * paused, 9 merge, 10 sandbox and 12 decompress; any other code starts the asynchronous
     * install check.
     */
    fun checkDownloadGameStatus(data: GameInfoEntity) {
        if (gameInfo == null || gameInfo?.isDownloadAble == false) return
        if (gameInfo?.apkDownload1 == null || gameInfo?.apkDownload1?.isEmpty()!!) {
            binding.gameActionBtn.visibility = View.GONE
            return
        }
        // Replaces the stored entity so later clicks log and act on the newest data.
        this.gameInfo = data
        when (data.downloadInfo.status) {
            1, 2, 8 -> {
                val downloadInfo = data.downloadInfo
                setBtnStatus(BTN_STATUS_DOWNLOADING, data, downloadInfo)
            }
            3 -> {
                setBtnStatus(BTN_STATUS_PAUSE, data)
            }

            9 -> {
                setBtnStatus(BTN_STATUS_MERGE, data)
            }

            10 -> {
                setBtnStatus(BTN_STATUS_SANDBOX_ING, data)
            }

            12 -> {
                setBtnStatus(BTN_STATUS_DECOMPRESS, data)
            }
            else -> {
                checkInstallStatus(data)
            }
        }
    }
    
    /**
     * Each state first resets both widgets to visible button and hidden loader, then adjusts them
     * per state.
     */
    private fun setBtnStatus(btnStatus: Int, data: GameInfoEntity, downloadInfo: GameDownloadInfo? = null) {
        // Tells a pending checkInstallStatus result to discard itself.
        refreshState.set(true)
        this.btnStatus = btnStatus
        binding.rlMergloading.visibility = View.GONE
        binding.gameActionBtn.visibility = View.VISIBLE
        when (btnStatus) {
            BTN_STATUS_DEF -> {
                binding.gameActionBtn.text = defBtnText
                if (Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(data)) {
                    // The text is the incremental package size, a space, then the full size; with
                    // size "80MB" and "12MB" in front, originSize has length 9 and both spans
                    // cover indices 5 to 9, the "80MB" part.
                    val originSize = data.gameInfoExt.increaseInfo.getPackageSizeString() + " " + data.size
                    val sizeText = SpannableString(originSize)

                    // strike through and grey out the full size at the end of the text
                    sizeText.setSpan(StrikethroughSpan(), originSize.length - data.size.length, originSize.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    sizeText.setSpan(ForegroundColorSpan(Color.parseColor(Util.d(""))),
                        originSize.length - data.size.length, originSize.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                    binding.tvGameSize.visibility = View.VISIBLE
                    binding.tvGameSize.text = sizeText
                } else {
                    binding.tvGameSize.visibility = View.GONE
                }
            }
            BTN_STATUS_DOWNLOADING -> {
                val progress = downloadInfo?.progress
                // A null downloadInfo shows the text "null%".
                binding.gameActionBtn.text = "${progress}%"
                binding.rlMergloading.visibility = View.GONE
            }
            BTN_STATUS_INSTALL -> {
                binding.gameActionBtn.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_install)
                binding.tvGameSize.visibility = View.GONE
                binding.rlMergloading.visibility = View.GONE
            }
            BTN_STATUS_LAUNCH -> {
                binding.gameActionBtn.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_start_up)
                binding.tvGameSize.visibility = View.GONE
                binding.rlMergloading.visibility = View.GONE
            }
            BTN_STATUS_PAUSE -> {
                binding.gameActionBtn.text = Util.d("")
                binding.rlMergloading.visibility = View.GONE
            }
            // INVISIBLE rather than GONE keeps the button's space so the loader overlays it
            // without shifting the layout.
            BTN_STATUS_MERGE, BTN_STATUS_SANDBOX_ING, BTN_STATUS_DECOMPRESS -> {
                binding.gameActionBtn.visibility = View.INVISIBLE
                binding.rlMergloading.visibility = View.VISIBLE
                binding.rlMergloading.background = null
                binding.rlMergloading.background = background
                // The processing text is chosen by GameDownloadInfo from this view's button state
                // code.
                binding.pgLoading.setText(GameDownloadInfo.getProcessingText(btnStatus))
            }
        }
    }


    /**
     * Width and height go straight into the button's layout params; reassigning the params makes
     * the view lay itself out again.
     */
    fun setGameActionButtonSize(width: Int, height: Int) {
        val layoutParams = binding.gameActionBtn.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.gameActionBtn.layoutParams = layoutParams
    }

    /**
     * Returns promoteInfo as set by setLogParams or the property; the argument does not change the
     * result.
     */
    fun getBlockPromoteInfo(appConfigEntity: AppConfigEntity?):Any? {
       return promoteInfo
    }

    /**
     * Also assignable as a property; both routes write the same field used by the click logs.
     */
    fun setPageId(pageId:String){
        this.pageId = pageId
    }
    fun setActionListener(actionListener: ActionClickListener?){
        this.actionListener = actionListener
    }

    /**
     * Stored only; its sole reader is the getBlockPromoteInfo calls in the click logs.
     */
    fun setAppConfig(appConfigEntity: AppConfigEntity?) {
        this.appConfigEntity = appConfigEntity
    }

    /**
     * Read at click time, so it can be changed after init.
     */
    fun setNewVersionScene(isNewVersionScene: Boolean) {
        this.isNewVersionScene = isNewVersionScene
    }

    /**
     * Same field as promoteInfo.
     */
    fun setLogParams(promoteInfo: Any?) {
        this.promoteInfo = promoteInfo
    }

    /**
     * Button state codes local to this view; they differ from the download status codes in
     * checkDownloadGameStatus, where 3 means paused while BTN_STATUS_LAUNCH is 3.
     */
    companion object {
        const val BTN_STATUS_DEF = 0
        const val BTN_STATUS_DOWNLOADING = 1
        const val BTN_STATUS_INSTALL = 2
        const val BTN_STATUS_LAUNCH = 3
        const val BTN_STATUS_PAUSE = 4
        const val BTN_STATUS_MERGE = 5
        const val BTN_STATUS_SANDBOX_ING = 6
        const val BTN_STATUS_DECOMPRESS = 7

        const val BTN_TEXT_UPDATE = ""
        const val BTN_TEXT_DOWNLOAD = ""
    }
}
