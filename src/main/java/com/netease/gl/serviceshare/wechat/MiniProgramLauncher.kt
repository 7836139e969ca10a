/*
 * Resolves WeChat mini-program launches from short links or explicit targets, and shows and tracks
 * a confirm dialog. For a short link, handleShortLink takes a prefix from shortLinkRex and passes
 * it to findShortLinkConfig. That method matches the prefix against config list 241 and parses the
 * winning entry into ShortLinkInfo. generateLaunchParams then builds the request that the lazily
 * created wxApi sends. findMiniProgramNamePair maps an appId or user name, possibly taken from a
 * short link, to a display name using config entity 254. Every method first offers its call to
 * PatchProxy and returns the patched result when it is supported.
 */
package com.netease.gl.serviceshare.wechat

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceshare.component.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLEncoder
import java.util.regex.Pattern

object MiniProgramLauncher : IMiniProgramLauncher {

    /**
     * Non-null only when a Robust patch is loaded; every method then routes its arguments through
     * PatchProxy before running its own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Created on the first call of either launchMiniProgram overload and shared by both; the
     * context from that first call is the one used to create it.
     */
    private var wxApi: IWXAPI? = null
    private const val WE_CHAT_APP_ID = ""

    private const val SHORT_LINK_PREFIX = ""
    /**
     * Its first capture group must yield the short-link prefix; handleShortLink compiles it anew
     * on every call.
     */
    private var shortLinkRex: String = StringDecrept.de("")

