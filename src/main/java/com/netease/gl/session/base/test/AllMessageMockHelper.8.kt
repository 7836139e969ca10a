/*
 * Builds fake IM messages and attachments from message-type strings so message rendering can be
 * exercised without real traffic. getMockMessage dispatches a type string to a concrete message
 * builder: some builders are in this class, others are reached through MessageMockManager,
 * MessageMockHelper, MessageAttachmentMockHelper and MessageFenlaRenInviteAttachmentHelper. Any
 * unlisted type becomes an unknown message. getMockAttachment maps a type string either to a
 * concrete attachment object or to null. The nested RedPacket, SquareGroup and FenlaRenInvite
 * objects each pair labelled fixtures in getAllTestCases with a createRandom that picks one of
 * them. The nested factories hold no state and construct a new attachment on every call.
 */
package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.attach.FenlaRenInviteAttachment
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment
import com.netease.gl.serviceim.business.pay.attach.RedPacketAttachment
import com.netease.xcrash.Util
import kotlin.random.Random

/**
 * 生成新的测试消息
 */
class AllMessageMockHelper {

    /**
     * Matches the type by string equality and returns the first branch that fits, so a type listed
     * twice would only reach its first branch. Several types share one builder, so the returned
     * message does not always reveal which type was asked for. Any string not listed, including an
     * empty one, falls through to MessageBuilderV2.createUnknownMessage wrapping a new
     * FakeMessageBody.
     */
    fun getMockMessage(type: String): IMMessage {
        LogUtil.d(TAG, "getMockMessage: type = $type")
        return when (type) {
            // The big-emoji, text-with-resource and text-with-URL types all resolve to the same
            // URL-text builder.
            MessageType.IM_BIG_EMOJI -> {
                getMockTextMessageWithUrl()
            }
            MessageType.IM_TEXT_WITH_RESOURCE -> {
                getMockTextMessageWithUrl()
            }
            MessageType.IM_TEXT_WITH_URL -> {
                getMockTextMessageWithUrl()
            }
            MessageType.IM_PIC -> {
                getMockImageMessage()
            }
            // The picture-recall type and the three folding recall/result types all produce the
            // plain mock text message, like the generic recall type below.
            MessageType.IM_PIC_RECALL -> {
                getMockText()
            }
            MessageType.IM_EXPRESSION -> {
                getMockEmojiMessage()
            }
            MessageType.IM_RECALL -> {
                getMockText()
            }
            MessageType.IM_FOLDING_REFUSED_RECALL -> {
                getMockText()
            }
            MessageType.IM_FOLDING_ACCEPTED_RECALL -> {
                getMockText()
            }
            MessageType.IM_FOLDING_ACCEPTED_RESULT -> {
                getMockText()
            }
            // IM_SOUND is served by the same builder as IM_PIC.
            MessageType.IM_SOUND -> {
                getMockImageMessage()
            }

            // From here on, attachment-backed types are routed to dedicated builders for greeting,
            // appointment and gift cards.
            MessageType.ATTACHMENT_LEFT_HELLO -> {
                getMockHelloEmoji()
            }
            MessageType.ATTACHMENT_APPOINTMENT_LEFT -> {
                getMockOrderTip()
            }
            MessageType.ATTACHMENT_APPOINTMENT_RIGHT -> {
                getMockOrderText()
            }
            MessageType.ATTACHMENT_APPOINTMENT_CANCEL -> {
                getMockOrderCancel()
            }


            MessageType.ATTACHMENT_IM_GIFT_RIGHT -> {
                getMockGiftRightText()
            }
            MessageType.ATTACHMENT_IM_GIFT_LEFT -> {
                getMockGiftLeftText()
            }
            // Left and right rich text share a single builder, so the side is not encoded by this
            // branch.
            MessageType.ATTACHMENT_RICH_TEXT_LEFT,
            MessageType.ATTACHMENT_RICH_TEXT_RIGHT -> {
                getMockRichTextLeftText()
            }
            // Both placeholder sides delegate to MessageMockManager without passing the type.
            MessageType.ATTACHMENT_PLACEHOLDER_LEFT,
            MessageType.ATTACHMENT_PLACEHOLDER_RIGHT -> {
                MessageMockManager.getMockPlaceHolderMessage()
            }

            // These ten system, notice and reminder types, both sides included, collapse to the
            // plain mock text message.
            MessageType.ATTACHMENT_PRIVILEGE_RIGHT,
            MessageType.ATTACHMENT_SYSTEM_TEXT,
            MessageType.ATTACHMENT_CHATTED_WITHOUT_FOLLOW,
            MessageType.ATTACHMENT_CHANGE_AVATAR,
            MessageType.ATTACHMENT_CHANGE_NICKNAME,
            MessageType.ATTACHMENT_REPORT_CHARM_VALUE,
            MessageType.ATTACHMENT_GODCOIN_COST_NOTICE,
            MessageType.ATTACHMENT_COST_GODCOIN_REMIND_LEFT,
            MessageType.ATTACHMENT_COST_GODCOIN_REMIND_RIGHT,
            MessageType.ATTACHMENT_PRIVILEGE_LEFT -> {
                getMockText()
            }


            MessageType.ATTACHMENT_GOD_WORK -> { // mock品牌卡片navigtionId
                // The type string is forwarded, so the navigation-id builder receives the exact
                // type it is building for.
                MessageAttachmentMockHelper.getMockNavigationIdMessage(type)
            }
            MessageType.ATTACHMENT_GROUP -> {
                // Each group-related branch creates a fresh MessageMockHelper instance just for
                // this one call.
                MessageMockHelper().getMockGroupMessage()
            }
            MessageType.ATTACHMENT_GROUP_ADMIN_INVITE -> {
                MessageMockHelper().getMockAdminInviteMessage()
            }
            MessageType.ATTACHMENT_GROUP_ADMIN_INVITE_APPLY -> {
                MessageMockHelper().getMockAdminInviteApplyInfo()
            }
            MessageType.ATTACHMENT_TEAM_UP_RECOMMEND -> {
                MessageMockHelper().getMockFenlaRenRecommendMessage()
            }
            MessageType.ATTACHMENT_TEAM_UP_INVITE -> {
                // Team-up invites go through MessageFenlaRenInviteAttachmentHelper.createRandom
                // and then toMessage, not through the FenlaRenInvite object defined below.
                MessageFenlaRenInviteAttachmentHelper.createRandom().toMessage()
            }
            MessageType.ATTACHMENT_SHARE -> {
                getMockShareAttachMessage()
            }
            MessageType.ATTACHMENT_APPOSTROPHIZE -> {
                MessageMockHelper().getMockAppostrophizeMessage()
            }
            MessageType.ATTACHMENT_MSG_MODE_CHANGED -> {
                // Always passes true to the mode-change builder, so only that one variant is
                // produced here.
                MessageMockManager.getMockMessageModeMessage(true)
            }
            MessageType.ATTACHMENT_GUEST_CRM_STATUS_CHANGED_LEFT,
            MessageType.ATTACHMENT_SECRETARY_STATUS_CHANGED_LEFT,
            MessageType.ATTACHMENT_CRM_STATUS_CHANGED_LEFT -> {
                // The three left-side status-change types share one builder, and the type is
                // passed along so the callee can tell guest, secretary and CRM apart; the
                // right-side branch below mirrors this.
                MessageMockManager.getMockCrmStatusChangeLeftMessage(type)
            }
            MessageType.ATTACHMENT_GUEST_CRM_STATUS_CHANGED_RIGHT,
            MessageType.ATTACHMENT_SECRETARY_STATUS_CHANGED_RIGHT,
            MessageType.ATTACHMENT_CRM_STATUS_CHANGED_RIGHT -> {
                MessageMockManager.getMockCrmStatusChangeRightMessage(type)
            }
            MessageType.ATTACHMENT_GOD_ANSWER_NOTICE -> {
                MessageMockManager.getMockGodAnswerNoticeMessage()
            }
            MessageType.ATTACHMENT_CHARM_LEVEL_UP,
            MessageType.ATTACHMENT_FLOAT_WINDOW_SYSTEM_TEXT -> {
                // The flag is true only for the float-window type. For example,
                // ATTACHMENT_CHARM_LEVEL_UP passes false, while
                // ATTACHMENT_FLOAT_WINDOW_SYSTEM_TEXT reaches the same builder with true.
                MessageMockManager.getMockCharmLevelUpMessage(type == MessageType.ATTACHMENT_FLOAT_WINDOW_SYSTEM_TEXT)
            }
            MessageType.ATTACHMENT_APPOINTMENT_REMIND -> {
                MessageMockManager.getMockAppointRemindMsg()
            }
            MessageType.ATTACHMENT_GIVE_RING_LEFT,
            MessageType.ATTACHMENT_GIVE_RING_RIGHT -> {
                // Both ring sides, and both wish sides further down, share one builder each
                // without passing the side.
                MessageMockManager.getMockGiveRingMessage()
            }
            MessageType.NOTICE_COUPLE_WALL_LOVE_SAY -> {
                MessageMockManager.getMockNameCard()
            }
            MessageType.ATTACHMENT_ASSET_CHANGE_REMIND -> {
                MessageMockManager.getMockAssetChangeRemindMsg()
            }
            MessageType.ATTACHMENT_WISH_LEFT,
            MessageType.ATTACHMENT_WISH_RIGHT -> {
                MessageMockManager.getMockWishMessage()
            }

            else -> MessageBuilderV2.createUnknownMessage(
                FakeMessageBody()
            )
        }
    }

