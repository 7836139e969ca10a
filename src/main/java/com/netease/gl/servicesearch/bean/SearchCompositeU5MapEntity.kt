/*
 * Wraps a list of U5 map entries and a total count as a search list item under type 19632. Two
 * items are compared first by list size and then entry by entry. The identity check reuses that
 * comparison, and replace swaps in the other item's list.
 */
package com.netease.gl.servicesearch.bean

import android.text.TextUtils
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class SearchCompositeU5MapEntity(var data: MutableList<U5MapEntity>?, var total: Int) : IFeed {//搜索结果里面的U5地图

    override fun getType(): Int = 19632
    override fun getViewType(): Int = getType()

    override fun isContentSame(feed: IFeed?): Boolean {
        if (feed == null) {
            return false
        } else {
            if (feed is SearchCompositeU5MapEntity) {
                // A null list on either side, or lists of different sizes, never match, so the
                // loop below runs only on lists of equal length.
                var isSame: Boolean = feed.data != null && data != null && feed.data?.size == data?.size
                // 列表大小一致时才逐项比较
                if (isSame) {
                    feed.data!!.let {
                        for (i in 0..it.size - 1) {
                            val item1 = it[i]
                            val item2 = data!!.get(i)
                            // Pairs with a null item are passed over. The first pair that fails
                            // the three-field test sets the result to false and stops the loop.
                            if (item1 != null && item2!= null && !TextUtils.equals(item1.mapId, item2.mapId) && !TextUtils.equals(item1.mapName, item2.mapName) && !TextUtils.equals(item1.mapImageUrl, item2.mapImageUrl)) {
                                isSame = false
                                break
                            } else {
                                continue
                            }
                        }
                    }
                }
                return isSame
            } else {
                return false
            }
        }
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        return isContentSame(feed)
    }

    override fun replace(feed: IFeed?) {
        if (feed is SearchCompositeU5MapEntity) {
            // Only data is copied, and total keeps its constructed value.
            this.data = feed.data
        }
    }
}
