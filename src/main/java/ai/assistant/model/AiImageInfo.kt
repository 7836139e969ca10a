/*
 * An image URL with its width and height, all three required.
 */
package ai.assistant.model

data class AiImageInfo(
    val url: String,
    val width: Int,
    val height: Int
)
