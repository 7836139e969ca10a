/*
 * Renders a single game-action button for a star-group item, choosing its image, overlay text,
 * progress label and click behaviour from the game's download status. A host calls init with the
 * game, an action type and a GameAction; only DOWNLOAD and PLAY go on to the status check, and
 * every other type hides the layout. After that, onDownloadChange re-runs the same check with
 * fresh game info, so the button follows download progress. Clicks are handed to the stored
 * GameAction (download, install, launch), while the optional logClick and logExp lambdas receive a
 * label string for each click or exposure. The cps* image URLs and isUpdate are read during every
 * check, so they need to be set before init.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.imageloader.request.BaseRequestOptions
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemStarGroupGameActionBinding
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

class GameActionViewForStarGroup : FrameLayout, GameActionCallBack {
    /**
     * Assigned in initView, which every constructor calls, so it exists before init or any
     * callback uses it.
     */
    private lateinit var mBinding: ItemStarGroupGameActionBinding
    /**
     * Game last accepted by checkDownloadGameStatus; its isDownloadAble flag gates the next status
     * check, which then replaces it with the incoming data.
     */
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Receives the download, install and launch requests from the click listeners; while null,
     * those clicks only log.
     */
    private var mGameActionLogic: GameAction? = null
    private var mContext: Context? = null
    /**
     * Picks cpsUpdateButton over cpsDownloadButton for the start-download image, and the update
     * variant of the label passed to the log lambdas.
     */
    var isUpdate: Boolean = false
    /**
     * Image URLs shown in ivCps; cpsButtonBg is the plain background used by the states that
     * overlay text or progress (7, 8, 9, 10, 12 and ready-to-install).
     */
    var cpsUpdateButton: String? = null
    var cpsDownloadButton: String? = null
    var cpsLaunchButton: String? = null
    var cpsDownloadingButton: String? = null
    var cpsButtonBg: String? = null
    /**
     * Called with a state label on every click, after that click's own action runs.
     */
    var logClick: ((String) -> Unit)? = null
    /**
     * Called with a state label only when a check runs with exp true, which only the check started
     * from init does.
     */
    var logExp: ((String) -> Unit)? = null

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
     * Inflates the layout attached to this FrameLayout, so the binding's views become children of
     * this view.
     */
    private fun initView(context: Context) {
            this.mContext = context
            val layoutInflater = LayoutInflater.from(context)
            mBinding = DataBindingUtil.inflate<ItemStarGroupGameActionBinding>(layoutInflater,
                R.layout.item_star_group_game_action, this, true
            )
        }

    /**
     * 初始化控件
     */
    public override fun init(
            data: GameInfoEntity?,
            gameActionType: GameActionType?,
            gameActionHolder: GameAction?
        ) {
            mGameInfo = data
            mGameActionLogic = gameActionHolder
            // A null type or any type other than DOWNLOAD or PLAY hides the layout and sets no
            // click listener.
            when (gameActionType) {
                GameActionType.DOWNLOAD, GameActionType.PLAY -> {
                    checkDownloadGameStatus(data, true)
                }
                else -> {
                    mBinding.root.visibility = View.GONE
                }
            }
        }

    /**
     * 检查下载游戏状态
     * exp 为 true 时上报一次曝光埋点
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity?, exp: Boolean = false) {
            // Local copy lets the compiler smart-cast the field to non-null. On a callback the
            // field still holds the previously accepted game, so its isDownloadAble decides
            // whether the new data is shown.
            val mGameInfo = mGameInfo
            // Hides the layout when either game is missing, the stored one is not downloadable,
            // the first download link is empty, or download info is absent; the stored game is
            // then left unchanged.
            if (mGameInfo == null || !mGameInfo.isDownloadAble || data == null || TextUtils.isEmpty(data.apkDownload1) || data.downloadInfo == null) {
                mBinding.root.visibility = View.GONE
                return
            }
            this.mGameInfo = data
            mBinding.root.visibility = View.VISIBLE
            // Each branch sets the image, progress label, text overlay and click listener;
            // setOnClickListener replaces the previous state's listener, so only the current
            // state's action fires. For example, status 8 shows the background image with the
            // waiting-download text, and a click only logs.
            when (data.downloadInfo.status) {
                // Statuses 3 and 5 draw the same start-download button as the last fallback
                // branch: the update or download image, no overlay, and a click that starts a
                // download.
                3, 5 -> {
                    GLImageLoader.build<BaseRequestOptions<Nothing>>(mBinding.ivCps)
                        .displayImage(getDownloadButtonUrl())
                        .setPlaceHolder(R.drawable.default_transparent)
                        .into(mBinding.ivCps)
                    // Hides progress and overlay so only the button image shows.
                    mBinding.pgLoading.visibility = View.GONE
                    mBinding.tvGameActionBtn.visibility = View.GONE
                    mBinding.gameActionBtn.setOnClickListener {
                        performClickStart()
                        logClick?.invoke(if (isUpdate) Util.d("") else Util.d(""))
                    }
                    if (exp) {
                        logExp?.invoke(if (isUpdate) Util.d("") else Util.d(""))
                    }
                }
                9, 10, 12 -> {
                    // 处理中，显示进度文案
                    val text =
                        GameDownloadInfo.getProcessingText(if (data.downloadInfo != null) data.downloadInfo.status else 9)
                    GLImageLoader.build<BaseRequestOptions<Nothing>>(mBinding.ivCps)
                        .displayImage(cpsButtonBg)
                        .setPlaceHolder(R.drawable.default_transparent)
                        .into(mBinding.ivCps)
                    // Progress view shows the label text over the background image.
                    mBinding.pgLoading.visibility = View.VISIBLE
                    mBinding.pgLoading.setText(text)
                    mBinding.tvGameActionBtn.visibility = View.GONE
                    mBinding.gameActionBtn.setOnClickListener {
                        logClick?.invoke(text!!)
                    }
                    if (exp) {
                        logExp?.invoke(text!!)
                    }
                }
                // Statuses 1 and 2 show the downloading image with no overlay or progress; a click
                // only logs.
                1, 2 -> {
                    GLImageLoader.build<BaseRequestOptions<Nothing>>(mBinding.ivCps)
                        .displayImage(cpsDownloadingButton)
                        .setPlaceHolder(R.drawable.default_transparent)
                        .into(mBinding.ivCps)
                    mBinding.pgLoading.visibility = View.GONE
                    mBinding.tvGameActionBtn.visibility = View.GONE
                    mBinding.gameActionBtn.setOnClickListener {
                        logClick?.invoke(Util.d(""))
                    }
                    if (exp) {
                        logExp?.invoke(Util.d(""))
                    }
                }
                8 -> {
                    GLImageLoader.build<BaseRequestOptions<Nothing>>(mBinding.ivCps)
                        .displayImage(cpsButtonBg)
                        .setPlaceHolder(R.drawable.default_transparent)
                        .into(mBinding.ivCps)
                    mBinding.pgLoading.visibility = View.GONE
                    mBinding.tvGameActionBtn.visibility = View.VISIBLE
                    mBinding.tvGameActionBtn.setText(R.string.game_download_waiting_download)
                    mBinding.gameActionBtn.setOnClickListener {
                        logClick?.invoke(Util.d(""))
                    }
                    if (exp) {
                        logExp?.invoke(Util.d(""))
                    }
                }
                // Status 7 shows the waiting-wifi text; a click asks the game center downloader to
                // show its confirm-download dialog for this game.
                7 -> {
                    GLImageLoader.build<BaseRequestOptions<Nothing>>(mBinding.ivCps)
                        .displayImage(cpsButtonBg)
                        .setPlaceHolder(R.drawable.default_transparent)
                        .into(mBinding.ivCps)
                    mBinding.pgLoading.visibility = View.GONE
                    mBinding.tvGameActionBtn.visibility = View.VISIBLE
                    mBinding.tvGameActionBtn.setText(R.string.game_download_waiting_wifi)
                    mBinding.gameActionBtn.setOnClickListener {
                        Sdks.serviceGameCenterSdk.gameDownloader()
                            .showConfirmDownloadDialog(data)
                        logClick?.invoke(Util.d(""))
                    }
                    if (exp) {
                        logExp?.invoke(Util.d(""))
                    }
                }
                else -> {
                    // Every other status goes through three checks in order: launch if the helper
                    // says the game should launch, else install if the APK is already downloaded,
                    // else start a download. Because launch is tested first, a launchable game
                    // shows the launch button even when its APK is also downloaded.
                    if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(mContext, data)) {
                        GLImageLoader.build<BaseRequestOptions<Nothing>>(mBinding.ivCps)
                            .displayImage(cpsLaunchButton)
                            .setPlaceHolder(R.drawable.default_transparent)
                            .into(mBinding.ivCps)
                        mBinding.pgLoading.visibility = View.GONE
                        mBinding.tvGameActionBtn.visibility = View.GONE
                        mBinding.gameActionBtn.setOnClickListener {
                            mGameActionLogic?.launch()
                            logClick?.invoke(Util.d(""))
                        }
                        if (exp) {
                            logExp?.invoke(Util.d(""))
                        }
                    } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)) {
                        GLImageLoader.build<BaseRequestOptions<Nothing>>(mBinding.ivCps)
                            .displayImage(cpsButtonBg)
                            .setPlaceHolder(R.drawable.default_transparent)
                            .into(mBinding.ivCps)
                        mBinding.pgLoading.visibility = View.GONE
                        mBinding.tvGameActionBtn.visibility = View.VISIBLE
                        // Install text is laid over the plain background image.
                        mBinding.tvGameActionBtn.setText(R.string.video_ad_install)
                        mBinding.gameActionBtn.setOnClickListener {
                            mGameActionLogic?.install()
                            logClick?.invoke(Util.d(""))
                        }
                        if (exp) {
                            logExp?.invoke(Util.d(""))
                        }
                    } else {
                        GLImageLoader.build<BaseRequestOptions<Nothing>>(mBinding.ivCps)
                            .displayImage(getDownloadButtonUrl())
                            .setPlaceHolder(R.drawable.default_transparent)
                            .into(mBinding.ivCps)
                        mBinding.pgLoading.visibility = View.GONE
                        mBinding.tvGameActionBtn.visibility = View.GONE
                        mBinding.gameActionBtn.setOnClickListener {
                            performClickStart()
                            logClick?.invoke(if (isUpdate) Util.d("") else Util.d(""))
                        }
                        if (exp) {
                            logExp?.invoke(if (isUpdate) Util.d("") else Util.d(""))
                        }
                    }
                }
            }
        }

    /**
     * Returns cpsUpdateButton when isUpdate is set, otherwise cpsDownloadButton; either may be
     * null and goes straight to the image loader.
     */
    private fun getDownloadButtonUrl(): String? {
        return if (isUpdate) {
            cpsUpdateButton
        } else {
            cpsDownloadButton
        }
    }

    /**
     * 开始下载
     */
    private fun performClickStart() {
            // Always requests START; nothing happens when no GameAction was given to init.
            mGameActionLogic?.download(DownloadActionType.START)
        }

    /**
     * 预约变化回调
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
            // do nothing
        }

    /**
     * 下载变化回调
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
            // Refreshes with exp left false, so download progress updates never send exposure
            // logs.
            checkDownloadGameStatus(gameInfoEntity)
        }

}
