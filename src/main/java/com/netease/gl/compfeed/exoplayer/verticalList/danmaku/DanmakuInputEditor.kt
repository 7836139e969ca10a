/*
 * Makes an emoji edit text treat each ImageSpan as a single unit when text is typed, deleted, cut,
 * pasted or replaced. Hardware delete keys, context-menu actions and input-method calls (through
 * SpanAwareInputConnection) route through two helpers. adjustSelectionToSpans widens the selection
 * before the default action runs, and deleteEmojiAtCursor deletes a whole span itself, returning
 * true, when a deletion would otherwise cut into one. Both rely on expandToSpanBounds, which grows
 * a range over every span it touches without splitting surrogate pairs. replaceSelectionWith
 * inserts prepared emoji text.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.netease.gl.service.base.keyboard.GLEmojiEditorText
import kotlin.math.max
import kotlin.math.min

class DanmakuInputEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GLEmojiEditorText(context, attrs) {
    /**
     * Wraps the base connection so input-method edits pass the span checks; a null base connection
     * stays null.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return super.onCreateInputConnection(outAttrs)?.let { SpanAwareInputConnection(it) }
    }

    /**
     * With a real selection, deletion widens it to span bounds and lets the default run. With a
     * collapsed cursor, one char before (DEL) or after (FORWARD_DEL) is checked, and a span it
     * touches is deleted whole here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (
            (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) &&
            selectionStart != selectionEnd
        ) {
            // A real selection is deleted as it stands, widened to span bounds.
            adjustSelectionToSpans()
            return super.onKeyDown(keyCode, event)
        }
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteEmojiAtCursor(1, 0, false)) {
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL && deleteEmojiAtCursor(0, 1, false)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cut and paste act on the widened selection so no part of a span is left behind; other menu
     * items run unchanged.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        if (
            id == android.R.id.cut ||
            id == android.R.id.paste ||
            id == android.R.id.pasteAsPlainText
        ) {
            adjustSelectionToSpans()
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     * Every ImageSpan overlapping the widened selection is removed before replacing, so no old
     * span lingers over the new text. Example: with the cursor at 4 inside a span over [2,6), a
     * value of length 3 replaces [2,6) and leaves the cursor at 5.
     */
    fun replaceSelectionWith(value: CharSequence) {
        val editable = text ?: return
        val (start, end) = getSelectionSpanRange(editable)
        editable.getSpans(start, end, ImageSpan::class.java).forEach { span ->
            if (editable.getSpanStart(span) < end && editable.getSpanEnd(span) > start) {
                editable.removeSpan(span)
            }
        }
        editable.replace(start, end, value)
        // Clamped in case the editable ends up shorter than start plus the value length.
        setSelection((start + value.length).coerceAtMost(editable.length))
    }

    /**
     * Deletes the range around the cursor as a whole when it touches an emoji span.
     * Returns false when no span is involved so the default deletion can run.
     */
    private fun deleteEmojiAtCursor(beforeLength: Int, afterLength: Int, codePoints: Boolean): Boolean {
        // Negative lengths are left to the default handling.
        if (beforeLength < 0 || afterLength < 0) return false
        val editable = text ?: return false
        val start = min(selectionStart, selectionEnd).coerceIn(0, editable.length)
        val end = max(selectionStart, selectionEnd).coerceIn(0, editable.length)
        var safeStart = start
        var safeEnd = end
        // The lengths apply before the start and after the end of the selection. A real
        // selection itself is kept.
        if (codePoints) {
            // Code-point counts are capped at the code points available on each side, so the
            // offsets never run past either end.
            safeStart = Character.offsetByCodePoints(
                editable,
                start,
                -min(beforeLength, Character.codePointCount(editable, 0, start)),
            )
            safeEnd = Character.offsetByCodePoints(
                editable,
                end,
                min(afterLength, Character.codePointCount(editable, end, editable.length)),
            )
        } else {
            // Lengths are counted in chars and clamped to the text; Long arithmetic keeps large
            // lengths such as Int.MAX_VALUE from overflowing. Example: cursor at 3 with
            // beforeLength 1 gives [2,3).
            safeStart = (start.toLong() - beforeLength).coerceAtLeast(0L).toInt()
            safeEnd = (end.toLong() + afterLength).coerceAtMost(editable.length.toLong()).toInt()
        }
        // Nothing lies around the selection (for example DEL at position 0), so the default
        // deletion runs.
        if (safeStart == start && safeEnd == end) return false

        // Only spans reaching into the added ranges before the start or after the end count; a
        // span wholly inside a real selection is ignored because the selection itself is kept.
        val overlapsEmoji = editable.getSpans(safeStart, safeEnd, ImageSpan::class.java)
            .any { span ->
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                (spanStart < start && spanEnd > safeStart) ||
                    (spanStart < safeEnd && spanEnd > end)
            }
        if (!overlapsEmoji) return false

        // Example: a span over [2,4) and the cursor at 4 with DEL give [3,4), which overlaps the
        // span and widens to [2,4); both chars are deleted and the cursor moves to 2.
        val (deleteStart, deleteEnd) = expandToSpanBounds(
            editable,
            safeStart,
            safeEnd,
        )
        // The batch groups the deletes into one change for the input method; endBatchEdit runs
        // even if a delete throws.
        beginBatchEdit()
        return try {
            if (start == end) {
                editable.delete(deleteStart, deleteEnd)
                setSelection(deleteStart)
            } else {
                // The selection stays; only the text after its end and before its start goes.
                editable.delete(end, deleteEnd)
                editable.delete(deleteStart, start)
            }
            true
        } finally {
            endBatchEdit()
        }
    }

    /**
     * The selection is set only when widening actually changed it.
     */
    private fun adjustSelectionToSpans() {
        val editable = text ?: return
        val (start, end) = getSelectionSpanRange(editable)
        if (selectionStart != start || selectionEnd != end) {
            setSelection(start, end)
        }
    }

    /**
     * The raw selection is ordered and clamped before widening, since selectionStart can exceed
     * selectionEnd or be -1.
     */
    private fun getSelectionSpanRange(editable: Editable): Pair<Int, Int> {
        val rawStart = selectionStart.coerceIn(0, editable.length)
        val rawEnd = selectionEnd.coerceIn(0, editable.length)
        return expandToSpanBounds(
            editable,
            min(rawStart, rawEnd),
            max(rawStart, rawEnd),
        )
    }

    /** Widens [from, to) so that it never cuts through an emoji span or a surrogate pair. */
    private fun expandToSpanBounds(value: Spanned, from: Int, to: Int): Pair<Int, Int> {
        var start = from
        var end = to
        value.getSpans(from, to, ImageSpan::class.java).forEach { span ->
            val spanStart = value.getSpanStart(span)
            val spanEnd = value.getSpanEnd(span)
            // A span counts when it overlaps [from, to), or, for an empty range, when the point
            // lies strictly inside it. A cursor exactly at a span edge leaves the span alone: a
            // span over [2,6) with from = to = 6 is not touched.
            val touchesSelection = (spanStart < to && spanEnd > from) ||
                (from == to && from > spanStart && from < spanEnd)
            if (touchesSelection) {
                start = min(start, spanStart)
                end = max(end, spanEnd)
            }
        }
        // A start that falls between a high and a low surrogate steps back one char so the pair
        // stays whole; the end is handled the same way below.
        if (
            start > 0 &&
            start < value.length &&
            Character.isLowSurrogate(value[start]) &&
            Character.isHighSurrogate(value[start - 1])
        ) {
            start -= 1
        }
        if (
            end > 0 &&
            end < value.length &&
            Character.isHighSurrogate(value[end - 1]) &&
            Character.isLowSurrogate(value[end])
        ) {
            end += 1
        }
        return start to end
    }

    /**
     * Wraps the input method's connection. Committed and composing text first widen the selection
     * over spans, and surrounding-text deletes try the span-aware delete before passing through.
     */
    private inner class SpanAwareInputConnection(
        base: InputConnection,
    ) : InputConnectionWrapper(base, false) {
        override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
            adjustSelectionToSpans()
            return super.commitText(text, newCursorPosition)
        }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // The base deletion runs only when deleteEmojiAtCursor handled nothing.
            return deleteEmojiAtCursor(beforeLength, afterLength, false) ||
                super.deleteSurroundingText(beforeLength, afterLength)
        }

        override fun deleteSurroundingTextInCodePoints(
            beforeLength: Int,
            afterLength: Int,
        ): Boolean {
            return deleteEmojiAtCursor(beforeLength, afterLength, true) ||
                super.deleteSurroundingTextInCodePoints(beforeLength, afterLength)
        }

        override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean {
            adjustSelectionToSpans()
            return super.setComposingText(text, newCursorPosition)
        }
    }
}