    /**
     * Maps an attachment type string to a standalone attachment. The first branch returns null for
     * a fixed list of types, many of which getMockMessage builds through its own message builders.
     * Several types get concrete attachment classes with fixed constructor flags. Anything else,
     * including the CRM and secretary status types not named in the null list, gets a
     * FakeMessageAttachment tagged with the incoming string.
     */
    private fun getMockAttachment(attachTypeString: String): MsgAttachment? {
        LogUtil.d(TAG, "getMockMessage: type = $attachTypeString")
        return when (attachTypeString) {
            // Every type in this grouped branch yields null, so a caller must handle a missing
            // attachment for them.
            MessageType.ATTACHMENT_LEFT_HELLO,
            MessageType.ATTACHMENT_APPOINTMENT_LEFT,
            MessageType.ATTACHMENT_APPOINTMENT_RIGHT,
            MessageType.ATTACHMENT_APPOINTMENT_CANCEL,
            MessageType.ATTACHMENT_APPOINTMENT_REMIND,
            MessageType.ATTACHMENT_IM_GIFT_RIGHT,
            MessageType.ATTACHMENT_IM_GIFT_LEFT,
            MessageType.ATTACHMENT_RICH_TEXT_LEFT,
            MessageType.ATTACHMENT_RICH_TEXT_RIGHT,
            MessageType.ATTACHMENT_GROUP,
            MessageType.ATTACHMENT_GROUP_ADMIN_INVITE,
            MessageType.ATTACHMENT_GROUP_ADMIN_INVITE_APPLY,
            MessageType.ATTACHMENT_TEAM_UP_RECOMMEND,
            MessageType.ATTACHMENT_PLACEHOLDER_LEFT,
            MessageType.ATTACHMENT_PLACEHOLDER_RIGHT,

            MessageType.ATTACHMENT_PRIVILEGE_RIGHT,
            MessageType.ATTACHMENT_SYSTEM_TEXT,
            MessageType.ATTACHMENT_CHATTED_WITHOUT_FOLLOW,
            MessageType.ATTACHMENT_CHANGE_AVATAR,
            MessageType.ATTACHMENT_CHANGE_NICKNAME,
            MessageType.ATTACHMENT_REPORT_CHARM_VALUE,
            MessageType.ATTACHMENT_GODCOIN_COST_NOTICE,
            MessageType.ATTACHMENT_COST_GODCOIN_REMIND_LEFT,
            MessageType.ATTACHMENT_COST_GODCOIN_REMIND_RIGHT,
            MessageType.ATTACHMENT_PRIVILEGE_LEFT,
            MessageType.ATTACHMENT_WISH_LEFT,
            MessageType.ATTACHMENT_WISH_RIGHT,

            MessageType.ATTACHMENT_GOD_WORK,//mock品牌卡片navigtionId

            MessageType.ATTACHMENT_SHARE,

            MessageType.ATTACHMENT_APPOSTROPHIZE,
            MessageType.ATTACHMENT_MSG_MODE_CHANGED,

            MessageType.ATTACHMENT_GUEST_CRM_STATUS_CHANGED_LEFT,
            MessageType.ATTACHMENT_GUEST_CRM_STATUS_CHANGED_RIGHT,

            MessageType.ATTACHMENT_GOD_ANSWER_NOTICE,

            MessageType.ATTACHMENT_CHARM_LEVEL_UP,
            MessageType.ATTACHMENT_FLOAT_WINDOW_SYSTEM_TEXT,

            MessageType.ATTACHMENT_GIVE_RING_LEFT,
            MessageType.ATTACHMENT_GIVE_RING_RIGHT,

            MessageType.NOTICE_COUPLE_WALL_LOVE_SAY,
            MessageType.ATTACHMENT_ASSET_CHANGE_REMIND -> {
                null
            }

            // Party recruit and party publish attachments come from their classes' own fake
            // factories.
            MessageType.ATTACHMENT_SHEQTUAN_CRM_PARTY_RECRUIT_CARD_MESSAGE -> {
                SocialPartyRecruitMessageAttachment.createFormFake()
            }
            MessageType.ATTACHMENT_CRM_PARTY_PUBLISH_FEED -> {
                PartyPublishAttachment.createFromFake()
            }
            MessageType.ATTACHMENT_CRM_FRIENDSHIP_CHALK -> {
                // The friendship types, and later the proto-custom type, are given a
                // FakeMessageAttachment carrying their own type constant and no payload.
                FakeMessageAttachment(MessageType.ATTACHMENT_CRM_FRIENDSHIP_CHALK)
            }
            MessageType.ATTACHMENT_CRM_FRIENDSHIP_DATING -> {
                FakeMessageAttachment(MessageType.ATTACHMENT_CRM_FRIENDSHIP_DATING)
            }
            MessageType.ATTACHMENT_CRM_FRIENDSHIP_GRADE -> {
                FakeMessageAttachment(MessageType.ATTACHMENT_CRM_FRIENDSHIP_GRADE)
            }

            MessageType.ATTACHMENT_IM_EVALUATE_SHOW -> {
                // Builds the attachment through fromJson and then overwrites evaluations with the
                // tags derived from a one-element list.
                EvaluateShowAttachment.fromJson("").apply {
                    evaluations = listOf("哈哈哈").tags()
                }
            }

            MessageType.ATTACHMENT_IM_TEAM_UP_AUTH_REQUEST_LEFT -> {
                // The left and right authorisation-request types both construct the attachment
                // with true.
                FenlaRenAgreementRequestAttachment(true)
            }

            MessageType.ATTACHMENT_IM_TEAM_UP_AUTH_REQUEST_RIGHT -> {
                FenlaRenAgreementRequestAttachment(true)
            }

            MessageType.ATTACHMENT_IM_AUDIO_CHAT_INVITE_LEFT -> {
                // The side is expressed only through isCaller: left passes true, right passes
                // false, and both are unpaid.
                AudioChatInviteAttachment(isCaller = true, isPaid = false)
            }

            MessageType.ATTACHMENT_IM_AUDIO_CHAT_INVITE_RIGHT -> {
                AudioChatInviteAttachment(isCaller = false, isPaid = false)
            }

            MessageType.ATTACHMENT_IM_VOICE_TIP -> {
                // Voice tip, gives-lights and tag-arrange attachments use their no-argument
                // constructors.
                VoiceTipMsgAttachment()
            }
            MessageType.ATTACHMENT_IM_GIVIES_REMIND -> {
                // The gives reminder is fixed to a P2P session with the boolean flag set to true.
                GivesRemindAttachment(SessionTypeEnum.P2P, true)
            }

            MessageType.ATTACHMENT_IM_GIVIES_LIGHTS -> {
                GivesLightAttachment()
            }

            MessageType.ATTACHMENT_IM_EVALUATE_TAGS_ARRANGE -> {
                EvaluateTagsArrangeAttachment()
            }

            MessageType.ATTACHMENT_IM_VISIT_WRIST_BAND_CHANGED -> {
                // The wrist-band visit change uses SessionTypeEnum.None, unlike the P2P session
                // used for the gives reminder.
                WristVisitChangedAttachment(SessionTypeEnum.None)
            }

            MessageType.ATTACHMENT_IM_TEAM_UP_BUFF_INVITE_LEFT -> {
                // Both buff-invite sides return the same no-argument attachment.
                FenlaRenBuffInviteAttachment()
            }

            MessageType.ATTACHMENT_IM_TEAM_UP_BUFF_INVITE_RIGHT -> {
                FenlaRenBuffInviteAttachment()
            }

            MessageType.ATTACHMENT_IM_CONSUME_INVENTORY -> {
                // The consume-inventory attachment wraps a parameter object filled in by its
                // fake() extension.
                ConsumeInventoryAttachment(ConsumeInventoryParam().fake())
            }
            MessageType.ATTACHMENT_RPC_GID -> {
                // The RPC GID type uses a FakeMessageAttachment whose payload is set by hand. The
                // literal is UTF-8 encoded into a ByteString and placed in RpcGIDAttachmentV2's
                // raw_value. The bytes that ProtoConvertCenter.getMessageByte returns for the
                // built message become the payload.
                val fake = FakeMessageAttachment(MessageType.ATTACHMENT_RPC_GID)
                fake.payload = ProtoConvertCenter.getMessageByte(RpcGIDAttachmentV2.Builder().raw_value(
                    ByteString.encodeUtf8("00abc")).build())
                fake
            }
            MessageType.ATTACHMENT_PROTO_CUSTOM -> {
                FakeMessageAttachment(MessageType.ATTACHMENT_PROTO_CUSTOM)
            }

            else -> {
                // Fallback for every unlisted type; the attachment is tagged with the caller's
                // string, so this method never returns null for an unknown type.
                FakeMessageAttachment(attachTypeString)
            }
        }
    }

