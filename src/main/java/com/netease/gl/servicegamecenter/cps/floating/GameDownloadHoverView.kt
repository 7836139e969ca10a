/*
 * Shows a draggable floating ball for one game's download, with an icon, a progress or status
 * text, and a badge counting active downloads. attach or updateState turns a view state (1
 * downloading, 3 installed, 4 paused, 5 awaiting install) into icons, backgrounds and text.
 * getState derives that state from the game's download status and the downloader when the caller
 * gives none. loadSVGA decodes an animation once in the background and keeps it behind a soft
 * reference, which the downloading state plays once it is ready. Drag, release and orientation
 * changes restyle the ball and mirror it to match the screen side it sits on.
 */
package com.netease.gl.servicegamecenter.cps.floating

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.floatingview.FloatingBaseView
import com.netease.gl.service.base.videodownload.DownloadState
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.databinding.ViewGameDownloadHoverBinding
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import java.lang.ref.SoftReference
import java.util.LinkedHashMap

class GameDownloadHoverView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FloatingBaseView(context, attributeSet, defStyle) {
    /**
     * Inflated in init and attached to this view; every UI update goes through it.
     */
    private val mBinding: ViewGameDownloadHoverBinding

    /**
     * Last seen orientation, compared in onConfigurationChanged so the layout is redone only when
     * it actually flips.
     */
    @Volatile
    var mIsPortrait = true

    private var mGameInfo: GameInfoEntity? = null

    // 状态: 1 下载中, 3 已安装, 4 暂停, 5 待安装
    @Volatile
    private var mState = 0
    /**
     * Lazy, so it is read once; later changes to the navigation bar are not picked up.
     */
    private val mCurrentNavigationBarHeight by lazy { getNavigationHeight() }
    /**
     * 52dp in pixels, used as the ball's size when the view has not been measured yet.
     */
    private val mSize by lazy {
        DisplayUtil.dip2px(context, 52f)
    }
    @Volatile
    private var mDisposable: Disposable? = null
    @Volatile
    private var mSVGADrawableReady = false
    /**
     * A soft reference, so the drawable can be cleared under memory pressure; every read checks
     * for null.
     */
    private var mSVGACache: SoftReference<SVGADrawable>? = null
    private val mSVGAParser by lazy {
        SVGAParser(ContextProvider.getGlobalContext())
    }

    init {
        // The view is inflated before loadSVGA so the binding exists when the decoded drawable is
        // delivered.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_game_download_hover, this, true
        )

