/*
 * Renders one text component of an image-text template message as a styled, clickable TextView
 * inside a FrameLayout. The caller first calls initView to store the message, adapter and text
 * data, then calls bindView to apply font size and color and to build the content. The content
 * passes through HTML-to-span conversion, @-mention spans, web link spans and mini-program short
 * links, and is then set with emoticons onto one TextView. Every color is resolved through one of
 * two helpers, chosen by whether the message belongs to a chatroom.
 */
package com.netease.gl.business.bot.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.databinding.DataBindingUtil

import com.netease.gl.business.chatroom.event.ClickMessageAitUserEvent
import com.netease.gl.business.common.event.ATagClickEvent
import com.netease.gl.business.common.event.ClickMessageWebLinkEvent
import com.netease.gl.business.common.utils.MsgAitUtil
import com.netease.gl.business.common.utils.MsgBotUtil
import com.netease.gl.business.common.utils.MsgLinkUtil
import com.netease.gl.business.common.utils.MsgMiniProgramUtil
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemMsgBotTextBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.serviceim.business.imagetexttemplate.component.ComponentTextData
import com.netease.gl.session.base.adapter.MsgAdapter

class MsgImageTextTemplateTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : FrameLayout(context, attributeSet, defAttr), MsgImageTextTemplateView {
    private var mBinding: ItemMsgBotTextBinding? = null
    private var mMessage: IMMessage? = null

    private var mData: ComponentTextData? = null
    private var mMsgAdapter: MsgAdapter? = null

    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_msg_bot_text, this, true)
        // LinkMovementMethod is what lets the clickable spans added in bindContent receive taps.
        mBinding?.tvContent?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getView(): View = this

    override fun initView(msg: IMMessage?, msgAdapter: MsgAdapter?, obj: Any?) {
        // The generic entry point casts obj without a check, so any argument that is not
        // ComponentTextData throws ClassCastException here.
        initView(msg, msgAdapter, obj as ComponentTextData)
    }

    fun initView(msg: IMMessage?, msgAdapter: MsgAdapter?, data: ComponentTextData) {
        mMessage = msg
        mMsgAdapter = msgAdapter
        // This only stores state and draws nothing, so bindView must be called after initView.
        this.mData = data
    }

    override fun topMargin(index: Int): Int {
        return if (index == 0) {
            // Only the first component (index 0) gets a fixed 12dp top margin; every other index
            // uses the interface's default.
            DisplayUtil.dip2px(context, 12f)
        } else {
            super.topMargin(index)
        }
    }

    override fun bindView() {
        // If initView was never called, mData is null and the view keeps whatever it showed
        // before.
        mData?.let {
            adjustStyle(it.isAssistText)
            bindContent(it.content)
        }
    }

    // 适配成助手消息
    private fun adjustStyle(isAssistType: Boolean) {
        // Both branches set both size and color, so a reused view that switches between assist and
        // normal text is fully reset.
        if (isAssistType) {
            // 适配助手类型
            mBinding?.tvContent?.textSize = 13f
            mBinding?.tvContent?.setTextColor(getColor(R.color.nim_fe_card_assist_text))
        } else {
            mBinding?.tvContent?.textSize = 16f
            mBinding?.tvContent?.setTextColor(getColor(R.color.nim_msg_bot_content))
        }
    }

    private fun bindContent(content: String?) {
        // Without a message nothing is bound, because the tag, mention and link handlers all need
        // it.
        val msg = mMessage ?: return
        mBinding?.apply {
            content?.let { originContent ->
                // Html -> Span
                val content: Spannable = MsgBotUtil.convertHtmlTagToSpan(context, originContent, getLinkColor(), ATagClickEvent(msg))
                // The result is wrapped in a SpannableString so that the converters below can add
                // their spans to the same object in place.
                val spannableString = SpannableString(content)

                // At人
                MsgAitUtil.convert(spannableString, msg, getAitColor(), false) {
                    // Null users are ignored, as are taps that Utils.isFastClick reports as too
                    // quick; the adapter listener and the event bus are then both notified.
                    if (it != null && !Utils.isFastClick()) {
                        mMsgAdapter?.eventListener?.onAitUserClick(msg, it)
                        EventbusUtil.post(ClickMessageAitUserEvent(msg, it.uid.orEmpty(), it.nick.orEmpty()))
                    }
                }

                // 网页链接
                MsgLinkUtil.convert(spannableString, getLinkColor(), true) { s, view ->
                    if (view.tag != null) {
                        // A non-null tag on the clicked view swallows this click and is cleared,
                        // so only a later click reaches the session listener.
                        view.tag = null
                    } else {
                        // If no session listener is registered, the click does nothing, and the
                        // event-bus post is skipped too.
                        if (NimUIKitImpl.getSessionListener() != null) {
                            NimUIKitImpl.getSessionListener().webLinkClicked(view.context, null, s)
                            EventbusUtil.post(ClickMessageWebLinkEvent(msg, s))
                        }
                    }

                }

                // 小程序短链接转换
                MsgMiniProgramUtil.convertShortLink(context, spannableString, getLinkColor())

                // This runs last, so the text is set only after every span converter has worked on
                // the same SpannableString.
                EmotionUtil.setTextWithEmotion(tvContent, spannableString)
            }
        }
    }

    private fun getLinkColor() = getColor(R.color.nim_special_object_text_color)
    /**
     * Mention spans and link spans both resolve to the same color resource.
     */
    private fun getAitColor() = getColor(getSpecialTextColor())
    private fun getSpecialTextColor() = R.color.nim_special_object_text_color

    /**
     * 支持皮肤，只有聊天室可能会用到皮肤
     */
    private fun supportSkin() = if (mMessage?.sessionType == SessionTypeEnum.Chatroom) {
        true
    } else {
        false
    }

    /**
     * 获取颜色
     */
    private fun getColor(@ColorRes resId: Int): Int {
        // Chatroom messages get their colors from UISpecialHelper; every other session type uses
        // SkinUtils.
        return if (supportSkin()) {
            UISpecialHelper.getColor(context, resId)
        } else {
            SkinUtils.getColor(context, resId)
        }
    }

    /**
     * Returns true only for incoming messages, and false when no message has been set.
     */
    fun isReceivedMessage(): Boolean = mMessage?.direct == MsgDirectionEnum.In
}
