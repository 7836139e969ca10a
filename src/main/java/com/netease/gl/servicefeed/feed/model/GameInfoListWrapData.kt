/*
 * Wraps a list of games as one feed item so that a feed list can diff and render the whole group
 * as a single entry. The key joins each game's appKey, and isIdSame and isContentSame both defer
 * to isSame, which compares keys alone. So two wraps match whenever their appKey sequences match.
 * Most methods first ask PatchProxy whether a redirect handles the call and return its result if
 * so; otherwise the local logic runs.
 */
package com.netease.gl.servicefeed.feed.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

class GameInfoListWrapData(games: List<GameInfoEntity>?) : IFeed {

    /**
     * Copied with toList, so later changes to the caller's list do not reach this wrap; a null
     * argument stays null. It must stay declared above key, because calcKey reads games while the
     * object initialises.
     */
    var games: List<GameInfoEntity>? = games?.toList()

    // Built from the game list once it has been copied.
    var key: String = calcKey()
        set(key) {
            if (!PatchProxy.proxy(arrayOf<Any>(key), this,
                    changeQuickRedirect, false, 104702,
                    arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
                field = key
            }
        }

    private var mViewType = 19730

    override fun getType(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 104703,
                arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
        // Without a redirect, the type is whatever hookViewType last set, and 19730 if it was
        // never called.
        return if (patch.isSupported) patch.result as Int else getViewType()
    }

    override fun getViewType(): Int {
        return mViewType
    }

    fun hookViewType(value: Int): GameInfoListWrapData {
        mViewType = value
        return this
    }

    override fun isContentSame(feed: IFeed): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any>(feed), this, changeQuickRedirect, false,
                104704, arrayOf<Class<*>?>(IFeed::class.java), Boolean::class.javaPrimitiveType)
        return if (patch.isSupported) patch.result as Boolean else isSame(feed)
    }

    override fun isIdSame(feed: IFeed): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any>(feed), this, changeQuickRedirect, false,
                104705, arrayOf<Class<*>?>(IFeed::class.java), Boolean::class.javaPrimitiveType)
        return if (patch.isSupported) patch.result as Boolean else isSame(feed)
    }

    fun isSame(feed: IFeed): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any>(feed), this, changeQuickRedirect, false,
                104706, arrayOf<Class<*>?>(IFeed::class.java), Boolean::class.javaPrimitiveType)
        return if (patch.isSupported) patch.result as Boolean
        else key == (feed as? GameInfoListWrapData)?.key
    }

    override fun replace(feed: IFeed) {
        // Only games is taken from the other feed, and key keeps its earlier value. A feed of
        // another class sets games to null.
        games = (feed as? GameInfoListWrapData)?.games
    }

    private fun calcKey(): String {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 104707,
                arrayOf<Class<*>?>(), String::class.java)
        return if (patch.isSupported) patch.result as String
        else StringBuilder().apply {
            // Example: appKeys "a" then null append "a", the Util.d result, nothing, then the
            // Util.d result again. A null or empty list yields an empty key.
            games?.forEach {
                append(it.appKey ?: "")
                append(Util.d(""))
            }
        }.toString()
    }

    companion object {

        /** Hotfix redirect consulted by PatchProxy. **/
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