    /**
     * 红包消息的测试附件
     */
    object RedPacket {

        /**
         * Each red-packet factory fills id, title, packetType and amountType from Util.d and then
         * sets an integer state. This one and the three that follow all set state 0.
         */
        fun createAlipayPacket(): RedPacketAttachment {
            return RedPacketAttachment().apply {
                id = Util.d("")
                title = Util.d("")
                packetType = Util.d("")
                amountType = Util.d("")
                state = 0
            }
        }

        fun createBigPacket(): RedPacketAttachment {
            return RedPacketAttachment().apply {
                id = Util.d("")
                title = Util.d("")
                packetType = Util.d("")
                amountType = Util.d("")
                state = 0
            }
        }

        fun createExclusivePacket(): RedPacketAttachment {
            return RedPacketAttachment().apply {
                id = Util.d("")
                title = Util.d("")
                packetType = Util.d("")
                amountType = Util.d("")
                state = 0
            }
        }

        fun createIdenticalGodCoin(): RedPacketAttachment {
            return RedPacketAttachment().apply {
                id = Util.d("")
                title = Util.d("")
                packetType = Util.d("")
                amountType = Util.d("")
                state = 0
            }
        }

        fun createRandom(): RedPacketAttachment {
            // Builds the full fixture list on every call, constructing all eight packets, then
            // keeps only the attachment of one uniformly chosen pair, so each has a 1-in-8 chance.
            // random would throw on an empty list, but getAllTestCases always returns eight
            // entries.
            return getAllTestCases().random(Random.Default).second
        }

