/*
 * Shows one action button for a game and switches its label and click handler as booking or
 * download state arrives through GameActionCallBack. init stores the game and its GameAction and
 * sets the first state; onBookChange and onDownloadChange update the button afterwards. A click
 * notifies actionButtonClicked, asks the stored GameAction to download, install or book, and logs
 * the action for the page of the attached fragment. bookOrDownloadCallback fires whenever the
 * state shown means the game is booked, busy, launchable or handed off for download. The host sets
 * fragment, cpsConfig, downloadUrl and jumpUrl before clicks happen.
 */
package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity

/**
 * 小红书CPS专用的游戏操作视图
 */
class GameActionViewForRedbookCps @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GameActionCallBack {

    /**
     * Set by init and read by logClick for the square id and name.
     */
    var gameInfo: GameInfoEntity? = null
    private var gameAction: GameAction? = null
    var cpsConfig: AppConfigEntity? = null
    var fragment: Fragment? = null
    /**
     * Lazy, so the lookup happens after the init block has inflated the layout into this view.
     */
    private val tvAction: TextView by lazy {
        findViewById(R.id.tv_action)
    }
    /**
     * Fired when a booking succeeds, when the download status is one of the listed busy codes,
     * when the game can be launched, and from the lambda passed to download.
     */
    var bookOrDownloadCallback: (() -> Unit)? = null
    /**
     * Called first in every click handler, before the action starts.
     */
    var actionButtonClicked: (() -> Unit)? = null
    var downloadUrl: String? = null
    var jumpUrl: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_game_action_for_red_book_cps, this, true)
    }

    /**
     * Null data returns early and keeps any earlier game and action. PLAY and DOWNLOAD both use
     * the download status check.
     */
    override fun init(data: GameInfoEntity?, gameActionType: GameActionType?, gameActionHolder: GameAction?) {
        data ?: return
        this.gameInfo = data
        this.gameAction = gameActionHolder
        when (gameActionType) {
            GameActionType.PLAY,
            GameActionType.DOWNLOAD -> checkDownloadGameStatus(data)
            // Only the label is set here; the booking click handler is attached later by
            // onBookChange when a booking has not succeeded.
            GameActionType.BOOK -> tvAction.text = context.getString(R.string.game_booking)
            else -> {}
        }
    }

    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        resultEntity ?: return
        // After a successful booking the button is disabled by removing its listener.
        if (resultEntity.isBookSucceed()) {
            tvAction.text = ContextProvider.globalContext.getString(com.netease.gl.modulebase.R.string.main_game_center_list_adapter_booked)
            tvAction.setOnClickListener(null)
            bookOrDownloadCallback?.invoke()
        } else {
            // A failed or absent booking shows the booking label again and makes the button book
            // on click.
            tvAction.text = ContextProvider.globalContext.getString(com.netease.gl.modulebase.R.string.main_game_center_list_adapter_make_appointment)
            tvAction.setOnClickListener {
                onClickBook()
            }
        }
        
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        // Null input is ignored and the button keeps its state.
        gameInfoEntity ?: return
        checkDownloadGameStatus(gameInfoEntity)
        
    }

    /**
     * 检查下载游戏状态
     */
    private fun checkDownloadGameStatus(gameInfo: GameInfoEntity) {
        // With no downloadInfo nothing changes, so the label and listener from earlier calls stay.
        gameInfo.downloadInfo?.let {
            // 按下载状态码切换按钮文字与点击行为
            when (it.status) {
                // Status 3 gets a label and a click that starts a download.
                3 -> {
                    tvAction.text = com.netease.xcrash.Util.d("")
                    tvAction.setOnClickListener {
                        onClickDownload()
                    }
                }
                // These status codes clear the label and click, and count as handed off to
                // bookOrDownloadCallback.
                1, 2,
                7, 8, 9, 10,
                12 -> {
                    tvAction.text = ""
                    tvAction.setOnClickListener(null)
                    bookOrDownloadCallback?.invoke()
                }
                else -> {
                    // The checks run in order: launchable first, then an already-downloaded APK to
                    // install, then updatable, then a plain download.
                    if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, gameInfo)) {
                        tvAction.text = ""
                        tvAction.setOnClickListener(null)
                        bookOrDownloadCallback?.invoke()
                    } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfo)) {
                        tvAction.text = com.netease.xcrash.Util.d("")
                        tvAction.setOnClickListener {
                            onClickInstall()
                        }
                    } else if (Sdks.serviceGameCenterSdk.gameUpdateHelper().isUpdatable(gameInfo)) {
                        tvAction.text = com.netease.xcrash.Util.d("")
                        tvAction.setOnClickListener {
                            onClickDownload()
                        }
                    } else {
                        tvAction.text = com.netease.xcrash.Util.d("")
                        tvAction.setOnClickListener {
                            onClickDownload()
                        }
                    }
                }
            }
        }
        
    }

    /**
     * 点击下载按钮
     */
    private fun onClickDownload() {
        actionButtonClicked?.invoke()
        // downloadUrl is passed as given and may be null; the lambda reports back through
        // bookOrDownloadCallback.
        gameAction?.download(DownloadActionType.START, downloadUrl) {
            bookOrDownloadCallback?.invoke()
        }
        logClick(com.netease.xcrash.Util.d(""))
        
    }

    /**
     * 点击安装按钮
     */
    private fun onClickInstall() {
        actionButtonClicked?.invoke()
        gameAction?.install()
        // Logging comes after the install request, so it runs whether or not the install succeeds.
        logClick(com.netease.xcrash.Util.d(""))
        
    }

    /**
     * 点击预约按钮
     */
    private fun onClickBook() {
        // A non-empty jumpUrl is opened as a web page first, and the booking request is still sent
        // afterwards.
        if (!jumpUrl.isNullOrEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpUrl)
        }
        actionButtonClicked?.invoke()
        gameAction?.book(BookActionType.BOOK)
        logClick(com.netease.xcrash.Util.d(""))
        
    }

    /**
     * 埋点记录
     */
    private fun logClick(buttonType: String) {
        // Nothing is logged when findPageId finds no page id for the fragment; the update flags
        // are computed from the current gameInfo at click time.
        PageUtils.findPageId(fragment)?.let { pageId ->
            Sdks.serviceGameCenterSdk.gameActionLogHelper()
                .logGameAction(
                    buttonType = buttonType,
                    pageId = pageId,
                    squareId = gameInfo?.getSquareId(),
                    gameName = gameInfo?.getName(),
                    adInfo = cpsConfig,
                    update = Sdks.serviceGameCenterSdk.gameUpdateHelper().isUpdatable(gameInfo),
                    increase = Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfo),
                )
        }
        
    }

    /**
     * 执行按钮点击
     */
    fun performActionClick() {
        // Runs whichever click handler the last state change set; when the handler has been
        // cleared, no action runs.
        tvAction.performClick()
        
    }
}
