/*
 * Shows a single game action control, which may be a download progress bar, a loading label or one
 * action button, and keeps it in step with a game's download state. The host calls init with a
 * GameInfoEntity, a GameActionType and a GameAction. The type chooses between the detail button,
 * the booking layout and the download flow. onDownloadChange then feeds each new entity through
 * checkDownloadGameStatus and handleDownloadStatus, which pick a handler from the numeric download
 * status. Clicks call GameAction, notify the optional ActionClickListener and write a log entry
 * through logClickGameAction. The Rx check for the launch/install/download choice is tracked in
 * mCompositeDisposable and cleared when the view detaches.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver

import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemGameCenterActionZennoRioGuideBinding
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListener
import com.netease.gl.service.base.gamecenter.interfaces.DefaultGameStatus
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.Callable

/**
 * Acts as the GameActionCallBack that receives booking and download changes, so its state methods
 * can run many times over the view's life.
 */
class GameActionViewForZennoRioGuide : RelativeLayout, GameActionCallBack, LifecycleObserver {

    /**
     * Holds every launch/install check subscription so onDetachedFromWindow can cancel them
     * together.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private lateinit var mContext: Context
    private lateinit var mBinding: ItemGameCenterActionZennoRioGuideBinding
    /**
     * When set, this page id is used for logging instead of looking it up from the context.
     */
    var mPageId: String? = null
    private var mGameInfo: GameInfoEntity? = null
    var mOtherinfo: String? = null
    private var mListener: ActionClickListener? = null
    private var mGameActionHolder: GameAction? = null
    /**
     * The most recent launch/install check, disposed on each new download status so an older
     * result cannot overwrite newer UI.
     */
    private var checkStatusDispose: Disposable? = null

    /**
     * The default arguments make the usual View constructors for code and XML inflation, and every
     * one of them calls initView.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * A game that fails isDownloadAbleWithValidDownloadUrl falls back to the detail button, and
     * mGameInfo is left unchanged in that case.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity) {
        if (!data.isDownloadAbleWithValidDownloadUrl) {
            showDefaultGameAction()
        } else {
            mGameInfo = data
            handleDownloadStatus(data.downloadInfo)
        }
    }


    private fun getPageId(): String {
        return mPageId ?: PageUtils.findPageId(mContext)
    }

    /**
     * Only statuses 1, 2, 3, 5 and 8 reach this method. Statuses 3 and 5 map to bar state 0,
     * status 8 maps to 2, and 1 and 2 map to 1. The bar's click handler in showDownloadAction
     * reads this state back.
     */
    private fun handleActiveDownloadState(downloadInfo: GameDownloadInfo) {
        updateCommonViews(true, false, false)
        mBinding.progressBar.apply {
            when (downloadInfo.status) {
                3,
                5 -> {
                    state = 0
                }
                8 -> {
                    state = 2
                }
                else -> state = 1
            }
            // The maximum is fixed at 100, so a progress of 40 is shown as 40 out of 100.
            setProgress(downloadInfo.progress)
            setMaxProgress(100)
        }
    }

    /**
     * Launch wins over install, and download is the fallback. For example, (true, true) shows the
     * launch button and (false, false) shows the download button.
     */
    private fun handleDefaultActionResult(param: Pair<Boolean, Boolean>) {
        val (showLaunch, showInstall) = param
        when {
            showLaunch -> setupLaunchButton()
            showInstall -> setupInstallButton()
            else -> setupDownloadButton()
        }
    }


    /**
     * The button is shown before the check finishes, and its text and click handler are set when
     * the result arrives.
     */
    private fun handleDefaultState() {
        updateCommonViews(showProgressBar = false, showLoading = false, showActionBtn = true)


        // Both DefaultGameStatus checks run inside a Callable wrapped by Rx2Creator and are
        // composed with observableIoToMain before the result is handled.
        val observable = Rx2Creator.createObservable(object: Callable<Pair<Boolean, Boolean>> {
            override fun call(): Pair<Boolean, Boolean> {

                val showLaunch: Boolean = DefaultGameStatus.showLaunch(mContext, mGameInfo)
                val showInstall: Boolean = DefaultGameStatus.showInstall(mGameInfo)

                return showLaunch to showInstall
            }
        }).compose(Rx2Schedulers.observableIoToMain())

        checkStatusDispose = observable.subscribe(
            {
                handleDefaultActionResult(it)
            }
        )
        checkStatusDispose?.apply {
            mCompositeDisposable.add(this)
        }

    }

