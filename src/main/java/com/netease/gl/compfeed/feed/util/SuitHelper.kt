/*
 * Builds web URLs for a suit's detail page and editor page, and opens the editor page. queryConfig
 * loads a config entity list on the io scheduler and finds a parent entry, then the child entry
 * whose value equals squareId. jumpToSuitEditor and querySuitDetailUrl map that entry to a URL and
 * append query parameters taken from its extString JSON. getHost picks its host from the build
 * config's test flag. The only mutable state is changeQuickRedirect, the patch hook checked at the
 * start of each method.
 */
package com.netease.gl.compfeed.feed.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

object SuitHelper {

    private const val URL_HOST_RELEASE = "https://pay.example/"

    private const val URL_HOST_TEST = "https://pay.dev.example/"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Parses ext as a JSON object, takes one nested object from it, converts that object to a
     * string-to-string map and appends each pair to url as a query parameter; e.g. a map {a=1}
     * turns x/ into x/?a=1. If ext is null or empty, the key is absent, the value is not an
     * object, or the map is empty, url is returned unchanged; any thrown error is printed and url
     * is returned as well.
     */
    private fun appendQueryParam(url: String, ext: String?): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(url, ext), this, changeQuickRedirect, false, 54310,
            arrayOf<Class<*>>(String::class.java, String::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return try {
            ext?.takeIf { it.isNotEmpty() }?.let { extStr ->
                JsonParser().parse(extStr).asJsonObject?.get(Util.d(""))?.asJsonObject?.let { jsonObject ->
                    val paramString = JsonUtil.toJsonString(jsonObject)
                    // Serializing the object and reading it back lets JsonUtil build a typed
                    // Map<String, String> from the TypeToken.
                    val map: Map<String, String>? = JsonUtil.fromJson(paramString,
                        object : TypeToken<Map<String, String>>() {})
                    map?.takeIf { it.isNotEmpty() }?.let {
                        val builder = Uri.parse(url).buildUpon()
                        for ((key, value) in map) {
                            builder.appendQueryParameter(key, value)
                        }
                        builder.build().toString()
                    }
                }
            } ?: url
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            url
        }
    }

    private fun getHost(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54313,
            arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Chooses between two host strings by the build config's isTest flag.
        return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
    }

    private fun getSuitDetailUrlInner(appKey: String?, suitId: String?): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey, suitId), this, changeQuickRedirect, false, 54312,
            arrayOf<Class<*>>(String::class.java, String::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // The result is the host, a path segment, then appKey and suitId, each followed by a
        // slash.
        return "${getHost()}${Util.d("")}$appKey/$suitId/"
    }

    private fun getSuitEditorUrl(appKey: String?, suitId: String?): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey, suitId), this, changeQuickRedirect, false, 54311,
            arrayOf<Class<*>>(String::class.java, String::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        var url = "${getHost()}${Util.d("")}$appKey/"
        // suitId is optional; when it is null or empty, the URL ends at appKey/.
        if (!TextUtils.isEmpty(suitId)) {
            url += "${Util.d("")}$suitId"
        }
        return url
    }

    @JvmStatic
    fun jumpToSuitEditor(context: Context?, squareId: String?, appKey: String?, suitId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, squareId, appKey, suitId), null, changeQuickRedirect, true, 54308,
                arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // context, appKey and squareId are required, while a missing suitId only leaves it off the
        // editor URL.
        if (context == null || appKey == null || squareId == null) {
            return
        }
        // The URL is built inside map from the loaded entry's extString, and the chain is composed
        // with Rx2Schedulers.observableIoToMain before onNext launches it.
        queryConfig(context, squareId).map {
            appendQueryParam(getSuitEditorUrl(appKey, suitId), it.extString)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe(object : DisposableObserver<String>() {

            // Errors only dispose the observer, so no page is opened and nothing is reported.
            override fun onError(e: Throwable) {
                if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 54317,
                        arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
                    return
                }
                dispose()
            }

            override fun onNext(url: String) {
                if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 54316,
                        arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Each emitted URL is opened with the captured context, passing false as the third
                // argument.
                Sdks.serviceH5Sdk.webLaunchUtil().launchOptionsShare(context, url, false)
            }

            override fun onComplete() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54318,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                // The subscription returned by subscribe is not stored, so the observer releases
                // itself once the stream completes.
                this.dispose()
            }
        })
    }

    @JvmStatic
    fun querySuitDetailUrl(context: Context?, squareId: String?, appKey: String?, suitId: String?): Observable<String> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context, squareId, appKey, suitId), null, changeQuickRedirect,
            true, 54309,
            arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java),
            Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<String>
        }
        // Unlike jumpToSuitEditor, this requires suitId and leaves the context check to
        // queryConfig.
        if (appKey == null || suitId == null) {
            return Observable.just(null)
        }
        // Only subscribeOn(io) is applied here, so the caller chooses the thread it observes on.
        return queryConfig(context, squareId).map {
            appendQueryParam(getSuitDetailUrlInner(appKey, suitId), it.extString)
        }.subscribeOn(Schedulers.io())
    }

    @JvmStatic
    fun queryConfig(context: Context?, squareId: String?): Observable<AppConfigEntity> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context, squareId), null, changeQuickRedirect, true, 54307,
            arrayOf<Class<*>>(Context::class.java, String::class.java), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<AppConfigEntity>
        }
        // A null context, or a null or empty squareId, returns before any config lookup.
        if (context == null || squareId.isNullOrEmpty()) {
            return Observable.just(null)
        }
        // publicConfigId selects the config entity list that the config manager returns.
        val publicConfigId = 132
        // The lookup has two levels: first the top-level entity whose value equals parentValue,
        // then the item in its itemList whose value equals squareId. TextUtils.equals treats two
        // nulls as equal. If either level finds no match, squareItem is null.
        return Rx2Creator.createObservable<AppConfigEntity>(Callable {
            val configEntityList = Sdks.serviceConfigSdk.configManager().getConfigEntityList(context, publicConfigId)
            val parentValue = Util.d("")
            val parent = configEntityList?.firstOrNull {
                TextUtils.equals(it.value, parentValue)
            }
            val squareItem = parent?.itemList?.firstOrNull {
                TextUtils.equals(it.value, squareId)
            }
            squareItem
        }).subscribeOn(Schedulers.io())
    }
}
