/*
 * Works out, after the first layout pass, how much horizontal room the name has inside the intro
 * row. The nick is then fitted to that width through TextEllipsisHelper and written into tvName.
 */
package com.netease.gl.business.chatroom

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.im.databinding.FragmentNewChatRoomUserInfoDialogBinding
import com.netease.gl.compfeed.search.helper.TextEllipsisHelper

class IntroWidthLayoutListener(
    private val binding: FragmentNewChatRoomUserInfoDialogBinding,
    private val fragment: NewChatRoomUserInfoDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself at once, so it runs only once, and setting the text below
        // does not run it again on the next layout.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val right = binding.layoutIntro.right
        val padding = binding.layoutIntro.paddingEnd
        val left = binding.tvName.left
        // If the gender icon is gone, only tvName's goneEndMargin is reserved. Otherwise the
        // icon's width plus its start and end margins is reserved.
        val endMargin = if (binding.ivGender.visibility == View.GONE) {
            val layoutParams = binding.tvName.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.goneEndMargin
        } else {
            val layoutParams = binding.ivGender.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width + layoutParams.marginStart + layoutParams.marginEnd
        }

        val textView = binding.tvName
        val textPaint = textView.paint
        // The width passed is right minus padding minus left minus endMargin. For example, 600 −
        // 20 − 100 − 40 = 440 px for the nick.
        val result = TextEllipsisHelper.getAppropriateWidthText(
            textPaint,
            fragment.userInfo?.uinfo?.nick,
            right - padding - left - endMargin
        )

        binding.tvName.text = result
    }
}
