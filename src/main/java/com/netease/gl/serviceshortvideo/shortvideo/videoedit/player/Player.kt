/*
 * Builds and queries looping media players for a short-video editor. The two setup functions each
 * create a player with the shared renderer factory, default track selection and default load
 * control, attach the caller's listener, set repeat-all, then prepare it. One builds a source per
 * media item itself; the other takes a concatenated source from MediaSourceHelper. The query
 * functions walk the player's timeline to turn positions and item durations into totals across the
 * whole list, dividing by per-item speeds from VideoCache. Every function first offers its
 * arguments to PatchProxy.proxy under its own id and returns that result instead when it is
 * supported.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.player

import android.content.Context
import android.net.Uri

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.CustomExoPlayer
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.drawable.CustomRenderersFactory
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.drawable.image.ImageMediaSource
import com.netease.xcrash.Util

/**
 * Serialized across threads by locking the file's class; the result is a position on the
 * speed-adjusted whole-list timeline.
 */
@Synchronized
@OptIn(UnstableApi::class)
fun getRealCurrentPosition(player: CustomExoPlayer): Long {
    // This proxy check is repeated in each function below, each call using its own numeric id and
    // changeQuickRedirect.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(player), null, changeQuickRedirect, true, 122595, arrayOf<Class<*>>(CustomExoPlayer::class.java), java.lang.Long.TYPE)
    if (result.isSupported) return result.result as Long
    var currentPosition: Long = -1
    try {
        currentPosition = player.currentPosition
        val currentVideo = VideoCache.getInstance().getCurrentVideo(player.getCurrentWindowIndex())
        if (currentVideo != null) {
            // A clip at speed 2 that has played 4000 ms reports 2000 ms here.
            currentPosition = (currentPosition / currentVideo.speed).toLong()
        }
        val currentTimeline = player.getCurrentTimeline()
        val window = Timeline.Window()
        // Adds each earlier window's speed-scaled duration. For example, a 6000 ms clip at speed
        // 0.5 adds 12000 ms, so with the 2000 ms above the result is 14000 ms. When the current
        // window index is 0, nothing is added.
        for (i in 0..<player.getCurrentWindowIndex()) {
            val m = VideoCache.getInstance().getVideo(i)
            var durationMs = currentTimeline.getWindow(i, window).getDurationMs()
            if (m != null) {
                durationMs = (durationMs / m.speed).toLong()
            }
            currentPosition += durationMs
        }
    } catch (e: IndexOutOfBoundsException) {
        // If a lookup throws, the value accumulated so far is returned as is.
        e.printStackTrace()
    }
    return currentPosition
}

@OptIn(UnstableApi::class)
fun getRenderersFactory(context: Context): RenderersFactory {
    // Both setup functions take their renderers from here, so they share the same
    // CustomRenderersFactory unless the proxy replaces it.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 122592, arrayOf<Class<*>>(Context::class.java), RenderersFactory::class.java)
    return if (result.isSupported) result.result as RenderersFactory else CustomRenderersFactory(context)
}

@OptIn(UnstableApi::class)
fun getTotalDuration(player: CustomExoPlayer): Long {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(player), null, changeQuickRedirect, true, 122596, arrayOf<Class<*>>(CustomExoPlayer::class.java), java.lang.Long.TYPE)
    if (result.isSupported) return result.result as Long
    val currentTimeline = player.getCurrentTimeline()
    val window = Timeline.Window()
    var duration: Long = 0
    for (i in 0..<currentTimeline.windowCount) {
        // Sums durationUs over every window, with no speed scaling, unlike getRealCurrentPosition.
        duration += currentTimeline.getWindow(i, window).durationUs
    }
    return duration
}

/**
 * 初始化播放资源
 */
