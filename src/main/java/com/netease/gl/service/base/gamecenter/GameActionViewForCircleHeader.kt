/*
 * A header control that shows one action for a game: a text button, a download progress bar or a
 * processing indicator. `init` stores the game and its `GameAction` logic, then chooses booking,
 * download/play or default start handling by action type. For download/play it calls
 * `checkDownloadGameStatus`, which switches on the download status. `onDownloadChange` and
 * `onBookChange` redraw the same three child views later. A style passed to
 * `setCustomStyle(style)` is applied only at the end of `init`, so it must be set before `init`.
 * `mFragment` must be set for game start and the start-game dialog to work.
 */
package com.netease.gl.service.base.gamecenter

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Typeface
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

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemGameCenterActionSandboxBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListener
import com.netease.gl.service.base.gamecenter.interfaces.DefaultGameStatus
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 圈子头部使用此View
 * 游戏具体操作（下载，开始游戏，预约）
 *
 *  游戏下载相关操作使用 [GameAction] 子类承接
 */
class GameActionViewForCircleHeader : RelativeLayout, GameActionCallBack, LifecycleObserver {

    /**
     * Cleared in `destroy`, which runs when the context's lifecycle reaches ON_DESTROY, if the
     * context is a LifecycleOwner.
     */
    private val mCompositeDisposable = CompositeDisposable()

    var mFrom: String = ""

