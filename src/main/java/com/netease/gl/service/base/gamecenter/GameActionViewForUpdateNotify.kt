/*
 * Shows a single game's action control: a button, a download progress bar, a loading indicator and
 * a size line, chosen from the game's download status. init stores the GameInfoEntity and
 * GameAction and, for two of the action types, runs checkDownloadGameStatus and wires the progress
 * bar's clicks. Later download changes and each ON_RESUME of a lifecycle-owning context run the
 * same status check again, so the view is rebuilt from the newest entity. Clicks are forwarded to
 * the GameAction or the SDK downloader and then logged through the game center log helpers.
 * Booking results come in through onBookChange and are passed on to an optional BookCallBack.
 */
package com.netease.gl.service.base.gamecenter

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.util.TextViewUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemGameCenterActionUpdateNotifyBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

/**
 * Acts as the GameActionCallBack that receives download and booking changes, and as a
 * LifecycleObserver so it can refresh on resume.
 */
class GameActionViewForUpdateNotify : RelativeLayout, GameActionCallBack, LifecycleObserver {

    /**
     * Assigned in initView, which every constructor calls, so it is set before any other method
     * can use it.
     */
    private lateinit var mBinding: ItemGameCenterActionUpdateNotifyBinding

    /**
     * Set by init and again by checkDownloadGameStatus once an entity passes its early checks;
     * onResume and the click logging both read it.
     */
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Set in init; click handlers call it through ?. and skip the action while it is null.
     */
    private var mGameActionLogic: GameAction? = null
    private var mCallBack: BookCallBack? = null
    /**
     * This field and mOtherInfo are passed unchanged into every logGameAction call.
     */
    var mReferPageId: String? = null
    var mOtherInfo: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The one- and two-argument constructors pass null attrs and 0 defStyleAttr down to this one,
     * so all of them inflate the same layout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr, 0)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Returns without changing the view when data is null or not downloadable, so the last
     * rendered state stays. The entity is stored only after those checks and the
     * empty-download-URL check, so onResume re-checks the last usable entity. Without
     * downloadInfo, the size line is hidden and nothing else changes.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity?) {
        if (data == null) return
        if (data.isDownloadAble.not()) {
            return
        }
        if (TextUtils.isEmpty(data.apkDownload1)) {
            disableGameActionViw()
            disableProcessViw()
            return
        }
        mGameInfo = data
        disableGameActionDescViw()
        val downloadInfo = data.downloadInfo
        if (downloadInfo != null) {
            // Each branch sets the loading indicator, progress bar and action button together,
            // because a status change can move between any two of them.
            when (downloadInfo.status) {
                1,
                2,
                3 -> {
                    mBinding.pgLoading.visibility = View.GONE
                    // Status 3 gives progress state 0, which the progress bar listener in init
                    // treats as start; statuses 1 and 2 give state 1, which it treats as pause.
                    // For example, status 2 at 40 shows a pausable bar at 40 out of 100.
                    enableProcessViw(if (downloadInfo.status == 3) 0 else 1, downloadInfo.progress)
                    disableGameActionViw()
                }
                5 -> {
                    mBinding.pgLoading.visibility = View.GONE
                    enableProcessViw(0, downloadInfo.progress)
                    disableGameActionViw()
                }
                7 -> {
                    mBinding.pgLoading.visibility = View.GONE
                    enableGameActionView(true)
                    mBinding.layoutAction.isEnabled = true
                    // This listener replaces any earlier one on layoutAction, so the
                    // waiting-for-wifi click opens the downloader's confirm dialog and does not
                    // start a download.
                    mBinding.layoutAction.setOnClickListener {
                        Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(data)
                        logClickGameAction(Util.d("yg==\n"))
                    }
                    mBinding.gameActionBtn.setTextColor(Color.WHITE)
                    mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi)
                    disableProcessViw()
                }
                8 -> {
                    mBinding.pgLoading.visibility = View.GONE
                    mBinding.progressBar.visibility = View.VISIBLE
                    disableGameActionViw()
                    // State 2 makes a progress bar click send CANCEL_PENDING, as handled in init.
                    mBinding.progressBar.state = 2
                    mBinding.progressBar.setProgress(downloadInfo.progress)
                    mBinding.progressBar.setMaxProgress(100)
                }
                9,
                10,
                12 -> {
                    mBinding.pgLoading.visibility = View.VISIBLE
                    // The label comes from GameDownloadInfo for these three statuses, and the
                    // button and progress bar are both hidden.
                    mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(downloadInfo.status))
                    disableGameActionViw()
                    mBinding.progressBar.visibility = View.GONE
                }
                else -> {
                    disableProcessViw()
                    enableGameActionView(true)
                    mBinding.pgLoading.visibility = View.GONE
                    mBinding.layoutAction.isEnabled = true
                    mBinding.gameActionBtn.setTextColor(Color.WHITE)
                    // Launching is checked before installing, and each branch returns early, so an
                    // already launchable game never shows install or download, and its size line
                    // stays hidden.
                    if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, data)) {
                        mBinding.gameActionBtn.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_start_up)
                        mBinding.layoutAction.setOnClickListener {
                            mGameActionLogic?.launch()
                            logClickGameAction(Util.d(""))
                        }
                        return
                    }

                    if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)) {
                        mBinding.gameActionBtn.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_install)
                        mBinding.layoutAction.setOnClickListener {
                            mGameActionLogic?.install()
                            logClickGameAction(Util.d(""))
                        }
                        return
                    }
                    mBinding.gameActionBtn.text = Util.d("")
                    // For an incremental update the size line shows the incremental size before
                    // the full size, and it is shown only when the incremental size text is not
                    // empty.
                    if (Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(data)) {
                        val increase = data.gameInfoExt?.increaseInfo?.packageSizeString
                        if (!TextUtils.isEmpty(increase)) {
                            // A single space joins the two sizes, and the span below is measured
                            // from the end of this string.
                            val desc = "$increase ${data.size}"
                            val spandDesc = SpannableString(desc)
                            // strike through the full package size, the incremental size stays plain
                            spandDesc.setSpan(
                                StrikethroughSpan(),
                                desc.length - 1 - data.size.length,
                                (desc.length - 1),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            enableGameActionDescView(spandDesc)
                        }
                    } else if (!TextUtils.isEmpty(data.size) && (data.isUpdateAble || data.isDownloadType)) {
                        enableGameActionDescView("${data.size}")
                    }

                    // This is the fallback click for the download or update case, which starts a
                    // download and logs the click.
                    mBinding.layoutAction.setOnClickListener {
                        performClickStart()
                    }

                }
            }
        }

    }

    private fun disableGameActionDescViw() {
        mBinding.gameActionDesc.visibility = View.GONE
    }

    /**
     * After setting the text, the text size is adjusted so the full string fits within the view's
     * maxWidth.
     */
    private fun enableGameActionDescView(desc: CharSequence) {
        mBinding.gameActionDesc.visibility = View.VISIBLE
        mBinding.gameActionDesc.text = desc
        TextViewUtil.adjustTvTextSize(mBinding.gameActionDesc, mBinding.gameActionDesc.maxWidth, desc.toString())
    }


    /**
     * INVISIBLE keeps the button area's layout space, while the progress bar and size line use
     * GONE and give theirs up.
     */
    private fun disableGameActionViw() {
        mBinding.layoutAction.visibility = View.INVISIBLE
    }

    /**
     * Only the area's visibility is set here; callers set the button text, enabled flag and click
     * listener.
     */
    private fun enableGameActionView(status: Boolean) {
        mBinding.layoutAction.visibility = View.VISIBLE
    }

    private fun disableProcessViw() {
        mBinding.progressBar.visibility = View.GONE
    }

    /**
     * The state written here is what the progress bar's click listener reads. The maximum is
     * always 100, so progress is read against 100.
     */
    private fun enableProcessViw(status: Int, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.state = status
        mBinding.progressBar.setProgress(progress)
        mBinding.progressBar.setMaxProgress(100)
    }

    /**
     * The layout is inflated and attached to this view. If the context is a LifecycleOwner, this
     * view is registered so onResume refreshes the status; with other contexts no refresh happens.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_game_center_action_update_notify,
            this,
            true
        )
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }


    /**
     * The action type is chosen by its ordinal: ordinals 2 and 3 get the download flow, and all
     * other types hide both the button and the progress bar. Text and icon sizing below runs for
     * every type.
     */
    override fun init(data: GameInfoEntity?, gameActionType: GameActionType, gameActionLogic: GameAction) {
        mGameInfo = data
        mGameActionLogic = gameActionLogic
        when (gameActionType.ordinal) {
            3,
            2 -> {
                checkDownloadGameStatus(data)
                // The listener reads the bar's state at click time, so it follows the state last
                // written by checkDownloadGameStatus and needs no rebinding.
                mBinding.progressBar.setOnClickListener {
                    // progress states: 0 start, 1 pause, 2 cancel pending
                    when (mBinding.progressBar.state) {
                        0 -> {
                            performClickStart()
                        }
                        1 -> {
                            gameActionLogic.download(DownloadActionType.PAUSE, null, null)
                            logClickGameAction(Util.d(""))
                        }
                        // A cancel-pending click is passed on without a logClickGameAction call.
                        2 -> {
                            gameActionLogic.download(DownloadActionType.CANCEL_PENDING, null, null)
                        }
                    }
                }
            }
            else -> {
                disableGameActionViw()
                disableProcessViw()
            }
        }
        mBinding.pgLoading.setTextSize(DisplayUtil.dip2px(context, 18f))
        mBinding.pgLoading.setIconSize(DisplayUtil.dip2px(context, 16f))
        mBinding.pgLoading.setLoadingTvStyle(R.style.PingFangSCMediumNoBold500)

        mBinding.progressBar.setSize(-1, -1)
        mBinding.progressBar.setProcessIvSize(
            DisplayUtil.dip2px(context, 16f),
            DisplayUtil.dip2px(context, 16f)
        )
        mBinding.progressBar.setProgressTvSize(18)
        mBinding.progressBar.setProgressTvStyle(R.style.PingFangSCMediumNoBold500)

    }

    /**
     * A null result changes nothing. A successful booking shows a disabled booked button with the
     * formatted booking count. Any other result shows an enabled appointment button that books
     * with a result dialog. In both cases the callback learns the outcome.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        if (resultEntity != null) {
            if (resultEntity.isBookSucceed) {
                enableGameActionView(false)
                mBinding.gameActionBtn.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_booked)
                mBinding.layoutAction.isEnabled = false
                mBinding.layoutAction.setOnClickListener(null)
                val descStr = String.format(ContextProvider.globalContext.getString(R.string.game_book_count_details), ProfileNumberFormatUtil.formatBookNum(resultEntity.totalBookNum))
                enableGameActionDescView(descStr)
                mCallBack?.onBook(true)
            } else {
                enableGameActionView(true)
                mBinding.gameActionBtn.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_make_appointment)
                mBinding.layoutAction.isEnabled = true
                mBinding.layoutAction.setOnClickListener {
                    performClickBook(true)
                }
                disableGameActionDescViw()
                mCallBack?.onBook(false)
            }
        }
    }

    /**
     * The view is redrawn from the new entity. That entity replaces mGameInfo only if it passes
     * the early checks in checkDownloadGameStatus.
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * Refreshes from the stored entity, for example after returning from an installer. Nothing
     * happens while mGameInfo is null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public fun onResume(){
        checkDownloadGameStatus(mGameInfo)
    }



    /**
     * The cta value depends on whether the game is explicitly marked as not updatable; a missing
     * gameInfoExt counts as not excluded. For other games it also depends on whether buttonType
     * matches the first cta choice and on whether a normal or sandbox incremental update is
     * possible. The download part reflects only the normal incremental update check.
     */
    private fun logClickGameAction(buttonType: String) {
        val squareId = mGameInfo?.squareId
        val excludeUpdate = mGameInfo?.gameInfoExt?.updatable == false
        var cta = if (excludeUpdate) Util.d("") else Util.d("")
        if (!excludeUpdate) {
            if (buttonType == cta) {
                if (!(Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo)
                        || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo))) {
                    cta = Util.d("")
                }
            } else {
                cta = Util.d("")
            }
        }
        val downloadPart = if (Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo)) Util.d("") else Util.d("")
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
            buttonType, mReferPageId, null, null, squareId,
            downloadPart, null, null, null, mOtherInfo, null, false, false, cta,
            null, null, false, null, null, null, null, null
        )
    }


    /**
     * The START request carries a callback that shows the progress bar and hides the button. A
     * dispatch click and a game action click are then logged, with the button type chosen by
     * whether gameInfoExt marks the game updatable.
     */
    private fun performClickStart() {
        mGameActionLogic?.download(DownloadActionType.START, null) {
            mBinding.progressBar.visibility = View.VISIBLE
            disableGameActionViw()
        }
        Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribePopups(PageUtils.findPageId(context), mGameInfo?.squareId ?: Util.d(""), Util.d(""))
        val isUpdate = mGameInfo?.gameInfoExt?.updatable == true
        logClickGameAction(if (isUpdate) Util.d("") else Util.d(""))
    }


    /**
     * Does nothing until init has supplied a GameAction. The flag chooses BOOK or
     * BOOK_WITHOUT_DIALOG, and both are logged the same way.
     */
    public fun performClickBook(showResultDialog: Boolean) {
        if (mGameActionLogic != null) {
            mGameActionLogic?.book(if (showResultDialog) BookActionType.BOOK else BookActionType.BOOK_WITHOUT_DIALOG)
            logClickGameAction(Util.d(""))
            Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribePopups(PageUtils.findPageId(context), mGameInfo?.squareId ?: Util.d(""), Util.d(""))
        }
    }

    /**
     * Only onBookChange reports to this callback; passing null stops the reports.
     */
    fun setBookCallBack(callBack: BookCallBack?){
        mCallBack = callBack
    }

    /**
     * Gets true after a successful booking result and false after any other non-null result.
     */
    interface BookCallBack{
        fun onBook(success:Boolean)
    }

}