@OptIn(UnstableApi::class)
fun initPlayerList(context: Context, videoUrlList: List<YixinMedia>, listener: Player.Listener, startOnSetup: Boolean): CustomExoPlayer {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, videoUrlList, listener, (if (startOnSetup) 1 else 0).toByte()), null, changeQuickRedirect, true, 122594, arrayOf<Class<*>>(Context::class.java, MutableList::class.java, Player.Listener::class.java, java.lang.Boolean.TYPE), CustomExoPlayer::class.java)
    if (result.isSupported) return result.result as CustomExoPlayer
    // One data source factory is shared by every source built in the loop below.
    val factory = DefaultDataSourceFactory(context, Util.d(""))

    val renderersFactory = getRenderersFactory(context)

    // 选择Track
    val trackSelector = DefaultTrackSelector(context)
    val loadController = DefaultLoadControl()

    // 创建播放器
    val player = CustomExoPlayerFactory.newSimpleInstance(context, renderersFactory,trackSelector, loadController)
    player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
    // The listener is attached before prepare, so it receives the state changes caused by
    // preparation.
    player.addListener(listener)
    player.setRepeatMode(Player.REPEAT_MODE_ALL)
    // With startOnSetup false, the player prepares but stays paused until play is requested.
    player.setPlayWhenReady(startOnSetup)

    // 解析资源
    val mediaSources: MutableList<MediaSource> = mutableListOf()
    // This range is empty when the list is empty, which leaves the player with no sources.
    for (i in 0.. videoUrlList.size -1) {
        var source: MediaSource
        // Items whose mimeType starts with the given prefix become ImageMediaSource with a fixed
        // 2000000L argument; all others, including those with an empty mimeType, become
        // progressive sources.
        if (videoUrlList[i].mimeType.isNotEmpty() && videoUrlList[i].mimeType.startsWith(Util.d(""), false)) {
            source = ImageMediaSource(factory, Uri.parse(Uri.encode(videoUrlList[i].getPath())), 2000000L)
        } else {
            source = ProgressiveMediaSource.Factory(factory)
                .createMediaSource(MediaItem.fromUri(
                    Uri.parse(Uri.encode(videoUrlList[i].getPath(), Util.d("")))))
        }
        mediaSources.add(source)
    }

    // Sources keep the list's order, and that order sets the window indices used by the position
    // and duration functions.
    player.addMediaSources(mediaSources)

    // prepare is called only after the sources are added, so loading starts on the full list.
    player.prepare()
    return player
}

@OptIn(UnstableApi::class)
fun initPlayerVideoSrc(context: Context, videoSrcItems: List<VideoSrcItem>, listener: Player.Listener, startOnSetup: Boolean): CustomExoPlayer {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, videoSrcItems, listener, (if (startOnSetup) 1 else 0).toByte()), null, changeQuickRedirect, true, 122593, arrayOf<Class<*>>(Context::class.java, MutableList::class.java, Player.Listener::class.java, java.lang.Boolean.TYPE), CustomExoPlayer::class.java)
    if (result.isSupported) return result.result as CustomExoPlayer
    val renderersFactory = getRenderersFactory(context)

    // 选择Track
    val trackSelector = DefaultTrackSelector(context)
    val loadController = DefaultLoadControl()

    // 创建播放器
    val player = CustomExoPlayerFactory.newSimpleInstance(context, renderersFactory,trackSelector, loadController)
    player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
    player.addListener(listener)
    player.setRepeatMode(Player.REPEAT_MODE_ALL)
    player.setPlayWhenReady(startOnSetup)

    // MediaSourceHelper builds the whole concatenated source from the items here.
    val mediaSourceList: ConcatenatingMediaSource = MediaSourceHelper.getInstance().processToMediaSource(videoSrcItems)
    // setMediaSource installs this single concatenated source as the player's playlist.
    player.setMediaSource(mediaSourceList)

    player.prepare()
    return player
}

/**
 * Passed to every PatchProxy.proxy call in this file; it stays null until something outside these
 * functions assigns it.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
