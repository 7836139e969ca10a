/*
 * Pairs an optional memorabilia ad entity with optional game info. getSquareId prefers the
 * memorabilia id and falls back to the game's id. equals and hashCode are written by hand, and
 * both depend only on parts of the data.
 */
package com.netease.gl.compfeed.discovery.entity

import android.text.TextUtils
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity
import com.netease.xcrash.Util

data class GameMemorabiliaGameInfoWrapper (
    val gameMemorabilia: AiAdEntity?,
    val gameInfo: GameInfoEntity?,
    ) {
    fun getSquareId(): String? {
        return gameMemorabilia?.squareId ?: gameInfo?.squareId
    }


    override fun equals(other: Any?): Boolean {
        // Equal when this gameInfo's squareId matches the other's resolved id, which prefers the
        // other's memorabilia id; two null ids count as equal.
        return if (this === other) true else if (GameMemorabiliaGameInfoWrapper::class.java != other?.javaClass) false else TextUtils.equals(this.gameInfo?.squareId, (other as? GameMemorabiliaGameInfoWrapper)?.getSquareId())
    }

    override fun hashCode(): Int {
        // Hashes gameInfo alone, giving 0 when it is null.
        return gameInfo?.hashCode() ?: 0
    }

    override fun toString(): String {
        return Util.d("") + gameMemorabilia + Util.d("") + gameInfo + ""
    }
}
