/*
 * Sends callers to the "my game" screen, choosing between MyGameActivity and the older
 * CpsGameManagerActivity. It also picks NewGameBookActivity or GameCenterActivity for some entry
 * points. Every method reads the abtest flag through isMyGameV2 at the moment it runs. Tab
 * selection differs by branch: the V2 screen takes plain indexes 0, 1 or 2, while the legacy
 * screen takes CpsManagerVpAdapter constants under the same extra key. A null context, activity or
 * fragment makes a method return without starting anything.
 */
package com.netease.gl.servicegamecenter.mygame.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.cps.activity.CpsGameManagerActivity
import com.netease.gl.servicegamecenter.cps.activity.GameCenterActivity
import com.netease.gl.servicegamecenter.cps.activity.NewGameBookActivity
import com.netease.gl.servicegamecenter.cps.adapter.CpsManagerVpAdapter
import com.netease.gl.servicegamecenter.mygame.activity.MyGameActivity
import com.netease.xcrash.Util

/**
 * 我的游戏页面路由辅助工具
 * 根据配置选择跳转到新版 MyGameActivity 或旧版 CpsGameManagerActivity
 */
object MyGameRouterHelper {

    /**
     * 判断是否使用新版本(MyGameActivity)展示，结果取自 abtest
     */
    @JvmStatic
    fun isMyGameV2(): Boolean {
        // Nothing is cached in this object, so each routing method below reads the current abtest
        // value when it runs.
        return Sdks.serviceConfigSdk.abtestHelper().isMyGameV2()
    }

    /**
     * 获取要跳转的 Activity 类
     */
    @JvmStatic
    fun getActivityClass(): Class<out android.app.Activity> {
        // Both branches return an Activity subclass, so callers can build explicit intents without
        // knowing which version is active.
        return if (isMyGameV2()) MyGameActivity::class.java else CpsGameManagerActivity::class.java
    }

    /**
     * 获取我的游戏 Intent
     */
    @JvmStatic
    fun createIntent(context: Context): Intent {
        return Intent(context, getActivityClass())
    }

    /**
     * 获取默认定位到“下载记录”tab 的 Intent
     */
    @JvmStatic
    fun createIntentWithDownloadingTab(context: Context): Intent {
        val intent = Intent(context, getActivityClass())
        if (isMyGameV2()) {
            // V2 takes tab index 0 here, while the legacy screen expects the CpsManagerVpAdapter
            // constant. Both branches use the same extra key from Util.d.
            intent.putExtra(Util.d(""), 0)
        } else {
            intent.putExtra(Util.d(""), CpsManagerVpAdapter.CPS_HAS_DOWNLOAD)
        }
        return intent
    }

    /**
     * 启动我的游戏页面
     */
    @JvmStatic
    fun start(context: Context?) {
        // A null context is ignored rather than thrown, and every entry point below does the same.
        if (context == null) {
            return
        }
        if (isMyGameV2()) {
            MyGameActivity.start(context)
        } else {
            CpsGameManagerActivity.start(context)
        }
    }

    /**
     * 根据 scheme 的 tab 参数启动我的游戏页面
     */
    @JvmStatic
    fun startBySchemeTab(context: Context?, tab: String?) {
        if (context == null) {
            return
        }
        if (isMyGameV2()) {
            val myBookTabValue = Util.d("")
            val myTabValue = Util.d("")
            // Example: a tab equal to myBookTabValue maps to 2, while myTabValue, null or any
            // unknown string falls back to 0.
            val mapped = when (tab) {
                myTabValue -> 0
                myBookTabValue -> 2
                else -> 0
            }
            MyGameActivity.start(context, mapped)
        } else {
            val myBookTabValue = Util.d("")
            val myTabValue = Util.d("")
            // Mirrors the V2 mapping with adapter constants. Unknown or null tabs fall back to
            // CPS_HAS_DOWNLOAD, just as V2 falls back to 0.
            val legacy = when (tab) {
                myTabValue -> CpsManagerVpAdapter.CPS_HAS_DOWNLOAD
                myBookTabValue -> CpsManagerVpAdapter.CPS_HAS_BOOK
                else -> CpsManagerVpAdapter.CPS_HAS_DOWNLOAD
            }
            CpsGameManagerActivity.start(context, legacy)
        }
    }

