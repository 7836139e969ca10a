/*
 * Contract for building rank links, recognising rank URLs and listing items.
 */
package host

interface RankSupport {
    fun buildRankLink(squareId: String, rankItemId: String, rankId: String):String?
    fun isRankUrl(url: String): Boolean
    fun getItems(): List<*>?

    companion object RankSupportHolder
}
