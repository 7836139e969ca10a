package com.netease.gl.service.base.markdown.config

/**
 * Where a markdown text is shown, which picks its theme and spacing: a chat message or a search answer.
 * Text sizes are in sp, spacings in dp.
 */
enum class MarkdownRenderScene(
    val paragraphTextSize: Int,
    /** Heading levels 1 to 3 by their text size in sp; the other levels take [headingTextSize]. */
    val headingTextSizeMap: Map<Int, Int>,
    val headingTextSize: Int,
    val headingSpacing: Float,
    val orderedListSpacing: Float,
    val bulletListSpacing: Float,
    val thematicBreakSpacing: Float,
    val tableBlockSpacing: Float,
    val headingToHeadingSpacing: Float,
    val listItemToListItemSpacing: Float,
    val paragraphToParagraphSpacing: Float,
    val blockQuoteToParagraphSpacing: Float,
    val bulletListToParagraphSpacing: Float,
    val bulletListToHeadingSpacing: Float,
    val orderListToHeadingSpacing: Float
) {
    IM(15, mapOf(1 to 19, 2 to 17, 3 to 16), 15, 12f, 8f, 8f, 12f, 12f, 8f, 4f, 8f, 8f, 8f, 12f, 12f),
    SEARCH(16, mapOf(1 to 20, 2 to 18, 3 to 17), 16, 16f, 10f, 10f, 16f, 16f, 10f, 6f, 10f, 10f, 10f, 16f, 16f);

    /** The body text's colour: the same near-black as the headings. */
    val paragraphTextColor: Int
        get() = 0xFF17171B.toInt()
}
