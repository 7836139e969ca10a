/*
 * Builds a permission-style dialog from the permission library's common layout and shows it as a
 * window added through an activity's WindowManager. Callers chain setContent and the action
 * setters, then call show(activity). Each setter makes its own part of the layout visible, and the
 * divider's visibility is decided by whichever action setter ran last. dismiss removes the view
 * only while it is attached.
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
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import tracking.ViewClickTracker
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.sandbox.R
import com.netease.permission.databinding.LibpermissionDialogCommonBinding

class SandboxPermissionCommonView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

  private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

  private lateinit var binding: LibpermissionDialogCommonBinding

  private var mWindowManager: WindowManager? = null

  init {
    inflateContent()
  }

  private fun inflateContent() {
    // Inflated unattached and then added by hand, so the binding root is this view's only child.
    binding = DataBindingUtil.inflate(
      mLayoutInflater, R.layout.libpermission_dialog_common, this, false
    )
    addView(binding.root)
  }

  // Safe to call more than once; it returns early once the view has left the window.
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

  fun setContent(content: String?): SandboxPermissionCommonView {
    // The content text is revealed only when this setter is called.
    binding.tvContent.visibility = View.VISIBLE
    binding.tvContent.text = content ?: ""
    return this
  }

  fun setLeftAction(
    action: String?,
    onClick: ((View) -> Unit)?,
    needDismiss: Boolean
  ): SandboxPermissionCommonView {
    binding.layoutLeft.visibility = View.VISIBLE
    binding.tvLeft.text = action ?: ""
    // The click area is the whole left layout, not just its text. The callback runs before the
    // optional dismiss.
    binding.layoutLeft.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)

      onClick?.invoke(it)
      if (needDismiss) {
        dismiss()
      }
    }

    // Hides the divider, so calling this after setRightAction removes a divider that
    // setRightAction had shown. Call order therefore decides whether the divider appears.
    binding.divider.visibility = View.GONE

    return this
  }

  // Defaults to the theme's primary color and to dismissing after the click, so
  // setRightAction(text, cb) closes the dialog.
  fun setRightAction(
    action: String?,
    onClick: ((View) -> Unit)?,
    @ColorRes color: Int = R.color.libpermission_themeColorPrimary,
    needDismiss: Boolean = true
  ): SandboxPermissionCommonView {
    binding.layoutRight.visibility = View.VISIBLE
    binding.tvRight.text = action ?: ""
    // The color resource is resolved against this view's context when the setter runs.
    binding.tvRight.setTextColor(ContextCompat.getColor(context, color))
    binding.layoutRight.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)

      onClick?.invoke(it)
      if (needDismiss) {
        dismiss()
      }
    }

    // Shows the divider; a later setLeftAction call hides it again.
    binding.divider.visibility = View.VISIBLE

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
        // A fixed 305 dp width converted to pixels, narrower than SandboxCommonView's 320 dp; the
        // height follows the content.
        val screenWidth = DisplayUtil.dp2px(context, 305f)
        params.width = screenWidth
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Exceptions here are printed and swallowed, so a failed add leaves the dialog unshown
        // without telling the caller.
        mWindowManager?.addView(this, params)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