    private lateinit var mContext: Context
    private lateinit var mBinding: ItemGameCenterActionSandboxBinding
    /**
     * The game from `init`, or from a status check that passed the downloadable and empty-link
     * checks. Click handlers, logging and `exposure` read it at the time they run.
     */
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Page id set by `setLogParams`; while it is null, `getPageId` looks the id up through the
     * fragment or the context.
     */
    private var mPageId: String? = null    //自定义埋点用pageId
    /**
     * Download, install and book logic passed to `init`. It is cleared on detach, after which the
     * `?.` calls on it do nothing.
     */
    private var mGameActionHolder: GameAction? = null
    private var mListener: ActionClickListener? = null
    /**
     * Stored by `setCustomStyle(style)` and read only when `init` ends, plus the color and
     * background overrides in `onBookChange` and `showBookGameAction`.
     */
    private var mCustomStyle: GameActionViewStyle? = null //自定义样式
    private var checkStatusDispose: Disposable? = null
    /**
     * Host fragment, used to start a game and to show the start-game dialog with its child
     * fragment manager.
     */
    var mFragment: Fragment? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        // Every constructor ends in `initView`, so `mBinding` is inflated before any other method
        // uses it.
        initView(
            context,
            attributeSet,
            defStyle,
            0
        )
    }

    /**
     * RelativeLayout's four-argument super constructor exists only from API 21, hence the
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyle, defStyleRes) {
        initView(
            context,
            attributeSet,
            defStyle,
            defStyleRes
        )
    }

    /**
     * Redraws the control from the game's download status and is called both by `init` and by each
     * `onDownloadChange`. A game that is not downloadable leaves the view unchanged. An empty
     * first download link falls back to the default start-game button without storing the game.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity) {
        if (!data.isDownloadAble()) {
            return
        }

        if (TextUtils.isEmpty(data.getApkDownload1())) {
            showDefaultAction()
            return
        }

        // Stored only after the link check, so later clicks and logs use the latest game that
        // reached this point.
        mGameInfo = data

        // Without download info the view keeps whatever it showed before.
        if (data.getDownloadInfo() == null) {
            return
        }

        checkStatusDispose?.dispose()
        // Example: status 2 with progress 40 shows the progress bar in state 1 at 40 of 100.
        // Status 3 with the same progress shows state 0.
        when(data.getDownloadInfo().status) {
            1, 2, 3 -> {
                mBinding.pgLoading.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.gameActionBtn.visibility = View.GONE
                //下载进度
                if (data.getDownloadInfo().status == 3) {
                    mBinding.progressBar.state = 0
                } else {
                    mBinding.progressBar.state = 1
                }

                mBinding.progressBar.setProgress(data.getDownloadInfo().progress)
                mBinding.progressBar.setMaxProgress(100)
            }
            // The only branch with the waiting-for-WiFi text. A click opens the start-game dialog
            // through the child fragment manager of `mFragment` and logs the click.
            7 -> {
                //等待WiFi
                mBinding.pgLoading.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.VISIBLE
                mBinding.gameActionBtn.isEnabled = true
                mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi)
                mBinding.gameActionBtn.setOnClickListener {
                    Sdks.serviceGameCenterSdk.showStartGameDialog(data.getSquareId(), getPageId(), mFragment!!.childFragmentManager)
                    logClickGameAction(Util.d(""))
                }

                mBinding.progressBar.visibility = View.GONE
            }
            // Status 8 shows the bar in state 2 with the current progress out of 100.
            8 -> {
                mBinding.pgLoading.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.state = 2
                mBinding.progressBar.setProgress(data.getDownloadInfo().progress)
                mBinding.progressBar.setMaxProgress(100)
            }
            // Status 5 sets the progress and state 0 but does not set a max progress, so the bar
            // keeps its previous maximum.
            5 -> {
                mBinding.pgLoading.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.setProgress(data.getDownloadInfo().progress)
                mBinding.progressBar.state = 0
            }


            // The indicator text comes from `GameDownloadInfo.getProcessingText` for the exact
            // status; the button and the progress bar are hidden.
            9, 10, 12 -> {
                //处理中
                mBinding.pgLoading.visibility = View.VISIBLE
                mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(data.getDownloadInfo().status))
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.visibility = View.GONE
            }

            else -> {
                // Every other status shows an enabled button, labeled either install or start
                // game.
                mBinding.pgLoading.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.VISIBLE
                mBinding.gameActionBtn.isEnabled = true
                mBinding.progressBar.visibility = View.GONE

                val defStatus = DefaultGameStatus
                val showStart = defStatus.showLaunch(mContext, data)

                // Install is offered only when launch is not possible, install is, and the sandbox
                // switch is off for this game. Example: `showLaunch` false, `showInstall` true and
                // switch open give the start-game button.
                if (!showStart && defStatus.showInstall(data) && !Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(data)) {
                    mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install)
                    mBinding.gameActionBtn.setOnClickListener {
                        mGameActionHolder?.install()
                        mListener?.onClickInstall()
                        logClickGameAction(Util.d(""))
                    }
                } else {
                    mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_start_game)
                    // The hidden bar is reset to 0 of 100.
                    mBinding.progressBar.setProgress(0)
                    mBinding.progressBar.setMaxProgress(100)
                    mBinding.gameActionBtn.setOnClickListener {
                        // The listener is told first, then the game is started through the host
                        // fragment.
                        mListener?.onClickDownload()
                        performStartGame()
                    }
                }
            }
        }
    }

    /**
     * Priority: explicit id from `setLogParams`, then a lookup through `mFragment` if it is set,
     * otherwise a lookup through the context.
     */
    private fun getPageId(): String? {
        return mPageId ?: if (mFragment != null) PageUtils.findPageId(mFragment!!) else PageUtils.findPageId(mContext)
    }

    /**
     * Inflates the layout and attaches it to this view. When the context is a LifecycleOwner, this
     * view is registered so `destroy` runs on ON_DESTROY.
     */
    private fun initView(context: Context, attributeSet: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        mContext = context
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_game_center_action_sandbox, this, true
        )
        if (mContext is LifecycleOwner) {
            (mContext as LifecycleOwner).lifecycle.addObserver(this@GameActionViewForCircleHeader)
        }
    }

    /**
     * Sends the page id, the square id of `mGameInfo` (null when no game is stored) and the given
     * button type.
     */
    private fun logClickGameAction(buttonType: String) {
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickGameSimply(getPageId(), mGameInfo?.getSquareId(), buttonType, Util.d(""))
    }

    /**
     * 开始游戏
     */
    private fun performStartGame() {
        // With no host fragment the start request is ignored.
        if (mFragment == null) {
            return
        }
        Sdks.compFeedSdk.circleStartGameHelper().startGameV2(mFragment!!, mGameInfo?.getSquareId())
    }

    /**
     * Applies `mCustomStyle` to the button, the progress bar and the processing indicator; a zero
     * numeric field keeps the current value. Sizes change only when width and height are both
     * non-zero, so width 200 with height 0 leaves all three sizes as they are.
     */
    private fun setCustomStyle(actionType: GameActionType) {
        if (mCustomStyle == null) {
            return
        }

        if (mCustomStyle!!.width != 0 && mCustomStyle!!.height != 0) {
            val params = mBinding.gameActionBtn.layoutParams
            params.width = mCustomStyle!!.width
            params.height = mCustomStyle!!.height
            mBinding.gameActionBtn.layoutParams = params

            mBinding.progressBar.setSize(mCustomStyle!!.width, mCustomStyle!!.height)
            mBinding.pgLoading.setSize(mCustomStyle!!.width, mCustomStyle!!.height)
        }

        if (mCustomStyle!!.mergeProgressTextSize != 0) {
            mBinding.pgLoading.setTextSize(mCustomStyle!!.mergeProgressTextSize)
        }

        if (mCustomStyle!!.mergeProgressSize != 0) {
            mBinding.pgLoading.setIconSize(mCustomStyle!!.mergeProgressSize)
        }

        // BOOK takes text size and weight from the book fields; DOWNLOAD and PLAY take colors,
        // background, size and weight from the download fields. A false bold flag resets the
        // button to normal weight, and other types leave the button's text and background alone.
        when (actionType) {
            GameActionType.BOOK -> {
                if (mCustomStyle!!.bookTextSize != 0) {
                    mBinding.gameActionBtn.setTextSize(mCustomStyle!!.bookTextSize.toFloat())
                }

                if (mCustomStyle!!.bookTextBold) {
                    mBinding.gameActionBtn.setTypeface(mBinding.gameActionBtn.typeface, Typeface.BOLD)
                } else {
                    mBinding.gameActionBtn.setTypeface(mBinding.gameActionBtn.typeface, Typeface.NORMAL)
                }
            }
            GameActionType.DOWNLOAD, GameActionType.PLAY -> {
                if (mCustomStyle!!.downloadTextColor != 0) {
                    mBinding.gameActionBtn.setTextColor(mCustomStyle!!.downloadTextColor)
                    mBinding.pgLoading.setLoadingTextColor(mCustomStyle!!.downloadTextColor)
                }

                if (mCustomStyle!!.downloadBgColorRes != 0) {
                    mBinding.gameActionBtn.setBackgroundResource(mCustomStyle!!.downloadBgColorRes)
                    mBinding.pgLoading.setBackgroundResource(mCustomStyle!!.downloadBgColorRes)
                }

                if (mCustomStyle!!.downloadTextSize != 0) {
                    mBinding.gameActionBtn.setTextSize(mCustomStyle!!.downloadTextSize.toFloat())
                }

                if (mCustomStyle!!.downloadTextBold) {
                    mBinding.gameActionBtn.setTypeface(mBinding.gameActionBtn.typeface, Typeface.BOLD)
                } else {
                    mBinding.gameActionBtn.setTypeface(mBinding.gameActionBtn.typeface, Typeface.NORMAL)
                }
            }
            else -> {
                //do nothing
            }
        }

        if (mCustomStyle!!.progressTextSize != 0) {
            mBinding.progressBar.setProgressTvSize(mCustomStyle!!.progressTextSize)
        }

        if (mCustomStyle!!.progressRes != 0) {
            mBinding.progressBar.setProgressDrawable(mCustomStyle!!.progressRes)
        }

        // A false `showPauseIcon` clears the pause icon with null. When it is true, the icon is
        // replaced only if a resource id is set.
        if (!mCustomStyle!!.showPauseIcon) {
            mBinding.progressBar.setPauseIcon(null)
        } else {
            if (mCustomStyle!!.progressPauseIcon != 0) {
                mBinding.progressBar.setPauseIcon(mCustomStyle!!.progressPauseIcon)
            }
        }

        // Same rule for the ongoing icon, controlled by `showStartIcon` and `progressStartIcon`.
        if (!mCustomStyle!!.showStartIcon) {
            mBinding.progressBar.setOngoingIcon(null)
        } else {
            if (mCustomStyle!!.progressStartIcon != 0) {
                mBinding.progressBar.setOngoingIcon(mCustomStyle!!.progressStartIcon)
            }
        }


        if (mCustomStyle!!.progressPauseTextColor != 0) {
            mBinding.progressBar.setPauseTvColor(mCustomStyle!!.progressPauseTextColor)
        }

        if (mCustomStyle!!.progressTextColor != 0) {
            mBinding.progressBar.setProgressTvColor(mCustomStyle!!.progressTextColor)
        }

        // `Context.getDrawable(int)` resolves the resource id and is available from API 21.
        if (mCustomStyle!!.mergeProgressRes != 0) {
            mBinding.pgLoading.setLoadingDrawable(
                mContext.getDrawable(mCustomStyle!!.mergeProgressRes),
                true
            )
        }
    }

    /**
     * 设置预约按钮
     */
    private fun showBookGameAction() {
        // All three children are hidden, including the button, which becomes visible only when
        // `onBookChange` runs. The default booking background is replaced only when `bookBgRes` is
        // non-zero.
        visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
        mBinding.pgLoading.visibility = View.GONE
        mBinding.gameActionBtn.visibility = View.GONE
        mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_book_text_color))
        mBinding.gameActionBtn.setBackgroundResource(R.drawable.bg_game_booking_btn_new)

        if (mCustomStyle == null) {
            return
        }

        if (mCustomStyle!!.bookBgRes != 0) {
            mBinding.gameActionBtn.setBackgroundResource(mCustomStyle!!.bookBgRes)
        }

    }

    /**
     * Sets only the text and the click action and leaves every visibility as it was. The click
     * reads `mGameInfo` when it fires, so a later `init` or status update changes which game is
     * started.
     */
    private fun showDefaultAction() {
        mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_start_game)
        mBinding.gameActionBtn.setOnClickListener {
            val entity = this@GameActionViewForCircleHeader.mGameInfo
            Sdks.compFeedSdk.circleStartGameHelper().startGame(mContext, entity)
        }
    }

    /**
     * Runs only if `initView` registered this view, which requires the context to be a
     * LifecycleOwner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        mCompositeDisposable.clear()
    }

    /**
     * Tracks an exposure event only for a bookable game. A null page id is replaced by a fixed
     * string so the map value is never null.
     */
    fun exposure() {
        if (mGameInfo?.isBookAble() == true) {
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), getPageId() ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
        }
    }

    /**
     * Stores the game and logic and picks a branch by type. It then applies the custom style last,
     * so style values override the defaults set in the branch.
     */
    override fun init(data: GameInfoEntity, gameActionType: GameActionType, gameActionLogic: GameAction) {
        mGameInfo = data
        this.mGameActionHolder = gameActionLogic
        when (gameActionType) {
            GameActionType.BOOK -> {
                // `isEmpty() != false` holds when the appointment is null or empty; both show the
                // default start action, and only a non-empty appointment shows booking.
                if(mGameInfo?.getAppointment()?.isEmpty() != false){
                    showDefaultAction()
                }else{
                    showBookGameAction()
                }

            }
            GameActionType.PLAY, GameActionType.DOWNLOAD -> {
                visibility = View.VISIBLE
                mBinding.pgLoading.visibility = View.GONE
                mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.game_download_text_color))
                mBinding.gameActionBtn.setBackgroundResource(R.drawable.sh_bg_solid_ffecec_corners_17)
                checkDownloadGameStatus(data)
                // Tapping the progress bar opens the start-game dialog, but only while `mFragment`
                // is set.
                mBinding.progressBar.setOnClickListener {
                    if(mFragment != null){
                        Sdks.serviceGameCenterSdk.showStartGameDialog(data.getSquareId(), getPageId(), mFragment!!.childFragmentManager)
                    }
                }
            }
            else -> {
                showDefaultAction()
            }
        }

        setCustomStyle(gameActionType)
    }

    /**
     * 预约状态变化时的回调处理函数
     * @param resultEntity
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        // A null result leaves the view unchanged. Success shows a disabled booked button with no
        // click handler. Anything else shows an enabled book button that calls `book(BOOK)` and
        // logs the click. Custom text colors apply only when non-zero.
        if (resultEntity == null) {
            return
        }

        mBinding.gameActionBtn.visibility = View.VISIBLE
        if (resultEntity.isBookSucceed()) {
            mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked)
            mBinding.gameActionBtn.isEnabled = false
            mBinding.gameActionBtn.setOnClickListener(null)
            mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_booked_text_color))
            if (mCustomStyle != null) {
                if (mCustomStyle!!.bookedTextColor != 0) {
                    mBinding.gameActionBtn.setTextColor(mCustomStyle!!.bookedTextColor)
                }
            }
        } else {
            mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_book_game)
            mBinding.gameActionBtn.isEnabled = true
            mBinding.gameActionBtn.setOnClickListener {
                mGameActionHolder?.book(BookActionType.BOOK)
                logClickGameAction(Util.d(""))
            }
            mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_book_text_color))
            if (mCustomStyle != null) {
                if (mCustomStyle!!.unBookTextColor != 0) {
                    mBinding.gameActionBtn.setTextColor(mCustomStyle!!.unBookTextColor)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Drops the game logic and unregisters from the context's lifecycle, so `destroy` no
        // longer runs for this view.
        super.onDetachedFromWindow()
        mGameActionHolder = null
        if (mContext is LifecycleOwner) {
            (mContext as LifecycleOwner).lifecycle.removeObserver(this@GameActionViewForCircleHeader)
        }
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity) {
        // Each update runs the full status redraw with the new entity, which also replaces
        // `mGameInfo` when it passes the early checks.
        checkDownloadGameStatus(gameInfoEntity)
    }

    fun setActionListener(listener: ActionClickListener?) {
        this.mListener = listener
    }

    fun setCustomStyle(style: GameActionViewStyle?) {
        // Only stores the style; it takes effect on the next `init`.
        this.mCustomStyle = style
    }

    fun setLogParams(pageId: String?) {
        // Overrides the fragment and context lookups in `getPageId` while it is non-null.
        mPageId = pageId
    }

    companion object {
        const val CIRCLE_SERVER = "CIRCLE_SERVER"
        const val CIRCLE_V2 = "CIRCLE_V2"
        const val CIRCLE_V3 = "CIRCLE_V3"
    }
}
