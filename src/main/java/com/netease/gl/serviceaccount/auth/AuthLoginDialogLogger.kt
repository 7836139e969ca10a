/*
 * Sends two analytics events for the login guide dialog through the service log SDK's event
 * tracker: one when the dialog is shown and one when a button in it is clicked. Each method builds
 * a flat string map holding page id, pop type, account type and an optional target URS. It then
 * adds a JSON object with the game-login flag, the phone-login flag and an optional source game,
 * serialized to one string value. The click event also carries the page-on time, the click type
 * and an optional click parameter. Callers pass the public POP_TYPE_, ACCOUNT_TYPE_ and CLK_TYPE_
 * constants as values, while map keys and event names come from Util.d calls.
 */
package com.netease.gl.serviceaccount.auth

import android.text.TextUtils
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import org.json.JSONException
import org.json.JSONObject

object AuthLoginDialogLogger {

    private const val EXPOSE_LOGIN_IN_GUIDE = "expose_login_in_guide" // 登录弹窗展示

    private const val CLK_LOGIN_IN_GUIDE = "clk_login_in_guide" // 登录弹窗点击事件

    private const val IS_SUPPORT_GAME = "is_support_game" // 是否游戏内登录
    private const val IS_SUPPORT_PHONE = "is_support_phone" // 是否支持手机号登录
    private const val LOGIN_GAME = "login_game" // 登录来源游戏

    private const val PAGE_ON_TIME = "page_on_time" // 页面展示时长

    private const val PAGE_INFO = "page_info" // 页面id

    private const val POP_TYPE = "pop_type" // 弹窗分类
    /**
     * Values for the popType argument. The string, not the constant name, is what reaches the
     * tracker.
     */
    const val POP_TYPE_LAST_LOGIN = "1" // 上次登录账号弹窗
    const val POP_TYPE_CC_ONEKEY = "2" // 运营商一键登录弹窗
    const val POP_TYPE_MOBILE_ONEKEY = "3" // 手机一键登录弹窗
    const val POP_TYPE_NORMAL_LOGIN = "4" // 普通账号登录弹窗
    const val POP_TYPE_MKEY_REGISTER = "5" // MKEY 注册登录弹窗
    const val POP_TYPE_MKEY_LOGIN = "6" // MKEY 登录弹窗

    private const val ACCOUNT_TYPE = "account_type" // 账号类型
    /**
     * Values for the accountType argument.
     */
    const val ACCOUNT_TYPE_OLD = "old" // 老账号
    const val ACCOUNT_TYPE_NEW = "new" // 新账号

    private const val CLK_TYPE = "" // 点击事件分类
    /**
     * Click-type values repeat across dialogs. For example, "1" is used by the last-login,
     * carrier, mobile, common and both MKEY dialogs, so a clkType only identifies a button when
     * read together with popType.
     */
    const val CLK_TYPE_POP_LAST_LOGIN_LOGIN = "1" // 上次登录账号弹窗-登录
    const val CLK_TYPE_POP_LAST_LOGIN_OTHER = "2" // 上次登录账号弹窗-其他方式登录
    const val CLK_TYPE_POP_CC_LOGIN = "1" // 运营商一键登录弹窗-一键登录
    const val CLK_TYPE_POP_CC_EMAIL = "2" // 运营商一键登录弹窗-邮箱登录
    const val CLK_TYPE_POP_CC_MOBILE = "3" // 运营商一键登录弹窗-手机号登录
    const val CLK_TYPE_POP_MOBILE_LOGIN = "1" // 手机一键登录弹窗-一键登录
    const val CLK_TYPE_POP_MOBILE_EMAIL = "2" // 手机一键登录弹窗-邮箱登录
    const val CLK_TYPE_POP_MOBILE_OTHER = "3" // 手机一键登录弹窗-其他方式登录
    const val CLK_TYPE_POP_COMMON_MOBILE = "1" // 普通账号登录弹窗-手机号
    const val CLK_TYPE_POP_COMMON_EMAIL = "2" // 普通账号登录弹窗-邮箱登录
    const val CLK_TYPE_MKEY_LOGIN_ONE_KEY = "1" // MKEY 登录弹窗-一键登录
    const val CLK_TYPE_MKEY_LOGIN_OTHER_ACCOUNT = "2" // MKEY 登录弹窗-其他方式登录
    const val CLK_TYPE_MKEY_REGISTER_AND_LOGIN = "1" // MKEY 注册登录弹窗-完成注册并登录

