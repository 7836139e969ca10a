/*
 * Clears one history section after the user confirms: the fav section when isFavType is true,
 * otherwise the other section. It deletes the section in FeedHistoryManager and collects the ids
 * in the adapter's matching history list. It then removes that section's rows and their
 * itemInFavIdSet ids from adapter.dataList, redraws the whole list and dismisses the dialog.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import tracking.ViewClickTracker

internal class TitleClearConfirmListener constructor(private val isFavType: Boolean, private val adapter: GlDrawerFragment.Adapter, private val fragment: GlDrawerFragment, private val dialog: CommonDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns true only when the row's data is a FeedHistoryEntity whose feedId is in set.
         * With set {"a","b"}, a row for "c" or a row holding other data is kept.
         */
        private fun isNeedDel(set: HashSet<String>, data: BaseViewHolderData): Boolean {
            val patchParams: Array<Any> = arrayOf<Any>(set, data)
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(patchParams, null, changeQuickRedirect, true, 58628, arrayOf<Class<*>>(HashSet::class.java, BaseViewHolderData::class.java), Boolean::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            val feedEntity = data.getData() as? FeedHistoryEntity
            feedEntity?.feedId?.let {
                if (set.contains(it)) {
                    return true
                }
            }
            return false
        }
    }

    override fun onClick(v: View) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58627, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            FeedHistoryManager.instance.deleteAllHistory(isFavType)

            // The ids are read from the adapter's history list after deleteAllHistory. If that
            // list were already empty, no feed row would match and only title and expand rows
            // would go.
            val resultIdSet = HashSet<String>()
            for (item in (if (isFavType) adapter.favHistoryList else adapter.otherHistoryList)) {
                resultIdSet.add(item.feedId)
            }

            // An explicit iterator lets rows be removed inside the loop without a
            // ConcurrentModificationException.
            val iterator = adapter.dataList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                var needRemove = false
                if (isFavType) {
                    // Clearing favourites also removes the expand row and the fav title. Feed rows
                    // are removed only when their id was collected, and rows of other types stay.
                    if (item.getViewType() == adapter.TYPE_EXPAND
                            || item.getViewType() == adapter.TYPE_TITLE_FAV) {
                        needRemove = true;
                    } else if (item.getViewType() == adapter.TYPE_FEED_FAV) {
                        needRemove = isNeedDel(resultIdSet, item);
                    }
                    if (needRemove) {
                        iterator.remove()

                        // 顺便修改记录set
                        val entity = item.getData() as? FeedHistoryEntity
                        entity?.feedId?.let {
                            adapter.itemInFavIdSet.remove(it)
                        }
                    }
                } else {
                    // Clearing the other section removes only its title and its collected feed
                    // rows, leaving the expand and fav rows in place.
                    if (item.getViewType() == adapter.TYPE_TITLE_OTHER) {
                        needRemove = true;
                    } else if (item.getViewType() == adapter.TYPE_FEED_OTHER) {
                        needRemove = isNeedDel(resultIdSet, item);
                    }
                    if (needRemove) {
                        iterator.remove()

                        // 顺便修改记录set
                        val entity = item.getData() as? FeedHistoryEntity
                        entity?.feedId?.let {
                            adapter.itemInFavIdSet.remove(it)
                        }
                    }
                }
            }
            // After a fav clear that leaves more than one row, the other-section title is taken
            // out and added again through listAdapter.add with TITLE_RECENT. An empty or
            // single-row list is left as it is.
            if (isFavType && adapter.dataList.size > 1) {
                val pos = adapter.dataList.indexOfFirst { it.getViewType() == adapter.TYPE_TITLE_OTHER }
                if (pos >= 0) {
                    adapter.dataList.removeAt(pos)
                    fragment.listAdapter.add(adapter.TYPE_TITLE_OTHER, adapter.TITLE_RECENT, 0)
                }
            }
            // Rows were removed at several positions, so the whole list is redrawn instead of
            // notifying each removal.
            adapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        ViewClickTracker.trackClick(v)
    }
}
