/*
 * Parses an OAuth-page scheme URI into router params of type 87, then posts a trace-install event
 * after parsing. parse copies six query parameters into a JSON map in extStr. It also builds a web
 * page URL in extStr1 that reuses the incoming encoded query, and it picks the base address by
 * whether the build is a test build. afterParse runs a settings-block lookup on an IO thread and
 * switches to the main thread. There it posts a UtmSchemeEvent whose JSON holds an app id read
 * from the URI.
 */
package com.netease.gl.router.adapter.scheme

import android.annotation.SuppressLint
import android.net.Uri
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.log.UtmSchemeEvent
import com.netease.gl.service.base.util.TraceInstallUtils
import com.netease.xcrash.Util
import org.json.JSONObject

class SchemeOAuthPageAdapter : AbsSchemeAdapter() {

    /**
     * Web page addresses for production and test builds. Their query asks for a full-screen web
     * view with a black status bar style.
     */
    companion object {
        const val OAUTH_PAGE =
            "https://oauth.portal.example/e5923985ab289e8b/?wvFullScreen=true&wvStatusBarStyle=black"
        const val TEST_OAUTH_PAGE =
            "https://oauth.test.portal.example/e5923985ab289e8b/?wvFullScreen=true&wvStatusBarStyle=black"
    }

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        // Kotlin's toString on a null Uri gives the text "null", so the params still get a
        // non-null url when uri is null.
        val url = uri.toString()
        val params =
            GlRouterParams(87, url)
        if (uri != null) {
            // A missing parameter becomes an empty string, so every entry written to the map below
            // holds a string, never null.
            val firstParam: String = uri.getQueryParameter(Util.d("")).orEmpty()
            val secondParam: String = uri.getQueryParameter(Util.d("")).orEmpty()
            val thirdParam: String = uri.getQueryParameter(Util.d("")).orEmpty()
            val fourthParam: String = uri.getQueryParameter(Util.d("")).orEmpty()
            val fifthParam: String = uri.getQueryParameter(Util.d("")).orEmpty()
            val sixthParam: String = uri.getQueryParameter(Util.d("")).orEmpty()
            val map = HashMap<String, String>()
            map[Util.d("")] = firstParam
            map[Util.d("")] = secondParam
            map[Util.d("")] = thirdParam
            map[Util.d("")] = fourthParam
            map[Util.d("")] = fifthParam
            map[Util.d("")] = sixthParam
            params.extStr = JsonUtil.toJsonString(map)

            //根据环境，uri跳转不同h5地址
            val isTest =
                Sdks.serviceBaseSdk.buildConfigHelper().isTest
            val redirectUrl =
                if (isTest) Util.d("") else Util.d("")
            val basePageUrl = Uri.parse(redirectUrl)
            // The base URL's own query is dropped first. The incoming URI's encoded query is then
            // copied as is, without re-encoding, and two fixed parameters are appended after it.
            val oauthUrl = basePageUrl.buildUpon()
                .clearQuery()
                .encodedQuery(uri.encodedQuery)
                .appendQueryParameter(Util.d(""), Util.d(""))
                .appendQueryParameter(Util.d(""), Util.d(""))
                .build()
                .toString()
            params.extStr1 = oauthUrl
        }
        return params
    }

    @SuppressLint("CheckResult")
    override fun afterParse(uri: Uri?) {
        LogUtil.i(TraceInstallUtils.TAG, Util.d("") + uri)
        val homeRepo = RepoHelper.getHomeRepo()
        if (homeRepo != null) {
            // The lookup runs off the main thread. A null or empty result becomes an empty string,
            // because RxJava 2 observables cannot emit null.
            Rx2Creator.createObservable({
                homeRepo.querySettingBlock(Util.d("")).let {
                    if (it.isNullOrEmpty()) "" else it
                }
            }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // This only runs once the settings lookup has emitted. A missing app id
                    // parameter becomes an empty string.
                    val appId = uri?.getQueryParameter(Util.d("")) ?: ""
                    EventbusUtil.post(
                        UtmSchemeEvent(
                            Util.d(""), getTraceInstallJson(
                                appId
                            )
                        )
                    )
                }, {
                    // Errors from the lookup are only printed, so no event is posted in that case.
                    it.printStackTrace()
                })
        }
    }

    /**
     * Builds a one-field JSON object. JSONObject.put with a null value removes the key instead,
     * which would give "{}" for a null appId.
     */
    private fun getTraceInstallJson(appId: String?): String {
        val traceJson = JSONObject()
        try {
            traceJson.put(
                Util.d(""), appId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return traceJson.toString()
    }
}
