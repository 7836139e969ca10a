/*
 * Carries what one guessed-game search entry shows and logs: icon, name, game record, install
 * flags, identifiers, list position and recommendation metadata.
 */
package com.netease.gl.compfeed.search.viewholder.model

import com.netease.gl.serviceconfig.game.GameInfoEntity

data class GuessSearchGameViewBean(
    val iconUrl: String,
    val gameName: String,
    val gameInfoEntity: GameInfoEntity,
    val installStatus: Pair<Boolean, Boolean>,
    val appKey: String,
    val squareId: String,
    val position: Int,
    val recomToken: String?,
    val isFallback: Boolean,
    val experiment: String?
)
