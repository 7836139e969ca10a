/*
 * Maps an IM message to the view holder class that should render it, and keeps a registry of view
 * holder classes. getViewHolder first picks a built-in holder from the message type, session type
 * and attachment contents. Branches that reach no decision fall through to a lookup in the
 * externally registered attachment-to-holder map, which walks up the attachment's class hierarchy.
 * If both steps fail, it returns MsgViewHolderUnknown. Registrations add to both the map and the
 * list of all holder classes, so they should happen before lookups or list reads that need them.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.TextUtils

import com.netease.gl.business.feed.utils.IMFeedEntityUtils
import com.netease.gl.business.session.viewholder.MsgViewHolderCreatorCard
import com.netease.gl.coreim.chat.common.attach.CommentAttachment
import com.netease.gl.coreim.chat.common.attach.CommonTipCardAttachment
import com.netease.gl.coreim.chat.common.attach.MarkdownTypingAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.share.attach.ShareAttachment
import com.netease.gl.coreim.chat.share.attach.ShareSimpleAttachment
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment
import com.netease.gl.service.base.nim.TimelineAttachmentHelper
import com.netease.gl.serviceim.business.customerservice.utils.GMMessageHelper
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.session.customerservice.adapter.vh.CSMsgViewHolderText
import com.netease.gl.session.customerservice.adapter.vh.CSMsgViewHolderTip
import com.netease.gl.session.system.adapter.vh.MsgViewHolderSystemText
import com.netease.xcrash.Util

object MsgViewHolderFactoryNew {
    /**
     * Keyed by the exact attachment class. A null value acts like a missing entry, because the
     * lookup loop treats a null get result as no match and keeps climbing.
     */
    private val outerViewHolderMap = HashMap<Class<out MsgAttachment?>, Class<out MsgViewHolderBase?>?>()
    /**
     * Every built-in holder class plus each non-null holder passed to registerOuterViewHOlder.
     * Duplicates are not filtered out.
     */
    private val allViewHolderList = ArrayList<Class<out MsgViewHolderBase?>>()

    /**
     * Fills the built-in holders in a fixed order when the object is first accessed. The
     * registered ones are appended after them later.
     */
    init {
        allViewHolderList.add(MsgViewHolderText::class.java)
        allViewHolderList.add(MsgViewHolderTeamCreateTip::class.java)
        allViewHolderList.add(MsgViewHolderLinkTips::class.java)
        allViewHolderList.add(MsgViewHolderTip::class.java)
        allViewHolderList.add(MsgViewHolderPicture::class.java)
        allViewHolderList.add(MsgViewHolderAudio::class.java)
        allViewHolderList.add(MsgViewHolderVideo::class.java)
        allViewHolderList.add(MsgViewHolderNotification::class.java)
        allViewHolderList.add(MsgViewHolderImageText::class.java)
        allViewHolderList.add(MsgViewHolderWalletCard::class.java)
        allViewHolderList.add(MsgViewHolderRedPacketCard::class.java)
        allViewHolderList.add(MsgViewHolderCbg::class.java)
        allViewHolderList.add(MsgViewHolderSharePage::class.java)
        allViewHolderList.add(MsgViewHolderSharePicture::class.java)
        allViewHolderList.add(MsgViewHolderDiscussClusterText::class.java)
        allViewHolderList.add(MsgViewHolderDiscussClusterImage::class.java)
        allViewHolderList.add(MsgViewHolderUnknown::class.java)
        allViewHolderList.add(MsgViewHolderTeamText::class.java)
        allViewHolderList.add(MsgViewHolderSystemText::class.java)
        allViewHolderList.add(MsgViewHolderChatRoomText::class.java)
        allViewHolderList.add(MsgViewHolderMineRedPacketNotify::class.java)
        allViewHolderList.add(MsgViewHolderRoleCard::class.java)
        allViewHolderList.add(MsgViewHolderCreatorCard::class.java)
        allViewHolderList.add(MsgViewHolderGameTeamInvite::class.java)
        allViewHolderList.add(MsgViewHolderBotSending::class.java)
        allViewHolderList.add(MsgViewHolderBotMarkDown::class.java)
        allViewHolderList.add(MsgViewHolderBotMarkDownV2::class.java)
        allViewHolderList.add(MsgViewHolderAiPetTextTyping::class.java)
        allViewHolderList.add(MsgViewHolderLinkText::class.java)
        allViewHolderList.add(CSMsgViewHolderText::class.java)
        allViewHolderList.add(CSMsgViewHolderTip::class.java)
        allViewHolderList.add(MsgViewHolderImageTextWithButton::class.java)
        allViewHolderList.add(MsgViewHolderCommonTipCard::class.java)
        allViewHolderList.add(MsgViewHolderFunctionServiceText::class.java)
    }

    // Returns the superclass if it is still a MsgAttachment, else the first such interface, else null.
    private fun getSuperClass(derived: Class<out MsgAttachment?>): Class<out MsgAttachment?>? {
        // For a class that only implements MsgAttachment, the superclass is Object, which fails
        // the assignability check. The interfaces declared directly on this class are then scanned
        // instead.
        var findClass: Class<out MsgAttachment?>? = derived.superclass as Class<out MsgAttachment?>?
        if (findClass == null || !MsgAttachment::class.java.isAssignableFrom(findClass)) {
            findClass = null
            for (i in derived.interfaces) {
                if (MsgAttachment::class.java.isAssignableFrom(i as Class<MsgAttachment?>)) {
                    findClass = i
                    break
                }
            }
        }
        return findClass
    }

    /**
     * isVersion2 only affects the text branches, where it allows the link-preview holder. A null
     * message skips everything and yields MsgViewHolderUnknown.
     */
    fun getViewHolder(message: IMMessage?, isVersion2: Boolean = false): Class<out MsgViewHolderBase?> {
        if (message != null) {
            when (message.msgType) {
                MsgTypeEnum.text -> {
                    // The order of checks matters. A Team session whose sessionId is a GM customer
                    // service id still gets MsgViewHolderTeamText, because the Team check comes
                    // before the GM check.
                    if (message.sessionType == SessionTypeEnum.System || message.sessionType == SessionTypeEnum.ObsaTor) {
                        return com.netease.gl.session.system.adapter.vh.MsgViewHolderSystemText::class.java
                    } else if (message.sessionType == SessionTypeEnum.Chatroom) {
                        return MsgViewHolderChatRoomText::class.java
                    } else if (message.sessionType == SessionTypeEnum.Team) {
                        // Requires both the flag and non-null content that LinkPreviewUtil reports
                        // as containing a link. With null content the let returns null, which is
                        // not true, so the team holder is used.
                        return if (isVersion2 && message.content?.let { com.netease.gl.business.common.utils.LinkPreviewUtil.containsLink(it) } == true) {
                            MsgViewHolderLinkText::class.java
                        } else {
                            MsgViewHolderTeamText::class.java
                        }
                    } else if (GMMessageHelper.isGMCustomerService(message.sessionId)) {
                        return com.netease.gl.session.customerservice.adapter.vh.CSMsgViewHolderText::class.java
                    } else if (message.sessionType == SessionTypeEnum.FunctionService) {
                        return MsgViewHolderFunctionServiceText::class.java
                    } else {
                        return if (isVersion2 && message.content?.let { com.netease.gl.business.common.utils.LinkPreviewUtil.containsLink(it) } == true) {
                            MsgViewHolderLinkText::class.java
                        } else {
                            MsgViewHolderText::class.java
                        }
                    }
                }

                MsgTypeEnum.audio -> return MsgViewHolderAudio::class.java
                MsgTypeEnum.image -> return MsgViewHolderPicture::class.java
                MsgTypeEnum.video -> return MsgViewHolderVideo::class.java
                // Customer service tips take priority. Other tips choose by entries in
                // localExtension and default to MsgViewHolderTip when localExtension is null.
                MsgTypeEnum.tip -> {
                    if (GMMessageHelper.isGMCustomerService(message.sessionId)) {
                        return com.netease.gl.session.customerservice.adapter.vh.CSMsgViewHolderTip::class.java
                    }
                    // Each test looks up a key produced by Util.d in localExtension. A matching
                    // non-null value selects the corresponding tip holder.
                    return if (message.localExtension != null
                        && message.localExtension!![Util.d("")] != null
                    ) MsgViewHolderTeamCreateTip::class.java
                    else if (message.localExtension != null
                        && message.localExtension!![Util.d("")] != null
                    ) MsgViewHolderLinkTips::class.java
                    else MsgViewHolderTip::class.java
                }

                MsgTypeEnum.imageText -> {
                    if (message.sessionType == SessionTypeEnum.FunctionService) {
                        return MsgViewHolderImageTextWithButton::class.java
                    }
                    return MsgViewHolderImageText::class.java
                }
                MsgTypeEnum.walletCard -> return MsgViewHolderWalletCard::class.java
                MsgTypeEnum.redPacket -> return MsgViewHolderMineRedPacketNotify::class.java
                MsgTypeEnum.cbgActivityCard -> return MsgViewHolderCbg::class.java
                MsgTypeEnum.botSendingTips -> return MsgViewHolderBotSending::class.java
                MsgTypeEnum.markdownTyping -> {
                    // This local shadows the isVersion2 parameter. The V2 markdown holder depends
                    // only on the attachment's data flag, and a non-MarkdownTypingAttachment or
                    // null data gives the V1 holder.
                    val isVersion2 = (message.attachment as? MarkdownTypingAttachment)?.data?.isVersion2 == true
                    return if (isVersion2) MsgViewHolderBotMarkDownV2::class.java else MsgViewHolderBotMarkDown::class.java
                }

                MsgTypeEnum.textTyping -> return MsgViewHolderAiPetTextTyping::class.java
                MsgTypeEnum.friendActCard -> return MsgViewHolderImageTextWithButton::class.java
                MsgTypeEnum.commonTipCard -> {
                    // A type not in the accepted list, or a null type from a mismatched
                    // attachment, does not return here. It falls through to the registry lookup
                    // below.
                    val type = (message.attachment as? CommonTipCardAttachment)?.type

                    if (listOf(Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            Util.d("")
                        ).contains(type)) {
                        return MsgViewHolderCommonTipCard::class.java
                    }
                }

                // Each attachment check can end without a return, for example share type 5 or a
                // supported timeline type. The message then continues to the registry lookup.
                MsgTypeEnum.custom -> {
                    val attachment = message.attachment
                    if (attachment != null) {
                        if (attachment is ShareAttachment) {
                            when (attachment.getType()) {
                                // Type 1 is the only value that selects the picture holder, and
                                // only for ShareAttachment.
                                1 -> return MsgViewHolderSharePicture::class.java
                                2, 3, 4 -> return MsgViewHolderSharePage::class.java
                            }
                        } else if (attachment is ShareSimpleAttachment) {
                            when (attachment.getType()) {
                                2, 3, 4 -> return MsgViewHolderSharePage::class.java
                            }
                        } else if (attachment is TimelineAttachment) {
                            var type = attachment.type
                            // For type 4, the original feed's type is checked instead when it can
                            // be read. For example, an attachment of type 4 whose origin has type
                            // 2 is judged by type 2.
                            if (attachment.type == 4) {
                                val origin = IMFeedEntityUtils.getAttachmentFeedContent(attachment)?.body?.origin
                                if (origin != null) {
                                    type = origin.type
                                }
                            }
                            // An unsupported timeline type ends the search here. A supported one
                            // has no built-in holder and relies on a registered one.
                            if (!TimelineAttachmentHelper.isSupportedType(type)) {
                                return MsgViewHolderUnknown::class.java
                            }
                        } else if (attachment is DiscussClusterAttachment) {
                            if (TextUtils.equals(attachment.contentType, Util.d("")
                                )
                            ) {
                                // The dedicated discuss-cluster text holder is used only when the
                                // message's own uuid or server id equals the attachment's
                                // sourceId. Any other message, including one that is not an
                                // IMMessageImpl, renders as plain text.
                                return if (message is IMMessageImpl && (TextUtils.equals(
                                        message.getUuid(), attachment.sourceId
                                    ) || TextUtils.equals(
                                        message.getServerId(), attachment.sourceId
                                    ))
                                ) {
                                    MsgViewHolderDiscussClusterText::class.java
                                } else {
                                    MsgViewHolderText::class.java
                                }
                            }
                            // Any other contentType neither matches nor returns, so it falls to
                            // the registry lookup.
                            if (TextUtils.equals(attachment.contentType, Util.d("")
                                )
                            ) {
                                return MsgViewHolderDiscussClusterImage::class.java
                            }
                        } else if (attachment is CommentAttachment) {
                            return MsgViewHolderComment::class.java
                        }
                    }
                }


                else -> {}
            }
            // Look up a registered view holder for the attachment class or its nearest attachment ancestor.
            var attach = message.attachment
            if (message.attachment != null) {
                attach = message.attachment!!
                // Starts from the runtime class. For example, if only a parent attachment class B
                // is registered and the message holds subclass A, the first get misses and
                // getSuperClass moves to B.
                var findClass: Class<out MsgAttachment?>? = attach!!.javaClass
                var holderClass: Class<out MsgViewHolderBase?>? = null
                // The loop stops at the first non-null holder, or when getSuperClass returns null
                // after running out of MsgAttachment ancestors.
                while (holderClass == null && findClass != null) {
                    holderClass = outerViewHolderMap[findClass]
                    if (holderClass == null) {
                        findClass = getSuperClass(findClass)
                    }
                }
                if (holderClass != null) {
                    return holderClass
                }
            }
        }
        // Reached for a null message, for an unmatched fall-through with no attachment, or when no
        // ancestor class has a registered holder.
        return MsgViewHolderUnknown::class.java
    }

    /**
     * Returns the backing list itself rather than a copy, so holders registered later also appear
     * through a list obtained earlier.
     */
    fun getAllViewHolderList(): List<Class<out MsgViewHolderBase?>> = allViewHolderList

    /**
     * Registering the same attachment class again replaces its map entry. The earlier holder stays
     * in allViewHolderList.
     */
    fun registerOuterViewHOlder(attach: Class<out MsgAttachment?>, viewHolder: Class<out MsgViewHolderBase?>?) {
        outerViewHolderMap[attach] = viewHolder
        // A null holder is stored in the map but is not listed. The map entry then has no effect
        // on lookups.
        if (viewHolder != null) {
            allViewHolderList.add(viewHolder)
        }
    }
}
