package com.netease.gl.servicecc.helper

/** Which square belongs to a live-stream game type, from the table fetched at start. */
interface ICCGameSquareHelper {
    fun getSquareIdByGameType(gameType: String?): String?

    fun init()
}
