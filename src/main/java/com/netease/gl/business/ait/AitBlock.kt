package com.netease.gl.business.ait

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 一个被艾特对象在输入框中的全部艾特文本：text 为显示文本（如 "@昵称"），
 * segments 为它在输入框中出现的每一段位置（start、end 均为包含在内的下标）
 */
open class AitBlock {

    var text: String
        protected set

    var aitType: Int
        protected set

    val segments: MutableList<AitSegment>

    constructor(text: String?, aitType: Int) : this(text, aitType, ArrayList())

    constructor(text: String?, aitType: Int, segments: MutableList<AitSegment>) {
        this.text = text ?: ""
        this.aitType = aitType
        this.segments = segments
    }

    /**
     * 在 start 处新出现一段艾特文本
     */
    open fun addSegment(start: Int): AitSegment {
        val segment = AitSegment(start, start + text.length - 1)
        segments.add(segment)
        return segment
    }

    /**
     * 删除了 [start - length, start) 这段文字：其后的段前移，被删到的段失效
     */
    open fun moveLeft(start: Int, length: Int) {
        val deleteStart = start - length
        for (segment in segments) {
            if (segment.broken) {
                continue
            }
            if (deleteStart > segment.end) {
                continue
            }
            if (start <= segment.start) {
                segment.start -= length
                segment.end -= length
            } else {
                segment.broken = true
            }
        }
    }

    /**
     * 在 start 处插入了 changeText：其后的段后移，插在段中间的段失效
     */
    open fun moveRight(start: Int, changeText: String?) {
        val length = changeText?.length ?: return
        for (segment in segments) {
            if (segment.broken) {
                continue
            }
            if (start <= segment.start) {
                segment.start += length
                segment.end += length
            } else if (start <= segment.end) {
                segment.broken = true
            }
        }
    }

    /**
     * 仍有完整的艾特段
     */
    fun valid(): Boolean = segments.any { !it.broken }

    fun findSegmentByEnd(end: Int): AitSegment? = segments.firstOrNull { !it.broken && it.end == end }

    open class AitSegment(start: Int, end: Int) {
        @SerializedName("s")
        @Expose
        var start: Int = start

        @SerializedName("e")
        @Expose
        var end: Int = end

        @SerializedName("b")
        @Expose
        var broken: Boolean = false
    }
}
