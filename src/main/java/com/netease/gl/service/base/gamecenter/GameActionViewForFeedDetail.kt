/*
 * A FrameLayout that shows one game action on a feed detail page, with four children (an action
 * button, a download progress bar, a processing label and a game detail button), and sends taps to
 * a GameAction object while reporting them to the game action log helper and to
 * actionClickListener. A caller sets feed context with setFeedId, then calls init with the game,
 * its action type and the logic object. After that, onDownloadChange and onBookChange redraw the
 * view as new state arrives. checkDownloadGameStatus maps a numeric download status to which
 * children are visible and what their clicks do, and the progress bar's click reads its state to
 * pick start, pause or cancel.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemFeedDetailGameActionBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

/**
 * 动态详情页游戏下载View
 */
class GameActionViewForFeedDetail : FrameLayout, GameActionCallBack {

    //jumpUrl点击事件监听器
    var jumpUrlListener: (() -> Unit)? = null

    /**
     * Used for the shouldLaunch check and the page id passed to logs; set once in initView.
     */
    private var mContext: Context? = null
    /**
     * Filled in initView from the init block, so every method can use it once construction has
     * finished.
     */
    private lateinit var mBinding: ItemFeedDetailGameActionBinding
    /**
     * Stored by init; checkDownloadGameStatus only runs while it is non-null, and the log methods
     * and onClickGameDetail read the game's square id and name from it.
     */
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Stored by init; the install and booking handlers dereference it with !!, so those buttons
     * must not be tappable before init has run.
     */
    private var mGameActionLogic: GameAction? = null
    /**
     * Receives the current button text from onActionClick, and the Util.d results from
     * logClickPause and onClickGameDetail.
     */
    var actionClickListener: ((String?) -> Unit)? = null
    /**
     * Passed, together with feedType and widgetInfo, into every logGameAction call.
     */
    var feedId: String? = null
    var feedType: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Extra object forwarded unchanged into each log call; set through setFeedId.
     */
    var widgetInfo : Any? = null

