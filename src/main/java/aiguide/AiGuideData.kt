package aiguide

/** The guide prompts of a scene: each item is one query to offer. */
data class AiGuideData(
    val items: List<Item>? = null,
) {
    data class Item(
        val query: String? = null,
    )
}
