/*
 * Pairs an optional memorabilia item with optional game info, and bases identity on a square id
 * taken from the memorabilia first and from the game info otherwise.
 */
package com.netease.gl.compfeed.game.discovery.entity

import android.text.TextUtils
import com.netease.gl.serviceconfig.game.GameInfoEntity

data class GameMemorabiliaGameInfoWrapper(
    val gameMemorabilia: GameMemorabiliaData?,
    val gameInfo: GameInfoEntity?
) {

    val squareId: String?
        get() = gameMemorabilia?.squareId ?: gameInfo?.squareId

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other?.javaClass == GameMemorabiliaGameInfoWrapper::class.java && TextUtils.equals(this.squareId, (other as? GameMemorabiliaGameInfoWrapper)?.squareId)
    }

    override fun hashCode(): Int {
        // With no squareId, the hash falls back to gameInfo's hash, which is 0 when gameInfo is
        // null.
        return squareId?.hashCode() ?: gameInfo.hashCode()
    }
}
