/*
 * Combines one app config entry with an optional cooperative game record to supply display fields
 * for a game. The record is stored only through setCooperativeGameInfo, and only when its game's
 * square id matches appConfig.value. Each getter prefers the config's own field. It falls back to
 * the stored game's field when that config field is null or empty, and returns an empty string or
 * an empty list when neither has a value. Every method except getCooperativeGameInfo and setState
 * first defers to PatchProxy.
 */
package com.netease.gl.compfeed.game.discovery.entity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity

class CooperativeGameInfoWrapper(val appConfig: AppConfigEntity) {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Stays null until a matching entity is accepted; a rejected set leaves any earlier value in
     * place.
     */
    private var cooperativeGameInfoEntity: CooperativeGameInfoEntity? = null

    fun getCooperativeGameInfo(): CooperativeGameInfoEntity? {
        return cooperativeGameInfoEntity
    }

    fun setCooperativeGameInfo(cooperativeGameInfoEntity: CooperativeGameInfoEntity?): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    cooperativeGameInfoEntity
                ),
                this,
            changeQuickRedirect,
            false,
            55231,
            arrayOf(CooperativeGameInfoEntity::class.java),
            Boolean::class.javaPrimitiveType
            )
        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
        var returnValue: Boolean
        // Example: with appConfig.value "12", an entity whose game square id is "12" is stored and
        // true is returned. A square id of "13", a null game or an empty config value returns
        // false and stores nothing.
        if (!TextUtils.isEmpty(appConfig.value) && cooperativeGameInfoEntity != null && TextUtils.equals(appConfig.value, cooperativeGameInfoEntity.game?.getSquareId())) {
            this.cooperativeGameInfoEntity = cooperativeGameInfoEntity
            returnValue = true
        } else {
            returnValue = false
        }
        return returnValue
    }

    fun getName(): String {
        val patchProxyResult =
            PatchProxy.proxy(
                emptyArray<Any>(),
                this,
            changeQuickRedirect,
            false,
            55232,
            arrayOf<Class<*>>(),
            String::class.java
            )
        if (patchProxyResult.isSupported) return patchProxyResult.result as String
        var returnValue: String
        // TextUtils.isEmpty is true for both null and "", so either one sends the lookup to the
        // stored game.
        if (TextUtils.isEmpty(appConfig.name)) {
            // With no stored entity or no game, execution falls through to ""; a null game name
            // also becomes "".
            cooperativeGameInfoEntity?.game?.let {
                returnValue = it.getName() ?: ""
                return returnValue
            }
            returnValue = ""
        } else {
            returnValue = appConfig.name ?: ""
        }
        return returnValue
    }

    fun getContent(): String {
        val patchProxyResult =
            PatchProxy.proxy(
                emptyArray<Any>(),
                this,
            changeQuickRedirect,
            false,
            55233,
            arrayOf<Class<*>>(),
            String::class.java
            )
        if (patchProxyResult.isSupported) return patchProxyResult.result as String
        var returnValue: String
        if (TextUtils.isEmpty(appConfig.content)) {
            // The fallback text is the abstracts of the game's basic info, so a missing basic info
            // also yields "".
            cooperativeGameInfoEntity?.game?.getGameBasicInfo()?.let {
                returnValue = it.getAbstracts() ?: ""
                return returnValue
            }
            returnValue = ""
        } else {
            returnValue = appConfig.content ?: ""
        }
        return returnValue
    }

    fun getIconUrl(): String {
        val patchProxyResult =
            PatchProxy.proxy(
                emptyArray<Any>(),
                this,
            changeQuickRedirect,
            false,
            55234,
            arrayOf<Class<*>>(),
            String::class.java
            )
        if (patchProxyResult.isSupported) return patchProxyResult.result as String
        var returnValue: String
        if (TextUtils.isEmpty(appConfig.icon)) {
            cooperativeGameInfoEntity?.game?.let {
                returnValue = it.getIcon() ?: ""
                return returnValue
            }
            returnValue = ""
        } else {
            returnValue = appConfig.icon ?: ""
        }
        return returnValue
    }

    fun getSquareId(): String {
        val patchProxyResult =
            PatchProxy.proxy(
                emptyArray<Any>(),
                this,
            changeQuickRedirect,
            false,
            55235,
            arrayOf<Class<*>>(),
            String::class.java
            )
        if (patchProxyResult.isSupported) return patchProxyResult.result as String
        var returnValue: String
        // The square id follows the same rule as the other getters: a non-empty config value is
        // returned as is, even when a stored game carries a different id.
        if (TextUtils.isEmpty(appConfig.value)) {
            cooperativeGameInfoEntity?.game?.let {
                returnValue = it.getSquareId() ?: ""
                return returnValue
            }
            returnValue = ""
        } else {
            returnValue = appConfig.value ?: ""
        }
        return returnValue
    }

    fun getPlatforms(): ArrayList<String> {
        val patchProxyResult =
            PatchProxy.proxy(
                emptyArray<Any>(),
                this,
            changeQuickRedirect,
            false,
            55236,
            arrayOf<Class<*>>(),
            ArrayList::class.java
            )
        if (patchProxyResult.isSupported) return patchProxyResult.result as ArrayList<String>
        var returnValue: ArrayList<String>
        // Returns the list the game's getPlatforms gives when it is present; otherwise it returns
        // a new empty ArrayList, so callers never receive null.
        cooperativeGameInfoEntity?.game?.getPlatforms()?.let {
            returnValue = it
            return returnValue
        }
        returnValue = ArrayList()
        return returnValue
    }

    /**
     * Does nothing while no entity is stored; otherwise it overwrites the state of the same object
     * that getCooperativeGameInfo returns.
     */
    fun setState(state: String?) {
        cooperativeGameInfoEntity?.state = state
    }
}
