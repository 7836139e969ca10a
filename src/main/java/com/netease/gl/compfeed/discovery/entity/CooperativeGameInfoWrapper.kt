/*
 * Joins an app config entry with cooperative game info that may be set later, and the config's own
 * fields take priority. setCooperativeGameInfo stores data only when the config value equals the
 * game's squareId, so a stored entity always matched the configured square when it was set. Each
 * getter returns the config field when it is non-empty. Otherwise it falls back to the stored
 * game's field, and then to an empty string.
 */
package com.netease.gl.compfeed.discovery.entity

import android.text.TextUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity

class CooperativeGameInfoWrapper(
        val appConfig: AppConfigEntity
) {
    private var cooperativeGameInfoEntity: CooperativeGameInfoEntity? = null

    fun getCooperativeGameInfo(): CooperativeGameInfoEntity? {
        return cooperativeGameInfoEntity
    }

    /**
     * Returns false and keeps any earlier entity when the config value is empty, data is null, or
     * the ids differ; for example, value "a" with game squareId "b" is rejected.
     */
    fun setCooperativeGameInfo(data: CooperativeGameInfoEntity?): Boolean {
        if (TextUtils.isEmpty(appConfig.value) || data == null){
            return false
        }
        if (TextUtils.equals(appConfig.value, data.game?.squareId)){
            cooperativeGameInfoEntity = data
            return true
        }
        return false;
    }

    fun getContent(): String {
        if (TextUtils.isEmpty(appConfig.content)) {
            return cooperativeGameInfoEntity?.game?.gameBasicInfo?.abstracts ?: ""
        }
        return appConfig.content
    }

    fun getIconUrl(): String {
        if (TextUtils.isEmpty(appConfig.icon)) {
            return cooperativeGameInfoEntity?.game?.icon ?: ""
        }
        return appConfig.icon
    }

    fun getName():String{
        if (TextUtils.isEmpty(appConfig.name)) {
            return cooperativeGameInfoEntity?.game?.name ?: ""
        }
        return appConfig.name
    }

    fun getSquareId():String{
        if (TextUtils.isEmpty(appConfig.value)) {
            return cooperativeGameInfoEntity?.game?.squareId ?: ""
        }
        return appConfig.value
    }

    /**
     * Returns a new empty list when no game or platform list is stored.
     */
    fun getPlatforms():ArrayList<String>{
        return cooperativeGameInfoEntity?.game?.platforms ?: ArrayList()
    }

    /**
     * Does nothing when no game info has been accepted yet.
     */
    fun setState(state: String?) {
        cooperativeGameInfoEntity?.state = state
    }
}
