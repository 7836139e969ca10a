/*
 * Decides which overlays appear over a sandboxed game's main activity and keeps weak references to
 * them so they can follow activity changes. showFloatViews first moves any tracked overlays to the
 * new activity. Only when none are tracked does it check whether the activity is the game's main
 * one, using game info fetched once through SandboxBinderClient and then cached. It then asks
 * SandboxFloatViewHelper for an add-shortcut guide or, failing that, an uninstall guide, plus a
 * floating ball, and logs an exposure event for whichever guide was made. Overlays leave the list
 * through removeFloatView, which FloatView.dismiss calls.
 */
package com.netease.gl.sandbox.floatview

import android.app.Activity
import android.content.Context
import com.netease.gl.sandbox.bean.VaGameInfo
import com.netease.gl.sandbox.ipc.SandboxBinderClient
import com.netease.gl.servicelog.interfaces.ServiceLogger
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 悬浮窗管理，目前包含
 *
 * --悬浮小球
 * --快捷方式引导添加
 * --重复游戏卸载引导
 */
object FloatViewManager {

    /**
     * Held apart from currentFloatViewList, so reattachAll never moves the ball; a new ball is
     * created only when this reference is empty or cleared.
     */
    private var floatingBall: WeakReference<FloatingBall>? = null
    /**
     * Copy-on-write, so removeFloatView can remove entries while forEach walks a snapshot without
     * a concurrent modification error.
     */
    private val currentFloatViewList = CopyOnWriteArrayList<WeakReference<FloatView>>()
    /**
     * Loaded on the first isMainActivity call and reused for every later activity; getAppKey
     * returns null until then.
     */
    private var vaGameInfo: VaGameInfo? = null

    /**
     * 恢复后对悬浮窗的处理
     * 遍历所有FloatView，去attach到新的activity中
     */
    private fun reattachAll(activity: Activity): Boolean {
        // Returns true whenever the list has entries, even if every reference was cleared, and
        // that makes showFloatViews skip creating any new overlay.
        if (currentFloatViewList.isNotEmpty()) {
            currentFloatViewList.forEach {
                val floatView = it.get()
                // 可能已被回收
                floatView?.detach()
                floatView?.attach(activity)
            }
            return true
        }
        return false
    }

    /**
     * 添加快捷方式曝光
     */
    private fun reportAddDesktopExposure(appKey: String?) {
        val builder = ServiceLogger.LogEventBuilder()
        builder.put("game", appKey)
        SandboxBinderClient.trackEvent("exposure_add_desktop_sandbox", builder.build())
    }

    /**
     * 卸载引导曝光
     */
    private fun reportUninstallExposure(appKey: String?) {
        val builder = ServiceLogger.LogEventBuilder()
        builder.put("game", appKey)
        SandboxBinderClient.trackEvent("exposure_uninstall_game", builder.build())
    }

    private fun getActivityPackage(activity: Activity?): String? {
        if (activity == null) {
            return null
        }
        // The activity's own ActivityInfo (Activity.mActivityInfo) names the virtual app's package.
        val activityInfo = try {
            // Reads the private field by reflection; any failure, such as the field being absent,
            // yields null instead of an exception.
            Activity::class.java.getDeclaredField("mActivityInfo").run {
                isAccessible = true
                get(activity) as? android.content.pm.ActivityInfo
            }
        } catch (e: Exception) {
            null
        }
        return activityInfo?.packageName
    }

    private fun isMainActivity(activity: Activity): Boolean {
        if (vaGameInfo == null) {
            val activityPkg = getActivityPackage(activity)
            vaGameInfo = SandboxBinderClient.getVaGameInfo(activityPkg)
        }
        val mainActivity = vaGameInfo?.mainActivity
        // Compares the runtime class's full name with the configured main activity name; a null
        // mainActivity never matches.
        if (activity.javaClass.name == mainActivity) {
            return true
        }
        return false
    }

    fun getAppKey(): String? {
        return vaGameInfo?.appKey
    }

    /**
     * 在游戏主界面展示悬浮窗，目前展示 “添加到桌面” 和“删除重复游戏” ，“悬浮球”
     * 规则：
     * 1、添加“添加到桌面”引导
     * 2、未添加“添加到桌面”引导时，添加“删除重复游戏”引导
     *  ---（卸载引导开启）
     * 3、创建“悬浮球”
     */
    fun showFloatViews(hostContext: Context, activity: Activity) {
        // 已经显示的架接到新的activity上
        if (reattachAll(activity)) {
            return
        }

        // Guides appear only on the main activity; the shortcut guide wins, and the uninstall
        // guide is tried only when no shortcut guide was made.
        if (isMainActivity(activity)) {
            //快捷方式引导
            val addShortcutView = SandboxFloatViewHelper.createAddShortcutView(hostContext, activity, vaGameInfo?.appKey)
            if (addShortcutView != null) {
                currentFloatViewList.add(WeakReference(addShortcutView))
                reportAddDesktopExposure(vaGameInfo?.appKey ?: "")
            } else {
                //卸载引导
                val uninstallGuideView = SandboxFloatViewHelper.createUninstallGuideView(hostContext, activity, vaGameInfo?.appKey)
                if (uninstallGuideView != null) {
                    currentFloatViewList.add(WeakReference(uninstallGuideView))
                    reportUninstallExposure(vaGameInfo?.appKey ?: "")
                }
            }
            //悬浮球
            if (floatingBall?.get() == null) {
                val ball = SandboxFloatViewHelper.createFloatingBall(hostContext, activity)
                if (ball != null) {
                    floatingBall = WeakReference(ball)
                }
            }
        }

    }

    /**
     * 从维护列表中移除
     */
    fun removeFloatView(floatView: FloatView?) {
        if (floatView == null) {
            return
        }
        currentFloatViewList.forEach {
            // Matches by identity of the referenced view; cleared references never match and stay
            // in the list.
            if (it.get() == floatView) {
                currentFloatViewList.remove(it)
            }
        }
    }

}
