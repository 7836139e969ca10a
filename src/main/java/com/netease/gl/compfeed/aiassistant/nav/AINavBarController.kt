package com.netease.gl.compfeed.aiassistant.nav

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.aiassist.entity.CardTheme

/**
 * The assistant's top bar: close (home page) or back (chat page), the history sidebar button, and the
 * avatar video shown on the chat page. Icons take the circle's theme color when it has a valid one.
 */
class AINavBarController(
    private val navBarContainer: View,
    private val videoContainer: FrameLayout
) {

    private val backButton: ImageView? = navBarContainer.findViewById(R.id.iv_ai_nav_back)
    private val closeButton: ImageView? = navBarContainer.findViewById(R.id.iv_ai_nav_close)
    private val sidebarButton: ImageView? = navBarContainer.findViewById(R.id.iv_ai_nav_sidebar)

    private var onClose: (() -> Unit)? = null
    private var onBack: (() -> Unit)? = null
    private var onSidebar: (() -> Unit)? = null

    init {
        closeButton?.setOnClickListener { onClose?.invoke() }
        backButton?.setOnClickListener { onBack?.invoke() }
        sidebarButton?.setOnClickListener { onSidebar?.invoke() }
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        onClose = listener
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        onBack = listener
    }

    fun setOnSidebarClickListener(listener: () -> Unit) {
        onSidebar = listener
    }

    fun showHomeMode() {
        closeButton?.visibility = View.VISIBLE
        backButton?.visibility = View.GONE
        videoContainer.visibility = View.GONE
    }

    fun showChatMode(activity: FragmentActivity, lifecycleOwner: LifecycleOwner) {
        if (activity.isFinishing || !lifecycleOwner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.INITIALIZED)) {
            return
        }
        closeButton?.visibility = View.GONE
        backButton?.visibility = View.VISIBLE
        videoContainer.visibility = View.VISIBLE
    }

    /** A null or invalid theme restores the icons' own colors. */
    fun setTheme(theme: CardTheme?) {
        val tint = theme?.takeIf { it.isValid() }?.lightThemeColor()?.let {
            ColorStateList.valueOf(Color.parseColor(it.trim()))
        }
        listOfNotNull(backButton, closeButton, sidebarButton).forEach { it.imageTintList = tint }
    }

    fun release() {
        onClose = null
        onBack = null
        onSidebar = null
        listOfNotNull(backButton, closeButton, sidebarButton).forEach { it.setOnClickListener(null) }
    }
}
