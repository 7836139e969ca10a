/*
 * Lends out muted, endlessly looping ExoPlayer instances for previews and takes them back for
 * reuse, capped at maxSize at once. acquire reuses an idle player first and builds a new one only
 * while fewer than maxSize are active. release stops and clears a lent player, then parks it as
 * idle. releaseAll stops and frees every player and marks the pool released, after which acquire
 * returns null.
 */
package com.netease.gl.compfeed.theater.adapter

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

/**
 * 预览播放器池
 */
class TheaterPreviewPlayerPool(
    private val appContext: Context,
    val maxSize: Int = 4,
) {
    companion object {
        private const val TAG = ""
    }

    /**
     * Used as a stack: acquire takes from the end, and release appends to it.
     */
    private val idlePlayers = mutableListOf<ExoPlayer>()
    private val activePlayers = mutableSetOf<ExoPlayer>()

    private var isReleased = false

    /**
     * 获取一个播放器（可能为 null：池已释放、达到上限或创建失败）。
     */
    @OptIn(UnstableApi::class)
    fun acquire(): ExoPlayer? {
        if (isReleased) return null
        if (idlePlayers.isNotEmpty()) {
            val player = idlePlayers.removeAt(idlePlayers.lastIndex)
            activePlayers.add(player)
            return player
        }
        // This is reached only with no idle players, so the active count is the total count. With
        // the default of 4, a fifth concurrent acquire returns null.
        if (activePlayers.size >= maxSize) {
            LogUtil.w(Util.d(""), Util.d("") + activePlayers.size)
            return null
        }
        return try {
            val player = ExoPlayer.Builder(appContext)
                .build()
            player.repeatMode = Player.REPEAT_MODE_ONE
            player.volume = 0f
            activePlayers.add(player)
            player
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message)
            null
        }
    }

    /**
     * 归还播放器，回收到空闲池。
     */
    fun release(player: ExoPlayer) {
        // The return value of remove filters out players this pool never lent or that were already
        // returned, so a double release does nothing.
        if (activePlayers.remove(player)) {
            if (isReleased) {
                player.stop()
                player.release()
            } else {
                player.stop()
                // Clearing the media items means the next caller of acquire gets a player with an
                // empty playlist.
                player.clearMediaItems()
                idlePlayers.add(player)
            }
        }
    }

    /**
     * 释放所有播放器。
     */
    fun releaseAll() {
        // This is set before the loop, so acquire refuses new players from now on.
        isReleased = true
        (activePlayers + idlePlayers).forEach { player ->
            player.stop()
            player.release()
        }
        // After these are cleared, a later release of a player handed out earlier is ignored,
        // because remove returns false.
        activePlayers.clear()
        idlePlayers.clear()
        LogUtil.i(Util.d(""), Util.d(""))
    }
}
