/*
 * Shows one game action control for a feed card: a booking button, a download progress bar, a
 * processing indicator with text, or a labelled button that launches, installs or downloads the
 * game. Which of these appears depends on the action type given to init and on later booking or
 * download updates. The GameAction passed to init carries out the book, download, launch and
 * install requests. The GameActionCallBack methods feed state changes back so the view can redraw.
 * Most clicks also write a log entry built from the public logging fields and the label on screen,
 * and nothing is logged until init has set mGameInfo.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemCircleFeedCpsCustomGameActionBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util
import org.json.JSONObject

class GameActionViewForCircleCustom : FrameLayout, GameActionCallBack {
    /**
     * Every constructor calls initView, so this binding is set before init, the callbacks or
     * buttonStatus can read it.
     */
    private lateinit var mBinding: ItemCircleFeedCpsCustomGameActionBinding

    private var mContext:Context?=null

    /**
     * This is the entity the view last accepted. checkDownloadGameStatus uses it to decide whether
     * the game is downloadable, and logClick uses it for the squareId and the fallback download
     * URL.
     */
    private var mGameInfo:GameInfoEntity?=null
    /**
     * Receives every book, download, launch and install request made from the click handlers. When
     * it is null, those clicks still log but trigger nothing.
     */
    private var mGameActionLogic:GameAction?=null

    /**
     * Key used by pageParam to look up the page info that logClick reports.
     */
    var pageId:String?=null

    var typeForLog:String?=null
    var pictureUrlForLog:String?=null
    var bannerSource:String?=null
    var bannerTabId:String?=null
    var squareName:String?=null
    /**
     * When not blank, this URL is sent to the download call and written to the log in place of the
     * entity's apkDownload1.
     */
    var downloadUrl:String?=null
    var jumpUrl:String?=null
    var configInfo:AppConfigEntity?=null
    /**
     * Invoked when a booking succeeds and when the launch button is clicked.
     */
    var bookOrOpenCallback: (() -> Unit)?=null

    constructor(context: Context): super(context){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?,defStyleAttr:Int):super(context, attrs,defStyleAttr){
        initView(context)
    }

    private fun initView(context: Context){
        mContext = context
        // The layout is attached to this FrameLayout, so its views become this view's children.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_circle_feed_cps_custom_game_action,
            this,
            true
        )
        // The pause and ongoing icons are cleared, so the progress bar shows no icon in those
        // states.
        mBinding.progressBar.setPauseIcon(null);
        mBinding.progressBar.setOngoingIcon(null);
    }

    override fun init(
        data: GameInfoEntity?,
        gameActionType: GameActionType?,
        gameActionLogic: GameAction?
    ) {
        mGameInfo = data
        mGameActionLogic = gameActionLogic
        // Only the DOWNLOAD and PLAY types wire the progress bar. BOOK hides every control until
        // onBookChange chooses a label, and any other type, including null, keeps them hidden.
        when (gameActionType) {
            GameActionType.BOOK -> {
                mBinding.progressBar.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.pgLoading.visibility = View.GONE
            }
            GameActionType.DOWNLOAD ,GameActionType.PLAY-> {
                // mGameInfo was just set to the same data, so the downloadable check inside this
                // call tests this entity.
                checkDownloadGameStatus(data)
                mBinding.progressBar.setOnClickListener {
                    // The state is read when the click happens, not when the listener is attached.
                    // It therefore follows whatever checkDownloadGameStatus last set: 0 starts the
                    // download, 1 pauses it, and 2 cancels a pending one without logging.
                    when (mBinding.progressBar.state) {
                        0 -> {
                            performClickStart()
                            logClick(Util.d(""))
                        }
                        1 -> {
                            gameActionLogic?.download(DownloadActionType.PAUSE)
                            logClick(Util.d(""))

                        }
                        2 -> {
                            gameActionLogic?.download(DownloadActionType.CANCEL_PENDING)
                        }
                    }
                }
            }
            else -> {
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.visibility = View.GONE
                mBinding.pgLoading.visibility = View.GONE
            }
        }
    }

    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        // A null result leaves the button exactly as it was.
        if (resultEntity == null) return
        mBinding.gameActionBtn.visibility = View.VISIBLE
        if (resultEntity.isBookSucceed) {
            mBinding.tvGameActionBtn.text =
                ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked)
            mBinding.ivGameActionBtn.visibility = View.GONE
            // Once booked, the button is disabled and its listener is removed, so it cannot book a
            // second time.
            mBinding.gameActionBtn.isEnabled=false
            mBinding.gameActionBtn.setOnClickListener(null)
            bookOrOpenCallback?.invoke()
        } else {
            mBinding.tvGameActionBtn.text =
                ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment)
            mBinding.ivGameActionBtn.visibility = View.GONE
            mBinding.gameActionBtn.isEnabled=true
            // Logging comes first, then the jump URL opens, and the booking request goes out last.
            mBinding.gameActionBtn.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    logClick(Util.d(""))
                    performJumpUrl()
                    mGameActionLogic?.book(BookActionType.BOOK)
                }
            })
        }
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    private fun checkDownloadGameStatus(data: GameInfoEntity?) {
        // The downloadable test reads the previously stored entity, not the incoming data. If any
        // of these three checks fails, all views stay unchanged.
        if (mGameInfo == null) return
        if (!mGameInfo!!.isDownloadAble) return
        if (data == null) return
        // When the entity has no APK URL, every control is hidden and mGameInfo is not replaced by
        // this data.
        if (TextUtils.isEmpty(data.apkDownload1)) {
            mBinding.gameActionBtn.visibility = View.GONE
            mBinding.progressBar.visibility = View.GONE
            mBinding.pgLoading.visibility = View.GONE
            return
        }

        mGameInfo = data
        // Without download info, the entity is stored but the views keep their current state.
        if (data.downloadInfo == null) return
        val downloadInfo = data.downloadInfo
        when (downloadInfo!!.status) {
            1,
            2,
            3 -> {
                //展示进度条，隐藏按钮
                mBinding.pgLoading.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.gameActionBtn.visibility = View.GONE
                // Status 3 maps to progress state 0, so a click starts the download again.
                // Statuses 1 and 2 map to state 1, so a click pauses.
                if (downloadInfo.status == 3) {
                    mBinding.progressBar.state = 0
                } else {
                    mBinding.progressBar.state = 1
                }
                mBinding.progressBar.setProgress(downloadInfo.progress)
                mBinding.progressBar.setMaxProgress(100)
            }
            5 -> {
                mBinding.pgLoading.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.setProgress(downloadInfo.progress)
                // This sets state 0 like status 3, but unlike statuses 1 to 3 it does not reset
                // the maximum progress.
                mBinding.progressBar.state = 0
            }
            7 -> {
                //等待WIFI
                mBinding.pgLoading.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.VISIBLE
                mBinding.tvGameActionBtn.setText(R.string.game_download_waiting_wifi)
                mBinding.gameActionBtn.setOnClickListener {
                    logClick(Util.d(""))
                    // The click opens the downloader's confirm dialog for the current data rather
                    // than going through the GameAction.
                    Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(data)
                }
                mBinding.progressBar.visibility = View.GONE
            }
            9,
            10,
            12 -> {
                //展示进度loading，隐藏其他
                mBinding.pgLoading.visibility = View.VISIBLE
                // The text shown comes from GameDownloadInfo for the exact status, so 9, 10 and 12
                // can each show a different label.
                mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(downloadInfo.status))
                mBinding.progressBar.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.GONE
            }
            8 -> {
                // 等待下载 || 排队中
                mBinding.pgLoading.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.gameActionBtn.visibility = View.GONE
                // State 2 makes the progress bar click send CANCEL_PENDING.
                mBinding.progressBar.state = 2
                mBinding.progressBar.setProgress(downloadInfo.progress)
                mBinding.progressBar.setMaxProgress(100)
            }
            else -> {
                mBinding.pgLoading.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.VISIBLE
                mBinding.progressBar.visibility = View.GONE
                // The checks run in order, and the first match sets the label and listener:
                // launch, install a downloaded APK, incremental update, already installed, then
                // plain download. If mContext is null, the launch check counts as false.
                if (mContext?.let { Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(it, data) } == true) {

                    //检测启动
                    mBinding.tvGameActionBtn.setText(R.string.main_game_center_list_adapter_start_up)
                    mBinding.gameActionBtn.setOnClickListener{
                        logClick(Util.d(""))
                        mGameActionLogic?.launch()
                        // The callback runs after the launch request and only when the button is
                        // clicked.
                        bookOrOpenCallback?.invoke()
                    }
                }else if(Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)){
                    //检测安装
                    mBinding.tvGameActionBtn
                        .setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install))
                    mBinding.ivGameActionBtn.visibility = View.GONE
                    mBinding.gameActionBtn.setOnClickListener{
                        logClick(Util.d(""))
                        mGameActionLogic?.install()
                    }

                }else if(Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(data)){
                    //检测增量更新
                    mBinding.tvGameActionBtn
                        .setText(Util.d(""))
                    mBinding.ivGameActionBtn.visibility = View.GONE
                    mBinding.gameActionBtn.setOnClickListener{
                        performClickStart()
                        performJumpUrl()
                        logClick(Util.d(""),Util.d(""))
                    }

                }else if(InstallUtil.isAppInstalled(context,mGameInfo?.packageName)){
                    //检测是否已安装
                    mBinding.tvGameActionBtn
                        .setText(Util.d(""))
                    mBinding.ivGameActionBtn.visibility = View.GONE
                    mBinding.gameActionBtn.setOnClickListener{
                        performClickStart()
                        performJumpUrl()
                        logClick(Util.d(""),Util.d(""))
                    }
                }else{
                    //检测下载
                    mBinding.tvGameActionBtn.setText(Util.d(""))
                    mBinding.ivGameActionBtn.visibility = View.GONE
                    // Only the download branch sets the maximum progress, so the bar is ready to
                    // show progress once performClickStart swaps it in.
                    mBinding.progressBar.setMaxProgress(100)
                    mBinding.gameActionBtn.setOnClickListener{
                        performClickStart()
                        performJumpUrl()
                        logClick(Util.d(""))
                    }
                }
            }
        }
    }

    private fun performClickStart() {
        // The Runnable, whenever the GameAction runs it, shows the progress bar and hides the
        // button. Because logClick is called after this, buttonStatus may then read the progress
        // bar's text instead of the button label.
        mGameActionLogic?.download(
            DownloadActionType.START,
            downloadUrl,
            Runnable {
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.gameActionBtn.visibility = View.GONE
            })
    }

    private fun performJumpUrl() {
        // Null or empty URLs are skipped, so clicks without a jump URL only trigger the game
        // action.
        if (!jumpUrl.isNullOrEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpUrl)
        }
    }

    private fun logClick(buttonType:String,updateType:String=Util.d("")){
        // Before init supplies an entity, clicks are not logged, although their actions still run.
        if (mGameInfo==null) return
        val page = pageParam


        val jsonObj = JSONObject()

        // A blank downloadUrl falls back to the entity's apkDownload1.
        jsonObj.put(Util.d(""), if(downloadUrl.isNullOrBlank()) mGameInfo!!.apkDownload1 else downloadUrl)
        jsonObj.put(Util.d(""), jumpUrl)
        jsonObj.put(Util.d(""), pictureUrlForLog)
        jsonObj.put(Util.d(""), typeForLog)
        jsonObj.put(Util.d(""), buttonStatus)
        jsonObj.put(Util.d(""), configInfo?.toLogInfo())
        jsonObj.put(Util.d(""), bannerSource)
        jsonObj.put(Util.d(""), bannerTabId)


        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickGame(
            if (page?.key==Util.d("")) Util.d("") else page?.key,
            page?.toJsonString(),
            squareId = mGameInfo!!.squareId,
            gameName = if (TextUtils.isEmpty(squareName)) Util.d("") else squareName,
            buttonType = buttonType,
            visitLocation = Util.d(""),
            updateType=updateType,
            otherInfo = jsonObj.toString()
        )
    }

    /**
     * Reports the text the user currently sees. A visible progress bar with non-blank text wins
     * first, then a visible button with a non-blank label, otherwise null. For example, with
     * status 7 the progress bar is gone and the button shows the waiting-for-WiFi label, so that
     * label is returned.
     */
    val buttonStatus:String?
    get() {
        if (mBinding.progressBar.visibility==View.VISIBLE && !mBinding.progressBar.getText().isNullOrBlank()){
            return mBinding.progressBar.getText()
        }else if (mBinding.gameActionBtn.visibility==View.VISIBLE && !mBinding.tvGameActionBtn.text.isNullOrBlank()){
            return mBinding.tvGameActionBtn.text.toString()
        }
        return null

    }

    private val pageParam:Param? get() {
        // A null pageId or an unknown page gives no info, so this returns null and the logged page
        // key and JSON are null.
        val pageViewInfo = PageManager.getInfo(pageId)

        return pageViewInfo?.param
    }
}
