/*
 * Wraps one game entity that must not be null.
 */
package app.download

import com.netease.gl.serviceconfig.game.GameInfoEntity

class GameEntityHolder(val gameInfo: GameInfoEntity)
