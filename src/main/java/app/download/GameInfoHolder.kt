/*
 * Open wrapper around a nullable game entity, so subclasses can extend it.
 */
package app.download

import com.netease.gl.serviceconfig.game.GameInfoEntity

open class GameInfoHolder(val gameInfo: GameInfoEntity?)
