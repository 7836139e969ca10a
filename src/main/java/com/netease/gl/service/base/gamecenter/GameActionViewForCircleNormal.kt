/*
 * Shows a game's action control on a circle feed card: one of a text button, a download progress
 * bar or a processing label, chosen by the game's download status or booking result. The owner
 * fills the public fields, then calls init with the entity, the action type and a GameAction.
 * Later, onDownloadChange and onBookChange redraw the views and put a new click listener on
 * layoutAction. Taps call GameAction (download, pause, install, launch, book), may open jumpUrl,
 * and are reported through logClick, which reads the label that is showing at that moment.
 * mGameInfo is state shared by all of these: init sets it, each accepted download update replaces
 * it, and logClick needs it.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemCircleFeedCpsNormalGameActionBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * Acts as the GameActionCallBack for the GameAction passed to init, so download and booking
 * changes come back here as calls.
 */
class GameActionViewForCircleNormal : FrameLayout, GameActionCallBack {

    /**
     * Passed along with DownloadActionType.START; logClick logs it in place of the entity's
     * apkDownload1 unless it is blank.
     */
    var downloadUrl: String? = null
    /**
     * Opened by performJumpUrl only when it is not null and not empty; also written into the click
     * log.
     */
    var jumpUrl: String? = null
    var configInfo: AppConfigEntity? = null
    var typeForLog: String? = null
    /**
     * Looked up in PageManager to get the page Param used as the log key.
     */
    var pageId: String? = null
    var pictureUrlForLog: String? = null
    /**
     * Logged with each click; a null or empty value is swapped for a fixed value in logClick.
     */
    var squareName: String? = null

    /**
     * Every constructor calls initView, which assigns this, so it is set before init or any
     * callback can touch it.
     */
    private lateinit var mBinding: ItemCircleFeedCpsNormalGameActionBinding
    private var mContext: Context? = null