    /**
     * 根据 scheme 携带的 tab、action 和 appKey 打开对应 Activity
     */
    @JvmStatic
    fun startBySchemeTabWithAction(context: Context?, tab: String?, appKey: String?) {
        if (context == null) {
            return
        }
        // Keys and the action value are read once before branching, so both branches put the same
        // extras. Only the tab value differs: an index for V2 and an adapter constant for legacy.
        val appKeyKey = Util.d("")
        val actionValue = Util.d("")
        val actionKey = Util.d("")
        val tabKey = Util.d("")
        val myBookTabValue = Util.d("")
        val myTabValue = Util.d("")
        if (isMyGameV2()) {
            val mapped = when (tab) {
                myTabValue -> 0
                myBookTabValue -> 2
                else -> 0
            }
            val intent = Intent(context, MyGameActivity::class.java).apply {
                putExtra(tabKey, mapped)
                putExtra(actionKey, actionValue)
                // appKey is put even when it is null.
                putExtra(appKeyKey, appKey)
            }
            // Started from the given context as it is, with no intent flags added.
            context.startActivity(intent)
        } else {
            val legacy = when (tab) {
                myTabValue -> CpsManagerVpAdapter.CPS_HAS_DOWNLOAD
                myBookTabValue -> CpsManagerVpAdapter.CPS_HAS_BOOK
                else -> CpsManagerVpAdapter.CPS_HAS_DOWNLOAD
            }
            val intent = Intent(context, CpsGameManagerActivity::class.java).apply {
                putExtra(tabKey, legacy)
                putExtra(actionKey, actionValue)
                putExtra(appKeyKey, appKey)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 启动我的游戏页面(带返回结果)
     */
    @JvmStatic
    fun startForResult(activity: android.app.Activity?, requestCode: Int) {
        if (activity == null) {
            return
        }
        if (isMyGameV2()) {
            MyGameActivity.startForResult(activity, requestCode)
        } else {
            CpsGameManagerActivity.startForResult(activity, requestCode)
        }
    }

    /**
     * 启动我的游戏页面(带返回结果) - Fragment 版本
     */
    @JvmStatic
    fun startForResult(fragment: androidx.fragment.app.Fragment?, requestCode: Int) {
        if (fragment == null) {
            return
        }
        if (isMyGameV2()) {
            MyGameActivity.startForResult(fragment, requestCode)
        } else {
            CpsGameManagerActivity.startForResult(fragment, requestCode)
        }
    }

    /**
     * 启动游戏管理页面(带返回结果)
     */
    @JvmStatic
    fun startGameManager(activity: android.app.Activity?, requestCode: Int) {
        if (activity == null) {
            return
        }
        if (isMyGameV2()) {
            val intent = Intent(activity, MyGameActivity::class.java)
            // V2 opens on index 1, which differs from the 0 and 2 used above. The legacy branch
            // starts CpsGameManagerActivity without any tab extra.
            intent.putExtra(Util.d(""), 1)
            activity.startActivityForResult(intent, requestCode)
        } else {
            CpsGameManagerActivity.startForResult(activity, requestCode)
        }
    }

    /**
     * 启动我的预约页面
     * 老版本是 NewGameBookActivity，新版是 MyGameActivity
     */
    @JvmStatic
    fun startMyBook(context: Context?) {
        if (context == null) {
            return
        }
        if (isMyGameV2()) {
            // Index 2 matches the booking index used in startBySchemeTab, so V2 shows bookings
            // inside MyGameActivity instead of a separate activity.
            MyGameActivity.start(context, 2)
        } else {
            NewGameBookActivity.start(context)
        }
    }

    /**
     * 从 Fragment 跳转到游戏中心页面(带返回结果)
     */
    @JvmStatic
    fun startMyGameCenterOnSelf(fragment: Fragment?, requestCode: Int){
        // Also returns when the fragment has no context, since the explicit intent below needs
        // one.
        if (fragment == null || fragment.context == null) return
        if (isMyGameV2()) {
            val intent = Intent(fragment.context, MyGameActivity::class.java)
            intent.putExtra(Util.d(""), 1)
            // Started from the fragment, so the result is delivered to the fragment's
            // onActivityResult. The legacy branch goes to GameCenterActivity rather than
            // CpsGameManagerActivity.
            fragment.startActivityForResult(intent, requestCode)
        } else {
            GameCenterActivity.startForResult(fragment, requestCode)
        }
    }
}
