/*
 * Finds the side drawer of the current screen and opens, closes, locks or queries it at the left
 * edge, and keeps the drawer background color. Every public drawer call first resolves a
 * GLDrawerLayout through findDrawerLayout, so it does nothing or answers false when no GLSideBar
 * host is found. Both syncDrawerBgColor overloads write drawerBgColor, post a
 * SquareBackgroundChangedEvent with it and then paint the content corners, and getDrawerBgColor
 * reads it back.
 */
package com.netease.gl.compfeed.sidebar.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.annotation.ColorInt
import com.netease.gl.compfeed.circle.event.SquareBackgroundChangedEvent
import com.netease.gl.compfeed.widget.drawer.GLDrawerContainer
import com.netease.gl.compfeed.widget.drawer.GLDrawerLayout
import com.netease.gl.compfeed.widget.drawer.GLSideBar
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object GLCircleDrawerHelper {

    /**
     * 记录抽屉开启关闭背景颜色
     */
    @ColorInt
    private var drawerBgColor = Color.parseColor(StringDecrept.de(""))

    private const val DEFAULT_GRAVITY = Gravity.LEFT

    /**
     * 是否可用，初始化成可用
     */
    private var isAvailable = true

    /**
     * 是否触发了圈子列表
     */
    @JvmField
    var isClickedFixedEntry = false

    @JvmStatic
    fun closeDrawer(context: Context?) {
        findDrawerLayout(context)?.closeDrawer(DEFAULT_GRAVITY)
    }

    @JvmStatic
    fun closeDrawerIfNeed(context: Context?) {
        // Unlike closeDrawer, this respects the availability flag, and it only closes a drawer
        // that is actually open.
        if (!isAvailable) return

        findDrawerLayout(context)?.also {
            if (it.isDrawerOpen(DEFAULT_GRAVITY)) {
                it.closeDrawer(DEFAULT_GRAVITY)
            }
        }
    }

    /**
     * Tries the context itself first, then the activity found from it by
     * ActivityUtils.scanForActivity, so wrapped contexts still reach their host; null when neither
     * implements GLSideBar.
     */
    private fun findDrawerLayout(context: Context?): GLDrawerLayout? {
        if (context is GLSideBar) {
            return context.getGLDrawerLayout()
        } else {
            val activity = ActivityUtils.scanForActivity(context)
            if (activity is GLSideBar) {
                return activity.getGLDrawerLayout()
            }
        }

        return null
    }

    @JvmStatic
    fun isDrawerAvailable(): Boolean {
        return isAvailable
    }

    @JvmStatic
    fun isDrawerAvailableStrict(context: Context?): Boolean {
        // Stricter than isDrawerAvailable: a context with no reachable drawer layout reports false
        // even while the flag is set.
        if (findDrawerLayout(context) == null) return false
        return isAvailable
    }

    @JvmStatic
    fun isDrawerOpen(context: Context?): Boolean {
        return findDrawerLayout(context)?.isDrawerOpen(DEFAULT_GRAVITY) ?: false
    }

    @JvmStatic
    fun openDrawer(context: Context?) {
        findDrawerLayout(context)?.openDrawer(DEFAULT_GRAVITY)
    }

    /**
     * Any parse failure is swallowed and def is returned, e.g. "zz" fails both as is and as "#zz",
     * giving def. Strings without the checked substring get a "#" prefix before parsing.
     */
    private fun safeToColor(colorStr: String, def: Int): Int {
        var color = def
        try {
            color = if (colorStr.contains(Util.d(""))) {
                Color.parseColor(colorStr)
            } else {
                Color.parseColor("#$colorStr")
            }
        } catch (e: Exception) {
        }

        return color
    }

    /**
     * 用于控制菜单侧边栏是否可以被滑开
     */
    @JvmStatic
    fun setDrawerEnable(context: Context?, isEnable: Boolean): Boolean {
        val drawer = findDrawerLayout(context) ?: return false
        val lockMode = if (isEnable) 3 else 1
        // Writes the lock mode only when it differs and returns true only then, so a repeated call
        // with the same flag reports false.
        if (drawer.getDrawerLockMode(DEFAULT_GRAVITY) != lockMode) {
            drawer.setDrawerLockMode(lockMode, DEFAULT_GRAVITY)
            return true
        }
        return false
    }

    @JvmStatic
    fun syncDrawerBgColor(context: Context?, config: AppConfigEntity?) {
        try {
            val def = -14079176
            // A null config, a null backgroundV3Color or an unparsable value all fall back to def.
            val color = config?.backgroundV3Color?.let { safeToColor(it, def) } ?: def
            // Stored before updateCornerColor runs, because that method reads this field instead
            // of taking the color as an argument.
            drawerBgColor = color
            EventbusUtil.post(SquareBackgroundChangedEvent(color))
            updateCornerColor(context)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun syncDrawerBgColor(context: Context?, colorStr: String?) {
        try {
            val def = -14079176
            val color = colorStr?.let { safeToColor(it, def) } ?: def
            drawerBgColor = color
            EventbusUtil.post(SquareBackgroundChangedEvent(color))
            updateCornerColor(context)
        } catch (e: Exception) {
        }
    }

    private fun updateCornerColor(context: Context?) {
        val drawer = findDrawerLayout(context) ?: return
        val content = drawer.getContentView() ?: return
        // Other kinds of content view are left unpainted.
        if (content is GLDrawerContainer) content.setCornerColor(drawerBgColor)
    }

    fun getDrawerBgColor(): Int {
        return drawerBgColor
    }

    @SuppressLint("CheckResult")
    fun checkAvailableWhenHistoryChanged() {
        return
    }
}
