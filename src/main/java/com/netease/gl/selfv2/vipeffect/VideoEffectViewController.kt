/*
 * Shows a muted, endlessly looping background video for a VIP effect card. onCreateView inflates
 * the layout with the player view hidden and calls config, which builds an ExoPlayer. config then
 * finds a local mp4 on an IO thread, named by the MD5 of the URL and downloaded synchronously when
 * missing. On the main thread it shows the view and starts playback. onVisibleChanged pauses and
 * saves the position in currentDuration, then resumes from it. onDestroyView disposes the pending
 * work and releases the player, and every method body first asks PatchProxy and returns early when
 * the hook reports support.
 */
package com.netease.gl.selfv2.vipeffect

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import io.reactivex.Observable

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.databinding.ItemMyTabEffectVideoBinding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.CacheDirTargetDir
import com.netease.gl.glbase.storage.FilesDirTargetDir
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.storage.SimpleFilePath
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.md5.MD5
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.selfv2.SelfFragmentV2
import com.netease.gl.selfv2.config.V2VipConfigJModel
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.concurrent.Callable

/**
 * Opts in to media3 player-view APIs marked unstable that the setup in config uses.
 */
@UnstableApi
class VideoEffectViewController(context: Context, fragment: SelfFragmentV2) :
    EffectViewController(context, fragment) {

    /**
     * Disposed in onDestroyView so the success or error callback does not run against a released
     * player.
     */
    private var effectDownloadObs: Disposable? = null
    /**
     * Null until config builds a player and again after onDestroyView; onVisibleChanged returns
     * early while it is null.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Despite the name, this holds the playback position in milliseconds saved when the card is
     * hidden; while null no seek happens and playback starts at zero.
     */
    private var currentDuration: Long? = null
    /**
     * Assigned in config only once a background resource URL is known.
     */
    private lateinit var playerView: PlayerView

    private fun config(
        model: V2VipConfigJModel,
        binding: ItemMyTabEffectVideoBinding
    ) {
        // When the hook handles the call, no player is built and nothing is downloaded.
        if (PatchProxy.proxy(
                arrayOf(
                    model,
                    binding
                ),
                this,
                VideoEffectViewController.changeQuickRedirect,
                false,
                84760,
                arrayOf(V2VipConfigJModel::class.java, ItemMyTabEffectVideoBinding::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // With no URL the view keeps the GONE state set in onCreateView and no player exists.
        val mp4Url = model.backgroundResource ?: return
        playerView = binding.vip67VideoPlayer
        // Kept in exoPlayer so lifecycle methods can reach it, while the local player is captured
        // by the subscriber.
        val player = ExoPlayer.Builder(context).build()
            .also {
                exoPlayer = it
            }
        playerView.player = player
        // A single item repeated forever with volume 0 gives a silent loop.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.volume = 0f
        // Transparent shutter and no background avoid an opaque box before the first frame; zoom
        // mode fills the view and crops to keep the aspect ratio.
        with(playerView) {
            keepScreenOn = false
            setShutterBackgroundColor(Color.TRANSPARENT)
            background = null
            setKeepContentOnPlayerReset(false)
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        // The callable runs on an IO thread and delivers to the main thread through the compose
        // step; any exception it throws reaches the error consumer.
        effectDownloadObs = Observable.fromCallable(object : Callable<String> {
            override fun call(): String? {

                val result = PatchProxy.proxy(
                    arrayOf(),
                    this,
                    VideoEffectViewController.changeQuickRedirect,
                    false,
                    84768,
                    arrayOf(),
                    Any::class.java
                )
                if (result.isSupported) {
                    return result.result as String?
                }
                return resolveMp4Path()

            }

            // Returns the cached mp4 file path, downloading it first when missing.
            private fun resolveMp4Path(): String {
                var fileAbsolutePath: String
                val result = PatchProxy.proxy(
                    arrayOf(),
                    this,
                    VideoEffectViewController.changeQuickRedirect,
                    false,
                    84767,
                    arrayOf(),
                    String::class.java
                )
                if (result.isSupported) {
                    fileAbsolutePath = result.result as String
                } else {
                    LogUtil.i(
                        tag,
                        Util.d("") + mp4Url
                    )
                    // The non-null assertion means a missing directory surfaces as an exception
                    // that the error consumer only logs.
                    val dir = File(getMp4EffectDir()!!)
                    // Naming the file by the URL's MD5 makes the same URL reuse one cached file
                    // across views, while different URLs get separate files.
                    val file: File = File(dir, MD5.getStringMD5(mp4Url))
                    fileAbsolutePath = file.absolutePath
                    // A cache hit returns at once and skips any network work.
                    if (file.exists()) {
                        LogUtil.i(
                            tag,
                            Util.d("") + fileAbsolutePath
                        )
                        return fileAbsolutePath
                    }
                    // startSync blocks the IO thread until done; a false result becomes an
                    // exception, so playback never starts and the view stays hidden.
                    if (!GlFileDownloader.startSync(mp4Url, fileAbsolutePath)) {
                        throw IllegalArgumentException(
                            Util.d("") + mp4Url + Util.d("")
                        )
                    }
                    LogUtil.i(
                        tag,
                        Util.d("") + fileAbsolutePath
                    )
                }
                return fileAbsolutePath
            }
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    if (PatchProxy.proxy(
                            arrayOf(this, player, it),
                            null,
                            VideoEffectViewController.changeQuickRedirect,
                            true,
                            84764,
                            arrayOf(VideoEffectViewController::class.java, ExoPlayer::class.java, String::class.java),
                            Unit::class.java
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    // Shown only now, so the card never displays an empty player before the file
                    // is on disk.
                    playerView.visibility = View.VISIBLE
                    // The resolved path is prefixed before it becomes the media URI.
                    val mediaItem = MediaItem.fromUri(Util.d("") + it)
                    player.setMediaItem(mediaItem)
                    player.volume = 0f
                    player.prepare()
                    // Seeks after prepare to restore a position saved by an earlier view of this
                    // controller, if any.
                    seekToCurrentPosition(player)
                    player.play()
                    LogUtil.i(
                        tag,
                        Util.d("")
                    )
                }, {
                    if (PatchProxy.proxy(
                            arrayOf(this, it),
                            null,
                            VideoEffectViewController.changeQuickRedirect,
                            true,
                            84765,
                            arrayOf(VideoEffectViewController::class.java, Throwable::class.java),
                            Unit::class.java
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    // Failures are only logged; no retry happens and the player view remains GONE.
                    LogUtil.w(
                        tag,
                        it.message
                    )
                })
    }

    /**
     * Passes one cache-based and two files-based candidate directories to the helper and returns
     * the path of the directory it picks.
     */
    private fun getMp4EffectDir(): String? {

        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            VideoEffectViewController.changeQuickRedirect,
            false,
            84758,
            arrayOf(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        val context: Context = AppProfile.getContext()
        return GodLikeTargetDirCreatorHelper.getFileTargetDir(
            GodLikeTargetDirCreatorHelper.getDir(
                CacheDirTargetDir(
                    SimpleFilePath(Util.d("")),
                    context,
                    false,
                    false,
                    null
                ),
                FilesDirTargetDir(
                    SimpleFilePath(Util.d("")),
                    context,
                    false,
                    false,
                    null
                ),
                FilesDirTargetDir(
                    SimpleFilePath(Util.d("")),
                    context,
                    false,
                    false,
                    null
                )
            )
        )
    }

    private fun seekToCurrentPosition(player: ExoPlayer) {
        if (PatchProxy.proxy(
                arrayOf<Any>(player),
                this,
                VideoEffectViewController.changeQuickRedirect,
                false,
                84762,
                arrayOf(ExoPlayer::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Copied to a local so the nullable mutable property can be smart-cast for seekTo.
        val cd = currentDuration
        if (cd != null) {
            player.seekTo(cd)
        }
    }

    /**
     * Returns the player view itself rather than the binding root, so the parent hosts only the
     * video surface.
     */
    override fun onCreateView(model: V2VipConfigJModel, parent: FrameLayout): View {

        val result = PatchProxy.proxy(
            arrayOf(
                model,
                parent
            ),
            this,
            VideoEffectViewController.changeQuickRedirect,
            false,
            84759,
            arrayOf(V2VipConfigJModel::class.java, FrameLayout::class.java),
            View::class.java
        )
        if (result.isSupported) {
            return result.result as View
        }
        LogUtil.i(
            tag,
            Util.d("")
        )
        val binding = ItemMyTabEffectVideoBinding.inflate(inflater, parent, false)
        // Hidden until the mp4 is resolved, so a failed or absent download shows nothing.
        binding.vip67VideoPlayer.visibility = View.GONE
        config(model, binding)
        return binding.vip67VideoPlayer
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                VideoEffectViewController.changeQuickRedirect,
                false,
                84763,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Disposing before release keeps a late success callback from calling prepare on a
        // released player; clearing the field then makes onVisibleChanged a no-op.
        super.onDestroyView()
        effectDownloadObs?.dispose()
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        // The flag is handed to the patch hook boxed as a byte.
        if (PatchProxy.proxy(
                arrayOf<Any>((if (isVisible) 1 else 0).toByte()),
                this,
                VideoEffectViewController.changeQuickRedirect,
                false,
                84761,
                arrayOf(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Skips videos that never became visible, for example while the download is still running
        // or after it failed.
        if (playerView.visibility != View.VISIBLE) {
            return
        }
        val player = exoPlayer ?: return
        if (isVisible) {
            LogUtil.i(tag, Util.d(""))
            seekToCurrentPosition(player)
            player.play()
        } else {
            LogUtil.i(tag, Util.d(""))
            // Saving the position before pausing lets the next show resume there; hidden at 4200
            // ms, the card seeks back to 4200 ms when shown again.
            currentDuration = player.currentPosition
            player.pause()
        }
    }

    companion object {
        // Hot-fix redirect hook checked before each method body runs.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
