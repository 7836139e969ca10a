/*
 * Extends the mention model for chat rooms by building type-1 mentions as BotAitBlock instances.
 * Their shared deletion callback maps the block back to its uid key in aitBlocks and passes that
 * uid to a registered consumer. Quick instructions are attached to bot segments by caret position.
 * Collected mentions are read out either as bot uid to instruction lists or as chat room members.
 * onDeserialize re-links restored bot blocks to the callback.
 */
package com.netease.gl.business.ait

import androidx.core.util.Consumer
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.business.chatroom.model.bot.BotCmd
import com.netease.xcrash.Util

open class ChatRoomAitContactsModel : AitContactsModel() {

    private var onDeleteToAitBotEndCallback: Consumer<String?>? = null

    // 删到机器人提及块末尾时，回调该块对应的uid
    var botAitBlockOnDeleteToEndCallback: (BotAitBlock) -> Unit =
        { bab ->
            if (onDeleteToAitBotEndCallback != null) {
                // Matches by identity and stops at the first hit, so the consumer gets at most one
                // uid per call; nothing happens when no consumer is set.
                for ((t, u) in aitBlocks) {
                    if (u === bab) {
                        onDeleteToAitBotEndCallback?.accept(t)
                        break
                    }
                }
            }

            Unit
        }

    open fun setOnDeleteToAitBotEndCallback(onDeleteToAitBotEndCallback: Consumer<String?>?) {
        this.onDeleteToAitBotEndCallback = onDeleteToAitBotEndCallback
    }

    open fun addAitBotQuickInstruction(
        botId: String?,
        botCmd: BotCmd?,
        content: String?,
        start: Int
    ): Boolean {
        var added = false
        if (botCmd == null) {
            return false
        }
        // Nothing is added when botId has no block or when its block is not a bot block.
        val aitBlock = aitBlocks[botId]
        if (aitBlock != null && aitBlock is BotAitBlock) {
            for (item in aitBlock.segments) {
                val segment = item as BotAitBlock.BotAitSegment
                if (!segment.broken && segment.quickInstruction == null) {
                    // Attaches to the first unbroken segment without an instruction whose end is
                    // one before start; e.g. a segment ending at 4 matches start 5. The stored
                    // length is the content's length, or 0 for null content.
                    var targetStart = segment.end + 1
                    if (start == targetStart) {
                        added = true
                        segment.setQuickInstruction(
                            botCmd,
                            content?.length ?: 0
                        )
                        break
                    }
                }
            }
        }

        return added
    }

    override fun generateAitMemberBlock(name: String?, type: Int): AitBlock {
        return if (type == 1) {
            // name!! throws for a null name; each bot block created here shares the model's
            // deletion callback.
            BotAitBlock(name!!).also {
                it.onDeleteToEndCallback = botAitBlockOnDeleteToEndCallback
            }
        } else {
            super.generateAitMemberBlock(name, type)
        }
    }

    open fun getAitBot(): Map<String, List<BotCmd?>> {
        val result: MutableMap<String, List<BotCmd?>> = HashMap<String, List<BotCmd?>>()
        aitBlocks.keys.forEach { uid ->
            val aitBlock = aitBlocks[uid]!!
            // Only valid bot blocks are included.
            if (aitBlock.aitType == 1 && aitBlock is BotAitBlock) {
                if (aitBlock.valid()) {
                    val list = ArrayList<BotCmd?>()
                    aitBlock.segments.forEach {
                        val segment = it as BotAitBlock.BotAitSegment
                        // Each unbroken segment adds one entry, null where it has no instruction,
                        // so list positions follow segment order.
                        if (!segment.broken) {
                            list.add(segment.quickInstruction)
                        }
                    }
                    result.put(uid, list)
                }
            }
        }
        return result
    }

    open fun getAitChatroomMember(): MutableList<ChatRoomAitMember> {
        val result = ArrayList<ChatRoomAitMember>()
        aitBlocks.keys.forEach { uid ->
            var aitBlock: AitBlock? = aitBlocks[uid]
            if (aitBlock != null) {
                if (aitBlock.valid()) {
                    // Bot blocks and type-2 blocks are both reported; the nick drops the first
                    // character of the block text, so that text must hold at least one character.
                    if (aitBlock.aitType == 2 || aitBlock.aitType == 1) {
                        val chatroomAitMember = ChatRoomAitMember()
                        chatroomAitMember.uid = uid
                        chatroomAitMember.nick = aitBlock.text.substring(1)
                        chatroomAitMember.clickAction = Util.d("")
                        result.add(chatroomAitMember)
                    }
                }
            }
        }

        return result
    }

    /**
     * Call after aitBlocks has been restored and before further edits, so deletions to a restored
     * bot block's end still reach the consumer.
     */
    fun onDeserialize() {
        this.aitBlocks.values.forEach { block ->
            // 反序列化后重新挂上删除回调
            if (block is BotAitBlock) {
                block!!.onDeleteToEndCallback = botAitBlockOnDeleteToEndCallback
            }
        }
    }
}
