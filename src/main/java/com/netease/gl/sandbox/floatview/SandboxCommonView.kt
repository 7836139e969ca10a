/*
 * Builds a generic titled dialog with content text and left and right buttons, and shows it as a
 * window added directly through an activity's WindowManager rather than as a Dialog. Callers chain
 * setTitle, setContent and the action setters, then call show(activity). show adds the view at a
 * fixed width, and dismiss removes it only if it is still attached. Each button runs the caller's
 * callback and then dismisses only when asked to.
 */
package com.netease.gl.sandbox.floatview

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import tracking.ViewClickTracker
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.sandbox.R
import com.netease.gl.sandbox.databinding.DialogSandboxCommonBinding

class SandboxCommonView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

  // Created on first use, which happens during init through inflateContent.
  private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

  private lateinit var binding: DialogSandboxCommonBinding

  private var mWindowManager: WindowManager? = null

  init {
    inflateContent()
  }

  private fun inflateContent() {
    // Inflated without attaching and then added by hand, so the binding root becomes this view's
    // only child.
    binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.dialog_sandbox_common, this, false)
    addView(binding.root)
  }

  // Does nothing if the view was never shown or is already removed, so repeated calls are
  // harmless.
  fun dismiss() {
    try {
      if (!ViewCompat.isAttachedToWindow(this)) {
        return
      }
      mWindowManager?.removeViewImmediate(this)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun setContent(content: String?): SandboxCommonView {
    // Null clears the text instead of leaving the earlier value.
    binding.tvContent.text = content ?: ""
    return this
  }

  // Each call replaces the earlier listener. The callback runs before any dismiss, and with
  // needDismiss false the dialog stays up until dismiss is called.
  fun setLeftAction(
    action: String?,
    onClick: ((View) -> Unit)?,
    needDismiss: Boolean
  ): SandboxCommonView {
    binding.tvActionLeft.text = action ?: ""
    binding.tvActionLeft.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)

      onClick?.invoke(it)
      if (needDismiss) {
        dismiss()
      }
    }
    return this
  }

  fun setRightAction(
    action: String?,
    onClick: ((View) -> Unit)?,
    needDismiss: Boolean
  ): SandboxCommonView {
    binding.tvActionRight.text = action ?: ""
    binding.tvActionRight.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)

      onClick?.invoke(it)
      if (needDismiss) {
        dismiss()
      }
    }
    return this
  }

  fun setTitle(title: String?): SandboxCommonView {
    binding.tvTitle.text = title ?: ""
    return this
  }

  fun show(activity: Activity?) {
    if (activity == null) {
      return
    }

    try {
      mWindowManager = activity.windowManager
      if (mWindowManager != null) {
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        params.format = PixelFormat.TRANSLUCENT
        params.gravity = Gravity.CENTER
        // A fixed 320 dp converted to pixels for this context's density, not a measured screen
        // width; the height follows the content.
        val screenWidth = DisplayUtil.dp2px(context, 320f)
        params.width = screenWidth
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Exceptions from addView, such as a window that is no longer valid, are printed and
        // swallowed, so the dialog simply does not show.
        mWindowManager?.addView(this, params)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