        loadSVGA()
        mIsPortrait = ActivityUtils.isPortrait(context)

    }

    private fun getNavigationHeight(): Int {
        return context?.resources?.let { resources ->
            val navId = resources.getIdentifier(Util.d(""), Util.d(""), Util.d(""))
            val navAlBarHeight = if (navId != 0) resources.getDimensionPixelSize(
                resources.getIdentifier(
                    Util.d(""), Util.d(""), Util.d("")
                )
            ) else null
            navAlBarHeight
        } ?: 0
    }

    /**
     * Checks run in order and the first match wins. A downloaded APK gives 5 before the installed
     * check is reached. Raw status 3 or 5 maps to view state 4, and a null gameInfo gives 1.
     */
    private fun getState(gameInfo: GameInfoEntity?): Int {
        var flag = 1
        gameInfo?.run {
            // A missing downloadInfo counts as DownloadState.ORIGIN, which then falls through to
            // the downloaded, installed or default checks.
            val status = this.downloadInfo?.status ?: DownloadState.ORIGIN
            flag = when {
                status == 3 || status == 5 -> {
                    4
                }

                GLGameDownloader.getInstance()
                    .checkApkDownloaded(gameInfo) || status == 4 -> {
                    5
                }

                status == 1 || status == 2 -> {
                   1
                }

                InstallUtil.isAppInstalled(context, this.packageName) -> {
                    3
                }

                else -> {
                    1
                }
            }
        }
        return flag
    }

    private fun loadSVGA() {
        // Skips the call if a decode is already pending or the drawable was already applied, so
        // repeated calls start at most one job.
        if (mDisposable != null || mSVGADrawableReady) {
            return
        }

        mDisposable = Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            if (mSVGACache?.get() != null) {
                emitter.onNext(true)
                return@ObservableOnSubscribe
            }

            try {
                mSVGAParser.decodeFromAssets(
                    Util.d(""),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            val svgaDrawable = SVGADrawable(videoItem, SVGADynamicEntity())
                            mSVGACache = SoftReference(svgaDrawable)
                            emitter.onNext(true)
                            emitter.onComplete()
                        }

                        override fun onError(e: Exception) {
                            emitter.onNext(false)
                        }
                    }
                )
            } catch (e: Exception) {
                emitter.onNext(false)
            }
        }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                {
                    // Reads the drawable back from the cache instead of the emitted flag, so a
                    // false emission leaves the ready flag unset.
                    val svgaDrawable = mSVGACache?.get()
                    svgaDrawable?.let {
                        mBinding.sivStateIcon.setImageDrawable(it)
                        // 这个内存缓存会被释放
                        mDisposable = null
                        mSVGADrawableReady = true
                    }
                },
                { throwable ->
                }
            )
    }

    /**
     * The state label follows mState, and any unknown state gets a fallback label. LinkedHashMap
     * keeps the properties in insertion order. The extra entry is added only when isActiveInclude
     * is true.
     */
    fun logEvent(eventId: String,isActiveInclude :Boolean = false) {

        val downloadState = when (mState) {
            4 -> Util.d("")
            3 ->  Util.d("")
            5 ->  Util.d("")
            1 ->  Util.d("")
            else ->  Util.d("")
        }
        val propertyMap: MutableMap<String, String?> = LinkedHashMap<String, String?>().apply {
            put(Util.d(""), downloadState)
            put(Util.d(""), mBinding.tvContent.text.toString())
            // A null downloading set is reported as 0.
            put(Util.d(""), "${GLGameDownloader.getInstance().downloadingSet?.size ?: 0}")
            put(Util.d(""), mGameInfo?.appKey)
            put(Util.d(""), if (BaseActivityManager.getInstance().isAppOnForeground) Util.d("") else  Util.d(""))
            if(isActiveInclude){
                put(Util.d(""), Util.d(""))
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            eventId,
            propertyMap
        )
    }

    override fun release() {
        mBinding?.sivStateIcon?.stopAnimation()
    }

    /**
     * An explicit state wins. A null state is derived through getState, but a null gameInfo then
     * makes updateState ignore the call.
     */
    fun attach(gameInfo: GameInfoEntity?, state: Int?) {
        isAttachToSysWindow = true

        // 更新状态
        updateState(state ?: getState(gameInfo), gameInfo)
        // 更新下载计数
        updateDownloadNum(GLGameDownloader.getInstance().downloadingSet?.size ?: 0)
    }

    fun getCurrentGameInfo(): GameInfoEntity? {
        return mGameInfo
    }

    /**
     * Returns the last state accepted by updateState, or 0 before any.
     */
    fun getCurrentState(): Int {
        return mState
    }

    override fun onActionMove(motionEvent: MotionEvent) {
        super.onActionMove(motionEvent)
        // Shows the oval drag background while the finger moves.
        updateDraftStyle(isDraft = true)
    }

    override fun onActionUp(motionEvent: MotionEvent) {
        super.onActionUp(motionEvent)
        // Restores the normal background on release, then mirrors the ball for whichever side it
        // now sits on.
        updateDraftStyle(isDraft = false)
        updateStyle()
    }

    override fun onViewStateNormal() {

    }

    override fun onViewStateOverlap() {

    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        val portrait = ActivityUtils.isPortrait(context)
        if(mIsPortrait != portrait){
            mIsPortrait = portrait
            updatePortraitLayout()
        }
    }

    private fun updatePortraitLayout() {
        // Called before mScreenWidth and mScreenHeight are read below.
        getRealSize(context)
        if (!mIsPortrait) {
            // 更新横屏
            val w = if (width > 0) width else mSize
            val h = if (height > 0) height else mSize
            var x: Float = mScreenWidth.toFloat()
            var y: Float = h.toFloat() + mCurrentNavigationBarHeight
            // Centers the ball vertically with integer division. Example: screen height 1080 and
            // width 156 give (1080 - 156) / 2 = 462.
            var l: Float = ((mScreenHeight - w) / 2).toFloat()

            updateStyle(false)

            // Horizontal position is the screen width minus the ball height and navigation bar.
            // Example: 2400 - (156 + 0) = 2244, placing the ball on the right edge, which matches
            // updateStyle(false).
            mFloatingDelegate?.updateFloatingLayout(this, x - y, l)
        } else {
            // 更新竖屏
            updateStyle(isScreenLeft())
            moveToEdge()
        }

    }

    private fun onPauseState() {
        mBinding.tvContent.text = Util.d("")
        // 暂停状态显示文本内容
        mBinding.sivStateIcon.visibility = View.GONE
        mBinding.ivStateIcon.visibility = View.VISIBLE
        mBinding.sivStateIcon.stopAnimation()
        mBinding.ivStateIcon.setImageResource(R.drawable.ic_hover_ball_download)
        mBinding.ivHoverBallBackground.setImageResource(R.drawable.bg_game_download_hover_ball_pause)
    }

    private fun onSuccessState() {
        mBinding.tvContent.text = Util.d("")
        mBinding.sivStateIcon.visibility = View.GONE
        mBinding.sivStateIcon.stopAnimation()
        mBinding.ivStateIcon.visibility = View.VISIBLE
        mBinding.ivStateIcon.setImageResource(R.drawable.ic_hover_ball_success)
        mBinding.ivHoverBallBackground.setImageResource(R.drawable.bg_game_download_hover_ball)
    }

    private fun onInstallState() {
        mBinding.tvContent.text = Util.d("")
        mBinding.sivStateIcon.visibility = View.GONE
        mBinding.sivStateIcon.stopAnimation()
        mBinding.ivStateIcon.visibility = View.VISIBLE
        mBinding.ivStateIcon.setImageResource(R.drawable.ic_hover_ball_install)
        mBinding.ivHoverBallBackground.setImageResource(R.drawable.bg_game_download_hover_ball)
    }

    private fun onDownloadState() {
        // Runs only when the animation is not already showing, so repeated progress updates do not
        // restart it. Until the SVGA is ready, the static icon stays visible instead.
        if (mBinding.sivStateIcon.visibility != View.VISIBLE) {
            mBinding.sivStateIcon.visibility = View.GONE
            mBinding.ivStateIcon.visibility = View.VISIBLE
            mBinding.ivHoverBallBackground.setImageResource(R.drawable.bg_game_download_hover_ball)

            if (mSVGADrawableReady) {
                // 下载中状态显示动画svga内容
                mBinding.sivStateIcon.visibility = View.VISIBLE
                mBinding.ivStateIcon.visibility = View.GONE
                mBinding.sivStateIcon.startAnimation()
            }
        }
    }

    private fun updateProgress(progress: Int) {
        mBinding.tvContent.text = progress.toString()
    }

    private fun updateDraftStyle(isDraft: Boolean = false) {
        if (isDraft) {
            mBinding.ivBackground.visibility = View.INVISIBLE
            mBinding.vOvalBackground.visibility = View.VISIBLE
        } else {
            mBinding.ivBackground.visibility = View.VISIBLE
            mBinding.vOvalBackground.visibility = View.GONE
        }
    }

    /**
     * The badge is hidden for 0 or 1 downloads. Above 99 it shows a fixed label instead of the
     * number.
     */
    fun updateDownloadNum(num: Int) {
        if (num <= 1) {
            mBinding.flDownloadNum.visibility = View.GONE
        } else {
            mBinding.flDownloadNum.visibility = View.VISIBLE
            mBinding.tvDownloadNum.text = if (num > 99) Util.d("") else num.toString()
        }
    }

    fun updateState(
        state: Int,
        gameInfo: GameInfoEntity?
    ) {
        // A null gameInfo leaves mGameInfo, mState and the UI unchanged.
        if (gameInfo == null) {
            return
        }

        mGameInfo = gameInfo
        mState = state

        // An unknown state is still stored in mState, but the UI is left as it was.
        when (state) {
            4 -> {
                onPauseState()
            }

            1 -> {
                onDownloadState()
                // A missing downloadInfo shows progress 0.
                val progress = gameInfo.downloadInfo?.progress ?: 0
                updateProgress(progress)
            }

            5 -> {
                onInstallState()
            }

            3 -> {
                onSuccessState()
            }

            else -> {
            }
        }
    }

    /**
     * The default argument is evaluated at each call, so updateStyle() follows the current side. A
     * scaleX of -1 mirrors horizontally and 1 restores it.
     */
    fun updateStyle(isLeft: Boolean = isScreenLeft()) {
        if (!isLeft) {
            // 悬浮球放在右侧的时候将图标、文字水平翻转
            mBinding.flContainer.scaleX = -1f
            mBinding.tvContent.scaleX = -1f
            mBinding.ivStateIcon.scaleX = -1f
            mBinding.tvDownloadNum.scaleX = -1f
        } else {
            // 图标和文字恢复正向
            mBinding.flContainer.scaleX = 1f
            mBinding.tvContent.scaleX = 1f
            mBinding.ivStateIcon.scaleX = 1f
            mBinding.tvDownloadNum.scaleX = 1f
        }
    }

    companion object {
        private const val SVGA_PATH = ""
    }
}
