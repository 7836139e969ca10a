/*
 * Row models for the game-manage list: either a wrapped installed game or a section header with a
 * title and a divider flag.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import com.netease.gl.servicegamecenter.mygame.entity.InstalledGameItem

sealed class GameManageListItem {
    data class Game(val item: InstalledGameItem): GameManageListItem()
    data class Header(val title: String, val showDivider: Boolean): GameManageListItem()
}
