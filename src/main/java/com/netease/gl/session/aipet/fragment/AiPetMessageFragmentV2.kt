/*
 * Adds a header to the AI pet chat screen. It inflates the header into the given container, fills
 * in the avatar, nickname and identity label for the session, and keeps the message list's top
 * inset matched to the height of the tip area. initV2Header must assign the lateinit binding
 * before parseIntent or updateTopGradientViewExpandState use it, or those accesses throw.
 */
package com.netease.gl.session.aipet.fragment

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
import com.netease.gl.im.databinding.LayoutAiPetMessageHeaderBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util

class AiPetMessageFragmentV2 : AiPetMessageFragment() {

    private lateinit var binding: LayoutAiPetMessageHeaderBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun initV2Header(flHeader: FrameLayout?) {
        super.initV2Header(flHeader)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_ai_pet_message_header,
            flHeader,
            true
        )
        // Global layout fires on every layout pass, so comparing against the cached height makes
        // the inset reset and gradient switch happen only on real changes. For example, a tip
        // going from 0 to 48 px stores 48, resets the inset and shows the expanded gradient. A
        // later pass still at 48 does nothing.
        binding.layoutTip.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                val newTipHeight=binding.layoutTip.height
                if(newTipHeight!=curLayoutTipHeight){
                    Log.d(Util.d(""), Util.d("") + curLayoutTipHeight + Util.d("") + newTipHeight)
                    // Stored before checkResetInset, so any inset computed through
                    // calMessageListTopInset during that call sees the new height.
                    curLayoutTipHeight=newTipHeight
                    checkResetInset()
                    updateTopGradientViewExpandState(newTipHeight>0)

                }
            }
        })
    }

    override fun parseIntent() {
        super.parseIntent()
        Sdks.serviceIMSdk.avatarUtils().loadBuddyAvatar(binding.rivAvatar, messageSession.sessionId)
        binding.tvNickname.text= UserInfoHelper.getUserTitleName(messageSession.sessionId, SessionTypeEnum.BOT_PET_P2P)
        binding.rivAvatar.setOnClickListener {
            NimUIKitImpl.getSessionListener().onHomePage(context,messageSession.sessionId,0)
        }
        // The nickname reuses the avatar's click handler, so both open the home page for the
        // session id.
        binding.tvNickname.setOnClickListener {
            binding.rivAvatar.callOnClick()
        }
        applyAILabel()
    }

    /**
     * Sets the label text and text colour, then a rounded background whose fill is replaced by the
     * tint list, and finally makes the label visible.
     */
    private fun applyAILabel() {
        binding.let {
            it.tvIdentity.text = Util.d("")
            it.tvIdentity.setTextColor(
                Color.parseColor(Util.d(""))
            )
            it.tvIdentity.setBackgroundResource(
                R.drawable.bg_round_f1f1f1_corners_4
            )

            it.tvIdentity.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(Util.d(""))
            )
            it.tvIdentity.visibility = View.VISIBLE
        }
    }

    fun updateTopGradientViewExpandState(expand: Boolean) {
        Log.d(Util.d(""), Util.d("") + expand)
        // The two gradient views are mutually exclusive: the expanded one shows while the tip has
        // height, the plain one otherwise.
        binding.llTopGradientExpand.visibility = if (expand) View.VISIBLE else View.GONE
        binding.topGradientView.visibility = if (expand) View.GONE else View.VISIBLE


    }

    private var curLayoutTipHeight = 0

    override fun calMessageListTopInset(): Int {
        // A fixed 115dp converted by dip2px, plus the tip height when positive; zero or negative
        // heights add nothing. For example, if dip2px gives 345 px and the tip is 60 px, the inset
        // is 405.
        return DisplayUtil.dip2px(context, 115f) + if (curLayoutTipHeight > 0) {
            curLayoutTipHeight
        } else {
            0
        }
    }

}
