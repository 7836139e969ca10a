/*
 * Resolves a square id for a uri by trying three sources in turn. It flatMaps the game-center
 * list: first it matches a key parsed from the uri query against each game's appKey, then it
 * matches game package names against installed packages, and otherwise it emits an empty string.
 * Only games with a non-empty squareId can be picked.
 */
package com.netease.gl.compfeed.circle.helper

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.utils.IAutoSelectSquareHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

object AutoSelectSquareHelper : IAutoSelectSquareHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun tryToGetSquareId(context: Context, uri: Uri): Observable<String> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(context, uri), this, changeQuickRedirect, false, 17156, arrayOf<Class<*>>(Context::class.java, Uri::class.java), Observable::class.java)
        // If the repo or its list observable is null, the elvis at the end returns an Observable
        // of an empty string instead of null.
        return if (patch.isSupported) {
            patch.result as Observable<String>
        } else Sdks.serviceGameCenterSdk.gameCenterRepoForHome?.gameCenterListRx
            ?.flatMap {
                val patch2 = PatchProxy.proxy(arrayOf<Any?>(uri, context, it), null, changeQuickRedirect, true, 17157, arrayOf<Class<*>>(Uri::class.java, Context::class.java, List::class.java), ObservableSource::class.java)
                if (patch2.isSupported) {
                    return@flatMap patch2.result as ObservableSource<String>
                }
                val gameList = it as List<GameInfoEntity>
                // Only the first part after splitting is used, with one fixed substring removed; a
                // missing parameter leaves appKey empty and skips to the package check.
                val appKeyParts: List<String>? = uri?.getQueryParameter(Util.d(""))?.split(Util.d(""))
                val appKey = if (appKeyParts != null && appKeyParts.isNotEmpty()) {
                    appKeyParts[0].replace(Util.d(""), "", false)
                } else {
                    ""
                }
                if (!TextUtils.isEmpty(appKey)) {
                    // Matching follows list order, so if two games share the key, the first one in
                    // gameList wins.
                    val gameEntity = gameList.firstOrNull { game ->
                        TextUtils.equals(game.appKey, appKey) && !TextUtils.isEmpty(game.squareId)
                    }
                    if (gameEntity != null) {
                        return@flatMap Observable.just(gameEntity.squareId)
                    }
                }
                // An empty installed-package list skips the package check and falls through to the
                // empty result.
                val packageInfoList = context.packageManager.getInstalledPackages(0)
                if (packageInfoList.isNotEmpty()) {
                    val matchGames = gameList.filter { game ->
                        packageInfoList.firstOrNull { packageInfo ->
                            !TextUtils.isEmpty(game.packageName) && !TextUtils.equals(game.packageName, Util.d("")) && packageInfo?.applicationInfo?.packageName?.contains(game.packageName) == true
                        } != null && !TextUtils.isEmpty(game.squareId)
                    }
                    if (matchGames.isNotEmpty()) {
                        return@flatMap Observable.just(matchGames[0].squareId)
                    }
                }
                return@flatMap Observable.just("")
            }
            ?.observeOn(Schedulers.newThread())
            ?: Observable.just("")
    }
}
