package com.netease.gl.servicegamecenter.mygame.entity

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * A row of the downloading page: a section's header, a game of the section, or the row that
 * expands a section's hidden games.
 */
sealed class DownloadingGameItem {

    enum class ModuleType {
        PENDING_INSTALL,
        DOWNLOADING,
        UPDATABLE
    }

    data class Header(
        val title: String,
        val count: Int,
        val moduleType: ModuleType,
        val showDivider: Boolean
    ) : DownloadingGameItem()

    data class Game(
        val gameInfo: GameInfoEntity,
        val moduleType: ModuleType,
        val showRedDot: Boolean
    ) : DownloadingGameItem()

    data class ExpandMore(
        val remainCount: Int,
        val moduleType: ModuleType
    ) : DownloadingGameItem()
}
