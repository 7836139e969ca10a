package com.netease.gl.servicecc

import com.netease.gl.servicecc.helper.ICCGameSquareHelper

/** The game-square table when the live-stream module is absent: it holds nothing, so no game type has a square. */
class EmptyCCGameSquareHelper : ICCGameSquareHelper {

    override fun getSquareIdByGameType(gameType: String?): String? = null

    override fun init() {
    }
}
