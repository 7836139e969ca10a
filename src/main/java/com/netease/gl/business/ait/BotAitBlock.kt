/*
 * Tracks bot mentions in edited text, where each segment may carry a quick instruction plus the
 * length of that instruction's text. On each edit, moveLeft and moveRight first check every
 * unbroken segment against the edit position. They drop an instruction whose text range the edit
 * touches, and on deletions they fire onDeleteToEndCallback when a plain segment's end is reached.
 * Only then do they hand the shift to the base class.
 */
package com.netease.gl.business.ait

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.gl.serviceim.business.chatroom.model.bot.BotCmd

/**
 * 机器人提及块，其中的段落可附带快捷指令
 */
class BotAitBlock : AitBlock {

    /**
     * Invoked with this block when a deletion reaches the end of an unbroken segment that has no
     * quick instruction; while null, nothing is reported.
     */
    var onDeleteToEndCallback: ((BotAitBlock) -> Unit)? = null

    constructor(name: String) : super(name, 1)
    constructor(text: String, segments: MutableList<AitSegment>) : super(
        text,
        1,
        segments
    )

    /**
     * The base class creates the segment, then the last slot of segments is overwritten with a
     * BotAitSegment of the same bounds, so the unconditional casts in moveLeft and moveRight hold.
     */
    override fun addSegment(start: Int): AitSegment {
        val segment: AitSegment = super.addSegment(start)
        val botSegment = BotAitSegment(segment.start, segment.end).also {
            segments[segments.size - 1] = it
        }
        return botSegment
    }

    override fun moveLeft(start: Int, length: Int) {
        if (length == 0) {
            super.moveLeft(start, length)
            return
        }
        segments.forEach {
            // 如果发生删除字符，则判断是否会删除掉insertion
            val segment = it as BotAitSegment
            if (segment.broken) {
                return@forEach
            }
            if (segment.quickInstruction != null) {
                // 如果插入块已经被删
                if (start > segment.end && start <= segment.end + segment.contentLength!!) {
                    segment.removeQuickInstruction()
                }
            } else {
                // 判断是否删到了提及块的末尾
                if (segment.end == start - length - 1) {
                    onDeleteToEndCallback?.invoke(this)
                }
            }
        }
        super.moveLeft(start, length)
    }

    override fun moveRight(start: Int, changeText: String?) {
        if (changeText != null) {
            segments.forEach {
                // 如果发生了插入字符，则判断是否会把插入块打断
                val segment = it as BotAitSegment
                if (segment.broken) {
                    return@forEach
                }
                segment.quickInstruction?.let {
                    // 如果插入块已经被删
                    if (start > segment.end && start <= segment.end + segment.contentLength!!) {
                        segment.removeQuickInstruction()
                    }
                }
            }
        }
        super.moveRight(start, changeText)
    }

    class BotAitSegment(start: Int, end: Int) : AitSegment(start, end) {

        /**
         * Set and cleared only together with contentLength, so the contentLength!! reads in the
         * edit hooks hold whenever this is non-null.
         */
        @SerializedName("q")
        @Expose
        var quickInstruction: BotCmd? = null
            private set

        /**
         * text长度
         */
        @SerializedName("c")
        @Expose
        var contentLength: Int? = null
            private set

        /**
         * @param contentLength text长度
         */
        fun setQuickInstruction(quickInstruction: BotCmd, contentLength: Int) {
            this.quickInstruction = quickInstruction
            this.contentLength = contentLength
        }

        fun removeQuickInstruction() {
            this.contentLength = null
            this.quickInstruction = null
        }
    }
}
