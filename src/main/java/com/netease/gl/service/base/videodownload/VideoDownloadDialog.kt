/*
 * Shows a bottom-anchored dialog that downloads a video from a URL, saves it to the system gallery
 * and then may offer a share button. initData checks the URL and free storage, then asks
 * GLVideoDownloader whether the file already exists: if so it saves the file again, otherwise it
 * requests permission and starts the download, first looking up the size when none was given.
 * Every outcome goes through dispatchState, which updates mVideoDownloadInfo and switches between
 * the download, failed and success views. States that arrive before the dialog is showing are
 * recorded in mNeedDispatch and replayed by show(). Builder is the only way to create and show the
 * dialog, and onStop pauses the download, reports the result and disposes the Rx work.
 */
package com.netease.gl.service.base.videodownload

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.DialogVideoDownloadBinding
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicenet.GLClient
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.util.GLPermissionUtils
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Callable
import okhttp3.Request

/**
 * The constructor is private, so callers must go through Builder. mUrl may be null, which initData
 * turns into an INVALID_URL failure.
 */
class VideoDownloadDialog private constructor(context: Context, val mUrl: String?) :
    SafeAppCompatDialog(context, R.style.GlDialog) {

    /**
     * Inflated in onCreate, so it is null before then. Every view helper uses safe calls and does
     * nothing while it is null.
     */
    private var mBinding: DialogVideoDownloadBinding? = null

    /**
     * Set by the first tap on the failed view's retry. After that, a FAILED state with no network
     * dismisses with a toast instead of showing the retry view again, and further taps are
     * ignored.
     */
    private var mHasClickRetry = false

    /**
     * Current download snapshot. It is replaced whole by each observer update and changed in place
     * by dispatchState(state, errorType). A null URL becomes an empty string here.
     */
    private var mVideoDownloadInfo = VideoDownloadInfo(mUrl ?: "")

    // 大小
    private var mSize = 0L

    /**
     * True when a state was dispatched while the dialog was not showing. show() replays
     * mVideoDownloadInfo once and then clears the flag.
     */
    private var mNeedDispatch: Boolean = false
    /**
     * Called from onStop on every stop, not only on success, with the info object carrying
     * mActions.
     */
    private var mResultCallback: ((VideoDownloadInfo) -> Unit)? = null
    /**
     * When false, showDownloadSuccessView leaves the download layout unchanged even if the
     * installed-app check passes.
     */
    private var mIsShowShareMenu = true
    /**
     * Holds the subscriptions from the size lookup and album saving. onStop disposes and clears
     * them so late results cannot reach the views.
     */
    private val mDisposableList: MutableList<Disposable> = mutableListOf()

    /**
     * Appended on each share tap, so repeated taps add duplicate ACTION_TYPE_CLK_WECHAT entries.
     */
    private var mActions: MutableList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated with a null parent. The root is attached below through window.setContentView,
        // not through the dialog's own setContentView.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_video_download, null, false)
        super.onCreate(savedInstanceState)
        window?.let { window ->
            window.setWindowAnimations(R.style.bottomDialogStyle)
            mBinding?.root?.let { view ->
                window.setContentView(view)
                window.setGravity(Gravity.BOTTOM)
                // Full width and content height, pinned to the bottom by the gravity set above.
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
        // States dispatched synchronously here arrive before isShowing is true, so dispatchState
        // defers them and show() replays them.
        initData()
    }

    override fun onStop() {
        super.onStop()
        // Pauses rather than cancels, keyed by the downloader's id. Nothing happens if no id was
        // ever assigned.
        mVideoDownloadInfo.downloadId?.let {
            GLVideoDownloader.pauseDownload(it)
        }
        // The callback receives the same mutable info object, with its actions replaced by
        // mActions.
        mResultCallback?.invoke(mVideoDownloadInfo.apply {
            actions = mActions
        })
        // Removes a pending continue prompt so it cannot open after the dialog has stopped.
        mBinding?.root?.removeCallbacks(showCancelDialog)
        mDisposableList.forEach{
            if (!it.isDisposed) it.dispose()
        }
        mDisposableList.clear()
    }

    override fun show() {
        super.show()
        // Replays only after super.show(), so isShowing is already true and dispatchState does not
        // defer again.
        if (mNeedDispatch) {
            dispatchState(mVideoDownloadInfo)
            mNeedDispatch = false
        }
    }

    private fun initView() {
        // Draws the progress layout from the current progress and size before any state arrives.
        showDownloadView()
        mBinding?.ivClose?.setOnClickListener {
            dismiss()
        }
    }



    private fun startDownload() {
        // Goes through checkWifi, so the user may be asked first. mObserver then receives each
        // update from the downloader.
        checkWifi{
            GLVideoDownloader.startDownload(mUrl, mObserver)
        }
    }

    private fun checkWifi(action:()->Unit) {
        // The action runs at once on Wi-Fi or when GLVideoDownloader.hasClickContinue is already
        // set. Otherwise the prompt is posted to the root view and runs later on the UI thread.
        if ( NetworkUtil.isWifi(context)||
            GLVideoDownloader.hasClickContinue) {
            action()
        } else {
            mBinding?.root?.post(showCancelDialog)
        }
    }


    /**
     * Cancel marks the download FAILED with CANCEL, which dismisses this dialog. Continue starts
     * the download and calls clickContinue, after which checkWifi skips the prompt.
     */
    private  val showCancelDialog: ()->Unit={
            showContinueDownloadDialog(
                cancel = {
                    dispatchState(DownloadState.FAILED, ErrorType.CANCEL)
                },
                download = {
                    GLVideoDownloader.apply {
                        startDownload(mUrl, mObserver)
                        clickContinue()
                    }
                }
            )
        }


    /**
     * Stores the whole info object and dispatches it, so the downloader's state and errorType
     * drive the views.
     */
    private var mObserver = object : GLVideoDownloadObserver {

        override fun update(info: VideoDownloadInfo) {
            mVideoDownloadInfo = info
            dispatchState(info)
        }

    }


    private fun initDownload() {
        // Without a network it fails with NETWORK. A size above 0 from Builder starts the download
        // directly; otherwise getVideoSizeRx looks up the size and starts the download afterwards.
        if (!NetworkUtil.isNetAvailable(context)) {
            dispatchState(DownloadState.FAILED, ErrorType.NETWORK)
        } else {
            if (mSize > 0) startDownload() else {
                getVideoSizeRx(mUrl)
            }
        }
    }

    private fun initData() {
        // Checks run in order: URL, storage, then existence and permission. Each failure
        // dispatches and returns early.
        if (TextUtils.isEmpty(mUrl)) {
            dispatchState(DownloadState.FAILED, ErrorType.INVALID_URL)
            return
        }
        // Fails unless more than minFreeSpace is free; for example, 99 MB free gives
        // OUT_OF_MEMORY.
        if (!isStorageEnough()) {
            dispatchState(DownloadState.FAILED, ErrorType.OUT_OF_MEMORY)
            return
        }

        mUrl?.let{url->
            GLVideoDownloader.checkHasDownloaded(url, {
                // If inject returns null, no request is made and nothing is dispatched, so the
                // dialog stays as it is.
                GLPermissionManager.get().inject(context)?.request({
                        it.granted {
                            initDownload()
                        }
                        it.denied {
                            dispatchState(DownloadState.FAILED, ErrorType.NON_PERMISSION)
                        }
                    },
                    PermissionConfig.Builder()
                        .addPermission(Util.d(""))
                        .addPermission(Util.d(""))
                        .setExplanation(
                            AppProfile.getContext()
                                .getString(R.string.base_permission_storage_single_introduce5)
                        )
                        .build()

                )
            }, {
                //文件已存在重新保存
                save2Album(mVideoDownloadInfo)
            })
        }

    }

    private fun dispatchState(state: DownloadState, errorType: ErrorType? = null) {
        // Changes the shared info in place. errorType is overwritten only when one is given, so a
        // later SUCCESS keeps any earlier errorType.
        mVideoDownloadInfo.state = state
        errorType?.let {
            mVideoDownloadInfo.errorType = it
        }
        dispatchState(mVideoDownloadInfo)
    }

    private fun dispatchState(info: VideoDownloadInfo) {
        val context= this.context
        // 未显示时先记录，显示后再分发
        if (!isShowing) {
            mNeedDispatch = true
            return
        }
        when (info.state) {
            DownloadState.START -> {
                showDownloadView()
            }
            DownloadState.DOWNLOADING -> {
                updateProgress(info.progress, getTotalStr(info))
            }
            DownloadState.DOWNLOADED -> {
                // Forces the bar to 100 before saving. SUCCESS or SAVE_FAILED comes later from
                // save2Album.
                updateProgress(100, getTotalStr(info))
               save2Album(info)
            }
            DownloadState.FAILED -> {
                // The four named errors each show a toast and dismiss. CANCEL dismisses without a
                // toast.
                when (info.errorType) {
                    ErrorType.INVALID_URL -> {
                        ToastUtil.showToast(context, Util.d(""))
                        dismiss()
                    }

                    ErrorType.NON_PERMISSION -> {
                        ToastUtil.showToast(context, Util.d(""))
                        dismiss()
                    }

                    ErrorType.OUT_OF_MEMORY -> {
                        ToastUtil.showToast(context, Util.d(""))
                        dismiss()
                    }

                    ErrorType.NETWORK -> {
                        ToastUtil.showToast(context, Util.d(""))
                        dismiss()
                    }

                    ErrorType.CANCEL -> {
                        dismiss()
                    }
                    else -> {
                        // Covers every other error, including SAVE_FAILED and a null errorType.
                        // With a network the dialog just closes. Without one, the first time shows
                        // the retry view; after a retry the info is rewritten as NETWORK, so the
                        // callback sees that error.
                        if (!NetworkUtil.isNetAvailable(context)) {
                            if (mHasClickRetry) {
                                mVideoDownloadInfo.apply {
                                    state = DownloadState.FAILED
                                    errorType = ErrorType.NETWORK
                                }
                                ToastUtil.showToast(context, Util.d(""))
                                dismiss()
                            } else {
                                showDownloadFailedView()
                            }
                        } else {
                            dismiss()
                        }
                    }
                }
            }
            // Final state: shows a toast, then the share layout if it is allowed.
            DownloadState.SUCCESS -> {
                ToastUtil.showToast(context, Util.d(""))
                showDownloadSuccessView()
            }
            else -> {
            }
        }
    }


    private fun isStorageEnough() : Boolean {
        // Needs external storage to be available and strictly more than minFreeSpace bytes free.
        return if (FileUtil.externalStorageAvailable() && FileUtil.getAvailableExternalStorageSize() > minFreeSpace) {
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes.
         */
        const val minFreeSpace = 100L * 1024 * 1024 //剩余空间小于100M时禁止下载

        /**
         * Added to mActions each time the share button is tapped.
         */
        const val ACTION_TYPE_CLK_WECHAT=1

    }

    /**
     * 查询视频大小
     */
    private fun getVideoSize(url:String?): Long {
        // Sends a full blocking GET and reads one response header as the size. A missing URL,
        // client or header, a network error or a non-numeric value all give 0. It must run off the
        // main thread, which getVideoSizeRx ensures.
        if (url != null) {
            val okHttpClient = GLClient.core()
            if (okHttpClient != null) {
                val request = Request.Builder().url(url).get().build()
                try {
                    val response = okHttpClient.newCall(request).execute()
                    val contentLength = response.header(Util.d(""))
                    // A non-numeric header throws NumberFormatException, which the catch below
                    // turns into 0.
                    return contentLength?.toLong()?:0
                } catch (e: Exception) {
                    return 0
                }
            } else {
                return 0
            }
        } else {
            return 0
        }
    }

    private fun getVideoSizeRx(url:String?){

        // Runs the lookup on the IO scheduler and delivers the result on main. On success it
        // stores the size (possibly 0), redraws and starts the download. On error it only resets
        // mSize, so no download starts.
        val obs = Rx2Creator.createObservable(Callable{
            getVideoSize(url)}).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            mSize = it
            showDownloadView()
            startDownload()
        }, {
            mSize = 0L })
        mDisposableList.add(obs)
    }

    private fun save2Album(info:VideoDownloadInfo) {
        // Checks the permission again without prompting. Without it the save fails as
        // NON_PERMISSION, which dismisses the dialog.
        if (!GLPermissionUtils.check(
                context,
                *arrayOf(Util.d(""))
            )
        ) {
            dispatchState(DownloadState.FAILED, ErrorType.NON_PERMISSION)
            return
        }
        // If the downloader has no path for this URL, nothing is dispatched and the current view
        // stays.
        val path =  GLVideoDownloader.getDownloadPath(info.url)
        path?.let{ path->
            val obs = Rx2Creator.createObservable(Callable{
                val (width, height, duration) = getVideoWidthAndHeight(path)
                val builder = YixinImage.Builder.newBuilder()
                    .setPath(path)
                    .setMimeType(Util.d(""))
                    .setWidth(width)
                    .setHeight(height)
                    .setDuration(duration)
                // The Boolean result selects SUCCESS or SAVE_FAILED. An exception also ends as
                // SAVE_FAILED.
                Sdks.serviceShortVideoSdk.saveVideoToSystemBlock(builder.build())

            }).subscribe({
                if (it) dispatchState(DownloadState.SUCCESS) else dispatchState(
                    DownloadState.FAILED,
                    ErrorType.SAVE_FAILED
                ) },{ dispatchState(
                DownloadState.FAILED,
                ErrorType.SAVE_FAILED
            ) })

            mDisposableList.add(obs)
        }

    }

    private fun updateProgress(progress: Int, totalBytes: String) {
        // 显示进度
        mBinding?.let {
            it.progressBar.visibility = View.VISIBLE
            it.progressBar.progress = progress
            it.tvStatusContent.text = Util.d("") + totalBytes + Util.d("") + progress + ""
        }
    }


    private fun showDownloadView() {
        // Resets to the in-progress layout. The empty click listener replaces the retry listener
        // set by the failed view.
        mBinding?.let {
            it.tvTitle.text = Util.d("")
            it.llStatus.visibility = View.VISIBLE
            it.tvStatusContent.textSize = 14f
            it.tvStatusContent.setTextColor(ContextCompat.getColor(context, com.netease.gl.modulebase.R.color.gl_color_text_63636D))
            updateProgress(mVideoDownloadInfo.progress, getTotalStr())
            it.flShareWeixin.visibility = View.GONE
            it.llStatus.setOnClickListener {

            }
        }

    }

    private fun getTotalStr(info: VideoDownloadInfo? = null): String {
        // Uses mSize first, then info.totalBytes, then a fixed string. For example, with mSize 0
        // and totalBytes 5,242,880, the result is displayStr(5242880).
        return if (mSize > 0) {
            displayStr(mSize)
        } else info?.let {
            displayStr(it.totalBytes)
        } ?: Util.d("")
    }

    private fun displayStr(size: Long) :String {
        // Picks the unit by thresholds. Above 1,048,576 it divides by 1,048,576, so 5,242,880
        // gives 5.0. Above 1024 it divides by 1024, so 2048 gives 2.0. Exactly 1,048,576 falls
        // into the middle branch and gives 1024.0.
        val s = size.toFloat()
        return when {
            s > 1048576 -> String.format(Util.d(""), s / 1048576)
            size > 1024 -> String.format(Util.d(""), s / 1024)
            else -> String.format(Util.d(""), s)
        }
    }

    private fun showDownloadSuccessView() {
        val flag1 = InstallUtil.isAppInstalled(context, Util.d(""))
        // Changes the layout only when the installed-app check passes and mIsShowShareMenu is
        // true. Otherwise the download layout stays, with the bar at 100.
        if (flag1&&mIsShowShareMenu) {
            mBinding?.let {
                it.tvTitle.visibility = View.VISIBLE
                it.tvTitle.text = Util.d("")
                it.progressBar.visibility = View.GONE
                val layoutParams = it.ivClose.layoutParams

                // Adds a top margin to the close button because the status row is hidden below.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = DisplayUtil.dip2px(context, 24f)
                }
                it.llStatus.visibility = View.GONE
                if (flag1) {
                    it.flShareWeixin.visibility = View.VISIBLE
                    it.flShareWeixin.setOnClickListener {
                        mActions.add(ACTION_TYPE_CLK_WECHAT)
                        openWeChat()
                        logClkVideoShare()
                    }
                } else {
                    it.flShareWeixin.visibility = View.GONE
                }
            }
        }
    }

    private fun getMetaData2Int(retriever: MediaMetadataRetriever, keyCode: Int): Int {
        // Missing or non-numeric metadata becomes 0.
        val s = retriever.extractMetadata(keyCode)
        return try {
            s?.toInt() ?: 0
        } catch (ignore: Throwable) {
            0
        }
    }

    private fun logClkVideoShare(){
        try{
            // Prefers the current page item fragment's page id and falls back to PageUtils. Errors
            // are printed and caught here, so they do not propagate out of the click handler.
            var pageId=ActivityUtils.getCurrentPageItemFragmentPageId(context)
            pageId=pageId?:PageUtils.findPageId(context)
            val params:MutableMap<String,String> = HashMap()
            params[Util.d("")]=pageId
            params[Util.d("")]=Util.d("")
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
        }catch (ex: java.lang.Exception){
            ex.printStackTrace()
        }
    }

    private fun getMetaData2Long(retriever: MediaMetadataRetriever, keyCode: Int): Long {
        // Same as getMetaData2Int, but for long values such as the duration.
        val s = retriever.extractMetadata(keyCode)
        return try {
            s?.toLong() ?: 0
        } catch (ignore: Throwable) {
            0
        }
    }

    private fun getVideoWidthAndHeight(videoPath: String): Triple<Int, Int, Long> {
        // Returns (width, height, duration in ms). A rotation of 90 or 270 swaps the sides, so a
        // 1920x1080 stream tagged 90 gives 1080x1920. Any non-positive side or exception returns
        // all zeros, including the duration.
        return try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(videoPath)
            var width = getMetaData2Int(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            var height = getMetaData2Int(
                retriever,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )
            val duration = getMetaData2Long(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION)
            val rotation =
                getMetaData2Int(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            //因为视频旋转会导致宽高交换，所以互换回来
            if (rotation == 90 || rotation == 270) {
                val temp = width
                width = height
                height = temp
            }
            if (width > 0 && height > 0) {
                Triple(width, height, duration)
            } else Triple(0, 0, 0L)
        } catch (e: Exception) {
            e.printStackTrace()
            Triple(0, 0, 0L)
        }
    }


    private fun showContinueDownloadDialog(cancel: () -> Unit, download: () -> Unit) {
        if (context == null) {
            return
        }
        // Both the left button and a back-press cancel run cancel. The buttons' own dismiss does
        // not fire the cancel listener, so cancel runs only once.
        val dialog = CommonDialog(context)
        dialog.setContent(Util.d("") + getTotalStr() + Util.d(""))
        dialog.setLeftAction(Util.d("")) {
            cancel()
            dialog.dismiss()
        }
        dialog.setLeftTextColor(R.color.gl_color_text_ADB0C0)
        dialog.setRightAction(Util.d(""), R.color.color_4C97F0) {
            download()
            dialog.dismiss()
        }

        dialog.setOnCancelListener {
            cancel()
        }
        dialog.show()
    }

    private fun showDownloadFailedView() {
        mBinding?.let {
            it.tvTitle.text = Util.d("")
            it.llStatus.visibility = View.VISIBLE
            it.progressBar.visibility = View.GONE
            it.tvStatusContent.textSize = 16f
            it.tvStatusContent.setTextColor(ContextCompat.getColor(context, com.netease.gl.modulebase.R.color.color_4C97F0))
            it.tvStatusContent.text = Util.d("")
            // Retry runs at most once per dialog. It bypasses checkWifi and calls the downloader
            // directly.
            it.llStatus.setOnClickListener {
                if (!mHasClickRetry) {
                    mHasClickRetry = true
                    GLVideoDownloader.startDownload(mUrl, mObserver)
                }
            }
            it.flShareWeixin.visibility = View.GONE
        }
    }

    private fun openWeChat() {
        try {
            // Launches an intent built from fixed strings. A missing handler throws, and the error
            // is caught and printed.
            val uri = Uri.parse(Util.d(""))
            val intent = Intent(Util.d(""), uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Collects options. build() creates and shows the dialog but returns nothing, so callers
     * cannot keep the instance.
     */
    class Builder{

        private var mCallback: ((VideoDownloadInfo) -> Unit)? = null
        private var mUrl: String? = null
        /**
         * 0 means unknown and triggers a size lookup before the download.
         */
        private var mSize: Long = 0L
        private var mIsShowShareMenu = true

        fun build(context: Context) {
            val dialog = VideoDownloadDialog(context, mUrl)
            // These values are set before show() so that onCreate and initData see them.
            dialog.mSize = mSize
            dialog.mResultCallback = mCallback
            dialog.mIsShowShareMenu=mIsShowShareMenu
            dialog.show()
        }

        fun url(url: String?): Builder {
            mUrl = url
            return this
        }

        fun callback(callback: ((VideoDownloadInfo) -> Unit)?): Builder {
            mCallback = callback
            return this
        }

        fun size(size:Long):Builder{
            mSize=size
            return this
        }
        fun isShowShareMenu(isShowShareMenu:Boolean):Builder{
            mIsShowShareMenu=isShowShareMenu
            return this
        }
    }
}
