/*
 * A RelativeLayout that shows one game's action control as a plain button, a download progress bar
 * or a loading indicator, and switches between them from the game's booking and download state.
 * Callers first pass the game data, an action type and a GameAction to init. Afterwards
 * onBookChange and onDownloadChange recompute which child is visible and what it does. Clicks go
 * to the GameAction (book, download, pause, cancel, install), to the listener from
 * setActionListener, or to a start-game helper that needs mFragment, and many of them send a click
 * log keyed by the page id that the pageId getter resolves.
 */
package com.netease.gl.compfeed.circle2025.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemGameActionForPlayEssentialV2TopHolderBinding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListener
import com.netease.gl.service.base.gamecenter.interfaces.DefaultGameStatus
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Implements GameActionCallBack so that init, onBookChange and onDownloadChange receive data and
 * state changes, and LifecycleObserver so that destroy runs on ON_DESTROY of the owner registered
 * in initView.
 */
class GameActionViewForPlayEssentialV2TopHolder: RelativeLayout, GameActionCallBack,
    LifecycleObserver {
    /**
     * Assigned in initView, which every constructor calls, so it is set before any other member
     * uses it.
     */
    private lateinit var mContext: Context
    /**
     * Inflated with attachToParent true, so gameActionBtn, progressBar and pgLoading live inside
     * this layout.
     */
    private lateinit var mBinding: ItemGameActionForPlayEssentialV2TopHolderBinding

    /**
     * Set by init and again by checkDownloadGameStatus, but only when the game is downloadable and
     * has an apk address. Supplies the square id for logs, the detail page and game start, and the
     * bookability check in exposure.
     */
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Cleared in onDetachedFromWindow. After that the safe calls on it in click handlers do
     * nothing until init is called again.
     */
    private var mGameActionHolder: GameAction? = null
    /**
     * Notified only on install and download/start clicks. The book and default-button clicks never
     * reach it.
     */
    private var mListener: ActionClickListener? = null
    private var checkStatusDispose: Disposable? = null
    /**
     * Cleared in destroy when the registered lifecycle owner is destroyed.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Used for page id lookup, for starting the game and for the fragment manager of the
     * waiting-for-wifi dialog. performStartGame returns without action while it is null.
     */
    var mFragment: Fragment? = null
    /**
     * Passed unchanged into every click log.
     */
    var promoteInfo: PromoteInfo? = null

    /**
     * Explicit page id from setLogParams. When non-null it wins over any lookup.
     */
    private var mPageId: String? = null

    /**
     * Resolution order is mPageId, then PageUtils.findPageId on mFragment if one is set, else on
     * mContext. It is evaluated on every read, so a fragment assigned after init is still picked
     * up.
     */
    private val pageId: String?
        get() {
            return mPageId ?: if (mFragment != null) {
                PageUtils.findPageId(mFragment!!)
            } else PageUtils.findPageId(mContext)
        }

    /**
     * Chains to the three-argument constructor, which passes a default style attribute of 0.
     */
    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {}

    /**
     * Passes a style resource of 0, since RelativeLayout's three-argument constructor takes none.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr, 0)
    }

    /**
     * RelativeLayout's four-argument constructor exists only from API 21, hence the TargetApi
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * The attribute and style arguments are not read here. The method only inflates the layout and
     * registers the lifecycle observer.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        mContext = context
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_game_action_for_play_essential_v2_top_holder, this, true
        )
        // Registration happens only when the context itself is a LifecycleOwner. With any other
        // context, destroy is never driven by a lifecycle.
        if (mContext is LifecycleOwner) {
            (mContext as LifecycleOwner).lifecycle.addObserver(this)
        }
    }

    /**
     * CompositeDisposable.clear disposes its members but, unlike dispose, leaves the composite
     * able to accept new ones.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        mCompositeDisposable.clear()
    }

    /**
     * The branch chosen by action type sets up the visible child. The progress-bar and loading
     * styling after the when block is applied in every branch.
     */
    override fun init(data: GameInfoEntity, gameActionType: GameActionType, gameActionLogic: GameAction) {
        mGameInfo = data;
        mGameActionHolder = gameActionLogic

        when (gameActionType) {
            // A null or empty appointment falls back to the default detail-page button. Otherwise
            // all children are hidden until onBookChange reveals the button.
            GameActionType.BOOK -> if (mGameInfo?.appointment.isNullOrEmpty()) {
                showDefaultAction()
            } else {
                showBookGameAction()
            }
            // The red-on-pink button style set here may be overwritten by checkDownloadGameStatus,
            // which runs next and picks the final child and handler.
            GameActionType.DOWNLOAD, GameActionType.PLAY -> {
                visibility = VISIBLE
                mBinding.pgLoading.visibility = GONE
                mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.game_download_text_color))
                mBinding.gameActionBtn.setBackgroundResource(R.drawable.sh_bg_solid_ffecec_corners_17)
                checkDownloadGameStatus(data)
                // Acts on the progress bar state that checkDownloadGameStatus set. State 0
                // (statuses 3 and 5) starts via performDownload, 1 (statuses 1 and 2) pauses, and
                // 2 (status 8) cancels a pending download without a log. Any other state is
                // ignored.
                mBinding.progressBar.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        ViewClickTracker.track(p0);
                        when (mBinding.progressBar.state) {
                            0 -> {
                                performDownload();
                                logClickGameAction(Util.d(""))
                            }
                            1 -> {
                                gameActionLogic.download(DownloadActionType.PAUSE)
                                logClickGameAction(Util.d(""))
                            }
                            2 -> {
                                gameActionLogic.download(DownloadActionType.CANCEL_PENDING)
                            }
                        }
                    }
                })
            }
            else -> {
                // Any action type other than BOOK, DOWNLOAD or PLAY gets the detail-page button.
                showDefaultAction();
            }
        }

        // 修改按钮样式及游戏下载卡片进度条相关配置
        mBinding.progressBar.setProgressTvSize(12)
        mBinding.progressBar.setProgressDrawable(R.drawable.bg_game_progress_bar_circle_header_red_book_v2)
        mBinding.progressBar.setPauseIcon(null)
        mBinding.progressBar.setOngoingIcon(null)
        mBinding.progressBar.setPauseTvColor(ContextCompat.getColor(context, R.color.color_fa4a4a))
        mBinding.progressBar.setProgressTvColor(ContextCompat.getColor(context, R.color.color_fa4a4a))
        mBinding.pgLoading.setTextSize(12)
        mBinding.pgLoading.setIconSize(DisplayUtil.dip2px(context, 12f))
        mBinding.pgLoading.setLoadingTextColor(ContextCompat.getColor(context, R.color.color_fa4a4a))
        mBinding.pgLoading.setBackgroundResource(R.drawable.bg_round_fff1f1_20)
        mBinding.pgLoading.setLoadingDrawable(mContext.getDrawable(R.drawable.progress_game_red_load), true)
    }

    /**
     * A null result leaves the view unchanged. A successful booking disables the button, removes
     * its listener and greys it. Any other result re-enables it with a click that books through
     * mGameActionHolder and logs.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        if (resultEntity != null) {
            mBinding.gameActionBtn.visibility = VISIBLE
            if (resultEntity.isBookSucceed) {
                mBinding.gameActionBtn.text = Util.d("")
                mBinding.gameActionBtn.isEnabled = false
                mBinding.gameActionBtn.setOnClickListener(null)
                mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_3C3D43_alpha_30))
                mBinding.gameActionBtn.setBackgroundResource(R.drawable.sh_bg_f5f6f9_r18)
            } else {
                mBinding.gameActionBtn.text = Util.d("")
                mBinding.gameActionBtn.isEnabled = true
                mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        ViewClickTracker.track(p0);
                        mGameActionHolder?.book(BookActionType.BOOK);
                        logClickGameAction(Util.d(""))
                    }
                })
                setNormalStyle()
            }
        }
    }

    /**
     * Re-evaluates from the new entity. mGameInfo is replaced only when that entity passes the
     * downloadable and apk-address checks.
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * The page id and square id are read at click time, so the square id is null if no game info
     * has been stored yet.
     */
    private fun logClickGameAction(buttonType: String?, updateType: String? = Util.d("")) {
        val actionLogHelper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        val pageId = this.pageId
        actionLogHelper.logClickGameSimply(pageId, mGameInfo?.squareId, buttonType, Util.d(""), updateType, promoteInfo = promoteInfo)
    }

    /**
     * All three children are hidden, so the view shows nothing until onBookChange makes the button
     * visible.
     */
    private fun showBookGameAction() {
        visibility = VISIBLE
        mBinding.progressBar.visibility = GONE
        mBinding.pgLoading.visibility = GONE
        mBinding.gameActionBtn.visibility = GONE
        setNormalStyle()
    }

    /**
     * This view's own visibility is not changed here. When reached from the BOOK branch, it keeps
     * whatever visibility it had. The click opens the game detail page, using an empty id when
     * there is no game info, and sends no click log.
     */
    private fun showDefaultAction() {
        mBinding.progressBar.visibility = GONE
        mBinding.pgLoading.visibility = GONE
        mBinding.gameActionBtn.visibility = VISIBLE
        mBinding.gameActionBtn.text = Util.d("")
        mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ViewClickTracker.track(p0)
                com.netease.gl.compfeed.component.Sdks.compfeedGameSdk.startGameDetailActivity(mContext, mGameInfo?.squareId ?: "", false)
            }
        })
        setNormalStyle()
    }

    fun setActionListener(listener: ActionClickListener?) {
        mListener = listener;
    }

    /**
     * Setting a non-null id bypasses the fragment and context lookup in pageId.
     */
    fun setLogParams(pageId: String?) {
        mPageId = pageId
    }

    /**
     * Fires only for bookable games. A null page id is replaced by a fixed fallback string before
     * one event is tracked.
     */
    fun exposure() {
        if (mGameInfo?.isBookAble() == true) {
            val builder = IEventTracker.MapBuilder()
            var pageId = pageId
            if (pageId == null) {
                pageId = Util.d("")
            }
            builder.put(Util.d(""), pageId)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
        }
    }

    /**
     * Returns the progress bar text while that bar is visible, else the button text, even when the
     * button itself is hidden.
     */
    fun getActionText(): String {
        return if (mBinding.progressBar.visibility == VISIBLE) mBinding.progressBar.getText().toString() else mBinding.gameActionBtn.text.toString();
    }

    /**
     * Does nothing when no fragment is set, because the helper is started with mFragment.
     */
    private fun performStartGame() {
        if (mFragment == null) {
            return;
        }
        val startGameHelper = Sdks.compFeedSdk.circleStartGameHelper()
        startGameHelper.startGameV2(mFragment, mGameInfo?.squareId);
    }

    /**
     * The trailing lambda swaps the button for the progress bar. If mGameActionHolder is null, for
     * example after detach, nothing happens.
     */
    private fun performDownload() {
        mGameActionHolder?.download(DownloadActionType.START) {
            mBinding.progressBar.visibility = VISIBLE
            mBinding.gameActionBtn.visibility = GONE
        }
    }

    /**
     * The observer is registered only in initView, so after a detach and re-attach, destroy no
     * longer runs on ON_DESTROY.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mGameActionHolder = null
        if (mContext is LifecycleOwner) {
            (mContext as LifecycleOwner).lifecycle.removeObserver(this)
        }
    }

    /**
     * White text on a black background. Used for the default, book and launch/download/update
     * button states.
     */
    private fun setNormalStyle() {
        mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        mBinding.gameActionBtn.setBackgroundResource(R.drawable.bg_btn_black_r18)
    }


    /**
     * Non-downloadable games and those with an empty apk address get the detail-page button. A
     * null downloadInfo leaves every child as it was. Otherwise the status selects the child, its
     * progress and its click behavior.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity) {
        if (!data.isDownloadAble) {
            showDefaultAction();
        } else if (TextUtils.isEmpty(data.apkDownload1)) {
            showDefaultAction()
        } else {
            mGameInfo = data;
            if (data.downloadInfo != null) {
                checkStatusDispose?.dispose();
                when (data.downloadInfo.status) {
                    // Statuses 3 and 1/2 differ only in bar state: 3 sets state 0, so a tap
                    // starts, and 1 or 2 set state 1, so a tap pauses. For example, status 2 with
                    // progress 40 shows 40 of 100, and a tap pauses.
                    1, 2, 3 -> {
                        mBinding.pgLoading.visibility = GONE
                        mBinding.progressBar.visibility = VISIBLE
                        mBinding.gameActionBtn.visibility = GONE
                        if (data.downloadInfo.status == 3) {
                            mBinding.progressBar.state = 0
                        } else {
                            mBinding.progressBar.state = 1
                        }
                        mBinding.progressBar.setProgress(data.downloadInfo.progress)
                        mBinding.progressBar.setMaxProgress(100)
                    }
                    // Sets state 0 so a tap starts the download, but leaves the bar's maximum as
                    // previously configured.
                    5 -> {
                        mBinding.pgLoading.visibility = GONE
                        mBinding.progressBar.visibility = VISIBLE
                        mBinding.gameActionBtn.visibility = GONE
                        mBinding.progressBar.setProgress(data.downloadInfo.progress)
                        mBinding.progressBar.state = 0
                    }
                    // State 2 makes a tap on the bar cancel the pending download.
                    8 -> {
                        mBinding.pgLoading.visibility = GONE
                        mBinding.progressBar.visibility = VISIBLE
                        mBinding.gameActionBtn.visibility = GONE
                        mBinding.progressBar.state = 2
                        mBinding.progressBar.setProgress(data.downloadInfo.progress)
                        mBinding.progressBar.setMaxProgress(100)
                    }
                    // The click opens the start-game dialog on mFragment's child fragment manager,
                    // so mFragment must be set before this button is tapped.
                    7 -> {
                        mBinding.pgLoading.visibility = GONE
                        mBinding.gameActionBtn.visibility = VISIBLE
                        mBinding.gameActionBtn.isEnabled = true
                        mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi)
                        mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                ViewClickTracker.track(p0)
                                val gameCenterSdk = Sdks.serviceGameCenterSdk
                                val squareId = data.squareId
                                val pageId = pageId
                                gameCenterSdk.showStartGameDialog(
                                    squareId,
                                    pageId,
                                    mFragment!!.childFragmentManager
                                )
                                logClickGameAction(Util.d(""))
                            }
                        })
                        mBinding.progressBar.visibility = GONE
                        mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_fa4a4a))
                        mBinding.gameActionBtn.setBackgroundResource(R.drawable.bg_round_fff1f1_20)
                    }
                    // The loading text comes from GameDownloadInfo.getProcessingText for the
                    // status. No child is clickable in this state.
                    9, 10, 12 -> {
                        mBinding.pgLoading.visibility = VISIBLE
                        mBinding.pgLoading.setText(
                            GameDownloadInfo.getProcessingText(data.downloadInfo.status)
                        )
                        mBinding.gameActionBtn.visibility = GONE
                        mBinding.progressBar.visibility = GONE
                    }
                    else -> {
                        // Every other status shows the enabled button. Its role is chosen by the
                        // checks below in order: install, sandbox start, update, installed start,
                        // plain download.
                        mBinding.pgLoading.visibility = GONE

                        mBinding.gameActionBtn.visibility = VISIBLE
                        mBinding.gameActionBtn.isEnabled = true
                        mBinding.progressBar.visibility = GONE

                        // The install role applies only when the game cannot be launched, can be
                        // installed and the sandbox switch is off. Its click calls install on the
                        // holder, notifies the listener and logs.
                        if (!DefaultGameStatus.showLaunch(mContext, data) && DefaultGameStatus.showInstall(data) &&
                            !Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(data)
                        ) {
                            mBinding.gameActionBtn.text = Util.d("")
                            mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    ViewClickTracker.track(p0)
                                    mGameActionHolder?.install()
                                    mListener?.onClickInstall()
                                    logClickGameAction(Util.d(""))
                                }
                            })
                            mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                            mBinding.gameActionBtn.setBackgroundResource(R.drawable.bg_btn_fa4a4a_r188)
                        } else {
                            // With the sandbox switch on, the click starts the game through
                            // performStartGame instead of downloading.
                            if (Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(data)) {
                                mBinding.gameActionBtn.text = Util.d("")
                                // The hidden bar is reset to 0 of 100, so a later switch to the
                                // bar starts from zero rather than stale progress.
                                mBinding.progressBar.setProgress(0)
                                mBinding.progressBar.setMaxProgress(100)
                                mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(p0: View?) {
                                        ViewClickTracker.track(p0)
                                        mListener?.onClickDownload()
                                        performStartGame()
                                    }
                                })
                                setNormalStyle();
                            } else if (Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(data) ||
                                Sdks.serviceGameCenterSdk.gameUpdateHelper().isJustNewVersionUpdatable(data)
                            ) {
                                mBinding.gameActionBtn.text = Util.d("")
                                mBinding.progressBar.setProgress(0)
                                mBinding.progressBar.setMaxProgress(100)
                                mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(p0: View?) {
                                        ViewClickTracker.track(p0)
                                        mListener?.onClickDownload()
                                        performDownload()
                                        val type =
                                            if (Sdks.serviceGameCenterSdk.gameUpdateHelper()
                                                    .isGameIncreaseUpdateAble(data)
                                            ) Util.d("") else Util.d("")
                                        logClickGameAction(Util.d(""), type)
                                    }
                                })
                                setNormalStyle()
                            } else {
                                // A game found installed by its Android scheme gets a start
                                // button, whose click sends no click log.
                                if (Sdks.serviceGameCenterSdk.gameCenterHelper()
                                        .hasInstalledGameByScheme(mContext, data.androidScheme)
                                ) {
                                    mBinding.gameActionBtn.text = Util.d("")
                                    mBinding.progressBar.setProgress(0)
                                    mBinding.progressBar.setMaxProgress(100)
                                    mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(p0: View?) {
                                            ViewClickTracker.track(p0)
                                            mListener?.onClickDownload()
                                            performStartGame()
                                        }
                                    })
                                } else {
                                    // The fallback is a plain download that logs on click.
                                    mBinding.gameActionBtn.text = Util.d("")
                                    mBinding.progressBar.setProgress(0)
                                    mBinding.progressBar.setMaxProgress(100)
                                    mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(p0: View?) {
                                            ViewClickTracker.track(p0)
                                            mListener?.onClickDownload()
                                            performDownload()
                                            logClickGameAction(Util.d(""))
                                        }
                                    })
                                }
                                setNormalStyle()
                            }
                        }
                    }
                }
            }
        }
    }
}
