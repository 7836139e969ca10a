/*
 * Decides whether the logged-in account may use a feature and, when its entity reports
 * isNotUrsAccount, blocks the caller with a dialog that offers to log in again instead. It also
 * finds the game auth config for a square, checks whether that game's app is installed, and opens
 * the auth web page for an appKey. Every intercept overload resolves a page id and goes through
 * interceptInner, which shows the dialog and logs an exposure event, then a click event for each
 * button. Being an object, its two flags are shared process-wide: triggered is driven only by the
 * mark/reset/is methods, and isFromGuideLogin is written by openGameAuth and read by
 * isFromLoginGuide.
 */
package com.netease.gl.serviceaccount.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.IGameAuthLoginHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

object GameAuthLoginHelper : IGameAuthLoginHelper {

    /**
     * Touched only by markTrigger, resetTrigger and isTrigger; no other method here reads or
     * changes it.
     */
    private var triggered = false

    /**
     * Holds the flag passed to the latest openGameAuth call and keeps it until the next call.
     */
    private var isFromGuideLogin = false

    private const val GAME_AUTH_LOGIN_URL_TEST = "https://auth.test.example/?appKey="
    private const val GAME_AUTH_LOGIN_URL_RELEASE = ""

    override fun isTrigger() = triggered

    override fun markTrigger() {
        triggered = true
    }

    override fun resetTrigger() {
        triggered = false
    }

    override fun isLoggedNotUrsAccount(): Boolean {
        // A null authRepo or no logged-in entity counts as a supported account, so nothing is
        // intercepted.
        val info = Sdks.serviceAccountSdk.authRepo?.getLoggedInEntity() ?: return false
        return info.isNotUrsAccount()
    }

    override fun isFromLoginGuide(): Boolean {
        return isFromGuideLogin
    }

    /**
     * The overloads differ only in how the page id for tracking is found: from the Fragment, the
     * Activity, or the Activity found by scanForActivity on a Context. A true result means the
     * dialog was shown and the caller should stop.
     */
    override fun intercept(fragment: Fragment?, visitLocation: String): Boolean {
        return interceptInner(fragment?.context, null, PageUtils.findPageId(fragment), visitLocation)
    }

    override fun intercept(fragment: Fragment?, tip: String?, visitLocation: String): Boolean {
        return interceptInner(fragment?.context, tip, PageUtils.findPageId(fragment), visitLocation)
    }

    override fun intercept(activity: Activity?, visitLocation: String): Boolean {
        return interceptInner(activity, null, PageUtils.findPageId(activity), visitLocation)
    }

    override fun intercept(activity: Activity?, tip: String?, visitLocation: String): Boolean {
        return interceptInner(activity, tip, PageUtils.findPageId(activity), visitLocation)
    }

    override fun intercept(context: Context?, visitLocation: String): Boolean {
        return interceptInner(context, null, PageUtils.findPageId(ActivityUtils.scanForActivity(context)), visitLocation)
    }

    override fun intercept(context: Context?, tip: String?, visitLocation: String): Boolean {
        return interceptInner(context, tip, PageUtils.findPageId(ActivityUtils.scanForActivity(context)), visitLocation)
    }

    private fun interceptInner(context: Context?, tip: String?, pageId: String?, visitLocation: String?): Boolean {
        // With a null context this returns false even for an unsupported account, so the caller
        // carries on.
        if (context != null && isLoggedNotUrsAccount()) {
            showNotSupportDialog(context, tip, pageId, visitLocation)
            return true
        } else {
            return false
        }
    }

