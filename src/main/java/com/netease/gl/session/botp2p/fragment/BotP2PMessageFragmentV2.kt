/*
 * Adds a header to a bot one-to-one chat screen. The header is inflated into a given frame and
 * shows the avatar, the nickname and an identity label. A layout listener watches the tip area's
 * height. When that height changes, it stores the new value, resets the message list's top inset
 * and switches between two top gradient views. The header binding is created in initV2Header, and
 * parseIntent reads it, so the header must exist before parseIntent runs.
 */
package com.netease.gl.session.botp2p.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.LayoutBotP2pMessageHeaderBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomChatBot
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class BotP2PMessageFragmentV2 : BotP2PMessageFragment() {
    /**
     * Assigned only in initV2Header, and as lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutBotP2pMessageHeaderBinding
    /**
     * Last measured height of layoutTip in pixels. It stays 0 until the first layout and is added
     * to the list's top inset.
     */
    private var curLayoutTipHeight = 0

    companion object {
        private const val VISIBLE = View.VISIBLE
        private const val GONE = View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initV2Header(flHeader: FrameLayout) {
        super.initV2Header(flHeader)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_bot_p2p_message_header,
            flHeader,
            true
        )
        // Global layout callbacks fire on every layout pass of the tree, so the early return on an
        // unchanged height skips redundant inset and visibility updates.
        binding.layoutTip.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val newHeight = binding.layoutTip.height
                if (newHeight == curLayoutTipHeight) return
                Log.d(Util.d(""), Util.d("") + curLayoutTipHeight + Util.d("") + newHeight)
                // Stored before checkResetInset so that calMessageListTopInset, which reads this
                // field, sees the new height.
                curLayoutTipHeight = newHeight
                checkResetInset()
                // The expanded gradient shows only while the tip has a non-zero height.
                updateTopGradientViewExpandState(newHeight > 0)
            }
        })
    }

    override fun parseIntent() {
        super.parseIntent()
        val avatarUtils = Sdks.serviceIMSdk.avatarUtils()
        avatarUtils.loadBuddyAvatar(binding.rivAvatar, messageSession.sessionId)
        binding.tvNickname.text = UserInfoHelper.getUserTitleName(
            messageSession.sessionId,
            SessionTypeEnum.Bot_P2P
        )
        binding.rivAvatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                NimUIKitImpl.getSessionListener()
                    .onHomePage(context, messageSession.sessionId, 0)
            }

        })
        binding.tvNickname.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                // Reuses the avatar's handler, so tapping the nickname opens the same home page.
                binding.rivAvatar.callOnClick()
            }
        })
        applyAILabel()
    }

    private fun applyAILabel() {
        binding.tvIdentity.apply {
            text = Util.d("")
            setTextColor(Color.parseColor(Util.d("")))
            setBackgroundResource(R.drawable.bg_round_f1f1f1_corners_4)
            backgroundTintList = ColorStateList.valueOf(Color.parseColor(Util.d("")))
            visibility = VISIBLE
        }
    }

    fun updateTopGradientViewExpandState(expand: Boolean) {
        Log.d(Util.d(""), Util.d("") + expand)
        // Exactly one of the two gradient views is visible at a time.
        binding.llTopGradientExpand.visibility = if (expand) VISIBLE else GONE
        binding.topGradientView.visibility = if (!expand) VISIBLE else GONE
    }

    /**
     * Left empty, so no background is applied from chatBot.
     */
    override fun configureChatBackground(chatBot: ChatRoomChatBot) {
    }

    override fun calMessageListTopInset(): Int {
        // At density 2, 115dp gives 230px. A 60px tip then returns 290, and a 0 tip returns 230.
        val defaultTopHeight = DisplayUtil.dip2px(context, 115f)
        if (curLayoutTipHeight <= 0) {
            return defaultTopHeight
        }
        return curLayoutTipHeight + defaultTopHeight
    }
}
