/*
 * A chat-room version of the text holder that replaces its colour choices and display text.
 * getSpannableDisplayText first turns the message text into sticker and tag spans coloured by
 * specialTextColor. It then marks @-mentions with aitColor and sends mention clicks to the
 * adapter's event listener and the event bus. Colours resolve in a fixed order: the chat-bubble
 * entity colour when its flag is true, otherwise a colour chosen by message direction.
 * layoutDirection keeps the base result but recolours the body text by direction.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.SpannableString
import androidx.core.util.Consumer
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.chatroom.event.ClickMessageAitUserEvent
import com.netease.gl.business.common.event.ATagClickEvent
import com.netease.gl.business.common.utils.MsgAitUtil
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.R
import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.helper.RobotHelper

class MsgViewHolderChatRoomText(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
        MsgViewHolderText(adapter) {

    /**
     * When chatBubbleEntityColor exists and its first value is true, the second value is used;
     * otherwise specialTextColor is resolved through UISpecialHelper. Both pair values are
     * asserted non-null.
     */
    private val aitColor: Int
        get() {
            var aitColor: Int
            val pair = chatBubbleEntityColor
            if (pair != null && pair.first!!) {
                aitColor = pair.second!!
            } else {
                aitColor = UISpecialHelper.getColor(context, specialTextColor)
            }
            return aitColor
        }

    /**
     * A robot sender always gets color_4C97F0, even when a bubble colour is set. Otherwise the
     * bubble pair applies, and failing that the received or sent link colour.
     */
    override fun getLinkColor(): Int {
        val linkColor: Int
        if (RobotHelper.isChatRoomRobot(message.fromAccount)) {
            linkColor = context.resources.getColor(R.color.color_4C97F0)
        } else {
            val pair = chatBubbleEntityColor
            if (pair != null && pair.first!!) {
                linkColor = pair.second!!
            } else {
                if (isReceivedMessage) {
                    linkColor = UISpecialHelper.getColor(context,
                            R.color.nim_chatroom_msg_link_color_object)
                } else {
                    linkColor = UISpecialHelper.getColor(context,
                            R.color.nim_chatroom_msg_link_color_subject)
                }
            }
        }
        return linkColor
    }

    /**
     * Holds a colour resource id, not a colour. Sent messages use the egg-party variant when
     * UISpecialHelper.isEggParty accepts the square id, which is null if chatRoomInfo is absent.
     */
    val specialTextColor: Int
        get() = if (isReceivedMessage) {
            R.color.nim_special_object_text_color
        } else {
            val chatRoomInfo = message.chatRoomInfo
            if (UISpecialHelper.isEggParty(chatRoomInfo?.squareId)) {
                R.color.nim_msg_text_span_right_egg_party
            } else {
                R.color.nim_special_subject_text_color
            }
        }

    override fun getSpannableDisplayText(): SpannableString {
            val spannableString = SpannableString(MoonUtil.identifyFaceExpressionAndATagsWithEvent(
                    NimUIKit.getContext(),
                    bodyTextView,
                    messageText,
                    0,
                    specialTextColor,
                    false,
                    ATagClickEvent(message)))
            // Mention spans are added onto the spannable that the face and tag pass already built.
            MsgAitUtil.convert(spannableString, message, aitColor, false,
                    object : Consumer<ChatRoomAitMember?> {
                        override fun accept(member: ChatRoomAitMember?) {
                            // Null members and clicks rejected by Utils.isFastClick are ignored.
                            // Otherwise the listener is called first, then an event is posted with
                            // a null uid or nick replaced by "".
                            if (member == null || Utils.isFastClick()) {
                                return
                            }
                            msgAdapter.eventListener.onAitUserClick(message, member)

                            EventbusUtil.post(
                                  ClickMessageAitUserEvent(message, member.uid.orEmpty(), member.nick.orEmpty())
                            )
                        }
                    })

            return spannableString
    }

    override fun layoutDirection(): Boolean {
        // super runs first, so the text colour set below overrides any colour the base layout
        // applied; the base left flag is returned unchanged.
        val isLeft = super.layoutDirection()
        if (!isReceivedMessage) {
            bodyTextView!!.setTextColor(
                    UISpecialHelper.getColor(context, R.color.nim_chatroom_msg_text_subject))
        } else {
            bodyTextView!!.setTextColor(UISpecialHelper.getColor(context,
                    R.color.nim_chatroom_msg_text_object))
        }
        return isLeft
    }

}
