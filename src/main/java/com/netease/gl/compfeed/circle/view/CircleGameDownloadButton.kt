/*
 * Shows one game either as a booking text button or as an embedded game action view, and the show
 * methods switch between the two. showBookStatus wires the text button to onClickBook. onClickBook
 * requires login, sends a booking request and reports the result through toasts and the listener.
 * showBookSuccess and showDownload each build a fresh GameActionViewForComponent, copy the stored
 * background, promote info and button size into it, and hand it to the ItemGameActionView. Size
 * and promote info setters reach only action views built after they are called.
 */
package com.netease.gl.compfeed.circle.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.gamecenter.GameActionViewForComponent
import com.netease.gl.service.base.gamecenter.ItemGameActionView
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util

class CircleGameDownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first use from the layout that init inflates into this frame, so any access
     * after construction finds the view.
     */
    private val tvNewVersionBook: TextView by lazy { findViewById<TextView>(R.id.tv_book_action) }

    private val gameAction: ItemGameActionView by lazy { findViewById<ItemGameActionView>(R.id.game_action) }

    private var appconfig: AppConfigEntity? = null

    private var gameActionView: GameActionViewForComponent? = null

    /**
     * Kept so the drawable can be reapplied to the booking text and copied into each action view
     * created later.
     */
    private var background: Drawable? = null

    /**
     * Applied only when both width and height are non-null, and only to action views created after
     * setGameActionButtonSize.
     */
    private var gameActionViewWidth: Int? = null

    private var gameActionViewHeight: Int? = null

    private var promoteInfo: Any? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.widget_circle_game_download_button, this, true)
    }

    @SuppressLint("CheckResult")
    private fun onClickBook(fragment: Fragment, gameEntity: GameInfoEntity, book: GameNewVersionBookInfo?, onBookListener: () -> Unit) {
        // When not logged in, the login screen opens and nothing is requested or logged.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            return
        }

        // A null book shows a toast and stops before any request or click log.
        if (book == null) {
            ToastUtil.showToast(context, Util.d(""))
            return
        }

        val squareId = book.squareId
        val actionType = book.bookType
        val gcd = book.bookUniqueId

        // The chained safe calls mean a null repository sends nothing, yet the click is still
        // logged below.
        RepoHelper.getGameCenterRepo()?.gameCommonBook(squareId, actionType, gcd)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                // Only a true result counts as booked: it toasts, opens bookJumpUrl when that is
                // non-empty, then calls the listener; false does nothing.
                if (it) {
                    ToastUtil.showToast(context, Util.d(""))
                    if (!TextUtils.isEmpty(book.bookJumpUrl)) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, book.bookJumpUrl)
                    }
                    onBookListener.invoke()
                }
            }, {
                // Errors that are not a CommonProtoException with a non-blank message produce no
                // toast and no listener call.
                if (it is CommonProtoException && !it.msg.isNullOrBlank()) {
                    ToastUtil.showToast(context, it.msg)
                    // Error code 946 is still reported to the listener as a completed booking
                    if (it.code == 946) {
                        onBookListener.invoke()
                    }
                }
            })

        // Logged as soon as the request is subscribed, whatever its outcome.
        val pageId = PageUtils.findPageId(fragment)
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookNew(pageId, squareId, null, Util.d(""),
            gameEntity.name, promoteInfo)
    }

    fun setAppConfig(appconfig: AppConfigEntity?) {
        this.appconfig = appconfig
        gameActionView?.setAppConfig(appconfig)
    }

    /**
     * Does not call super, so the drawable goes to the booking text and to the current action
     * view, if any, rather than to this frame.
     */
    override fun setBackground(background: Drawable?) {
        this.background = background
        gameActionView?.setBackground(background)
        tvNewVersionBook.setBackground(background)
    }

    fun setGameActionButtonSize(width:Int, height:Int){
        this.gameActionViewWidth = width
        this.gameActionViewHeight = height
    }

    fun setPromoteInfo(promoteInfo:Any?){
        this.promoteInfo = promoteInfo
    }

    fun setTextSize(textSize:Float){
        tvNewVersionBook.textSize = textSize
    }

    fun showBookStatus(fragment: Fragment, game: GameInfoEntity, bookInfo: GameNewVersionBookInfo?, onBookListener: () -> Unit) {
        visibility = VISIBLE
        isEnabled = true
        // Hides the action view and shows the booking text; the new click listener captures this
        // call's arguments and replaces any earlier one.
        gameAction.visibility = GONE
        tvNewVersionBook.visibility = VISIBLE
        tvNewVersionBook.text = Util.d("")
        tvNewVersionBook.setOnClickListener {
            onClickBook(fragment, game, bookInfo, onBookListener)
        }
        // With no stored background, the text keeps the background the layout gave it.
        background?.let {
            tvNewVersionBook.background = null
            tvNewVersionBook.setBackground(it)
        }
    }

    fun showBookSuccess(fragment: Fragment, gameInfo: GameInfoEntity, installStatus: Pair<Boolean, Boolean>) {
        visibility = VISIBLE
        // Only the second element, installed, decides the branch here.
        val installed = installStatus.second
        val context = ContextProvider.globalContext
        if (installed) {
            tvNewVersionBook.visibility = GONE
            gameAction.visibility = VISIBLE
            isEnabled = true

            // A new action view is built on every call and replaces the stored reference, so later
            // setAppConfig and setBackground calls reach this one.
            val gameActionView = GameActionViewForComponent(context).apply {
                pageId = PageUtils.findPageId(fragment)
                setLogParams(this@CircleGameDownloadButton.promoteInfo)
                setBackground(this@CircleGameDownloadButton.background)
                if(this@CircleGameDownloadButton.gameActionViewHeight != null && this@CircleGameDownloadButton.gameActionViewWidth!=null){
                    setGameActionButtonSize(this@CircleGameDownloadButton.gameActionViewWidth!!,this@CircleGameDownloadButton.gameActionViewHeight!!)
                }
            }
            this@CircleGameDownloadButton.gameActionView = gameActionView
            gameAction.init(fragment, gameInfo, gameActionView)
        } else {
            tvNewVersionBook.visibility = VISIBLE
            tvNewVersionBook.text = Util.d("")
            tvNewVersionBook.setOnClickListener {
                val jumpUrl = gameInfo.versionDownloadInfo?.bookJumpUrl
                if (!TextUtils.isEmpty(jumpUrl)) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, gameInfo.versionDownloadInfo?.bookJumpUrl)
                }
            }
            gameAction.visibility = GONE
            isEnabled = false
        }
    }

    /**
     * In the pair, first means a download exists and second means the game is installed; gameInfo
     * may be null and is passed on to init unchanged.
     */
    fun showDownload(fragment: Fragment, gameInfo: GameInfoEntity?, installStatus: Pair<Boolean, Boolean>, newVersionScene: Boolean) {
        val hasDownload = installStatus.first
        val installed = installStatus.second
        if (installed) {
            visibility = VISIBLE
            isEnabled = true
            tvNewVersionBook.visibility = GONE
            gameAction.visibility = VISIBLE
            val gameActionView = GameActionViewForComponent(context).apply {
                pageId = PageUtils.findPageId(fragment)
                setBackground(this@CircleGameDownloadButton.background)
                this.setNewVersionScene(true)
                setPromoteInfo(this@CircleGameDownloadButton.promoteInfo)
                if(this@CircleGameDownloadButton.gameActionViewHeight != null && this@CircleGameDownloadButton.gameActionViewWidth!=null){
                    setGameActionButtonSize(this@CircleGameDownloadButton.gameActionViewWidth!!,this@CircleGameDownloadButton.gameActionViewHeight!!)
                }
            }
            this@CircleGameDownloadButton.gameActionView = gameActionView
            // When a download exists, the button text is overridden before the action view is
            // initialised.
            if (hasDownload) {
                gameActionView.setButtonText(Util.d(""))
            }
            gameAction.init(fragment, gameInfo, gameActionView)
        } else {
            // Not installed hides the whole frame; child visibility and click listeners from
            // earlier calls are left as they were.
            visibility = GONE
        }
    }
}