    /**
     * Any check still running from an earlier status is cancelled first. Without this, a late
     * result from handleDefaultState could replace the view for the current status.
     */
    private fun handleDownloadStatus(downloadInfo: GameDownloadInfo) {
        checkStatusDispose?.dispose()
        when (downloadInfo.status) {
            7 -> {
                handleWaitingWifiState()
            }
            1,
            2,
            3,
            5,
            8 -> {
                handleActiveDownloadState(downloadInfo)
            }
            9,
            10,
            12 -> {
                // Statuses 9, 10 and 12 show the text that GameDownloadInfo.getProcessingText
                // returns for that status, shown in the loading label.
                val processingText = GameDownloadInfo.getProcessingText(downloadInfo.status)
                handleProcessingState(processingText)
            }
            else -> {
                handleDefaultState()
            }
        }
    }

    /**
     * Uses the same bar setup as status 8 in handleActiveDownloadState: bar state 2 with the given
     * progress over 100.
     */
    private fun handlePendingState(downloadInfo: GameDownloadInfo) {
        updateCommonViews(showProgressBar = true, showLoading = false, showActionBtn = false)

        mBinding.progressBar.apply {
            state = 2
            setProgress(downloadInfo.progress)
            setMaxProgress(100)
        }
    }

    private fun handleProcessingState(text: String) {
        updateCommonViews(showProgressBar = false, showLoading = true, showActionBtn = false)
        mBinding.pgLoading.apply { setText(text) }
    }

    private fun handleWaitingWifiState() {
        updateCommonViews(false, false, true)

        mBinding.gameActionBtn.apply {
            text = mContext.getString(R.string.game_download_waiting_wifi)
        }
        // In this state a tap asks GameAction for its download confirmation dialog, and then the
        // tap is logged.
        mBinding.layoutAction.setOnClickListener {
            mGameActionHolder?.showConfirmDownloadDialog()
            logClickWaitingWifi()
        }
    }

    /**
     * Runs after the state handlers in init and only sets sizes and styles, so the chosen
     * visibility is unchanged.
     */
    private fun initStyle() {
        mBinding.pgLoading.apply {
            setTextSize(DisplayUtil.dip2px(context, 18f))
            setIconSize(DisplayUtil.dip2px(context, 16f))
            setLoadingTvStyle(R.style.PingFangSCMediumNoBold500)
        }
        mBinding.progressBar.apply {
            // Both constants come from RelativeLayout.LayoutParams because this class extends
            // RelativeLayout.
            setSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setProcessIvSize(
                DisplayUtil.dip2px(context, 16f), DisplayUtil.dip2px(
                    context, 16f
                )
            )
            setProgressTvSize(18)
            setProgressTvStyle(R.style.PingFangSCMediumNoBold500)
        }
    }

    /**
     * mContext and mBinding are lateinit and set only here, and every other method depends on
     * them. Inflation attaches the layout to this view.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        mContext = context
        val inflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_game_center_action_cloud_game_guide, this, true)

    }

    //日志
    private fun logClickBook() {
        logClickGameAction(Util.d(""))
    }


    private fun logClickDetail() {
        logClickGameAction(Util.d(""))

    }

    /**
     * The button type for the log depends on the game's androidBtnType.
     */
    private fun logClickDownload() {
        logClickGameAction(
            when (mGameInfo?.androidBtnType) {
                Util.d("") -> Util.d("")
                else -> Util.d("")
            }
        )
    }