    /**
     * Runs for each constructor, since all of them delegate to a super constructor, so mBinding is
     * ready before any caller touches the view.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        mContext = context
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_feed_detail_game_action, this, true)
        // Clears the progress bar's pause and ongoing icons so only its progress text style
        // applies.
        mBinding.progressBar.setPauseIcon(null)
        mBinding.progressBar.setOngoingIcon(null)
        mBinding.progressBar.setProgressTvStyle(R.style.PingFangSCMediumNoBold500)
    }

    /**
     * The downloadable check reads the previously stored mGameInfo, not data; if mGameInfo is null
     * or not downloadable, or data has no downloadInfo, nothing on screen changes. mGameInfo is
     * replaced by data only after the empty-link check passes.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity) = mGameInfo?.let {
        if (it.isDownloadAble) {
            // With no first download link, all four children are hidden and data is not stored.
            if (TextUtils.isEmpty(data.apkDownload1)) {
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.visibility = View.GONE
                mBinding.pgLoading.visibility = View.GONE
                mBinding.gameDetailBtn.visibility = View.GONE
                return@let
            }
            mGameInfo = data
            data.downloadInfo?.let { downloadInfo ->
                when (downloadInfo.status) {
                    // Statuses 1, 2 and 3 show the progress bar; status 3 maps to state 0, so a
                    // tap starts the download again, and the others map to state 1, so a tap
                    // pauses.
                    1,
                    2,
                    3,
                    -> {
                        //显示进度条
                        mBinding.pgLoading.visibility = View.GONE
                        mBinding.progressBar.visibility = View.VISIBLE
                        mBinding.gameActionBtn.visibility = View.GONE
                        mBinding.gameDetailBtn.visibility = View.GONE
                        if (downloadInfo.status == 3) {
                            //已暂停
                            mBinding.progressBar.state = 0
                        } else {
                            //下载中
                            mBinding.progressBar.state = 1
                        }
                        // Progress is set before the maximum is fixed at 100, so a progress value
                        // of 40 is drawn as 40 of 100.
                        mBinding.progressBar.setProgress(downloadInfo.progress)
                        mBinding.progressBar.setMaxProgress(100)
                    }

                    // Status 5 also puts the bar in state 0 so a tap restarts the download; unlike
                    // the branches for statuses 1 to 3 and 8, it does not set the maximum.
                    5 -> {
                        //显示进度条
                        mBinding.pgLoading.visibility = View.GONE
                        mBinding.progressBar.visibility = View.VISIBLE
                        mBinding.gameActionBtn.visibility = View.GONE
                        mBinding.gameDetailBtn.visibility = View.GONE
                        mBinding.progressBar.setProgress(downloadInfo.progress)
                        mBinding.progressBar.state = 0
                    }

                    // Status 7 shows the button with the waiting-for-wifi text, and a tap opens
                    // the downloader's confirm dialog for data.
                    7 -> {
                        mBinding.pgLoading.visibility = View.GONE
                        mBinding.gameDetailBtn.visibility = View.GONE
                        mBinding.gameActionBtn.visibility = View.VISIBLE
                        mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi)
                        mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(data)
                                // Called after the text is set above, so actionClickListener
                                // receives the waiting-for-wifi label.
                                onActionClick()
                                logClickWaitingWifi()
                            }
                        })
                        mBinding.progressBar.visibility = View.GONE
                    }

                    // Statuses 9, 10 and 12 show only the processing label, whose text comes from
                    // getProcessingText for that status; no click handler is set for it here.
                    9,
                    10,
                    12 -> {
                        mBinding.gameActionBtn.visibility = View.GONE
                        mBinding.gameDetailBtn.visibility = View.GONE
                        mBinding.pgLoading.visibility = View.VISIBLE
                        mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(downloadInfo.status))
                        mBinding.progressBar.visibility = View.GONE
                    }

                    // Status 8 puts the bar in state 2, so a tap on it sends CANCEL_PENDING.
                    8 -> {
                        mBinding.pgLoading.visibility = View.GONE
                        mBinding.progressBar.visibility = View.VISIBLE
                        mBinding.gameActionBtn.visibility = View.GONE
                        mBinding.gameDetailBtn.visibility = View.GONE
                        mBinding.progressBar.state = 2
                        mBinding.progressBar.setProgress(downloadInfo.progress)
                        mBinding.progressBar.setMaxProgress(100)
                    }

                    else -> {
                        // Any other status is treated as idle. The launch check comes first, so a
                        // launchable game shows the detail button even if its apk is also
                        // downloaded; when mContext is null the check counts as false.
                        mBinding.pgLoading.visibility = View.GONE
                        mBinding.gameActionBtn.visibility = View.VISIBLE
                        mBinding.gameDetailBtn.visibility = View.GONE
                        mBinding.progressBar.visibility = View.GONE
                        if (mContext?.let { Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(it, data) } == true) {
                            mBinding.gameActionBtn.visibility = View.GONE
                            mBinding.gameDetailBtn.visibility = View.VISIBLE
                            mBinding.gameDetailBtn.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    onClickGameDetail()
                                    logClickLaunch()
                                }
                            })
                        } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)) {
                            //已下载，显示“安装”
                            mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install)
                            mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // Relies on init having stored the logic object; otherwise
                                    // this throws.
                                    mGameActionLogic!!.install()
                                    onActionClick()
                                    logClickInstall()
                                }
                            })
                        } else {
                            //未下载，显示“下载”
                            mBinding.gameActionBtn.text = data.downloadText
                            mBinding.progressBar.setMaxProgress(100)
                            mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // One tap both starts the download and fires jumpUrlListener.
                                    performClickStart()
                                    performJumpUrl()
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * The lambda runs only if the download logic invokes it; it swaps the button for the progress
     * bar, shows the downloading tip and reports the tap. logClickDownload runs right away whether
     * or not the lambda is called. Reached from the download button and from a state 0 tap on the
     * progress bar.
     */
    private fun performClickStart() {
        mGameActionLogic?.download(DownloadActionType.START) {
            mBinding.progressBar.visibility = View.VISIBLE
            mBinding.gameActionBtn.visibility = View.GONE
            Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
            onActionClick()
        }
        logClickDownload()
    }

    private fun performJumpUrl() {
        jumpUrlListener?.invoke()
    }

    /**
     * Should be called before any tap, because the log methods read these three fields at tap
     * time; widgetInfo defaults to null.
     */
    fun setFeedId(feedId: String?,feedType: Int, widgetInfo: Any? = null) {
        this.feedId = feedId
        this.feedType = feedType
        this.widgetInfo = widgetInfo
    }

    /**
     * Used by init for action types other than BOOK, PLAY and DOWNLOAD.
     */
    private fun showDefaultActionView() {
        mBinding.gameActionBtn.visibility = View.GONE
        mBinding.progressBar.visibility = View.GONE
        mBinding.pgLoading.visibility = View.GONE
        mBinding.gameDetailBtn.visibility = View.GONE
    }

