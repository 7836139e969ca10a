/*
 * Shows a centered guide panel over an activity's window that offers to add a desktop shortcut for
 * that activity's package. attach() stores the activity, loads the virtual app's icon and adds the
 * view through the activity's WindowManager. The add button sends an IPC message carrying the
 * package name, logs a click event keyed by the app key from setAppKey, then dismisses. Cancel
 * saves a "don't notify" preference only when the checkbox is selected. Call setAppKey before the
 * user can tap add, because the event is skipped when no key is set.
 */
package com.netease.gl.sandbox.floatview

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import tracking.ViewClickTracker
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicelog.interfaces.ServiceLogger
import com.netease.gl.sandbox.databinding.DialogAddShortcutGuideBinding
import com.netease.gl.sandbox.ipc.SandboxBinderClient
import com.netease.gl.sandbox.VirtualCoreManager

class SandboxAddShortcutGuideFloatView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), FloatView {

  // Inflated in init with this view as the attached parent, so the layout needs no separate
  // addView.
  private lateinit var binding: DialogAddShortcutGuideBinding

  // Set by attach and the source of packageName, so it must be set before either button is tapped.
  private var mActivity: Activity? = null

  // Kept from attach so that detach removes the view from the same window manager.
  private var mWindowManager: WindowManager? = null

  // When null, reportClickEvent logs nothing.
  private var mAppKey: String? = null


  init {
    initViews()
  }

  private fun initViews() {
    binding = DialogAddShortcutGuideBinding.inflate(LayoutInflater.from(context), this, true)
    binding.tvAddShortcut.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)

      // ask over ipc to create the shortcut for this package
      SandboxBinderClient.sendMsgToMain(
        3,
        packageName
      )
      // Runs after the IPC message, and dismiss then removes the panel whether or not the message
      // succeeded.
      reportClickEvent()

      dismiss()
    }

    binding.tvCancelAddShortcut.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)

      // The preference is written only on cancel, so a selected box has no effect when the user
      // taps add instead.
      if (binding.cbNotify.isSelected) {
        GlSharePreferencesUtil.putBoolean(
          context, "key_sandbox_not_notify_add_shortcut", true
        )
      }

      dismiss()
    }

    // The checkbox state is tracked as the view's selected flag, flipped on each tap: starting
    // unselected, one tap selects it and a second clears it.
    binding.cbNotify.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)

      val selected = binding.cbNotify.isSelected
      binding.cbNotify.isSelected = !selected
    }
  }

  private fun reportClickEvent() {
    val appKey = mAppKey ?: return
    val builder = ServiceLogger.LogEventBuilder()
    builder.put("game", appKey)
    SandboxBinderClient.logEvent("clk_add_desktop_sandbox", builder.build())
  }

  // Empty until attach supplies a non-null activity.
  private val packageName: String get() = mActivity?.packageName ?: ""

  private fun loadGameIcon() {
    // Returns and leaves the default image when there is no activity or the virtual app lookup
    // gives null.
    val actInfo = mActivity?.let {
      VirtualCoreManager.getVirtualApp(it, packageName)
    } ?: return

    binding.rivGameIcon.setImageDrawable(actInfo.icon)
  }

  override fun attach(activity: Activity?) {
    if (activity == null) {
      return
    }
    mActivity = activity
    // Any exception from the icon lookup or addView is printed and swallowed, so the panel may
    // simply not appear while mActivity stays set.
    try {
      loadGameIcon()

      mWindowManager = activity.windowManager
      if (mWindowManager != null) {
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        params.format = PixelFormat.TRANSLUCENT
        params.gravity = Gravity.CENTER
        // Wrap-content with center gravity sizes the window to the inflated layout and centres it.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        mWindowManager?.addView(this, params)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun detach() {
    try {
      // Makes detach a no-op before attach or when it is called twice.
      if (!ViewCompat.isAttachedToWindow(this)) {
        return
      }
      mWindowManager?.removeViewImmediate(this)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // Runs the FloatView dismiss first, then takes the view out of the window.
  override fun dismiss() {
    super.dismiss()
    detach()
  }

  // Returns this so it can be chained, for example setAppKey(key).attach(activity).
  fun setAppKey(appKey: String?): SandboxAddShortcutGuideFloatView {
    mAppKey = appKey
    return this
  }
}