        fun createRandomPacketExpired(): RedPacketAttachment {
            // Differs from its siblings only in setting state 3.
            return RedPacketAttachment().apply {
                id = Util.d("")
                title = Util.d("")
                packetType = Util.d("")
                amountType = Util.d("")
                state = 3
            }
        }

        fun createRandomPacketFinish(): RedPacketAttachment {
            // Sets state 2.
            return RedPacketAttachment().apply {
                id = Util.d("")
                title = Util.d("")
                packetType = Util.d("")
                amountType = Util.d("")
                state = 2
            }
        }

        fun createRandomPacketInit(): RedPacketAttachment {
            // Sets state 0, the same value used by the named packet factories above.
            return RedPacketAttachment().apply {
                id = Util.d("")
                title = Util.d("")
                packetType = Util.d("")
                amountType = Util.d("")
                state = 0
            }
        }

        fun createRandomPacketTook(): RedPacketAttachment {
            // Sets state 1.
            return RedPacketAttachment().apply {
                id = Util.d("")
                title = Util.d("")
                packetType = Util.d("")
                amountType = Util.d("")
                state = 1
            }
        }

        /**
         * Pairs a label from Util.d with a new packet, in state order 0, 1, 2, 3 first, followed
         * by the four named packets that all use state 0. The labels are never read by
         * createRandom.
         */
        fun getAllTestCases(): List<Pair<String, RedPacketAttachment>> {
            return listOf(
                Util.d("") to createRandomPacketInit(),
                Util.d("") to createRandomPacketTook(),
                Util.d("") to createRandomPacketFinish(),
                Util.d("") to createRandomPacketExpired(),
                Util.d("") to createIdenticalGodCoin(),
                Util.d("") to createExclusivePacket(),
                Util.d("") to createAlipayPacket(),
                Util.d("") to createBigPacket()
            )
        }
    }

