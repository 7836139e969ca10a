/*
 * A full-screen, non-focusable popup that offers close and save actions through the constructor
 * callbacks. All setup runs in init. It inflates the layout, wires the click handlers, sizes the
 * window to match its parent with clipping off, and places the content block relative to
 * anchorView. That placement happens once, from where the anchor sits at construction time.
 * Tapping the backdrop dismisses the popup without calling either callback.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceshortvideo.shortvideo.R
import com.netease.gl.serviceshortvideo.shortvideo.databinding.PopupWindowPostFinishCheckBinding
import com.netease.xcrash.Util
import java.lang.reflect.Field

class PostFinishCheckPopupWindow(
    private val context: Context,
    private val anchorView: View,
    private val onClickClose: () -> Unit,
    private val onClickSave: () -> Unit,
    private val unfinishedAiTask: Boolean = false
) : SafePopupWindow() {

    private val mBinding: PopupWindowPostFinishCheckBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.popup_window_post_finish_check,
            null,
            false
        )

    init {
        initContent()
    }

    /**
     * Uses reflection to set a PopupWindow field, named by the Util.d result, on this instance. If
     * the field is missing or inaccessible, the error is only logged.
     */
    private fun fitPopupWindowOverStatusBar(needFullScreen: Boolean) {
        try {
            val declaredField: Field = PopupWindow::class.java.getDeclaredField(Util.d(""))
            declaredField.setAccessible(true)
            declaredField.set(this, needFullScreen)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    private fun initContent() {
        mBinding.apply {

            // Each action runs its callback first and then dismisses.
            rlClose.setOnClickListener {
                onClickClose.invoke()
                dismiss()
            }

            rlSave.setOnClickListener {
                onClickSave.invoke()
                dismiss()
            }

            root.setOnClickListener {
                dismiss()
            }

            // The AI-cancel text appears only when the unfinishedAiTask flag was passed as true.
            tvCancelAi.visibility = if (unfinishedAiTask) View.VISIBLE else View.GONE
        }

        contentView = mBinding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        isOutsideTouchable = false
        isClippingEnabled = false

        // The reflective field change is applied only when QMUIDeviceHelper.isSMN9600() returns
        // true.
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true)
        }

        try {
            setViewPos()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Places the content 3dp from the left and 49dp below the anchor's top in window coordinates.
     * For an anchor at y = 200px on a 2x density screen, the top margin is 200 + 98 = 298px. If
     * the layout params are not LinearLayout ones, no margin is set.
     */
    private fun setViewPos() {
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)

        (mBinding.llContent.layoutParams as? LinearLayout.LayoutParams).apply {
            this?.setMargins(
                DisplayUtil.dip2px(context, 3f),
                location[1] + DisplayUtil.dip2px(context, 49f),
                0,
                0
            )
        }
    }

    /**
     * Exceptions from the base dismiss are logged instead of being thrown.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