    /**
     * Data and logic are stored before branching so checkDownloadGameStatus and later callbacks
     * can read them. BOOK hides everything and leaves the button to onBookChange; PLAY and
     * DOWNLOAD share the download rendering.
     */
    override fun init(data: GameInfoEntity, gameActionType: GameActionType, gameActionLogic: GameAction) {
        mGameInfo = data
        mGameActionLogic = gameActionLogic
        when (gameActionType) {
            GameActionType.BOOK -> {
                mBinding.progressBar.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.pgLoading.visibility = View.GONE
                mBinding.gameDetailBtn.visibility = View.GONE
            }
            GameActionType.PLAY,
            GameActionType.DOWNLOAD -> {
                checkDownloadGameStatus(data)
                // The state is read at tap time, so the action follows whatever
                // checkDownloadGameStatus last set; states other than 0, 1 and 2 do nothing. The
                // handler uses the gameActionLogic parameter captured here, not the field.
                mBinding.progressBar.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        when (mBinding.progressBar.state) {
                            //未在下载，开始下载
                            0 -> performClickStart()
                            //下载中，暂停
                            1 -> {
                                gameActionLogic.download(DownloadActionType.PAUSE)
                                logClickPause()
                            }
                            //等待中，取消等待
                            2 -> gameActionLogic.download(DownloadActionType.CANCEL_PENDING)
                        }
                    }
                })
            }
            else -> {
                showDefaultActionView()
            }
        }
    }

    /**
     * A null result leaves the view unchanged. A successful booking disables the button, removes
     * its click handler and fades its text color; otherwise the button is enabled and a tap books
     * the game.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        resultEntity?.let {
            mBinding.gameActionBtn.visibility = View.VISIBLE
            if (it.isBookSucceed()) {
                mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked)
                mBinding.gameActionBtn.setEnabled(false)
                mBinding.gameActionBtn.setOnClickListener(null)
                mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.color_fa4a4a_opacity_50))
            } else {
                mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment)
                mBinding.gameActionBtn.setEnabled(true)
                mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Books first, then reports the button text, logs the tap and fires
                        // jumpUrlListener, in that order.
                        mGameActionLogic!!.book(BookActionType.BOOK)
                        onActionClick()
                        logClickBook()
                        performJumpUrl()
                    }
                })
            }
        }
    }

    /**
     * Download updates reuse the same rendering path as init, so the stored mGameInfo must still
     * be downloadable for them to take effect.
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * Sends the label shown on the button when it is tapped, which may be a download, install or
     * booking label, or null if the button has no text.
     */
    private fun onActionClick() {
        val actionTxt = mBinding.gameActionBtn.text?.toString()
        actionClickListener?.invoke(actionTxt)
    }

    /**
     * Unlike the other log methods, this one also invokes actionClickListener before logging.
     * Nothing is logged when mGameInfo is null.
     */
    private fun logClickPause() {
        actionClickListener?.invoke(Util.d(""))
        mGameInfo?.let {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), ActivityUtils.getPageId(mContext), null, null, it.getSquareId(),
                Util.d(""), it.getName(), feedId, feedType, null,
                null, false, false, null, null, null, false,
                null, widgetInfo, null, null, null
            )
        }
    }

    /**
     * Shares the same argument layout as the other log methods, with both update flags set to
     * false.
     */
    private fun logClickBook() {
        mGameInfo?.let {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), ActivityUtils.getPageId(mContext), null, null, it.getSquareId(),
                Util.d(""), it.getName(), feedId, feedType, null,
                null, false, false, null, null, null, false,
                null, widgetInfo, null, null, null
            )
        }
    }

    /**
     * The first flag is the general update check; the second is true when either the normal or the
     * sandbox incremental update check passes for the game.
     */
    private fun logClickDownload() {
        mGameInfo?.let {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), ActivityUtils.getPageId(mContext), null, null, it.getSquareId(),
                Util.d(""), it.getName(), feedId, feedType, null,
                null, Sdks.serviceGameCenterSdk.gameUpdateHelper().isUpdatable(it),
                Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(it) || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(it),
                null, null, null, false,
                null, widgetInfo, null, null, null
            )
        }
    }

    /**
     * Same argument layout as logClickBook; called after install is requested.
     */
    private fun logClickInstall() {
        mGameInfo?.let {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), ActivityUtils.getPageId(mContext), null, null, it.getSquareId(),
                Util.d(""), it.getName(), feedId, feedType, null,
                null, false, false, null, null, null, false,
                null, widgetInfo, null, null, null
            )
        }
    }

    /**
     * Same argument layout as logClickBook; called from the game detail button.
     */
    private fun logClickLaunch() {
        mGameInfo?.let {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), ActivityUtils.getPageId(mContext), null, null, it.getSquareId(),
                Util.d(""), it.getName(), feedId, feedType, null,
                null, false, false, null, null, null, false,
                null, widgetInfo, null, null, null
            )
        }
    }

    /**
     * Same argument layout as logClickBook; called after the confirm dialog is opened.
     */
    private fun logClickWaitingWifi() {
        mGameInfo?.let {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), ActivityUtils.getPageId(mContext), null, null, it.getSquareId(),
                Util.d(""), it.getName(), feedId, feedType, null,
                null, false, false, null, null, null, false,
                null, widgetInfo, null, null, null
            )
        }
    }

    /**
     * Opens the game detail screen using the View's own context, and notifies actionClickListener
     * only when the game has a non-null square id.
     */
    private fun onClickGameDetail() {
        mGameInfo?.let {
            it.getSquareId()?.let { squareId ->
                Sdks.compFeedSdk.startGameDetailActivity(context, squareId, false)
                actionClickListener?.invoke(Util.d(""))
            }
        }
    }

    /**
     * Sets the detail button's text to white and replaces its end drawable with the white arrow;
     * passing 0 for the other three sides removes any drawables there.
     */
    fun setGameDetailBtnWhite() {
        mBinding.gameDetailBtn.setTextColor(Color.WHITE)
        mBinding.gameDetailBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_game_detail_right_arrow_white, 0)
    }

}
