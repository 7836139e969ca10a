/*
 * Opens a full-screen vertical video stream and returns watch results to the caller. A caller goes
 * through the public start, which unpacks a VideoStreamParam. The private start parks the feed
 * list in a companion field and builds the launch intent once the SVGA assets callback runs.
 * onCreate picks the stream fragment by source type and hands it the intent and the parked list.
 * On finish the fragment's result intent, elapsed watch time and play-time snapshot go back to the
 * caller with RESULT_OK. The system-bar setup is re-applied on resume, focus and configuration
 * changes.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IntDef
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.core.OnPagerScrollEvent
import com.netease.gl.compfeed.exoplayer.core.PlayerPriority
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamSvgaHelper
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamParam
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.PlayTimeSnapshot
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.NavigationBarHelper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Hosts a single stream fragment and forwards back presses, key events and finish-time results to
 * it.
 */
class FullScreenVideoStreamActivity : GLActivity() {
    companion object {
        const val SOURCE_DISCOVERY_SPOT_LIGHT_STREAM = 0 // 融合后的版式流
        const val SOURCE_COMIC_VIDEO_STREAM = 1 // 动漫沉浸短视频流

        // 由启动方传入的数据列表，在 Activity 创建时取走并清空
        var feedListFromOuter: List<IFeed>? = null

        /**
         * Returns at once on a null context, so nothing is parked or launched; otherwise it
         * forwards every VideoStreamParam field plus the caller's watch-time values.
         */
        fun start(
            context: Context?,
            fragment: Fragment?,
            param: VideoStreamParam,
            feedListSupplier: Callable<List<IFeed>>? = null,
            localElapsedMs: Long = 0L,
            playTimeSnapshot: PlayTimeSnapshot? = null
        ) {
            if (context == null) return
            start(
                context,
                fragment,
                param.dataStartIndex,
                param.sourceFeedId,
                param.feedEntity,
                param.feedList,
                feedListSupplier,
                param.takeMyPlayerByHashcode,
                param.videoInfo,
                param.activityRequestCode,
                param.orientation,
                param.squareId,
                param.tagId,
                param.streamId,
                param.videoParamLog,
                param.publicScene,
                localElapsedMs,
                playTimeSnapshot,
                param.fullScreenStreamType
            )
        }

        /**
         * The list travels through feedListFromOuter rather than the intent. The other values
         * become extras, with keys produced by Util.d.
         */
        private fun start(
            context: Context?,
            fragment: Fragment?,
            dataStartIndex: Int?,
            sourceFeedId: String?,
            sourceFeed: IFeed?,
            feedList: List<IFeed>?,
            feedListSupplier: Callable<List<IFeed>>?,
            playerHash: Int?,
            videoInfo: VideoInfo?,
            activityRequestCode: Int,
            orientation: Int?,
            squareId: String?,
            tagId: String?,
            streamId: String? = null,
            videoParamLog: VideoParamLog? = null,
            publicScene: Boolean = false,
            localElapsedMs: Long = 0L,
            playTimeSnapshot: PlayTimeSnapshot? = null,
            @SourceType streamType: Int = SOURCE_DISCOVERY_SPOT_LIGHT_STREAM,
        ) {
            if (context == null) return
            // A given feedList is copied with toList, so later changes by the caller do not reach
            // the stream. The supplier is called only when feedList is null; if both are null,
            // nothing is parked and the activity starts with an empty list.
            val localFeedList: List<IFeed>? = feedList?.toList() ?: feedListSupplier?.call()
            feedListFromOuter = localFeedList
            // The intent is built and the activity started only inside the callback passed to
            // loadSvgaAssets, so nothing launches until that callback runs.
            VideoStreamSvgaHelper.loadSvgaAssets {
                val intent = Intent(context, FullScreenVideoStreamActivity::class.java).apply {
                    // Each nullable value is put only when non-null, so the receiver falls back to
                    // its own defaults for missing ones. publicScene and streamType are always
                    // written.
                    dataStartIndex?.let { putExtra(Util.d(""), it) }
                    sourceFeedId?.let { putExtra(Util.d(""), it) }
                    sourceFeed?.let { putExtra(Util.d(""), it as Parcelable) }
                    playerHash?.let { putExtra(Util.d(""), it) }
                    videoInfo?.let { putExtra(Util.d(""), it) }
                    orientation?.let { putExtra(Util.d(""), it) }
                    squareId?.let { putExtra(Util.d(""), it) }
                    tagId?.let { putExtra(Util.d(""), it) }
                    streamId?.let { putExtra(Util.d(""), it) }
                    videoParamLog?.let { putExtra(Util.d(""), it) }
                    putExtra(Util.d(""), publicScene)
                    // Zero or negative elapsed time is left out, matching finish, which also
                    // writes it only when it is greater than 0.
                    if (localElapsedMs > 0L) putExtra(Util.d(""), localElapsedMs)
                    playTimeSnapshot?.let { putExtra(Util.d(""), it) }
                    putExtra(Util.d(""), streamType)
                }

                // The intent passes through serviceIntentSdks.before here; onCreate runs the
                // received intent through serviceIntentSdks.after.
                Sdks.serviceIntentSdks.before(intent).run {
                    val activity = ActivityUtils.scanForActivity(context)
                    // A request code of -1 means no result is wanted. Otherwise the fragment
                    // starts the activity if present; then the activity found from the context;
                    // then a plain startActivity, which drops the result.
                    if (activityRequestCode == -1) context.startActivity(this)
                    else {
                        fragment?.startActivityForResult(this, activityRequestCode)
                            ?: activity?.startActivityForResult(this, activityRequestCode)
                            ?: context.startActivity(this)
                    }
                }
            }
        }

        /**
         * Allowed values for streamType; onCreate treats any other value as
         * SOURCE_DISCOVERY_SPOT_LIGHT_STREAM.
         */
        @IntDef(SOURCE_DISCOVERY_SPOT_LIGHT_STREAM, SOURCE_COMIC_VIDEO_STREAM)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class SourceType
    }