    /**
     * 广场小组卡片的测试附件
     */
    object SquareGroup {

        /**
         * A single decoded value is stored in the local image, and that same value is assigned to
         * both icon and background.
         */
        fun createNewbieGroup(): SquareGroupAttachment {
            return SquareGroupAttachment().apply {
                groupId = Util.d("")
                name = Util.d("")
                feedNum = Util.d("")
                followNum = Util.d("")
                val image = Util.d("")
                icon = image
                background = image
            }
        }

        fun createPopularGroup(): SquareGroupAttachment {
            return SquareGroupAttachment().apply {
                groupId = Util.d("")
                name = Util.d("")
                feedNum = Util.d("")
                followNum = Util.d("")
                val image = Util.d("")
                icon = image
                background = image
            }
        }

        /**
         * Picks one of the two fixtures with equal probability; both are constructed on every
         * call.
         */
        fun createRandom(): SquareGroupAttachment {
            return getAllTestCases().random(Random.Default).second
        }

        /**
         * The order puts the popular group first and the newbie group second.
         */
        fun getAllTestCases(): List<Pair<String, SquareGroupAttachment>> {
            return listOf(
                Util.d("") to createPopularGroup(),
                Util.d("") to createNewbieGroup()
            )
        }
    }

    /**
     * 组队邀请的测试附件
     */
    object FenlaRenInvite {

