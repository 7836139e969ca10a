package com.netease.gl.glbase.ui.window

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Holds the window environment of one activity: its size (updated on configuration changes by
 * the activity) and the insets its decor view is given.
 */
class WindowEnvironmentOwner(private val activity: Activity) {
    private val windowEnvState = MutableLiveData<WindowEnvState>()
    private var systemBarInsets = WindowEnvState.Insets.NONE
    private var cutoutInsets = WindowEnvState.Insets.NONE

    init {
        update()
        val decorView = activity.window?.decorView
        if (decorView != null) {
            // The default handling still runs, so the views below get the insets as before.
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
                systemBarInsets = WindowEnvState.Insets(bars.left, bars.top, bars.right, bars.bottom)
                cutoutInsets = WindowEnvState.Insets(cutout.left, cutout.top, cutout.right, cutout.bottom)
                update()
                ViewCompat.onApplyWindowInsets(view, insets)
            }
        }
    }

    fun getWindowEnvState(): LiveData<WindowEnvState> = windowEnvState

    /** Reads the window size again; called by the activity when its configuration changes. */
    fun update() {
        windowEnvState.value = WindowEnvState(AdaptiveWindowState.from(activity), systemBarInsets, cutoutInsets)
    }
}
