/*
 * Models the states of a typing animation, each carrying a count of characters animated so far.
 * update stores a new count and returns the same instance, so calls can be chained. Init,
 * AllFinished and Interrupted stop further typing, and every other state allows it.
 */
package com.netease.gl.coreim.chat.common.attach

import com.netease.xcrash.Util

sealed class TypingStatus {

    /**
     * Interrupted, AllFinished and ThisLineFinished override this with a property set in their
     * constructor; the other states use this one.
     */
    open var animedTextLength: Int = 0
    fun canContinueTyping(): Boolean {
        return this !is Init && this !is AllFinished && this !is Interrupted

    }

    fun update(textLength: Int) = apply {
        animedTextLength = textLength
    }

    override fun toString(): String {
        return this::class.java.simpleName+Util.d("")+animedTextLength
    }

    /**
     * Because Init is a single object, calling update on it changes the count seen by every
     * reference to Init, and the same holds for Ready2Anim.
     */
    object Init : TypingStatus()

    class Interrupted(override var animedTextLength: Int = 0) : TypingStatus()

    class AllFinished(override var animedTextLength: Int = 0) : TypingStatus()
    class ThisLineFinished(override var animedTextLength: Int = 0) : TypingStatus()

    class Stopped : TypingStatus()

    class Animing : TypingStatus()

    class Animed : TypingStatus()

    object Ready2Anim : TypingStatus()
}
