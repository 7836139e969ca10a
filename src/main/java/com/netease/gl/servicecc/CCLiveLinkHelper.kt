/*
 * Extracts identifiers and related parameters from live-room links, and decides whether a link
 * should open a live room. Each public method first asks PatchProxy whether a Robust patch covers
 * its numeric id; if one does, the method returns the patched result instead of running its own
 * body. Some extractors read a single query parameter, and others apply a regular expression to
 * the raw link. getCcId and getRoomAndChannelId try the expression first, then fall back to query
 * parameters only when the link starts with a known prefix. isJumpCCLive combines three
 * extractors, tryAppendQueryParameter builds on isJumpCCLive, and callers share one lazily created
 * instance.
 */
package com.netease.gl.servicecc

import android.net.Uri
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.util.regex.Pattern

class CCLiveLinkHelper {

    /**
     * 获取直播链接里面带的appKey
     */
    fun getAppKey(url: String?): String? {
        // When a patch is installed and supports id 101884, the call is dispatched to it and the
        // rest of the body is skipped; the same guard, each with its own id, opens every method
        // and the lazy initializer in this class.
        if (PatchProxy.isSupport(arrayOf(url), this, changeQuickRedirect, false, 101884,
                arrayOf(String::class.java), String::class.java)
        ) {
            return PatchProxy.accessDispatch(arrayOf(url),
                this, changeQuickRedirect, false, 101884,
                arrayOf(String::class.java), String::class.java
            ) as String?
        }
        var appKey: String? = null
        if (!TextUtils.isEmpty(url)) {
            // getQueryParameter throws UnsupportedOperationException on opaque URIs, such as a
            // link of the form scheme:text with no //, so the catch turns such links into a null
            // result instead of a crash.
            try {
                Uri.parse(url)?.let {
                    appKey = it.getQueryParameter(Util.d(""))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return appKey
    }

    /**
     * 获取cbg attract链接里面带的appKey
     */
    fun getAppKeyForCbgAttract(url: String?): String? {
        if (PatchProxy.isSupport(arrayOf(url), this, changeQuickRedirect, false, 101887,
                arrayOf(String::class.java), String::class.java)
        ) {
            return PatchProxy.accessDispatch(arrayOf(url),
                this, changeQuickRedirect, false, 101887,
                arrayOf(String::class.java), String::class.java
            ) as String?
        }
        var appKey: String? = null
        if (!TextUtils.isEmpty(url)) {
            // Only the first match counts and only capture group 1 is read; a match whose group is
            // empty or did not take part still returns null, so callers never get an empty key.
            val pattern = Pattern.compile(REGEX_CBG_ATTRACT)
            val matcher = pattern.matcher(url!!)
            if (matcher.find()) {
                appKey = matcher.group(1)
                if (TextUtils.isEmpty(appKey)) {
                    appKey = null
                }
            }
        }
        return appKey
    }

    /**
     * 获取直播ccId
     */
    fun getCcId(url: String?): String? {
        if (PatchProxy.isSupport(arrayOf(url), this, changeQuickRedirect, false, 101880,
                arrayOf(String::class.java), String::class.java)
        ) {
            return PatchProxy.accessDispatch(arrayOf(url),
                this, changeQuickRedirect, false, 101880,
                arrayOf(String::class.java), String::class.java
            ) as String?
        }
        var ccId: String? = null
        if (!TextUtils.isEmpty(url)) {
            try {
                // The regex path wins: when the first match has a non-empty group 4, that value is
                // returned at once and the query-parameter fallback is never consulted.
                val pattern = Pattern.compile(REGEX_CC_ID)
                val matcher = pattern.matcher(url!!);
                if (matcher.find()) {
                    val matchedCcId = matcher.group(4)
                    if (!TextUtils.isEmpty(matchedCcId)) {
                        return matchedCcId
                    }
                }
                // In the fallback, the query value is accepted only if the raw link starts with
                // URL_PREFIX_CC_ID, so a link without that prefix carrying the same parameter
                // still yields null.
                Uri.parse(url)?.let {
                    val temp = it.getQueryParameter(Util.d(""))
                    if (url.startsWith(URL_PREFIX_CC_ID) && !TextUtils.isEmpty(temp)) {
                        ccId = temp
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return ccId
    }

    /**
     * 获取直播的roomId和channelId
     */
    fun getRoomAndChannelId(url: String?): String? {
        if (PatchProxy.isSupport(arrayOf(url), this, changeQuickRedirect, false, 101881,
                arrayOf(String::class.java), String::class.java)
        ) {
            return PatchProxy.accessDispatch(arrayOf(url),
                this, changeQuickRedirect, false, 101881,
                arrayOf(String::class.java), String::class.java
            ) as String?
        }
        var roomAndChannelId: String? = null
        if (!TextUtils.isEmpty(url)) {
            try {
                // Groups 4 and 5 must both be non-empty; if group 4 matches but group 5 is empty,
                // the code falls through to the query parameters rather than returning half a
                // result.
                val pattern = Pattern.compile(REGEX_ROOM_AND_CHANNEL)
                val matcher = pattern.matcher(url!!);
                if (matcher.find()) {
                    val roomId = matcher.group(4)
                    val channelId = matcher.group(5)
                    if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(channelId)) {
                        // Both ids are joined by one two-argument format string into a single
                        // value, and isJumpCCLive only tests whether that value is empty.
                        return String.format(
                            Util.d(""),
                            roomId,
                            channelId
                        )
                    }
                }
                Uri.parse(url)?.let {
                    val temp_roomId = it.getQueryParameter(Util.d(""))
                    val temp_channelId =
                        it.getQueryParameter(Util.d(""))
                    // As in getCcId, the fallback needs the prefix and both query values present;
                    // otherwise null is returned.
                    if (url.startsWith(URL_PREFIX_ROOM_AND_CHANNEL) && !TextUtils.isEmpty(
                            temp_roomId
                        ) && !TextUtils.isEmpty(
                            temp_channelId
                        )
                    ) {
                        roomAndChannelId = String.format(
                            Util.d(""),
                            temp_roomId,
                            temp_channelId
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return roomAndChannelId
    }

    /**
     * 获取链接里带的动机
     */
    fun getMotive(url: String?): String? {
        if (PatchProxy.isSupport(arrayOf(url), this, changeQuickRedirect, false, 101882,
                arrayOf(String::class.java), String::class.java)
        ) {
            return PatchProxy.accessDispatch(arrayOf(url),
                this, changeQuickRedirect, false, 101882,
                arrayOf(String::class.java), String::class.java
            ) as String?
        }
        var motive: String? = null
        if (!TextUtils.isEmpty(url)) {
            try {
                // Gives the value as decoded by Uri, or null when the parameter is missing, the
                // link is empty, or parsing throws.
                Uri.parse(url)?.let {
                    motive = it.getQueryParameter(Util.d(""))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return motive;
    }

    /**
     * 获取链接里面带的pincode
     */
    fun getPincode(url: String?): String? {
        if (PatchProxy.isSupport(arrayOf(url), this, changeQuickRedirect, false, 101883,
                arrayOf(String::class.java), String::class.java)
        ) {
            return PatchProxy.accessDispatch(arrayOf(url),
                this, changeQuickRedirect, false, 101883,
                arrayOf(String::class.java), String::class.java
            ) as String?
        }
        var pincode: String? = null
        if (!TextUtils.isEmpty(url)) {
            // This has the same shape as getAppKeyForCbgAttract but reads capture group 4; the
            // Pattern is compiled on every call, as in the other regex extractors.
            val pattern = Pattern.compile(REGEX_PINCODE)
            val matcher = pattern.matcher(url!!)
            if (matcher.find()) {
                pincode = matcher.group(4)
                if (TextUtils.isEmpty(pincode)) {
                    pincode = null
                }
            }
        }
        return pincode
    }

    /**
     * Collects up to four listed query parameters into an insertion-ordered map and skips missing
     * or empty values; a link with none of them, or one whose parsing throws, gives an empty map.
     */
    fun getUrlParams(url: String?): Map<String, String> {
        if (PatchProxy.isSupport(arrayOf(url), this, changeQuickRedirect, false, 101889,
                arrayOf(String::class.java), Map::class.java)
        ) {
            @Suppress("UNCHECKED_CAST")
            return PatchProxy.accessDispatch(arrayOf(url),
                this, changeQuickRedirect, false, 101889,
                arrayOf(String::class.java), Map::class.java
            ) as Map<String, String>
        }
        val urlParams = LinkedHashMap<String, String>()
        try {
            val uri = Uri.parse(url)
            // The order of this list fixes the iteration order of the returned LinkedHashMap.
            val tempExtra = listOf(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d("")
            )
            uri?.let {
                for (param in tempExtra) {
                    val value = it.getQueryParameter(param)
                    if (!value.isNullOrEmpty()) {
                        urlParams[param] = value
                    }
                }
                val ub = it.buildUpon().clearQuery()
                val names = it.queryParameterNames

                for (name in names) {
                    if (!tempExtra.contains(name)) {
                        ub.appendQueryParameter(name, it.getQueryParameter(name))
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return urlParams
    }

    /**
     * Only a config whose type the config manager reports as 8 is checked, by passing its value to
     * the link overload; any other type gives false.
     */
    fun isJumpCCLive(config: AppConfigEntity?): Boolean {
        var jumpCCLive = false
        if (PatchProxy.isSupport(arrayOf(config), this, changeQuickRedirect, false, 101886,
                arrayOf(AppConfigEntity::class.java), Boolean::class.java)
        ) {
            return PatchProxy.accessDispatch(arrayOf(config),
                this, changeQuickRedirect, false, 101886,
                arrayOf(AppConfigEntity::class.java), Boolean::class.java
            ) as Boolean
        }
        if (Sdks.serviceConfigSdk.configManager().configType(config) == 8) {
            jumpCCLive = isJumpCCLive(config?.value)
        }
        return jumpCCLive
    }

    /**
     * A link opens a live room when it yields a ccId or a room/channel pair, and the pincode
     * decides only when both are empty. Example: ccId null, pair null and pincode present gives
     * true, while all three null gives false; a null link lands in that last case because each
     * extractor returns null for it.
     */
    fun isJumpCCLive(link: String?): Boolean {
        var jumpCCLive = false
        if (PatchProxy.isSupport(arrayOf(link), this, changeQuickRedirect, false, 101885,
                arrayOf(String::class.java), Boolean::class.java)
        ) {
            return PatchProxy.accessDispatch(arrayOf(link),
                this, changeQuickRedirect, false, 101885,
                arrayOf(String::class.java), Boolean::class.java
            ) as Boolean
        }
        if (TextUtils.isEmpty(getCcId(link)) && TextUtils.isEmpty(getRoomAndChannelId(link))) {
            if (!TextUtils.isEmpty(getPincode(link))) {
                jumpCCLive = true
            }
        } else {
            jumpCCLive = true
        }
        return jumpCCLive
    }

    /**
     * 必要情况下尝试在链接后面加一个参数
     * 链接类型不对，带有了这个key，则不加了
     */
    fun tryAppendQueryParameter(url: String?, param: String, value: String): String? {
        // newUrl starts as the input, so every path that does not append returns the link
        // unchanged, including null and any link isJumpCCLive rejects.
        var newUrl: String? = url;
        if (PatchProxy.isSupport(arrayOf(url, param, value), this, changeQuickRedirect, false, 101888,
                arrayOf(String::class.java, String::class.java, String::class.java), String::class.java)
        ) {
            return PatchProxy.accessDispatch(arrayOf(url, param, value),
                this, changeQuickRedirect, false, 101888,
                arrayOf(String::class.java, String::class.java, String::class.java), String::class.java
            ) as String?
        }
        if (isJumpCCLive(url)){
            val uri = Uri.parse(url)
            // An existing non-empty value is kept; an absent or empty one leads to appending, and
            // Uri.Builder percent-encodes param and value. For example, a live link without the
            // parameter and value "a b" gets param=a%20b added.
            if (uri.getQueryParameter(param).isNullOrEmpty()){
                newUrl = uri.buildUpon().appendQueryParameter(param,value).build().toString()
            }
        }
        return newUrl
    }

    companion object {

        /**
         * Each pattern and prefix is picked by the build's isTest flag once, when the companion
         * initializes, so later changes to that flag are not seen.
         */
        private val REGEX_CC_ID =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) StringDecrept.de("") else StringDecrept.de(
                ""
            )
        private val REGEX_ROOM_AND_CHANNEL =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) StringDecrept.de("") else StringDecrept.de(
                ""
            )
        private val URL_PREFIX_CC_ID =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) StringDecrept.de("") else StringDecrept.de(
                ""
            )
        private val URL_PREFIX_ROOM_AND_CHANNEL =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) StringDecrept.de("") else StringDecrept.de(
                ""
            )
        private val REGEX_PINCODE =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) StringDecrept.de("") else StringDecrept.de(
                ""
            )
        /**
         * The cbg attract pattern has no test variant, so every build uses the same value.
         */
        private val REGEX_CBG_ATTRACT = StringDecrept.de("")
        @JvmStatic
        fun getInstance(): CCLiveLinkHelper {
                if (PatchProxy.isSupport(
                        arrayOf(), this, changeQuickRedirect, false, 101891, arrayOf(), CCLiveLinkHelper::class.java
                    )
                ) {
                    return PatchProxy.accessDispatch(arrayOf(),
                        this, changeQuickRedirect, false, 101891, arrayOf(),
                        CCLiveLinkHelper::class.java
                    ) as CCLiveLinkHelper
                }
                // Kotlin's lazy defaults to synchronized initialization, so concurrent first calls
                // still produce one shared instance.
                return instanceDelegate.value
            }

        private val instanceDelegate = lazy {
            // The initializer carries its own static patch check with a null receiver, so a patch
            // can supply the singleton itself; whatever it returns is cached by the lazy delegate.
            if (PatchProxy.isSupport(
                    arrayOf(), null, changeQuickRedirect, true, 101890, arrayOf(), CCLiveLinkHelper::class.java
                )
            ) {
                return@lazy PatchProxy.accessDispatch(arrayOf(),
                    null, changeQuickRedirect, true, 101890, arrayOf(),
                    CCLiveLinkHelper::class.java
                ) as CCLiveLinkHelper
            }
            CCLiveLinkHelper()
        }

        /**
         * Robust patch hook read by every guard in this class; when it holds a patch that supports
         * a method's id, that method's body is replaced by the dispatched call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
