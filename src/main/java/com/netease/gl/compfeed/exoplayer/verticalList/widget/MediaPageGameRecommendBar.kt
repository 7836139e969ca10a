/*
 * Shows a game card bar with an icon, a title and an action button, and uses a clip layer in its
 * background as a download progress fill. Callers chain setIcon, setSquareId and setTitle to fill
 * in the card. The game-center logic then calls init with the game data and a GameAction, and
 * later pushes updates through onBookChange and onDownloadChange. checkDownloadGameStatus is the
 * shared path that turns download info into the progress level, button text, icon and click
 * action, and it runs again on ON_RESUME. The gameInfo and gameActionLogic stored by init are read
 * by the button click handlers when they fire.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeMediaPageGameRecommondBarBinding
import com.netease.gl.compfeed.feed.imagerviewer.ImageViewerLogger
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

/**
 * The background resource must be a LayerDrawable with a ClipDrawable layer, because the
 * constructor sets the level on clipProgress and a lateinit that was never assigned throws there.
 */
class MediaPageGameRecommendBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), GameActionCallBack, LifecycleObserver {

    /**
     * Inflating with attachToRoot true adds the layout's children straight into this LinearLayout.
     * Being lazy, inflation happens on the first setter or callback that touches binding, not in
     * the constructor.
     */
    private val binding by lazy {
        MergeMediaPageGameRecommondBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Fill layer taken from the background; its level, on ClipDrawable's 0 to 10000 scale, sets
     * how much of the layer is drawn.
     */
    private lateinit var clipProgress: ClipDrawable

    /**
     * Text colour for states the user can act on, parsed once on first use from the string that
     * Util.d returns.
     */
    private val btnColorEnable by lazy {
        Color.parseColor(Util.d(""))
    }

    /**
     * Text colour for states with no pending action, such as booked or downloading.
     */
    private val btnColorDisable by lazy { Color.WHITE  }

    private var squareId: String? = null
    private var title: String? = null
    private var iconUrl: String? = null
    /**
     * Replaced by init and again by checkDownloadGameStatus with each newer entity; click handlers
     * read squareId and name from it at click time.
     */
    internal var gameInfo: GameInfoEntity? = null
    private var gameActionLogic: GameAction? = null
    internal var feedId :String? = null
    internal var feedType :Int = 0

    init {
        val backgroundDrawable = context.getDrawable(R.drawable.bg_media_game_bar)
        background = backgroundDrawable
        // Only the first ClipDrawable layer is used; any later ones are ignored.
        if (backgroundDrawable is LayerDrawable) {
            for (i in 0 until backgroundDrawable.numberOfLayers) {
                if (backgroundDrawable.getDrawable(i) is ClipDrawable) {
                    clipProgress = backgroundDrawable.getDrawable(i) as ClipDrawable
                    break
                }
            }
        }
        // Throws if the loop found no ClipDrawable layer.
        clipProgress.level = 0
    }



    /**
     * Loads the icon with corner radius 5 and shows a black placeholder until the image arrives.
     */
    fun setIcon(url: String?): MediaPageGameRecommendBar {
        this.iconUrl = url
        GLImageLoader.build(binding.ivIcon)
            .displayRoundImage(url, 5, false)
            .setPlaceHolder(ColorDrawable(Color.BLACK))
            .into(binding.ivIcon)
        return this
    }

    fun setSquareId(
        squareId: String?,
        feedId:String?,
        feedType:Int = 0
    ): MediaPageGameRecommendBar {
        this.squareId = squareId
        this.feedId = feedId
        this.feedType = feedType
        // A null or blank squareId leaves any listeners from an earlier call in place.
        if (!squareId.isNullOrBlank()) {
            // The lambda captures the squareId and feedId parameters but reads the title property
            // when clicked, so a setTitle made after this call still reaches the log.
            val onClickListener = OnClickListener {
                FeedRouter.router.startGameDetailsActivity(context, squareId)
                // The page id comes from the first currently visible log fragment, falling back to
                // the id found from the context.
                FeedLogger.clk_ad_card(CollectionUtil.getItemOrNull(ActivityUtils.getCurrentVisibleLogFragment(context), 0)?.let { PageUtils.findPageId(it) } ?:
                    PageUtils.findPageId(context),
                    7,
                    squareId,
                    title,
                    feedId
                )
            }
            binding.ivIcon.setOnClickListener(onClickListener)
            binding.tvText.setOnClickListener(onClickListener)
        }
        return this
    }

    fun setTitle(title: String?): MediaPageGameRecommendBar {
        this.title = title
        binding.tvText.text = title ?: ""
        return this
    }

    /**
     * When hidden, the divider goes INVISIBLE and keeps its space, while the button goes GONE and
     * gives its space up.
     */
    fun showBtn(show: Boolean) {
        if (show) {
            binding.tvBtn.visibility = View.VISIBLE
            binding.vDivider.visibility = View.VISIBLE
        } else {
            binding.tvBtn.visibility = View.GONE
            binding.vDivider.visibility = View.INVISIBLE
        }
    }

    /**
     * Resets progress, hides the button and clears the bar's own click listener. Only PLAY and
     * DOWNLOAD then build the button from download state; other action types keep it hidden until
     * onBookChange shows it. An exposure event is logged on every call.
     */
    override fun init(
        data: GameInfoEntity,
        gameActionType: GameActionType,
        gameActionLogic: GameAction
    ) {
        gameInfo = data
        this.gameActionLogic = gameActionLogic
        clipProgress.level = 0
        showBtn(false)
        setOnClickListener(null)
        when (gameActionType) {
            GameActionType.PLAY, GameActionType.DOWNLOAD -> {
                checkDownloadGameStatus(data)
            }
            else -> {}
        }
        ImageViewerLogger.EXP_AD_CARD(ActivityUtils.getPageId(context), squareId, title, feedId)
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to the
     * intrinsic size here; without them the icons would have empty bounds. The !! throws if the
     * resource can't be loaded.
     */
    private fun getCompoundDrawable(@DrawableRes resId: Int): Drawable {
        return context.getDrawable(resId)!!.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    /**
     * Each icon is built once on first use and reused for every later state change.
     */
    private val downloadIcon by lazy { getCompoundDrawable(R.drawable.ic_media_page_game_download)}

    private val bookIcon by lazy { getCompoundDrawable(R.drawable.ic_media_page_game_book)}

    private val pauseIcon by lazy { getCompoundDrawable(R.drawable.ic_media_page_game_pause)}


    /**
     * A null result is ignored and the button keeps its state. Booked shows a plain label with no
     * click action; otherwise the button uses the enabled colour, and a click requests booking and
     * logs the click.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        if (resultEntity != null) {
            val tvBtn = binding.tvBtn
            val gameBookResultEntiy =resultEntity
            if (gameBookResultEntiy.isBookSucceed) { //已预约
                tvBtn.setTextColor(btnColorDisable)
                tvBtn.text = tvBtn.context.getString(R.string.main_game_center_list_adapter_booked)
                tvBtn.setOnClickListener(null)
                tvBtn.setCompoundDrawables(null, null, null, null)
                tvBtn.gravity= Gravity.CENTER
            } else {                     //预约游戏
                tvBtn.setTextColor(btnColorEnable)
                tvBtn.text = tvBtn.context.getString(R.string.main_game_center_list_adapter_make_appointment)
                tvBtn.setOnClickListener {
                    gameActionLogic?.book(BookActionType.BOOK)
                    Sdks.serviceGameCenterSdk.gameActionLogHelper()
                        .logClickBookWithFeed(
                            ActivityUtils.getPageId(tvBtn.context), gameInfo?.squareId, Util.d(""), gameInfo?.name,
                            feedId, feedType
                        )
                }
                tvBtn.setCompoundDrawables(null, null, bookIcon, null)
                tvBtn.gravity= Gravity.CENTER
            }
            showBtn(true)
        }
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * The gate checks the stored gameInfo, not the incoming entity, so an entity arriving before
     * init or for a non-downloadable game changes nothing. A blank first download URL resets the
     * fill and hides the button.
     */
    private fun checkDownloadGameStatus(gameInfoEntity: GameInfoEntity?) {
        if (gameInfo?.isDownloadAble == true && gameInfoEntity != null) {
            val url1:String? = gameInfoEntity.apkDownload1
            if (url1.isNullOrBlank()) {
                clipProgress.level=(0)
                showBtn(false)
                return
            }
            // Stored before downloadInfo is read, so click handlers log the latest squareId and
            // name even when downloadInfo turns out null.
            gameInfo = gameInfoEntity
            //第一步，进度
            if (gameInfoEntity.downloadInfo!=null) {
                // If progress runs from 0 to 100, a progress of 42 gives level 4200, which draws
                // 42% of the fill layer.
                clipProgress.level=(gameInfoEntity.downloadInfo.progress * 100)
                // Every branch starts from the disabled colour and no listener. Only the plain
                // download branch switches back to the enabled colour, and each branch attaches
                // its own listener.
                binding.tvBtn.setTextColor(btnColorDisable)
                binding.tvBtn.setOnClickListener(null)
                //第二部，按钮
                when (gameInfoEntity.downloadInfo.status) {
                    // Status 3 shows a continue label with no icon; statuses 1 and 2 show the
                    // progress number with the pause icon.
                    1, 2, 3 -> {
                        val btnView: CenterDrawableTextView = binding.tvBtn
                        if (gameInfoEntity.downloadInfo.status == 3) {
                            //continue download
                            btnView.setText(R.string.option_continue)
                            btnView.setCompoundDrawables(null, null, null, null)
                            btnView.gravity= Gravity.CENTER
                            btnView.setOnClickListener {
                                performClickStart()
                            }
                        } else {
                            // The label is the bare number, so progress 42 shows as "42".
                            btnView.text =
                                gameInfoEntity.downloadInfo.progress.toString()
                            btnView.setCompoundDrawables(pauseIcon, null, null, null)
                            btnView.gravity= Gravity.CENTER
                            //pause
                            btnView.setOnClickListener {
                                gameActionLogic?.download(DownloadActionType.PAUSE)
                                Sdks.serviceGameCenterSdk.gameActionLogHelper()
                                    .logClickPauseGameWithFeed(
                                        ActivityUtils.getPageId(btnView.context), gameInfo?.squareId, Util.d(""), gameInfo?.name,
                                        feedId, feedType
                                    )
                            }
                        }
                    }
                    // A click cancels the pending download.
                    8 ->                         //waiting download
                    {
                        val btnView: CenterDrawableTextView = binding.tvBtn
                        btnView.text = btnView.context.getString(R.string.game_download_waiting_download)
                        btnView.setCompoundDrawables(null, null, null, null)
                        btnView.gravity= Gravity.CENTER
                        btnView.setOnClickListener {
                            gameActionLogic?.download(DownloadActionType.CANCEL_PENDING)
                        }
                    }
                    5 ->                         //continue download
                    {
                        val btnView: CenterDrawableTextView = binding.tvBtn
                        btnView.text = btnView.context.getString(R.string.option_continue)
                        btnView.setCompoundDrawables(null, null, null, null)
                        btnView.gravity= Gravity.CENTER
                        btnView.setOnClickListener {
                            performClickStart()
                        }
                    }
                    // A click opens the downloader's confirmation dialog for this entity and logs
                    // the click.
                    7 ->                         //waiting wifi
                    {
                        val btnView: CenterDrawableTextView = binding.tvBtn
                        btnView.text = btnView.context.getString(R.string.game_download_waiting_wifi)
                        btnView.setCompoundDrawables(null, null, null, null)
                        btnView.gravity= Gravity.CENTER
                        btnView.setOnClickListener {
                            //show wifi tip dialog
                            Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(gameInfoEntity)
                            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifiWithFeed(
                                ActivityUtils.getPageId(btnView.context), gameInfo?.squareId, Util.d(""), gameInfo?.name,
                                    feedId, feedType
                            )
                        }
                    }
                    else ->
                    {
                        // Any other status picks in order: launch if shouldLaunch says so, else
                        // install if the apk is already downloaded, else download labelled with
                        // the entity's downloadText.
                        binding.tvBtn.setCompoundDrawables(null, null, null, null)
                        binding.tvBtn.gravity= Gravity.CENTER
                        //start/launch/install/download
                        if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(binding.tvBtn.context, gameInfoEntity)) {
                            binding.tvBtn.setText(R.string.main_game_center_list_adapter_start_up2)
                            binding.tvBtn.setOnClickListener {
                                gameActionLogic?.launch()
                                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGameWithFeed(
                                    ActivityUtils.getPageId(binding.tvBtn.context), gameInfo?.squareId, Util.d(""),
                                    gameInfo?.name, feedId, feedType
                                )
                            }
                        } else {
                            if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfoEntity)) {
                                binding.tvBtn.setText(R.string.main_game_center_list_adapter_install)
                                binding.tvBtn.setOnClickListener {
                                    gameActionLogic?.install()
                                    Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGameWithFeed(
                                        ActivityUtils.getPageId(binding.tvBtn.context), gameInfo?.squareId, Util.d(""),
                                        gameInfo?.name, feedId, feedType
                                    )
                                }
                            } else {
                                binding.tvBtn.setTextColor(btnColorEnable)
                                binding.tvBtn.text =  gameInfoEntity.downloadText
                                binding.tvBtn.setCompoundDrawables(null, null, downloadIcon, null)
                                binding.tvBtn.gravity= Gravity.CENTER
                                binding.tvBtn.setOnClickListener { view: View? ->
                                performClickStart()
                                }
                            }
                        }
                    }
                }
                // Reached for every status, so the button is visible whenever downloadInfo is
                // present.
                showBtn(true)
            }
        }
    }

    /**
     * Asks the GameAction to start the download, passing a callback that shows the downloader's
     * tip. The click is logged even when gameActionLogic is null. The log records whether the game
     * is updatable, whether a normal or sandbox incremental update applies, and the result of
     * zennoRioEdgeDownloadTypeAutoEnter().
     */
    private fun performClickStart() {
        gameActionLogic?.download(DownloadActionType.START,null) {
            Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGameWithFeed(
            ActivityUtils.getPageId(context),
            gameInfo?.squareId,
            Util.d(""),
            gameInfo?.gameInfoExt?.updatable == true,
            gameInfo?.name,
            feedId, feedType,
            Sdks.serviceGameCenterSdk.gameUpdateHelper()
                .isGameIncreaseUpdateAble(gameInfo) || Sdks.serviceGameCenterSdk.gameUpdateHelper()
                .isSandboxGameIncreaseUpdateAble(gameInfo),
            gameInfo?.zennoRioEdgeDownloadTypeAutoEnter() == true
        )
    }

    /**
     * Runs only while this view is registered as an observer on a lifecycle. It passes the stored
     * gameInfo as the incoming entity, so nothing refreshes until init or a download update has
     * set a downloadable gameInfo.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        checkDownloadGameStatus(gameInfo)
    }

}
