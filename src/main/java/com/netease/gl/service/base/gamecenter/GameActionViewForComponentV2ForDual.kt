/*
 * Drives a game entry's action control (download, pause, install or launch) from the game's
 * download state. init stores the GameInfoEntity and GameAction, attaches click listeners and
 * calls checkDownloadGameStatus, which maps the download status code to a button state. Codes it
 * does not handle go to checkInstallStatus, which asks the SDK on an IO thread whether to launch
 * or install. setBtnStatus records btnStatus and switches between the action button, the progress
 * bar and the processing overlay. onGameActionClick reads btnStatus to choose the action and log
 * event, so the page id, listener, config and promote info setters should run before clicks are
 * logged.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.graphics.Color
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

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver

import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemGameCenterActionForComponentV2ForDualBinding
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

import tracking.ViewClickTracker

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Download changes reach this view through onDownloadChange once it is registered as a
 * GameActionCallBack.
 */
class GameActionViewForComponentV2ForDual : FrameLayout, GameActionCallBack, LifecycleObserver {
    companion object{

        /**
         * Button states kept in btnStatus; MERGE, SANDBOX_ING and DECOMPRESS share the processing
         * overlay and have no click branch in onGameActionClick.
         */
        const val BTN_STATUS_DEF = 0 //正常状态

        const val BTN_STATUS_DOWNLOADING = 1 //下载处理中

        const val BTN_STATUS_INSTALL = 2 //安装状态

        const val BTN_STATUS_LAUNCH = 3 //启动游戏

        const val BTN_STATUS_PAUSE = 4 //点击暂停

        const val BTN_STATUS_MERGE = 5 //合并中

        const val BTN_STATUS_SANDBOX_ING = 6    //沙盒包处理中

        const val BTN_STATUS_DECOMPRESS = 7    //包解压中

        const val BTN_TEXT_DOWNLOAD = ""

        const val BTN_TEXT_UPDATE = ""
    }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private lateinit var binding: ItemGameCenterActionForComponentV2ForDualBinding

    /**
     * -1 matches no state, so clicks do nothing until setBtnStatus has run.
     */
    private var btnStatus = -1

    private var gameInfo: GameInfoEntity? = null

    private var gameActionHolder: GameAction? = null

    private var pageId: String? = null

    private var actionListener: ActionClickListener? = null

    private var appConfigEntity: AppConfigEntity? = null

    /**
     * Returned by getBlockPromoteInfo and passed to every click log; setLogParams writes the same
     * field.
     */
    var promoteInfo: Any? = null

    /**
     * When true, download clicks pass the package URL from versionDownloadInfo to the download
     * action.
     */
    private var isNewVersionScene = false

    /**
     * Text shown in the default state; onGameActionClick compares it with a fixed value to choose
     * the isDownload log flag.
     */
    private var defBtnText = Util.d("")

    /*解决异步操作混乱的问题*/
    private val refreshState = AtomicBoolean(false)

