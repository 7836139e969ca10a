/*
 * A popup that copies a given text to the clipboard when its content is tapped: the tap runs the
 * optional logClick hook, dismisses the popup, attempts the copy and shows toastTips on success or
 * a fixed message on failure. Callers build it with the text and then call show with an anchor
 * view. show computes the screen position from the anchor through initXY and caches it in
 * xOffset/yOffset before displaying.
 */
package com.netease.gl.business.chatroom.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.PopupSingleCopyBinding
import com.netease.xcrash.Util

class SingleCopyPopup(
    context: Context,
    data: String?,
    toastTips: String = Util.d(""),
    logClick: (() -> Unit)? = null
) : SafePopupWindow(context) {

    private lateinit var mBinding: PopupSingleCopyBinding

    /**
     * Screen coordinates passed to showAtLocation. While both are zero, initXY recomputes them
     * from the anchor, so a caller can set them beforehand to override that position.
     */
    var xOffset = 0
    var yOffset = 0

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.popup_single_copy, null, false
        )
        contentView = mBinding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = R.style.PopupWindowAnimStyle

        mBinding.root.setOnClickListener {
            logClick?.invoke()
            dismiss()
            // The boolean returned by safeSetPrimaryClip decides which toast is shown.
            if (ClipboardUtils.safeSetPrimaryClip(context, null, data)) {
                ToastUtil.showToast(context, toastTips)
            } else {
                ToastUtil.showToast(context, Util.d(""))
            }
        }
    }

    fun initXY(view: View) {
        // Offsets that are already set are kept, so a position of exactly (0,0) counts as unset.
        if (xOffset != 0 || yOffset != 0) {
            return
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]
        // If dip2px(24f) returns 48, an anchor at x=100 with width 200 gives 100+100-48=152. The
        // popup's left edge then sits 24dp left of the anchor's centre, and its top sits 35dp
        // above the anchor's top.
        xOffset = viewX + view.width / 2 - ScreenUtil.dip2px(24f)
        yOffset = viewY - ScreenUtil.dip2px(35f)
    }

    fun show(view: View) {
        initXY(view)
        // Exceptions from showAtLocation are only printed, so show never throws them to the
        // caller.
        try {
            showAtLocation(view, Gravity.NO_GRAVITY, xOffset, yOffset)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
