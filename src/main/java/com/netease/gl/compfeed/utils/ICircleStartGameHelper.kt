/*
 * Starting games: startGame returns a Boolean, startGameWithToast returns nothing, and startGameV2
 * takes a fragment and square id.
 */
package com.netease.gl.compfeed.utils

import android.content.Context
import androidx.fragment.app.Fragment
import com.netease.gl.serviceconfig.game.GameInfoEntity

interface ICircleStartGameHelper {

    fun startGame(context: Context?, gameInfo: GameInfoEntity?): Boolean

    fun startGameWithToast(context: Context, gameInfo: GameInfoEntity?)

    fun startGameV2(fragment: Fragment?, squareId: String?, kw: String? = null)
}