    /**
     * Every click logger ends here. The module type is worked out from the button type and the
     * game's update state, and the result goes to gameActionLogHelper together with the square id,
     * the page id and mOtherinfo.
     */
    private fun logClickGameAction(buttonType: String) {
        val squareId = mGameInfo?.squareId
        val moduleType = when (buttonType) {
            Util.d("") -> {
                // The game counts as inside only when gameInfoExt exists and is not updatable. A
                // null mGameInfo or a null gameInfoExt counts as not inside.
                val isInside = mGameInfo?.let {
                    when {
                        it.gameInfoExt != null && !it.gameInfoExt.updatable -> true
                        else -> false
                    }
                } ?: false
                if (!isInside) {
                    //判断游戏是否为增量更新类型
                    when {
                        // For a game that is not inside, the module type depends on whether either
                        // update helper reports an incremental update.
                        Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo) ||
                            Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo)
                            -> Util.d("")
                        else -> Util.d("")
                    }
                } else {
                    Util.d("")
                }

            }
            else -> Util.d("")
        }

        Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
            buttonType,
            getPageId(),
            null,
            null,
            squareId,
            Util.d(""),
            null,
            null,
            null,
            mOtherinfo,
            null,
            false,
            false,
            moduleType,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null
        )
    }

    private fun logClickInstall() {
        logClickGameAction(Util.d(""))

    }

    private fun logClickLaunch() {
        logClickGameAction(Util.d(""))

    }

    private fun logClickPause() {
        logClickGameAction(Util.d(""))

    }

    private fun logClickWaitingWifi() {
        logClickGameAction(Util.d(""))

    }

    /**
     * The lambda passed to download shows the progress bar, hides the action layout and asks the
     * downloader for its tip. The click is logged whether or not GameAction is set.
     */
    private fun performClickStart() {
        mGameActionHolder?.download(DownloadActionType.START) {
            mBinding.progressBar.visibility = View.VISIBLE
            mBinding.layoutAction.visibility = View.GONE
            Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
        }
        logClickDownload()
    }


    private fun setupDownloadButton() {
        mBinding.gameActionBtn.apply {
            text = context.getString(R.string.cloud_game_guide_download_weiduan)
        }
        // The listener is notified before the download starts.
        mBinding.layoutAction.setOnClickListener {
            mListener?.onClickDownload()
            performClickStart()
        }
    }


    private fun setupInstallButton() {
        mBinding.gameActionBtn.apply {
            text = mContext.getString(R.string.main_game_center_list_adapter_install)
        }
        mBinding.layoutAction.setOnClickListener {
            mGameActionHolder?.install()
            mListener?.onClickInstall()
            logClickInstall()
        }
    }

    private fun setupLaunchButton() {
        mBinding.gameActionBtn.apply {
            text = mContext.getString(R.string.main_game_center_list_adapter_start_up)
        }
        mBinding.layoutAction.setOnClickListener {
            mGameActionHolder?.launch()
            mListener?.onClickLaunch()
            logClickLaunch()
        }
    }

    /**
     * The container is made visible, but the progress bar, the loading label and the action layout
     * are all hidden.
     */
    private fun showBookGameAction() {
        visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
        mBinding.pgLoading.visibility = View.GONE
        mBinding.layoutAction.visibility = View.GONE
    }

    private fun showDefaultGameAction() {
        visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
        mBinding.pgLoading.visibility = View.GONE
        mBinding.layoutAction.isEnabled = true
        mBinding.layoutAction.visibility = View.VISIBLE
        mBinding.gameActionBtn.apply {
            text = Util.d("")
        }
        mBinding.layoutAction.setOnClickListener {
            // With no square id, the tap opens nothing, but it is still logged as a detail click.
            val squareId = if (mGameInfo != null) mGameInfo?.squareId else null
            squareId?.let { Sdks.compFeedSdk.startGameDetailActivity(mContext, it, false) }
            logClickDetail()
        }
    }

    /**
     * The click handler on the progress bar is set after the status is applied. It chooses pause,
     * start or cancel-pending from the bar state, and any other state does nothing.
     */
    private fun showDownloadAction(data: GameInfoEntity) {
        visibility = View.VISIBLE
        mBinding.pgLoading.visibility = View.GONE
        mBinding.layoutAction.isEnabled = true
        checkDownloadGameStatus(data)

        mBinding.progressBar.setOnClickListener {
            when (mBinding.progressBar.state) {
                1 -> {
                    mGameActionHolder?.download(DownloadActionType.PAUSE)
                    logClickPause()
                }
                0 -> {
                    performClickStart()
                }
                2 ->{
                    mGameActionHolder?.download(DownloadActionType.CANCEL_PENDING)
                }
            }
        }
    }

    /**
     * Each flag shows its view or sets it to GONE, and this is how the state handlers keep to
     * their one-control layout.
     */
    private fun updateCommonViews(showProgressBar: Boolean, showLoading: Boolean, showActionBtn: Boolean) {
        mBinding.progressBar.visibility = if (showProgressBar) View.VISIBLE else View.GONE
        mBinding.pgLoading.visibility = if (showLoading) View.VISIBLE else View.GONE
        mBinding.layoutAction.visibility = if (showActionBtn) View.VISIBLE else View.GONE
    }


    /**
     * The data and the GameAction are stored before dispatch because the show methods and the
     * click handlers read them.
     */
    override fun init(data: GameInfoEntity, gameActionType: GameActionType, gameActionLogic: GameAction) {

        mGameInfo = data
        mGameActionHolder = gameActionLogic
        when (gameActionType) {
            GameActionType.BOOK -> {
                when {
                    // A BOOK request with a null or empty appointment falls back to the detail
                    // button.
                    mGameInfo?.appointment.isNullOrEmpty() -> showDefaultGameAction()
                    else -> showBookGameAction()
                }
            }
            GameActionType.DOWNLOAD,
            GameActionType.PLAY -> showDownloadAction(data)
            else -> showDefaultGameAction()
        }
        initStyle()
    }

    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        //doNothing
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the pending checks but leaves the composite usable, so new checks can
        // still be added if the view is attached again.
        mCompositeDisposable.clear()
    }

    /**
     * Each update goes through the same downloadable check as init, so a game that is no longer
     * downloadable returns to the detail button.
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    fun setActionListener(listener: ActionClickListener?) {
        mListener = listener
    }
}
