/*
 * One image in history, with width and height defaulting to zero.
 */
package ai.assistant.model

data class AiHistoryImage(
    val url: String,
    val width: Int = 0,
    val height: Int = 0
)