    //只判断能否跳转,不实际执行
    override fun isShortLinkMatchConfig(context: Context, shortLinkPrefix: String): Boolean {
        // When the patch supports this method, its Boolean replaces the result below; otherwise
        // the original body runs.
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = java.lang.Boolean.TYPE
            val arrayOfClass = arrayOf<Class<*>>(Context::class.java, String::class.java)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, shortLinkPrefix), this, patchRedirect, false, 120126, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as Boolean)
            }
        }

        // True exactly when some configured short-link entry matches and its extString parses; a
        // bare prefix is normalized inside findShortLinkConfig, so the caller may pass one with or
        // without the link head.
        return findShortLinkConfig(context, shortLinkPrefix) != null
    }

    //按 appId 或 userName 查找配置中的小程序名称和 appId
    override fun findMiniProgramNamePair(context: Context?, appId: String?, userName: String?, shortLink: String?): Pair<String, String> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = Pair::class.java
            val arrayOfClass = arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, appId, userName, shortLink), this, patchRedirect, false, 120127, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Pair<String, String>
            }
        }

        // Every early exit returns the same default pair: the name from Util.d and an empty appId.
        if (context == null) {
            return Pair(Util.d(""), "")
        }
        // With no key to match on, the config read is skipped entirely.
        if (appId.isNullOrEmpty() && userName.isNullOrEmpty() && shortLink.isNullOrEmpty()) {
            return Pair(Util.d(""), "")
        }

        // Entity 254 carries, in extString, a JSON array of MiniProgramNameConfig; a missing
        // entity or an empty payload also gives the default pair.
        val entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 254)
        if (entity == null || entity.extString.isNullOrEmpty()) {
            return Pair(Util.d(""), "")
        }

        // An explicit userName wins; otherwise the short link is resolved through the link config
        // to borrow its userName, and a link that matches nothing leaves tempUserName null.
        val tempUserName = if (userName.isNullOrEmpty()) {
            if (!shortLink.isNullOrEmpty()) {
                handleShortLink(context, shortLink)?.userName
            } else {
                null
            }
        } else {
            userName
        }

        // Picks the first entry whose non-empty appId equals appId or whose non-empty userName
        // equals tempUserName; e.g. entries [{appId:"a"}, {userName:"u"}] with appId "b" and
        // userName "u" select the second. Empty fields never match, and an unparseable payload
        // gives null.
        val configName = JsonUtil.fromJson<List<MiniProgramNameConfig>>(entity.extString, object : TypeToken<List<MiniProgramNameConfig>>() {})
                ?.find { !(it.appId.isNullOrEmpty() || it.appId != appId)
                        || !(it.userName.isNullOrEmpty() || it.userName != tempUserName) }

        // Name and appId fall back separately, so a matched entry without a name still returns the
        // default name with its appId.
        return Pair(configName?.name ?: Util.d(""), configName?.appId ?: "")
    }

    private fun handleShortLink(context: Context, shortLink: String): ShortLinkInfo? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = ShortLinkInfo::class.java
            val arrayOfClass = arrayOf<Class<*>>(Context::class.java, String::class.java)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, shortLink), this, patchRedirect, false, 120132, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ShortLinkInfo?
            }
        }

        // Only the first match is used; when the pattern finds nothing or group 1 is empty, the
        // link has no config.
        val matcher = Pattern.compile(shortLinkRex).matcher(shortLink)
        if (!matcher.find()) {
            return null
        }
        val prefix = matcher.group(1)
        if (prefix.isNullOrEmpty()) {
            return null
        }
        // Group 1 is wrapped with a head from Util.d and a trailing slash before lookup, the same
        // shape findShortLinkConfig builds for bare prefixes.
        return findShortLinkConfig(context, Util.d("") + prefix + "/")
    }

    private fun findShortLinkConfig(context: Context, prefix: String): ShortLinkInfo? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = ShortLinkInfo::class.java
            val arrayOfClass = arrayOf<Class<*>>(Context::class.java, String::class.java)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, prefix), this, patchRedirect, false, 120131, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ShortLinkInfo?
            }
        }

        // Each entity in list 241 has a value tested as a substring of the prefix and an extString
        // holding ShortLinkInfo JSON.
        val configList = Sdks.serviceConfigSdk.configManager()
                .getConfigEntityList(context, 241)
        if (configList.isNullOrEmpty()) {
            return null
        }
        val linkHead = Util.d("")
        var prefix_ = prefix
        // A bare prefix such as "abc" becomes linkHead + "abc" + "/", so both call paths compare
        // the same shape; input already starting with linkHead is used as is.
        if (!prefix.startsWith(linkHead)) {
            prefix_ = linkHead + prefix_ + "/"
        }
        // The first entity whose value occurs anywhere in the normalized prefix wins, so list
        // order decides overlapping values; no match leaves a null extString.
        return JsonUtil.fromJson(configList.find { prefix_.contains(it.value) }?.extString, ShortLinkInfo::class.java)
    }

    private fun generateLaunchParams(miniProgramConfig: ShortLinkInfo, shortLink: String): WXLaunchMiniProgram.Req {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = WXLaunchMiniProgram.Req::class.java
            val arrayOfClass = arrayOf<Class<*>>(ShortLinkInfo::class.java, String::class.java)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(miniProgramConfig, shortLink), this, patchRedirect, false, 120133, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as WXLaunchMiniProgram.Req
            }
        }
        // The mini program receives the configured processing path, a separator from Util.d, and
        // then the original short link URL-encoded, so any characters in the link stay inside the
        // path.
        return WXLaunchMiniProgram.Req().apply {
            this.userName = miniProgramConfig.userName
            this.path = miniProgramConfig.shortLinkProcessingPath + Util.d("") +
                    URLEncoder.encode(shortLink, Util.d(""))
            // The type comes from the link config, unlike the direct overload where the caller
            // supplies it.
            miniprogramType = miniProgramConfig.miniprogramType
        }
    }

    override fun launchMiniProgram(context: Context, shortLink: String): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = java.lang.Boolean.TYPE
            val arrayOfClass = arrayOf<Class<*>>(Context::class.java, String::class.java)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, shortLink), this, patchRedirect, false, 120124, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as Boolean)
            }
        }

        // Created lazily on first use; later calls reuse it whatever context they pass.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, Util.d(""))
        }
        // Only links that resolve to a config are sent; the result is sendReq's Boolean, or false
        // when the link is unresolved.
        val miniProgramConfig = handleShortLink(context, shortLink)
        return if (miniProgramConfig != null) {
            wxApi!!.sendReq(generateLaunchParams(miniProgramConfig, shortLink))
        } else {
            false
        }
    }

    /**
     * Launches a caller-supplied target directly, bypassing short-link parsing and both config
     * lookups.
     */
    override fun launchMiniProgram(
            context: Context, userName: String,
            miniprogramType: Int, path: String
    ): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = java.lang.Boolean.TYPE
            val arrayOfClass = arrayOf<Class<*>>(Context::class.java, String::class.java,
                    java.lang.Integer.TYPE, String::class.java)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, userName, miniprogramType, path), this, patchRedirect, false, 120125, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as Boolean)
            }
        }

        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, Util.d(""))
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = miniprogramType
        return wxApi!!.sendReq(req)
    }


    override fun showConfirmDialog(context: Context, content: String?, dismissListener: (Boolean, Boolean) -> Unit) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = Void.TYPE
            val arrayOfClass = arrayOf<Class<*>>(Context::class.java, String::class.java, Function2::class.java)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, content, dismissListener), this, patchRedirect, false, 120128, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return
            }
        }

        // The defaults describe a dismissal without either button: not confirmed and outsideCancel
        // true. Cancel clears outsideCancel and confirm sets confirm, each before dismissing, so
        // the one dismiss listener sees which path closed it; confirming reports (true, true) and
        // the cancel button reports (false, false).
        var confirm = false
        var outsideCancel = true
        val dialog = MiniProgramConfirmDialog(context).apply {
            setContent(content ?: Util.d(""))
            setCancelListener {
                outsideCancel = false
                dismiss()
            }
            setConfirmListener {
                confirm = true
                dismiss()
            }
            setOnDismissListener {
                dismissListener.invoke(confirm, outsideCancel)
            }
        }
        dialog.show()
    }

    override fun logExpConfirmDialog(context: Context, title: String, appId: String?, jumpUrl: String?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = Void.TYPE
            val arrayOfClass = arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, title, appId, jumpUrl), this, patchRedirect, false, 120129, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return
            }
        }

        // A context with no page id logs an empty string instead of skipping the event.
        val curPageId = PageUtils.findPageId(context) ?: ""
        val map = mapOf(
                Util.d("") to curPageId,
                Util.d("") to buildConfirmDialogInfoLog(title, appId, jumpUrl)
        )
        // Exposure uses a fixed event name with the page id and the dialog info JSON.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    override fun logClkConfirmDialog(context: Context, title: String, appId: String?, jumpUrl: String?, isConfirm: Boolean) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = Void.TYPE
            val arrayOfClass = arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java, java.lang.Boolean.TYPE)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, title, appId, jumpUrl, isConfirm), this, patchRedirect, false, 120130, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return
            }
        }

        // The event name is chosen by isConfirm; the payload has the same shape as the exposure
        // event.
        val pageName = if (isConfirm) Util.d("") else Util.d("")
        val curPageId = PageUtils.findPageId(context) ?: ""
        val map = mapOf(
                Util.d("") to curPageId,
                Util.d("") to buildConfirmDialogInfoLog(title, appId, jumpUrl)
        )
        Sdks.serviceLogSdk.eventTracker().trackEvent(pageName, map)
    }

    private fun buildConfirmDialogInfoLog(title: String, appId: String?, jumpUrl: String?): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val localClass = String::class.java
            val arrayOfClass = arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java)
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(title, appId, jumpUrl), this, patchRedirect, false, 120134, arrayOfClass, localClass)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }

        // Title is always included; appId and jumpUrl are added only when non-empty, e.g. a null
        // appId gives an object holding just the title and the jumpUrl.
        return JsonObject().apply {
            addProperty(Util.d(""), title)
            if (!appId.isNullOrEmpty()) {
                addProperty(Util.d(""), appId)
            }
            if (!jumpUrl.isNullOrEmpty()) {
                addProperty(Util.d(""), jumpUrl)
            }
        }.toString()
    }
}
