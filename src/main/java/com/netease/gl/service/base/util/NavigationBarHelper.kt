/*
 * Switches a window's navigation bar between a black background with light icons and a white
 * background with dark icons. The window overload sets the flags and colour, repaints the decor's
 * navigation bar background view by walking its drawable, and then sets the icon appearance. On
 * API 30 and above it uses WindowInsetsController, and on API 26 to 29 it uses system UI
 * visibility flags.
 */
package com.netease.gl.service.base.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.graphics.drawable.DrawableCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

object NavigationBarHelper {

    private const val TAG = "NavigationBarHelper"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 设置导航栏深色浅色模式
     */
    @JvmStatic
    fun setNavigationBarDarkMode(activity: Activity?, isDarkMode: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, (if (isDarkMode) 1 else 0).toByte()), null, changeQuickRedirect, true, 92039, arrayOf<Class<*>?>(Activity::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // A null activity gives a null window, which the other overload ignores.
        setNavigationBarDarkMode(activity?.window, isDarkMode)
    }

    /**
     * 设置导航栏深色浅色模式
     */
    @JvmStatic
    fun setNavigationBarDarkMode(window: Window?, isDarkMode: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(window, (if (isDarkMode) 1 else 0).toByte()), null, changeQuickRedirect, true, 92040, arrayOf<Class<*>?>(Window::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        window ?: return
        val targetBackgroundColor = if (isDarkMode) Color.BLACK else Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Turning off contrast enforcement keeps the system from drawing its own scrim over
            // the chosen colour.
            window.setNavigationBarContrastEnforced(false)
        }
        // navigationBarColor takes effect only when the translucent flag is cleared and the
        // draws-system-bar-backgrounds flag is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = targetBackgroundColor
        syncNavigationBarBackground(window.decorView, targetBackgroundColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The mask limits the change to the light-navigation-bar bit. Dark mode passes 0 and
            // clears it, light mode passes the bit and sets it, and other appearance bits stay as
            // they were.
            window.insetsController?.let { ic ->
                ic.setSystemBarsAppearance(
                    if (isDarkMode) 0 else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.apply {
                var systemUiVisibility: Int = this.systemUiVisibility
                systemUiVisibility = if (isDarkMode) {
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                } else {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                this.systemUiVisibility = systemUiVisibility
            }
        }
    }

    private fun syncNavigationBarBackground(decorView: View, navigationBarColor: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(decorView, navigationBarColor), this, changeQuickRedirect, false, 92041, arrayOf<Class<*>?>(View::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Returns quietly when the decor has no navigation bar background view or that view has no
        // drawable.
        val navigationBarBackground = decorView.findViewById<View>(android.R.id.navigationBarBackground) ?: return
        val background = navigationBarBackground.background ?: return
        try {
            if (!updateDrawableColor(background, navigationBarColor)) {
                // Tint is the fallback for drawables the recursive update cannot recolour, and
                // mutate keeps the tint from reaching other users of the same drawable state.
                DrawableCompat.setTint(background.mutate(), navigationBarColor)
            }
            navigationBarBackground.invalidate()
        } catch (e: RuntimeException) {
            // A RuntimeException while recolouring is logged, and the window colour set earlier
            // stays in place.
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    /**
     * Returns true when at least one ColorDrawable somewhere inside the given drawable was
     * recoloured.
     */
    private fun updateDrawableColor(drawable: Drawable, color: Int): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(drawable, color), this, changeQuickRedirect, false, 92042, arrayOf<Class<*>?>(Drawable::class.java, Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return when (drawable) {
            is ColorDrawable -> {
                drawable.color = color
                true
            }
            is LayerDrawable -> {
                var shouldUpdate = false
                for (i in 0 until drawable.numberOfLayers) {
                    // The recursive call comes before the OR so that every layer is visited. For
                    // example, layers [ColorDrawable, other] give true, then false || true = true.
                    shouldUpdate =
                        updateDrawableColor(drawable.getDrawable(i), color) || shouldUpdate
                }
                shouldUpdate
            }
            is InsetDrawable -> {
                // An InsetDrawable without an inner drawable counts as not updated.
                drawable.drawable?.let {
                    updateDrawableColor(it, color)
                } ?: false
            }
            else -> {
                false
            }
        }
    }
}
