/*
 * Looks up a cached AI ad material for the square id and returns it as a list of at most one item,
 * logging the item id under the view model's tag.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.compfeed.ad.AIAdCache
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem
import com.netease.xcrash.Util
import java.util.concurrent.Callable

internal class AiAdMaterialCallable(
    private val squareId: String?,
    private val viewModel: GameDetailViewModel
) : Callable<List<MaterialItem>> {

    override fun call(): List<MaterialItem> {
        // A null square id skips the cache lookup, so the result is an empty list.
        val cache = squareId?.let { AIAdCache.get(it) }
        cache?.let {
            LogUtil.d(viewModel.tag, Util.d("") + it.itemId)
            return listOf(it)
        }
        return emptyList()
    }
}