    /**
     * Exposure event, sent once each time the dialog is shown.
     */
    private fun logExpNotSupport(pageId: String?, visitLocation: String?) {
        IEventTracker.MapBuilder().apply {
            put(Util.d(""), pageId)
            put(Util.d(""), visitLocation)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), build())
        }
    }

    /**
     * Click event; clkType tells which of the two dialog buttons was pressed.
     */
    private fun logClickNotSupport(pageId: String?, visitLocation: String?, clkType: String) {
        IEventTracker.MapBuilder().apply {
            put(Util.d(""), pageId)
            put(Util.d(""), visitLocation)
            put(Util.d(""), clkType)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), build())
        }
    }

    private fun showNotSupportDialog(context: Context?, tip: String?, pageId: String?, visitLocation: String?) {
        // Null context returns without a dialog or any tracking.
        val dialog = CommonDialog(context ?: return)

        // The left button only logs and dismisses. The right one also starts login with history
        // disallowed and setIgnoreGameAuth(true), so that login does not route back into game
        // auth.
        dialog.buildAsAlerter(
            Util.d(""),
            tip ?: Util.d(""),
            Util.d(""),
            View.OnClickListener {
                logClickNotSupport(pageId, visitLocation, Util.d("zg==\n"))
                dialog.dismiss()
            },
            Util.d(""),
            View.OnClickListener {
                logClickNotSupport(pageId, visitLocation, Util.d(""))
                dialog.dismiss()
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder
                    .with(context)
                    .setDisallowHistory(true)
                    .setIgnoreGameAuth(true))
            },
            false
        )

        dialog.setTitleColor(R.color.color_17171b)
        dialog.setTitleTextSize(16)

        dialog.setContentTextColor(R.color.color_333440)
        dialog.setContentTextSize(15)

        dialog.setLeftTextColor(R.color.gl_color_text_ADB0C0)
        dialog.setLeftTextSize(16)

        dialog.setRightTextColor(R.color.color_4C97F0)
        dialog.setRightTextSize(16)
        dialog.show()

        // Logged after show(), so the exposure is recorded only once the dialog has been shown.
        logExpNotSupport(pageId, visitLocation)
    }

    /**
     * Returns null when the A/B check rejects game auth. It reads local config 210 and matches
     * each item's value against the last game square id and against targetSquareId; a target match
     * beats a last-square match, and among equal matches the later item wins. Example: last square
     * "a", target "b", item values [a, b] gives item b; with a null target it gives item a; with
     * no match it gives null.
     */
    fun getConfig(targetSquareId: String?): AppConfigEntity? {
        if (!Sdks.serviceConfigSdk.abtestHelper().isSupportGameAuth()) return null
        val gameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
        val config = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 210)
        val itemList = config?.itemList
        var result: AppConfigEntity? = null
        var targetItem: AppConfigEntity? = null
        if (config != null && itemList != null) {
            for (item in itemList) {
                if (!TextUtils.isEmpty(gameSquareId) && TextUtils.equals(gameSquareId, item.value)) {
                    result = item
                }
                if (!TextUtils.isEmpty(targetSquareId) && TextUtils.equals(targetSquareId, item.value)) {
                    targetItem = item
                }
            }
        }

        if (targetItem != null) {
            result = targetItem
        }
        return result
    }

    /**
     * Returns a null Observable when game auth is unsupported; otherwise it emits at most one
     * config and subscribes on a new thread, so callers pick their own observe thread.
     */
    fun getConfigFromRemote(targetSquareId: String? = null): Observable<AppConfigEntity>? {
        if (!Sdks.serviceConfigSdk.abtestHelper().isSupportGameAuth()) return null
        return Sdks.serviceConfigSdk.configApi()
                .getConfigByFilter(Util.d(""), Util.d(""))
                .flatMap {
                    // No config for the square: nothing is emitted (Rx cannot carry a null).
                    configFromList(targetSquareId, it)?.let { config -> Observable.just(config) } ?: Observable.empty()
                }
                .subscribeOn(Schedulers.newThread())
    }

    /**
     * Only the first entity of the list is used, and its items are matched exactly as in
     * getConfig; an empty list yields null and so an empty stream.
     */
    private fun configFromList(targetSquareId: String?, it: List<AppConfigEntity>): AppConfigEntity? {
        if (it.isEmpty()) return null
        val config = it[0]
        val gameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
        val itemList = config.itemList
        var result: AppConfigEntity? = null
        var targetItem: AppConfigEntity? = null
        for (item in itemList) {
            if (!TextUtils.isEmpty(gameSquareId) && TextUtils.equals(gameSquareId, item.value)) {
                result = item
            }
            if (!TextUtils.isEmpty(targetSquareId) && TextUtils.equals(targetSquareId, item.value)) {
                targetItem = item
            }
        }

        if (targetItem != null) {
            result = targetItem
        }
        return result
    }

    /**
     * 判断是否安装游戏
     */
    fun isGameInstall(squareId: String?): Boolean {
        // With no cached game info or an empty scheme, the game counts as not installed.
        val gameInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
        val scheme = gameInfo?.androidScheme
        return try {
            if (scheme.isNullOrEmpty()) {
                false
            } else {
                // The scheme becomes the data of an intent; the game counts as installed when at
                // least one activity resolves it with MATCH_DEFAULT_ONLY. A null context or
                // package manager gives a null list and thus false.
                val uri = Uri.parse(scheme)
                val intent = Intent(Util.d(""), uri)
                intent.addCategory(Util.d(""))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val packageManager = AppProfile.getContext()?.packageManager
                val resolveInfoList = packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                resolveInfoList.isNullOrEmpty().not()
            }
        } catch (e: Throwable) {
            false
        }
    }

    fun openGameAuth(context: Context?, appKey: String?, isFromGuideLogin: Boolean) {
        // Null context or empty appKey does nothing, which leaves isFromGuideLogin unchanged.
        if (context == null || TextUtils.isEmpty(appKey)) return
        // Set before the launch, so that isFromLoginGuide reports this launch; "this." is needed
        // because the parameter shadows the property.
        this.isFromGuideLogin = isFromGuideLogin
        // The base URL depends on the build's isTest flag, and the appKey is appended to it.
        val url = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("") + appKey
        } else {
            Util.d("") + appKey
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launchFinishWhenAuth(context, url, true)
    }
}
