/*
 * Shows a seller tip bubble above and to the left of the view with id imageView found in a given
 * view, and closes it after ChatGroupLabelPopWindow.MAX_SHOW_TIME. The layout is inflated lazily,
 * and initView wires no handlers, so the bubble closes on an outside touch, an explicit dismiss or
 * the timeout. The dismiss override cancels any pending timeout.
 */
package com.netease.gl.session.team.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.PopUpWindowKolSellerTipsBinding

class KolSellerTipsPopWindow(context: Context) : SafePopupWindow(context) {
    private val binding:PopUpWindowKolSellerTipsBinding by lazy { DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_up_window_kol_seller_tips, null, false) }
    init {
        contentView = binding.root
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.animationStyle = R.style.PopupWindowAnimStyle
        initView()
    }

    private val dismissRunnable = object : Runnable {
        override fun run() {
            dismiss()
        }
    }

    private fun initView(){

    }

    override fun dismiss() {
        super.dismiss()
        binding.root.removeCallbacks(dismissRunnable)
    }

    fun show(view: View?) {
        // Nothing happens for a null view or while the bubble is already showing.
        if (!isShowing && view!=null) {
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            // If neither the view nor any of its descendants has the id imageView, the bubble is
            // not shown and no timeout is posted.
            if(imageView != null){
                // The image must be attached to report a valid screen location and provide a
                // window. When it is detached, nothing is shown, but the timeout below is still
                // posted.
                if(imageView.isAttachedToWindow ){
                    val location = IntArray(2)
                    imageView.getLocationOnScreen(location)
                    try {
                        // Places the bubble 43 dp left of and 40 dp above the image's top-left
                        // corner. For example, an image at (500, 800) at 3x density gives (371,
                        // 680).
                        showAtLocation(imageView, Gravity.NO_GRAVITY,
                            location[0] - ScreenUtil.dip2px(43F),
                            location[1] - ScreenUtil.dip2px(40F)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Reuses the 5000 ms constant from ChatGroupLabelPopWindow, because this class
                // defines no delay of its own.
                binding.root.postDelayed(dismissRunnable, ChatGroupLabelPopWindow.MAX_SHOW_TIME)
            }
        }
    }

}
