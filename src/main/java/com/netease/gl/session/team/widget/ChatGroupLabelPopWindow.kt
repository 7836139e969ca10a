/*
 * Shows a group label tip bubble at absolute screen coordinates derived from an anchor view, and
 * closes it after MAX_SHOW_TIME. show computes the offsets through initXY, shows the bubble at
 * them and posts a delayed dismiss. Tapping the bubble opens NormalTeamInfoActivity for tid when
 * tid is not empty. Each dismiss call, from a tap or the timeout, notifies
 * groupLabelBubbleCallback and cancels the pending timeout.
 */
package com.netease.gl.session.team.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.componentview.BubbleCallback
import com.netease.gl.business.teammanage.activity.NormalTeamInfoActivity
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.PopupWindowGroupLabelBinding

class ChatGroupLabelPopWindow @JvmOverloads constructor(
    val activity: Activity,
    val tid: String?,
    var groupLabelBubbleCallback: BubbleCallback? = null
) : SafePopupWindow(activity) {
    companion object {
        const val MAX_SHOW_TIME = 5000L
    }

    /**
     * Screen coordinates passed to showAtLocation. The pair (0, 0) means not computed yet, so
     * initXY fills them on the first show and reuses them afterwards.
     */
    private var xOffset = 0
    private var yOffset = 0
    private val binding: PopupWindowGroupLabelBinding by lazy { DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_window_group_label, null, false) }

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

    private fun initView() {
        binding.rlChatGroupChat.setOnClickListener {
            // A null or empty tid skips opening the team info page, but the bubble still closes.
            if (!TextUtils.isEmpty(tid)) {
                NormalTeamInfoActivity.start(binding.root.context, tid)
            }
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The callback runs on every dismiss call, whether from a tap or the timeout.
        groupLabelBubbleCallback?.onDismissBubble()
        binding.root.removeCallbacks(dismissRunnable)
    }

    fun setText(tips: String) {
        binding.tvTips.text = tips
    }

    /**
     * x puts the bubble 124 dp left of the anchor's left edge (40 dp minus 164 dp), and y puts it
     * 10 dp above the anchor's bottom. For example, an anchor at (600, 300) with height 90 at 3x
     * density gives x = 600 + 120 - 492 = 228 and y = 300 + 90 - 30 = 360. A result of exactly (0,
     * 0) is computed again on the next call.
     */
    fun initXY(context: Context?, view: View) {
        if (xOffset == 0 && yOffset == 0) {
            var location = IntArray(2)
            view.getLocationOnScreen(location)
            val parentX = location[0]
            val parentY = location[1]
            xOffset = parentX + DisplayUtil.dip2px(context, 40f) - DisplayUtil.dip2px(context, 164f)
            yOffset = parentY + view.height - DisplayUtil.dip2px(context, 10f)
        }
    }

    fun show(context: Context?, view: View) {
        if (!this.isShowing) {
            initXY(context, view)
            showAtLocation(view, Gravity.NO_GRAVITY, xOffset, yOffset)
            // The timeout is posted only when this call actually showed the bubble, since an
            // already showing bubble skips the whole block.
            binding.root.postDelayed(dismissRunnable, ChatGroupLabelPopWindow.MAX_SHOW_TIME)
        }
    }

}
