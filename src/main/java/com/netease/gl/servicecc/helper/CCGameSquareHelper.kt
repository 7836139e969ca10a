/*
 * Keeps an in-memory map from game type to square ID, seeded from JSON saved in shared preferences
 * and refreshed from the CC repository. init restores the saved JSON into the map, then starts an
 * asynchronous load whose result replaces the map and is written back as JSON.
 * getSquareIdByGameType only reads the map, so until the load finishes it returns saved values or
 * null.
 */
package com.netease.gl.servicecc.helper

import android.annotation.SuppressLint
import com.google.gson.reflect.TypeToken
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicecc.repo.CCRepoHelper
import com.netease.xcrash.Util

object CCGameSquareHelper : ICCGameSquareHelper {

    private const val CC_GAME_TYPE_SQUARE_KEY = "cc_game_square"

    private val gameTypeSquareMap: MutableMap<String, String?> = mutableMapOf()

    @SuppressLint("CheckResult")
    private fun loadGameTypeSquare() {
        CCRepoHelper.getCCRepo()
            ?.getCCGameTypeSquareList()
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ list ->
                gameTypeSquareMap.clear()
                // Squares without a game type are skipped; with duplicate types the later square's
                // ID wins.
                list.forEach { square ->
                    square.gameType?.let { gameTypeSquareMap[it] = square.squareId }
                }
                GlSharePreferencesUtil.putString(
                    AppProfile.getContext(), Util.d(""),
                    JsonUtil.toJsonString(gameTypeSquareMap)
                )
            })
    }

    override fun getSquareIdByGameType(gameType: String?): String? {
        return if (gameType == null) null else gameTypeSquareMap[gameType]
    }

    override fun init() {
        // Restore the cached mapping first, then refresh it from the repository
        val serializedMapJson =
            GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "")
        // An empty string means nothing was saved, so the map is left unchanged.
        if (serializedMapJson.isNotEmpty()) {
            val squareMap = JsonUtil.fromJson(
                serializedMapJson,
                object : TypeToken<Map<String, String>>() {}) ?: mapOf()
            gameTypeSquareMap.clear()
            gameTypeSquareMap.putAll(squareMap)
        }
        loadGameTypeSquare()
    }

}