        /**
         * Builds a two-member team whose members share one avatar value, with three tags. The data
         * model receives 2 and 5 as its two integer arguments alongside the two-entry member list.
         */
        fun createBasicInvite(): FenlaRenInviteAttachment {
            return FenlaRenInviteAttachment().apply {
                val avatar = Util.d("")
                val firstId = Util.d("")
                val firstName = Util.d("")
                val firstMember = FenlaRenInviteAttachment.FenlaRenAttachmentMemberJModel(firstId, firstName, avatar)
                val secondId = Util.d("")
                val secondName = Util.d("")
                val members = listOf(
                    firstMember,
                    FenlaRenInviteAttachment.FenlaRenAttachmentMemberJModel(secondId, secondName, avatar)
                )
                val teamId = Util.d("")
                val title = Util.d("")
                val game = Util.d("")
                val tags = listOf(Util.d(""), Util.d(""), Util.d(""))
                val extra = Util.d("")
                data = FenlaRenInviteAttachment.FenlaRenInfoAttachmentJModel(teamId, title, game, 2, 5, members, tags, extra)
            }
        }

        fun createDissolvedTeam(): FenlaRenInviteAttachment {
            return FenlaRenInviteAttachment().apply {
                // Passes 0 and 5 as the integer arguments together with an empty member list and a
                // single tag, so views must cope with a team that has no members.
                data = FenlaRenInviteAttachment.FenlaRenInfoAttachmentJModel(
                    Util.d(""),
                    Util.d(""), Util.d(""), 0, 5, emptyList(),
                    listOf(Util.d("")), Util.d("")
                )
            }
        }