    private var mGameInfo: GameInfoEntity? = null
    private var mGameActionLogic: GameAction? = null
    /**
     * Invoked after a booking succeeds and after a launch tap, never on download taps.
     */
    var bookOrOpenCallback: (() -> Unit)? = null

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
     * Inflates the layout and attaches it to this view, then removes the bar's pause and ongoing
     * icons and sets its text size to 15.
     */
    private fun initView(context: Context) {
        mContext = context
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_circle_feed_cps_normal_game_action,
            this,
            true
        )
        mBinding.progressBar.setPauseIcon(null)
        mBinding.progressBar.setOngoingIcon(null)
        mBinding.progressBar.setProgressTvSize(15)
    }

    /**
     * For BOOK, all three views stay hidden until onBookChange shows the button; for PLAY and
     * DOWNLOAD, the bar gets a tap handler and the first status is drawn; any other type hides
     * everything.
     */
    override fun init(
        data: GameInfoEntity,
        gameActionType: GameActionType,
        gameActionLogic: GameAction
    ) {
        mGameInfo = data
        mGameActionLogic = gameActionLogic
        when (gameActionType) {
            GameActionType.BOOK -> {
                mBinding.progressBar.visibility = GONE
                mBinding.gameActionBtn.visibility = GONE
                mBinding.pgLoading.visibility = GONE
            }

            GameActionType.PLAY, GameActionType.DOWNLOAD -> {
                checkDownloadGameStatus(data)
                mBinding.progressBar.setOnClickListener {
                    // The bar's state decides the tap: 0 starts the download, 1 pauses it, 2
                    // cancels a pending one, and other values do nothing; only the first two are
                    // logged.
                    when (mBinding.progressBar.state) {
                        0 -> {
                            performClickStart()
                            logClick(Util.d(""))
                        }

                        1 -> {
                            gameActionLogic.download(DownloadActionType.PAUSE)
                            logClick(Util.d(""))
                        }

                        2 -> gameActionLogic.download(
                            DownloadActionType.CANCEL_PENDING
                        )
                    }
                }
            }

            else -> {
                mBinding.gameActionBtn.visibility = GONE
                mBinding.progressBar.visibility = GONE
                mBinding.pgLoading.visibility = GONE
            }
        }
    }

    /**
     * A null result is ignored and the views are left as they are.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        if (resultEntity == null) return
        mBinding.gameActionBtn.visibility = VISIBLE
        if (resultEntity.isBookSucceed()) {
            mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(
                R.string.main_game_center_list_adapter_booked
            )
            mBinding.gameActionBtn.isEnabled = false
            // The listener is cleared so that a booked card no longer reacts when tapped.
            mBinding.layoutAction.setOnClickListener(null)
            bookOrOpenCallback?.invoke()
        } else {
            mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(
                R.string.main_game_center_list_adapter_make_appointment
            )
            mBinding.gameActionBtn.isEnabled = true
            // Logs the tap and opens jumpUrl before asking GameAction to book.
            mBinding.layoutAction.setOnClickListener {
                logClick(Util.d(""))
                performJumpUrl()
                mGameActionLogic?.book(BookActionType.BOOK)
            }
        }
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * The first two guards test the stored mGameInfo, not the incoming data, and return with the
     * views unchanged; so nothing is drawn before init or for a game whose stored entity is not
     * downloadable. An empty apkDownload1 on the incoming data hides all three views.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity) {
        when {
            mGameInfo == null -> {
                return
            }

            mGameInfo!!.isDownloadAble.not() -> {
                return
            }

            TextUtils.isEmpty(data.apkDownload1) -> {
                mBinding.gameActionBtn.visibility = GONE
                mBinding.progressBar.visibility = GONE
                mBinding.pgLoading.visibility = GONE
                return
            }
        }
        // Only an update that passes the guards replaces the stored entity; if downloadInfo is
        // null, nothing more is drawn.
        mGameInfo = data
        if (data.downloadInfo != null) {
            when (data.downloadInfo.status) {
                1, 2, 3 -> {
                    mBinding.pgLoading.visibility = GONE
                    mBinding.progressBar.visibility = VISIBLE
                    mBinding.gameActionBtn.visibility = GONE
                    // Status 3 gives the bar state 0, so the next tap calls performClickStart;
                    // statuses 1 and 2 give state 1, so a tap pauses.
                    if (data.downloadInfo.status == 3) {
                        mBinding.progressBar.state = 0
                    } else {
                        mBinding.progressBar.state = 1
                    }
                    mBinding.progressBar.setProgress(data.downloadInfo.progress)
                    // The bar's maximum is 100, so progress is read on a 0–100 scale.
                    mBinding.progressBar.setMaxProgress(100)
                }

                5 -> {
                    mBinding.pgLoading.visibility = GONE
                    mBinding.progressBar.visibility = VISIBLE
                    mBinding.gameActionBtn.visibility = GONE
                    mBinding.progressBar.setProgress(data.downloadInfo.progress)
                    // State 0 here means a tap on the bar starts the download again.
                    mBinding.progressBar.state = 0
                }

                7 -> {
                    mBinding.pgLoading.visibility = GONE
                    mBinding.gameActionBtn.visibility = VISIBLE
                    mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi)
                    // In this status a tap logs, then opens the downloader's confirm dialog for
                    // this entity instead of starting the download directly.
                    mBinding.layoutAction.setOnClickListener {
                        logClick(Util.d(""))
                        Sdks.serviceGameCenterSdk.gameDownloader()
                            .showConfirmDownloadDialog(data)

                    }
                    mBinding.progressBar.visibility = GONE
                }

                8 -> {
                    mBinding.pgLoading.visibility = GONE
                    mBinding.progressBar.visibility = VISIBLE
                    mBinding.gameActionBtn.visibility = GONE
                    // State 2 makes a tap on the bar cancel the pending download.
                    mBinding.progressBar.state = 2
                    mBinding.progressBar.setProgress(data.downloadInfo.progress)
                    mBinding.progressBar.setMaxProgress(100)
                }

                9, 10, 12 -> {
                    mBinding.pgLoading.visibility = VISIBLE
                    // The label text comes from GameDownloadInfo for this exact status; the bar
                    // and the button are both hidden.
                    mBinding.pgLoading.setText(
                        GameDownloadInfo.getProcessingText(data.downloadInfo.status))
                    mBinding.progressBar.visibility = GONE
                    mBinding.gameActionBtn.visibility = GONE
                }

                else -> {
                    mBinding.pgLoading.visibility = GONE
                    mBinding.gameActionBtn.visibility = VISIBLE
                    mBinding.progressBar.visibility = GONE
                    // Any other status is settled in this order: launchable, APK already
                    // downloaded, incremental update, app installed, fresh download. The first
                    // branch that matches wins.
                    if (mContext?.let { Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(it, data) } == true) { //已安装，未打开
                        mBinding.gameActionBtn.setText(R.string.main_game_center_list_adapter_start_up)
                        mBinding.layoutAction.setOnClickListener {
                            logClick(Util.d(""))
                            mGameActionLogic?.launch()
                            bookOrOpenCallback?.invoke()
                        }
                    } else if (Sdks.serviceGameCenterSdk.gameDownloader()
                            .checkApkDownloaded(data)
                    ) { //已下载，未安装
                        mBinding.gameActionBtn.text =
                            ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install)
                        mBinding.layoutAction.setOnClickListener {
                            logClick(Util.d(""))
                            mGameActionLogic?.install()
                        }
                    } else {
                        // When an incremental update applies, the description shows the patch size
                        // next to the full size, with the full size struck through.
                        if (Sdks.serviceGameCenterSdk.gameUpdateHelper()
                                .isGameIncreaseUpdateAble(data)
                        ) {
                            mBinding.gameActionBtn.text = Util.d("")
                            if (!TextUtils.isEmpty(data.gameInfoExt.increaseInfo.packageSizeString)) {
                                val gameActionTv =
                                    "(${data.gameInfoExt.increaseInfo.packageSizeString} ${data.size})"
                                val content = SpannableString(gameActionTv)
                                // For example, packageSizeString "12M" and size "300M" give "(12M
                                // 300M)", which is 10 characters long. The span then runs from
                                // 10-1-4=5 to 9, which covers "300M" and leaves out the closing
                                // parenthesis.
                                content.setSpan(
                                    StrikethroughSpan(),
                                    gameActionTv.length - 1 - data.size.length,
                                    gameActionTv.length - 1,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                                // Only this branch shows the description view.
                                enableGameActionDescView(content)
                            }
                            mBinding.layoutAction.setOnClickListener {
                                performClickStart()
                                performJumpUrl()
                                logClick(Util.d(""), Util.d(""))
                            }
                        } else if (InstallUtil.isAppInstalled(context, mGameInfo?.packageName)) {
                            mBinding.gameActionBtn.text = Util.d("")
                            mBinding.layoutAction.setOnClickListener {
                                performClickStart()
                                performJumpUrl()
                                logClick(Util.d(""), Util.d(""))
                            }
                        } else {
                            mBinding.gameActionBtn.text =
                                if (mGameInfo?.zennoRioEdgeDownloadTypeAutoEnter() == true) Util.d("") else Util.d("")
                            mBinding.progressBar.setMaxProgress(100)
                            mBinding.layoutAction.setOnClickListener {
                                performClickStart()
                                performJumpUrl()
                                logClick(Util.d(""))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks GameAction to start the download from downloadUrl; the lambda it passes shows the bar
     * and hides the button, and when that runs is up to the GameAction.
     */
    private fun performClickStart() {
        mGameActionLogic?.download(
            DownloadActionType.START, downloadUrl
        ) {
            mBinding.progressBar.visibility = VISIBLE
            mBinding.gameActionBtn.visibility = GONE
        }
    }

    private fun performJumpUrl() {
        if (jumpUrl.isNullOrEmpty()) {
            return
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpUrl)
    }

    /**
     * Returns null when pageId is null or PageManager has no info for it.
     */
    private fun getPageParam(): Param? {
        return PageManager.getInfo(pageId)?.param
    }

    /**
     * The bar's text wins if the bar is visible and its text is not blank, then the button's text;
     * otherwise null. logClick calls this, so the logged label is whatever is showing when the log
     * is written.
     */
    fun getButtonStatus(): String? {
        when {
            mBinding.progressBar.visibility == View.VISIBLE && !mBinding.progressBar.getText().isNullOrBlank() -> return mBinding.progressBar.getText()
            mBinding.gameActionBtn.visibility == View.VISIBLE && !mBinding.gameActionBtn.text.isNullOrBlank() -> return mBinding.gameActionBtn.text.toString()
        }
        return null
    }

    /**
     * Writes no log at all while mGameInfo is null, which is the case before init.
     */
    private fun logClick(buttonType: String, updateType: String = Util.d("")) {
        val gameInfo = mGameInfo ?: return
        val param = getPageParam()
        val gameInfoJson = JSONObject()
        // A blank downloadUrl falls back to the entity's own apkDownload1.
        val newDownloadUrl =
            if (downloadUrl.isNullOrBlank()) gameInfo.apkDownload1 else downloadUrl
        gameInfoJson.put(Util.d(""), newDownloadUrl)
        gameInfoJson.put(Util.d(""), jumpUrl)
        gameInfoJson.put(Util.d(""), pictureUrlForLog)
        gameInfoJson.put(Util.d(""), typeForLog)
        gameInfoJson.put(Util.d(""), getButtonStatus())
        gameInfoJson.put(Util.d(""), configInfo?.toLogInfo())


        // The page key and squareName are swapped for fixed values in the cases tested here; the
        // remaining fields go through as they are, including the JSON built above.
        Sdks.serviceGameCenterSdk.gameActionLogHelper()
            .logClickGame(
                if (param?.key == Util.d("")) Util.d("") else param?.key,
                param?.toJsonString(),
                gameInfo.squareId,
                if (TextUtils.isEmpty(squareName)) Util.d("") else squareName,
                buttonType,
                Util.d(""), updateType,
                null, null, null,
                gameInfoJson.toString()
            )
    }

    /**
     * Sets the text and makes the description visible; nothing in this class hides it again.
     */
    private fun enableGameActionDescView(content: CharSequence) {
        mBinding.gameActionDesc.visibility = VISIBLE
        mBinding.gameActionDesc.text = content
    }
}
