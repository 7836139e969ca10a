/*
 * Shows one button that switches between a game download/action view and a booking text label,
 * coloured and labelled from ad or app config. Callers store the config, ad info, promotion info
 * and optional button size through the setters, then call a show method. Each download path builds
 * a fresh GameActionViewForComponentV2 from those stored values and hands it to the inflated
 * ItemGameActionView. The booking label's click goes through onClickBook, which checks login,
 * sends the booking request off the main thread and logs the click. Ad and promotion info are read
 * only when a show method or click runs, but setAppConfig also updates the current action view.
 */
package com.netease.gl.compfeed.circle2025.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.gamecenter.GameActionViewForComponentV2
import com.netease.gl.service.base.gamecenter.ItemGameActionView
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util

/**
 * 游戏下载/预约按钮
 */
class CircleGameDownloadButtonV2 : FrameLayout {
    /**
     * Lazy because property initializers run before the constructor body inflates the layout; an
     * eager findViewById would find nothing yet.
     */
    private val tvNewVersionBook: TextView by lazy { findViewById(R.id.tv_book_action) }
    private val gameAction: ItemGameActionView by lazy { findViewById(R.id.game_action) }
    /**
     * Replaced by a new instance on every download-path show call, so it holds only the latest
     * one.
     */
    private var gameActionView: GameActionViewForComponentV2? = null
    /**
     * Stored as Any and passed through untouched; it is read only when a show method or click
     * runs, so setting it later does not update a view already built.
     */
    private var promoteInfo: Any? = null
    private var adInfo: Any? = null
    /**
     * Width and height stay null until setGameActionButtonSize is called, and the size is
     * forwarded only when both are set.
     */
    private var gameActionViewWidth: Int? = null
    private var gameActionViewHeight: Int? = null
    private var appconfig: AppConfigEntity? = null

    /**
     * All three constructors inflate the same layout, so the lazy child lookups work whichever one
     * the platform calls.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defAttr: Int) : super(
        context,
        attrs,
        defAttr
    ) {
        initView(context)
    }

    /**
     * Picks the first colour it finds: the theme colour of a valid BeidouAdEntity ad, then the app
     * config's playerEssentialThemeColor, and finally the white colour resource.
     */
    private fun getThemeColor(): Int {
        val beidouAdInfo = adInfo
        val colorFromBeidouConfig = if (beidouAdInfo is BeidouAdEntity &&
            beidouAdInfo.isValid() &&
            beidouAdInfo.staticConfig != null &&
            beidouAdInfo.staticConfig?.themeColor != null
        ) beidouAdInfo.staticConfig?.themeColor?.parseToColor() else null

        return colorFromBeidouConfig ?: appconfig?.ext?.let { ext ->
            if (appconfig == null || ext == null || ext.playerEssentialThemeColor == null) null else ext.playerEssentialThemeColor.parseToColor()
        } ?: ContextCompat.getColor(ContextProvider.getGlobalContext(), R.color.white)
    }

    @ColorInt
    private fun getThemeColorWithAlpha(alpha: Float): Int {
        // Keeps the low 24 RGB bits and replaces the alpha byte with the rounded alpha; for
        // example 0.5 gives 255*0.5+0.5 = 128, so the alpha byte becomes 0x80.
        return getThemeColor() and 16777215 or ((255.0f * alpha + 0.5f).toInt() shl 24)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Attaches the inflated layout directly to this FrameLayout.
        inflater.inflate(R.layout.widget_circle_game_download_button_v2, this, true)
    }

    fun setAppConfig(config: AppConfigEntity?) {
        this.appconfig = config
        // Also forwards to the current action view, so a config set after showDownload still
        // reaches it.
        gameActionView?.setAppConfig(config)
    }

    fun setAdInfo(adInfo: Any?) {
        this.adInfo = adInfo
    }

    fun setPromoteInfo(promoteInfo: Any?) {
        this.promoteInfo = promoteInfo
    }

    fun setGameActionButtonSize(w: Int, h: Int) {
        gameActionViewWidth = w
        gameActionViewHeight = h
    }

    fun setTextSize(textSize: Float) {
        tvNewVersionBook.textSize = textSize
    }

    fun showDownload(
        fragment: Fragment,
        gameInfo: GameInfoEntity?,
        installStatus: Pair<Boolean, Boolean>,
        newVersionScene: Boolean
    ) {
        // The first flag is treated as overseas and the second as whether download is allowed; if
        // download is not allowed, the whole view is hidden.
        val isOverseas = installStatus.first
        val canDownload = installStatus.second
        if (canDownload) {
            visibility = VISIBLE
            isEnabled = true
            tvNewVersionBook.visibility = GONE
            gameAction.visibility = VISIBLE
            // Builds a new action view from the stored promotion, ad, config and size values,
            // which must be set before this call to take effect.
            gameActionView = GameActionViewForComponentV2(context).apply {
                //初始化
                setPageId(PageUtils.findPageId(fragment))
                setNewVersionScene(true)
                setPromoteInfo(this@CircleGameDownloadButtonV2.promoteInfo)
                setAdInfo(this@CircleGameDownloadButtonV2.adInfo)
                setAppConfig(this@CircleGameDownloadButtonV2.appconfig)
                if (this@CircleGameDownloadButtonV2.gameActionViewHeight != null && this@CircleGameDownloadButtonV2.gameActionViewWidth != null) {
                    setGameActionButtonSize(this@CircleGameDownloadButtonV2.gameActionViewWidth!!, this@CircleGameDownloadButtonV2.gameActionViewHeight!!)
                }
            }
            if (isOverseas) {
                gameActionView?.setButtonText(Util.d(""))
            }
            // Safe to force-unwrap because the view was assigned just above.
            gameAction.init(fragment, gameInfo, gameActionView!!)
        } else {
            visibility = GONE
        }
    }