        fun createFullTeam(): FenlaRenInviteAttachment {
            return FenlaRenInviteAttachment().apply {
                // Builds five members that all reuse one avatar value, with two tags, and passes 5
                // and 5 as the integer arguments. The five-entry list agrees with the first of
                // these numbers, as the two-entry list does with 2 in createBasicInvite.
                val avatar = Util.d("")
                val firstId = Util.d("")
                val firstName = Util.d("")
                val firstMember = FenlaRenInviteAttachment.FenlaRenAttachmentMemberJModel(firstId, firstName, avatar)
                val secondId = Util.d("")
                val secondName = Util.d("")
                val secondMember = FenlaRenInviteAttachment.FenlaRenAttachmentMemberJModel(secondId, secondName, avatar)
                val thirdId = Util.d("")
                val thirdName = Util.d("")
                val thirdMember = FenlaRenInviteAttachment.FenlaRenAttachmentMemberJModel(thirdId, thirdName, avatar)
                val fourthId = Util.d("")
                val fourthName = Util.d("")
                val fourthMember = FenlaRenInviteAttachment.FenlaRenAttachmentMemberJModel(fourthId, fourthName, avatar)
                val fifthId = Util.d("")
                val fifthName = Util.d("")
                val members = listOf(
                    firstMember, secondMember, thirdMember, fourthMember,
                    FenlaRenInviteAttachment.FenlaRenAttachmentMemberJModel(fifthId, fifthName, avatar)
                )
                val teamId = Util.d("")
                val title = Util.d("")
                val game = Util.d("")
                val tags = listOf(Util.d(""), Util.d(""))
                val extra = Util.d("")
                data = FenlaRenInviteAttachment.FenlaRenInfoAttachmentJModel(teamId, title, game, 5, 5, members, tags, extra)
            }
        }

        /**
         * Constructs all three invite fixtures on each call and returns one of them with
         * probability 1/3 each.
         */
        fun createRandom(): FenlaRenInviteAttachment {
            return getAllTestCases().random(Random.Default).second
        }

        /**
         * Order is basic, full, then dissolved; each entry is freshly built, so callers may mutate
         * the result without affecting later calls.
         */
        fun getAllTestCases(): List<Pair<String, FenlaRenInviteAttachment>> {
            return listOf(
                Util.d("") to createBasicInvite(),
                Util.d("") to createFullTeam(),
                Util.d("") to createDissolvedTeam()
            )
        }
    }
}