    /**
     * Property initializers and init blocks run in declaration order. So this captures the parked
     * list before the init block clears it, and a second launch cannot reuse a stale list.
     */
    private val feedList = feedListFromOuter ?: mutableListOf()

    init {
        feedListFromOuter = null
    }

    /**
     * Assigned in onCreate; every use is null-safe because callbacks may arrive before that.
     */
    private var innerFragment: AbsVideoStreamFragment? = null

    /** The stream fragment this activity shows (AbsVideoStreamFragment.findVideoStreamFragment asks for it). */
    fun getVideoStreamFragment(): AbsVideoStreamFragment? = innerFragment

    /**
     * Clears translucent flags, lets content reach the display cutout on API 28+, and chooses
     * layout flags from the current insets. It ends with transparent bars.
     */
    fun setSystemUiFullScreen() {
        window ?: return

        window.run {
            // 1) 清除透明状态栏 / 透明导航栏标记
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            // 2) 全屏，并允许内容延伸到刘海区域
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val params = attributes
                params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                attributes = params
            }
            // 3) 手势导航或没有导航栏时，布局额外延伸到导航栏区域
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility =
                if (shouldLayoutHideNavigation()) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
                else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // 4) 透明的 status & nav bar 背景
            statusBarColor = Color.TRANSPARENT
            @Suppress("DEPRECATION")
            setBackgroundDrawable(null)

            applyTransparentNavigationBar()
        }
    }

    /**
     * Returns false while the decor view has no root insets yet. Example: gesture bottom inset 48
     * gives true; a three-button bar with inset 126 and gesture inset 0 gives false; no navigation
     * bar (inset 0) gives true.
     */
    private fun shouldLayoutHideNavigation(): Boolean {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(window.decorView) ?: return false
        val systemGestureNavigationHeight = rootWindowInsets.systemGestureInsets.bottom
        val navigationBarHeight =
            rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return systemGestureNavigationHeight > 0 || navigationBarHeight == 0
    }

    /**
     * Dark-mode navigation icons keep them visible over the transparent bar laid on top of the
     * video.
     */
    fun applyTransparentNavigationBar() {
        NavigationBarHelper.setNavigationBarDarkMode(this, true)
        window.navigationBarColor = Color.TRANSPARENT
    }

    override fun finish() {
        // The player priority is switched before the fragment builds its result.
        innerFragment?.setPlayerPriority(PlayerPriority.PlayerSwitching)
        // Without a fragment the caller still gets RESULT_OK, with an empty intent.
        val result = innerFragment?.buildResultIntent(feedList) ?: Intent()
        val localElapsedMs = innerFragment?.watchTimeTaskManager?.getLocalElapsedMs() ?: 0L
        if (localElapsedMs > 0L) result.putExtra(Util.d(""), localElapsedMs)
        innerFragment?.watchTimeTaskManager?.getPlayTimeSnapshot()?.let { result.putExtra(Util.d(""), it) }
        setResult(
            Activity.RESULT_OK,
            result
        )
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate and setContentView, since window features cannot be
        // requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setSystemUiFullScreen()
        setContentView(R.layout.activity_video_stream_layout)
        val intent =
            Sdks.serviceIntentSdks.after(intent)

        // A missing extra yields 0, which is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. It is
        // therefore treated the same as an explicit landscape value.
        var orientation = intent.getIntExtra(Util.d(""), 0)
        // Only landscape variants bind the orientation. For example, SCREEN_ORIENTATION_PORTRAIT
        // (1) gives false, so no orientation request is made below.
        val bindOrientation = orientation == 0 ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || // 反向横屏
                orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE // 跟随系统横屏
        // Written back into the intent before parseIntent so the fragment can read the computed
        // flag.
        intent.putExtra(Util.d(""), bindOrientation)
        val fragment: FeedVideoStreamFragment =
            when (intent.getIntExtra(Util.d(""), SOURCE_DISCOVERY_SPOT_LIGHT_STREAM)) {
                SOURCE_DISCOVERY_SPOT_LIGHT_STREAM -> {
                    SpotLightVideoStreamFragment()
                }
                SOURCE_COMIC_VIDEO_STREAM -> {
                    ComicVideoStreamFragment()
                }
                else -> {
                    SpotLightVideoStreamFragment()
                }
            }

        // parseIntent runs first; setDataList then reads fragment.dataStart.
        fragment.parseIntent(intent)
        fragment.setDataList(feedList, fragment.dataStart)
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_container, fragment)
            .commitAllowingStateLoss()

        innerFragment = fragment
        EventbusUtil.post(OnPagerScrollEvent(1))
        // 需要绑定方向时，按传入的方向同步屏幕方向
        if (bindOrientation) {
            ActivityUtils.requestOrientation(this, orientation)
        }


    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-run so shouldLayoutHideNavigation is evaluated again against the insets of the new
        // configuration.
        setSystemUiFullScreen()
    }

    override fun onResume() {
        super.onResume()
        setSystemUiFullScreen()
        // Keeps the screen awake while this activity's window is visible during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Only on gaining focus, when the system bars may need their full-screen flags set
            // again.
            setSystemUiFullScreen()
        }
    }

    override fun onBackPressed() {
        // The fragment gets the first chance to consume back; a null fragment or false result
        // falls through to default handling.
        if (!(innerFragment?.onBackPressed() ?: false)) {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Elvis binds tighter than ||, so super.onKeyDown runs only when the fragment is missing
        // or does not handle the key.
        return innerFragment?.handleVolumeKey(keyCode, event) ?: false || super.onKeyDown(keyCode, event)
    }
}