    /**
     * 可预约
     */
    fun showBookStatus(fragment: Fragment, game: GameInfoEntity, bookInfo: GameNewVersionBookInfo?, onBookListener: () -> Unit) {
        visibility = VISIBLE
        isEnabled = true
        gameAction.visibility = GONE
        tvNewVersionBook.visibility = VISIBLE
        // The label text comes from the ad's button text, then the config's book button text, then
        // a built-in string; empty strings fall through like nulls.
        val btnText = if (adInfo is BeidouAdEntity && (adInfo as BeidouAdEntity).staticConfig != null) {
            (adInfo as BeidouAdEntity).staticConfig?.buttonText
        } else null
        val extConfigText = if (appconfig?.ext != null) appconfig?.ext?.playerEssentialBookButtonText else null
        tvNewVersionBook.text = btnText.isNullOrEmpty().let { it ->
            if (!it) btnText
            else if (!extConfigText.isNullOrEmpty()) {
                extConfigText
            } else {
                Util.d("")
            }
        }
        tvNewVersionBook.background = ContextCompat.getDrawable(context, R.drawable.sh_white_round_24)
        tvNewVersionBook.setTextColor(getThemeColor())
        // Rebinding replaces any earlier listener, so the click uses the latest fragment, game and
        // bookInfo.
        tvNewVersionBook.setOnClickListener {
            onClickBook(fragment, game, bookInfo, onBookListener)
        }
    }

    /**
     * 已预约
     */
    fun showBookSuccess(fragment: Fragment, gameInfo: GameInfoEntity, installStatus: Pair<Boolean, Boolean>) {
        visibility = VISIBLE
        // The action view is shown only when both the install status and the game itself allow
        // download.
        val canDownloadVideo = installStatus.second && gameInfo.isDownloadAble
        val context = ContextProvider.getGlobalContext()
        if (canDownloadVideo) {
            tvNewVersionBook.visibility = GONE
            gameAction.visibility = VISIBLE
            isEnabled = true
            gameActionView = GameActionViewForComponentV2(context).apply {
                //初始化
                val pageId = PageUtils.findPageId(fragment)
                setPageId(pageId)
                setLogParams(this@CircleGameDownloadButtonV2.promoteInfo)
                setAdInfo(this@CircleGameDownloadButtonV2.adInfo)
                setNewVersionScene(true)
                setAppConfig(this@CircleGameDownloadButtonV2.appconfig)
                if (this@CircleGameDownloadButtonV2.gameActionViewHeight != null && this@CircleGameDownloadButtonV2.gameActionViewWidth != null) {
                    setGameActionButtonSize(this@CircleGameDownloadButtonV2.gameActionViewWidth!!, this@CircleGameDownloadButtonV2.gameActionViewHeight!!)
                }
            }
            gameAction.init(fragment, gameInfo, gameActionView!!)
        } else {
            tvNewVersionBook.visibility = VISIBLE
            tvNewVersionBook.text = Util.d("")
            // In the not-downloadable state the label is drawn at half the theme colour's alpha to
            // look inactive.
            tvNewVersionBook.setTextColor(getThemeColorWithAlpha(0.5f))
            tvNewVersionBook.background = ContextCompat.getDrawable(context, R.drawable.sh_white_round_24)
            // Disabling this FrameLayout does not disable the child TextView, so this listener
            // still fires and opens the book jump URL when one is present.
            tvNewVersionBook.setOnClickListener {
                if (!TextUtils.isEmpty(gameInfo.versionDownloadInfo?.bookJumpUrl)) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, gameInfo.versionDownloadInfo?.bookJumpUrl)
                }
            }
            gameAction.visibility = GONE
            isEnabled = false
        }
    }

    @SuppressLint("CheckResult")
    private fun onClickBook(fragment: Fragment, entity: GameInfoEntity, bookInfo: GameNewVersionBookInfo?, action: () -> Unit) {
        // A user who is not logged in is sent to login and nothing is booked or logged.
        if (!RepoHelper.isLogined()) {
            val intentBuilder = LoginIntentBuilder.with(context)
            Sdks.serviceAccountSdk.ui().startLogin(intentBuilder)
            return
        } else {
            // Without booking info a toast is shown and no request or log is made.
            if (bookInfo == null) {
                ToastUtil.showToast(context, Util.d(""))
                return
            }
            val squareId = bookInfo.squareId
            val bookType = bookInfo.bookType
            val bookUniqueId = bookInfo.bookUniqueId
            val repo = RepoHelper.getGameCenterRepo()
            // The request runs on the IO scheduler and delivers its result on the main thread; if
            // the repo is null, no request is sent but the click is still logged below.
            repo?.gameCommonBook(squareId, bookType, bookUniqueId)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ aBoolean ->
                if (aBoolean) {
                    ToastUtil.showToast(context, Util.d(""))
                    if (!TextUtils.isEmpty(bookInfo.bookJumpUrl)) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, bookInfo.bookJumpUrl)
                    }
                    action.invoke()
                }
            }) { throwable ->
                if (throwable is CommonProtoException && !throwable.msg.isNullOrBlank()) {
                    ToastUtil.showToast(context, throwable.msg)
                    if (throwable.code == 946) {
                        action.invoke()
                    }
                }
            }
            // The click is logged right after subscribing, whatever the request's outcome.
            val pageId = PageUtils.findPageId(fragment)
            // With ad info present, the ad object is passed to the log call; otherwise the
            // promotion info is passed instead.
            if (adInfo != null) {
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookNew(pageId, squareId, null, Util.d(""), entity.getName(), null, adInfo)
            } else {
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookNew(pageId, squareId, null, Util.d(""), entity.getName(), promoteInfo)
            }
        }
    }
}