    /**
     * Close, third-party login and game auth use the shared values "4", "5" and "6". No per-dialog
     * constant uses these, because those run only from "1" to "3".
     */
    const val CLK_TYPE_CLOSE = "4" // 点击关闭弹窗

    const val CLK_TYPE_GAME_AUTH = "6" // 游戏授权登录

    const val CLK_TYPE_THIRD_LOGIN = "5" // 使用第三方账号登录

    private const val TARGET_URS = "target_urs" // 目标URS

    private const val CLK_PARAM = "clk_param"
    /**
     * @param supportGame 是否为游戏内登录| default false
     * @param supportPhone 是否支持手机号登录| default  false
     * @param loginGame 登录来源游戏| default  null
     */
    fun exposeLoginInGuide(
        pageId: String,
        popType: String,
        accountType: String,
        targetUrs: String,
        supportGame : Boolean? = false,
        supportPhone : Boolean? = false,
        loginGame : String? = null
    ){
        // Each put adds one string pair under a key from Util.d, and build produces the final
        // Map<String, String>.
        val mapBuilder = IEventTracker.MapBuilder()
        mapBuilder.put(Util.d(""), pageId)
        mapBuilder.put(Util.d(""), popType)
        mapBuilder.put(Util.d(""), accountType)
        // TextUtils.isEmpty is true for null or "", so an empty targetUrs leaves the key out
        // entirely.
        if (!TextUtils.isEmpty(targetUrs)) {
            mapBuilder.put(Util.d(""), targetUrs)
        }
        val eventModelMap = JSONObject()
        try {
             // supportGame is nullable. Only an explicit true picks the first value, so null and
             // false record the same value.
             eventModelMap.put(Util.d(""), if (supportGame == true) Util.d("") else Util.d(""))
             eventModelMap.put(Util.d(""), if (supportPhone == true) Util.d("") else Util.d(""))
            // A null or empty loginGame is left out of the JSON.
            if (!TextUtils.isEmpty(loginGame)){
                eventModelMap.put(Util.d(""), loginGame)
            }
        } catch (e: JSONException) {
            // On JSONException the partly filled object is still serialized and sent.
            e.printStackTrace()
        }
        // The flags go in as one JSON string value, so the tracker receives the nested object as
        // text.
        mapBuilder.put(Util.d(""), eventModelMap.toString())
        val paramMap: Map<String, String> = mapBuilder.build()
        // The event is sent immediately; this object keeps no state between calls.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), paramMap)
    }

    /**
     * @param clkType 按钮类型
     * @param clkParam 按钮具体事件|default empty
     * @param supportGame 是否为游戏内登录| default false
     * @param supportPhone 是否支持手机号登录| default  false
     * @param loginGame 登录来源游戏| default  null
     */
    fun clkLoginInGuide(
        pageId: String,
        popType: String,
        accountType: String,
        targetUrs: String,
        pageOnTime : String,
        clkType : String,
        clkParam: String = "",
        supportGame : Boolean? = false,
        supportPhone : Boolean? = false,
        loginGame : String? = null
    ){
        val mapBuilder = IEventTracker.MapBuilder()
        mapBuilder.put(Util.d(""), pageId)
        mapBuilder.put(Util.d(""), popType)
        mapBuilder.put(Util.d(""), accountType)
        if (!TextUtils.isEmpty(targetUrs)) {
            mapBuilder.put(Util.d(""), targetUrs)
        }
        // pageOnTime and clkType are always added, even when empty. pageOnTime is passed through
        // as given, with no unit conversion here.
        mapBuilder.put(Util.d(""),pageOnTime)
        mapBuilder.put(Util.d(""),clkType)
        val eventModelMap = JSONObject()
        try {
            eventModelMap.put(Util.d(""), if (supportGame == true) Util.d("") else Util.d(""))
            eventModelMap.put(Util.d(""), if (supportPhone == true) Util.d("") else Util.d(""))
            if (!TextUtils.isEmpty(loginGame)){
                eventModelMap.put(Util.d(""), loginGame)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        mapBuilder.put(Util.d(""), eventModelMap.toString())
        // isNotBlank drops a whitespace-only clkParam as well as the "" default. targetUrs is
        // checked with isEmpty instead, so a targetUrs of "  " is still sent.
        if (clkParam.isNotBlank()){
            mapBuilder.put(Util.d(""), clkParam)
        }
        val paramMap: Map<String, String> = mapBuilder.build()
        // The event name comes from a Util.d call, as in exposeLoginInGuide.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), paramMap)
    }
}
