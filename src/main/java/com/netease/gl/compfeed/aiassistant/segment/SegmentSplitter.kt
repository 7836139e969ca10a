package com.netease.gl.compfeed.aiassistant.segment

/**
 * Splits an answer's markdown text into the segments (paragraphs, split on blank lines) that are
 * played one after another.
 */
object SegmentSplitter {

    data class Segment(val ordinal: Int, val text: String)

    /** [isTailOpen]: the text is still streaming, so the last segment may grow. */
    data class Result(val segments: List<Segment>, val isTailOpen: Boolean)

    private val BLANK_LINE = Regex("\\r?\\n[ \\t]*\\r?\\n")

    fun split(text: String, streamAppend: Boolean): Result {
        val parts = text.split(BLANK_LINE).filter { it.isNotEmpty() }
        return Result(parts.mapIndexed { index, part -> Segment(index, part) }, streamAppend)
    }

    /** A chunk joined after [text] starts on a new line unless the text already ends with one. */
    fun shouldBreakLine(text: CharSequence): Boolean {
        val last = text.lastOrNull() ?: return false
        return last != '\n' && last != '\r'
    }
}