    /**
     * Every constructor calls initView, so binding is set before any other method uses it.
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
            defStyleAttr
    ) {
        initView(context)
    }


    /**
     * 检测游戏安装状态
     */
    private fun checkInstallStatus(data: GameInfoEntity?) {
        data ?: return

        // Clearing the flag marks a check in progress; any setBtnStatus call before the result
        // arrives sets it again, and the subscriber then drops the stale result. Example: a check
        // starts, a download event sets DOWNLOADING, and the later "installed" result is ignored
        // rather than replacing the progress bar with LAUNCH.
        refreshState.set(false)
        // Runs the two SDK queries off the main thread and returns (shouldLaunch, apkDownloaded)
        // as a Pair.
        val disposable = Rx2Creator.createObservable(object : Callable<Any?> {
            @Throws(Exception::class)
            override fun call(): Pair<Boolean, Boolean> {
                val shouldLaunch =
                    Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, data)
                val apkDownloaded =
                    Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)
                return Pair(shouldLaunch, apkDownloaded)
            }
        })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ pair ->
                if (refreshState.get()) {
                    return@subscribe
                }
                val installed = pair.first
                val apkDownloaded = pair.second
                // Launch takes priority: if both flags are true the state is LAUNCH; if neither is
                // true it is DEF.
                when {
                    installed -> {
                        setBtnStatus(BTN_STATUS_LAUNCH, data)
                    }
                    apkDownloaded -> {
                        setBtnStatus(BTN_STATUS_INSTALL, data)
                    }
                    else -> {
                        setBtnStatus(BTN_STATUS_DEF, data)
                    }
                }
            },
                    {
                        // Errors are swallowed and the stack trace is printed only in test builds,
                        // so the button keeps its previous state.
                        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                            it.printStackTrace()
                        }
                    })
        // Each call adds one more subscription to the shared container.
        compositeDisposable.add(disposable)
    }

    // 动态创建自定义进度条 Drawable
    private fun createCustomProgressDrawable(backgroundColor: String, progressColor: String): LayerDrawable {
        // 背景的 Drawable
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            setColor(Color.parseColor(backgroundColor))
        }

        // 进度的 Drawable
        val progressDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor(progressColor))
        }

        // 裁剪部分（左边进度，右边可能有不同颜色或透明）
        val clipDrawable = ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL)

        // 合并背景和进度
        val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable, clipDrawable)).apply {
            // The background and progress ids let a progress view find each layer; the
            // ClipDrawable reveals the progress colour from the start edge in proportion to its
            // level.
            setId(0, android.R.id.background) // 背景
            setId(1, android.R.id.progress)   // 进度
        }

        return layerDrawable
    }

    private fun initView(context: Context) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_game_center_action_for_component_v2_for_dual,
                this,
                true
        )
        // Replaces the layout's progress drawable with the two-colour layer built above.
        binding.progressBar.progressDrawable= createCustomProgressDrawable(Util.d(""), Util.d(""))
        // Clearing both icons leaves the bar showing only its fill.
        binding.progressBar.pauseIcon = null
        binding.progressBar.ongoingIcon = null
    }

    private fun onGameActionClick(gameInfo: GameInfoEntity?) {
        // A null game makes the click a no-op.
        gameInfo ?: return

        val helper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        // Branches on the state last stored by setBtnStatus; states 5 to 7 and the initial -1 fall
        // through with no action or log.
        when (btnStatus) {

            BTN_STATUS_DOWNLOADING -> {
                // A click while downloading pauses the download.
                gameActionHolder?.download(DownloadActionType.PAUSE)
                helper.logClickPauseGameNew(
                        pageId,
                        gameInfo.squareId,
                        null,
                        Util.d(""),
                        gameInfo.name,
                        getBlockPromoteInfo(appConfigEntity)
                )
            }

            BTN_STATUS_INSTALL -> {
                actionListener?.onClickInstall()
                gameActionHolder?.install()
                helper.logClickInstallGameNew(
                        pageId,
                        gameInfo.squareId,
                        null,
                        Util.d(""),
                        gameInfo.name,
                        getBlockPromoteInfo(appConfigEntity)
                )
            }

            BTN_STATUS_LAUNCH -> {
                actionListener?.onClickLaunch()
                gameActionHolder?.launch()
                helper.logClickLaunchGameNew(
                        pageId,
                        gameInfo.squareId,
                        null,
                        Util.d(""),
                        gameInfo.name,
                        getBlockPromoteInfo(appConfigEntity)
                )
            }

            // Both the default and paused states start the download with DownloadActionType.START,
            // which also resumes a paused one.
            BTN_STATUS_DEF, BTN_STATUS_PAUSE -> {
                actionListener?.onClickDownload()
                var downloadUrl:String? = null
                // The URL stays null unless this is the new-version scene and versionDownloadInfo
                // has a non-empty downloadPackageUrl; a null URL is passed to download unchanged.
                if(isNewVersionScene){
                    val info = gameInfo.versionDownloadInfo
                    val downloadInfo = gameInfo.versionDownloadInfo
                    if(!TextUtils.isEmpty(info?.downloadPackageUrl) && downloadInfo!=null){
                        downloadUrl = downloadInfo.downloadPackageUrl
                    }
                }
                gameActionHolder?.download(DownloadActionType.START,downloadUrl)

                // isDownload is true only while defBtnText equals that value, so setButtonText
                // with other text logs false.
                val isDownload = if(defBtnText == Util.d("")) true else false
                helper.logClickDownloadGameNew(
                    pageId,
                    gameInfo.squareId,
                    null,
                    Util.d(""),
                    gameInfo.name,
                    getBlockPromoteInfo(appConfigEntity),
                    isDownload,
                    Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfo),
                    gameInfo.zennoRioEdgeDownloadTypeAutoEnter()
                )
            }
        }
    }

    /**
     * Only this method assigns btnStatus. It first resets the overlay to hidden, the button to
     * visible and the bar to hidden, then each branch overrides what it needs.
     */
    private fun setBtnStatus(
            status: Int,
            data: GameInfoEntity?,
            downloadInfo: GameDownloadInfo? = null
    ) {
        data ?: return

        // Setting the flag makes any pending checkInstallStatus result be discarded.
        refreshState.set(true)

        btnStatus = status
        binding.rlMergloading.visibility = View.GONE
        binding.gameActionBtn.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        when (status) {

            BTN_STATUS_DEF -> {
                binding.gameActionBtn.text = defBtnText

            }

            BTN_STATUS_DOWNLOADING -> {

                // State 1 shows the bar with progress out of a maximum of 100, so the value reads
                // as a percentage: a progress of 40 fills 40%.
                binding.progressBar.state = 1
                binding.progressBar.progress = data.downloadInfo.progress
                binding.progressBar.setMaxProgress(100)
                binding.gameActionBtn.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                binding.rlMergloading.visibility = View.GONE

            }

            BTN_STATUS_INSTALL -> {
                binding.gameActionBtn.text = ContextProvider.getGlobalContext()
                    .getString(R.string.main_game_center_list_adapter_install)
                binding.rlMergloading.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

            }

            BTN_STATUS_LAUNCH -> {
                binding.gameActionBtn.text = ContextProvider.getGlobalContext()
                    .getString(R.string.main_game_center_list_adapter_start_up)
                binding.rlMergloading.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

            }

            BTN_STATUS_PAUSE -> {
                binding.gameActionBtn.visibility = View.GONE
                binding.rlMergloading.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                // State 0 shows the bar without updating progress, so it keeps the value last set
                // while downloading.
                binding.progressBar.state = 0
            }
            BTN_STATUS_MERGE, BTN_STATUS_SANDBOX_ING, BTN_STATUS_DECOMPRESS -> {
                binding.gameActionBtn.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.rlMergloading.visibility = View.VISIBLE
                // Reapplies the drawable stored by setBackground; inside this class, background
                // reads the private field declared below.
                binding.rlMergloading.background = null
                binding.rlMergloading.background = background
                // The overlay label comes from GameDownloadInfo.getProcessingText for the status
                // code.
                binding.pgLoading.setText(GameDownloadInfo.getProcessingText(status))
            }
        }
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        // Null updates are ignored; other updates go through the same status mapping as init.
        gameInfoEntity ?: return
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * Booking results do not change this view.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {}

    override fun init(
            data: GameInfoEntity?,
            gameActionType: GameActionType?,
            gameActionHolder: GameAction?
    ) {
        // The click listeners read gameInfo when the click happens, so they see later updates made
        // by checkDownloadGameStatus.
        gameInfo = data
        this.gameActionHolder = gameActionHolder
        // Only DOWNLOAD and PLAY attach click listeners; BOOK, any other type and null hide the
        // controls instead.
        when (gameActionType) {
            GameActionType.DOWNLOAD, GameActionType.PLAY -> {
                setBtnStatus(BTN_STATUS_DEF, data)
                binding.gameActionBtn.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        ViewClickTracker.trackClick(v)

                        onGameActionClick(gameInfo)
                    }
                })
                binding.progressBar.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        ViewClickTracker.trackClick(v)

                        onGameActionClick(gameInfo)
                    }
                })
            }
            GameActionType.BOOK -> {
                binding.progressBar.visibility = View.GONE
                binding.gameActionBtn.visibility = View.GONE
                binding.pgLoading.visibility = View.GONE
            }
            else -> {
                binding.progressBar.visibility = View.GONE
                binding.gameActionBtn.visibility = View.GONE
                binding.pgLoading.visibility = View.GONE
            }
        }

        // The status check runs after the switch, whatever the action type.
        checkDownloadGameStatus(data)
    }

    /**
     * 更新游戏安装状态
     */
    fun checkDownloadGameStatus(data: GameInfoEntity?) {
        // The guards read the stored gameInfo, not the argument. If that game is missing or not
        // downloadable, the method returns; if its apkDownload1 is empty, it hides the button and
        // returns. Only after both guards pass does the argument replace gameInfo.
        var defInstall=false
        val info  = gameInfo
        if(info!=null && info.isDownloadAble()){
            val downloadUrl = gameInfo?.apkDownload1
            if(downloadUrl ==null || downloadUrl.length==0){
                defInstall=true
                binding.gameActionBtn.visibility=View.GONE
            }
        } else {
            return
        }
        if(defInstall){
            return
        }
        gameInfo = data
        // Status codes map as follows: 1, 2 and 8 are downloading, 3 is paused, 9, 10 and 12 are
        // processing, and anything else, including null, triggers the async install check.
        // Example: status 3 gives BTN_STATUS_PAUSE.
        val status = data?.downloadInfo?.status
        when (status) {
            1, 8, 2 -> {
                setBtnStatus(BTN_STATUS_DOWNLOADING, data, data?.downloadInfo)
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
     * The config argument is ignored; the value comes from promoteInfo.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity?): Any? {
        return promoteInfo
    }

    fun setPageId(pageId: String) {
        this.pageId = pageId
    }


    fun setActionListener(listener: ActionClickListener?) {
        actionListener = listener
    }

    fun setAppConfig(appConfigEntity: AppConfigEntity?) {
        this.appConfigEntity = appConfigEntity
    }

    fun setLogParams(promoteInfo: Any?) {
        this.promoteInfo = promoteInfo
    }


    /**
     * Holds the last drawable given to setBackground so the processing branch of setBtnStatus can
     * reapply it.
     */
    private var background: Drawable? = null
    /**
     * The drawable is routed to the action button and the processing overlay rather than to this
     * layout, and super is not called.
     */
    override fun setBackground(background: Drawable?) {
        binding.gameActionBtn.background = background
        binding.rlMergloading.background = background
        this.background = background
    }

    fun setNewVersionScene(isNewVersionScene: Boolean){
        this.isNewVersionScene = isNewVersionScene
    }

    /**
     * 设置button文案
     */
    fun setButtonText(text: String) {
        // Takes effect on the next setBtnStatus(BTN_STATUS_DEF); the text on screen is not
        // refreshed here.
        defBtnText = text
    }

    /**
     * Resizes only the action button; reassigning layoutParams triggers a new layout pass.
     */
    fun setGameActionButtonSize(width: Int, height: Int) {
        val  binding = binding.gameActionBtn
        val params = binding.layoutParams
        params.width = width
        params.height = height
        binding.layoutParams = params
    }
}
