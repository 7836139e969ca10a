package com.netease.gl.compfeed.aiassist.input

/**
 * What the input bar shows for its state: quick chips while there are quick questions and no typed
 * text; the focused capsule style while the field has focus or the keyboard is up.
 */
object AiInputPresentationReducer {

    data class Presentation(
        val showQuickChips: Boolean,
        val focused: Boolean
    )

    @JvmStatic
    fun reduce(imeVisible: Boolean, focused: Boolean, hasText: Boolean, hasQuickQuestions: Boolean): Presentation =
        Presentation(
            showQuickChips = hasQuickQuestions && !hasText,
            focused = focused || imeVisible
        )
}
