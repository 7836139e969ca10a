/*
 * Parses an app-config response from a caller-supplied URL into six read-only lists: apps,
 * game-center games, update configs, square entries, honor medals and custom identities.
 * unpackResults hands the same results object to one unpack method per list. Each of these reads
 * its own JSON array key and parses it with that entity's list token. Each method catches its own
 * exceptions, so a missing or malformed array only leaves that one list unset while the others are
 * still filled. The update-config list is also forwarded to ConfigManager.parseConfigs.
 */
package com.netease.gl.service.config.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.config.config.ConfigManager
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.AppConfigProtoResult
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.gl.serviceconfig.game.UserCustomIdentity
import com.netease.gl.servicenet.proto.GLUrlProto
import com.netease.xcrash.Util

class AppConfigGetProto(private val url:String?):GLUrlProto() {
    var gameList:List<AppInfoEntity>? = null
        private set
    var gameCenterList:List<GameInfoEntity>? = null
        private set
    var configList:List<AppConfigProtoResult>? = null
        private set
    var squareList:List<AppConfigEntity>? = null
        private set
    var medalConfigList:List<HonorMedalInfo>? = null
        private set
    var u5CustomIdentityConfigList:List<UserCustomIdentity>? = null
        private set
    /**
     * Any exception while reading or parsing the array is swallowed, leaving gameList as it was
     * (null unless set earlier); the same pattern holds for the sibling unpack methods.
     */
    private fun unpackAppInfoList(results: JsonObject) {

        try {
            gameList = JsonUtil.fromJson(
                results.getAsJsonArray(Util.d("")),
                AppInfoEntity.LIST_TYPE_TOKEN
            )

        }catch(e: Exception){

        }



    }

    private fun unpackGameCenterList(results: JsonObject) {
        try {
            gameCenterList = JsonUtil.fromJson(
                results.getAsJsonArray(Util.d("")),
                GameInfoEntity.LIST_TYPE_TOKEN
            )

        }catch(e: Exception){

        }
    }

    private fun unpackSquareList(results: JsonObject) {
        try {
            squareList = JsonUtil.fromJson(
                results.getAsJsonArray(Util.d("")),
                AppConfigEntity.LIST_TYPE_TOKEN
            )

        }catch(e: Exception){

        }
    }

    private fun unpackSquareMedals(results: JsonObject){
        try {
            medalConfigList = JsonUtil.fromJson(
                results.getAsJsonArray(Util.d("")),
                HonorMedalInfo.LIST_TYPE_TOKEN
            )

        }catch(e: Exception){

        }
    }
    /**
     * ConfigManager.parseConfigs runs only if parsing did not throw, and it receives configList
     * even when fromJson returned null.
     */
    private fun unpackUpdateConfig(results: JsonObject) {
        try {
            configList = JsonUtil.fromJson(
                results.getAsJsonArray(Util.d("")),
                AppConfigProtoResult.LIST_TYPE_TOKEN
            )
            ConfigManager.parseConfigs(configList)
        }catch(e: Exception){

        }


    }

    private fun unpackUserCustomIdentityConfig(results: JsonObject){
        try {
            val list = JsonUtil.fromJson(
                results.getAsJsonArray(Util.d("")),
                UserCustomIdentity.LIST_TYPE_TOKEN
            )
            // Null elements in the parsed array are dropped; a null list stays null.
            u5CustomIdentityConfigList = list?.filterNotNull()
        }catch(e: Exception){

        }
    }

    override fun autoUnpack() = true

    /**
     * The parent's handling runs first; a null results object skips all six unpack steps, so every
     * list stays null.
     */
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if(results != null) {
            unpackAppInfoList(results)
            unpackUpdateConfig(results)
            unpackGameCenterList(results)
            unpackSquareList(results)
            unpackSquareMedals(results)
            unpackUserCustomIdentityConfig(results)
        }
    }

    /**
     * A null url is returned as an empty string rather than null.
     */
    override fun url() = url?:""
}
