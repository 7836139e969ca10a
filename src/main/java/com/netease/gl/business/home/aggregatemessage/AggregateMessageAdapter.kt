/*
 * Shows a list of RecentContact entries in a RecyclerView with one view type, and swaps in each
 * new list through DiffUtil so only changed rows are notified. Callers pass lists to refreshItem,
 * which keeps a copy in toRefreshNewData. If the adapter is empty, refreshItem calls refresh at
 * once. Otherwise it caches a flag in refreshHelper, whose callback cancels any pending
 * main-thread job and schedules refresh on the main thread. refresh snapshots the current
 * dataList, replaces it with the pending list, diffs the two with DiffUtilCallback, dispatches the
 * result and then calls onRefresh.
 */
package com.netease.gl.business.home.aggregatemessage

import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.business.home.aggregatemessage.holder.AggregateMessageViewHolder
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.serviceim.entity.FunctionServiceRecentContact
import com.netease.gl.serviceim.entity.RoleRecentContact
import com.netease.gl.serviceim.entity.UserRecentContact
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AggregateMessageAdapter(list: MutableList<RecentContact>) :
    BaseAdapter<RecentContact>(list) {

    /**
     * Called at the end of every refresh, after the diff has been dispatched; null means no
     * listener.
     */
    var onRefresh: (() -> Unit)? = null

    companion object {
        const val TAG = ""
        /**
         * The delegate returns this for every item, so all rows share one holder type.
         */
        const val TYPE_AGGREGATE_MESSAGE_ITEM = 1
    }

    /**
     * Holds the newest list given to refreshItem until refresh runs; each call overwrites it, so a
     * list replaced before refresh runs is never shown.
     */
    private var toRefreshNewData: List<RecentContact> = emptyList()


    /**
     * Disposed before a new job is scheduled, so at most one main-thread refresh is pending at a
     * time.
     */
    private var refreshDisposable: Disposable? = null
    private val refreshHelper = object : NotifyHelper<Boolean, Boolean>(1000) {
        // The cached values are ignored; only the fact that something was cached matters.
        override fun process(list: MutableList<Boolean>?): Boolean {
            return true
        }
    }

    init {
        setDelegate(object : BaseDelegate<RecentContact>() {
            override fun getItemViewType(data: RecentContact?, pos: Int): Int {
                return TYPE_AGGREGATE_MESSAGE_ITEM
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_AGGREGATE_MESSAGE_ITEM -> AggregateMessageViewHolder(this@AggregateMessageAdapter, parent)
                    else -> AggregateMessageViewHolder(this@AggregateMessageAdapter, parent)
                }
            }
        })
        // Adapter notifications must happen on the Android main thread, so refresh is posted there
        // rather than run in the helper's callback.
        refreshHelper.setCallback {
            refreshDisposable?.dispose()
            refreshDisposable = AndroidSchedulers.mainThread().scheduleDirect {
                refresh()
            }
            return@setCallback true
        }
    }

    private fun refresh() {
        // The old contents are copied before dataList is reassigned, so the diff compares a fixed
        // snapshot against the new list.
        val oldList = mutableListOf<RecentContact>().also { it.addAll(dataList) }
        dataList = mutableListOf<RecentContact>().also { it.addAll(toRefreshNewData) }

        LogUtil.d(
            Util.d(""),
            Util.d("") + oldList.size + Util.d("") + dataList.size
        )

        val diffResult = DiffUtil.calculateDiff(
            DiffUtilCallback(
                newList = dataList,
                oldList = oldList
            )
        )
        // This sends fine-grained insert, remove, move and change notifications. For example, old
        // [A,B] and new [B,C] remove A and insert C, while B is only rebound if its contents
        // differ.
        diffResult.dispatchUpdatesTo(this)

        onRefresh?.invoke()
    }

    fun refreshItem(newData: List<RecentContact>) {
        LogUtil.d(
            Util.d(""),
            Util.d("") + newData.size + Util.d("") + dataList.size
        )
        // An empty list is only logged; it still goes on to replace the data and clear the rows.
        if (newData.isEmpty()) {
            LogUtil.d(
                Util.d(""),
                Util.d("")
            )
        }
        // Copied so later changes to the caller's list do not alter what refresh shows.
        toRefreshNewData = mutableListOf<RecentContact>().also { it.addAll(newData) }

        // An empty list is filled at once; later updates are batched through refreshHelper
        if (dataList.isEmpty()) {
            refresh()
        } else {
            refreshHelper.cache(true)
        }
    }


    inner class DiffUtilCallback(var oldList: List<RecentContact>, var newList: List<RecentContact>) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Rows match by contactId alone; two null entries count as the same item here, but
            // areContentsTheSame still reports them changed.
            return oldItem?.contactId == newItem?.contactId
        }

        /**
         * Equal when both are null, or when both have the same size and every key of map1 is in
         * map2 with an equal value. For example, {a=1} against {a=null} fails on the value check.
         */
        private fun <K, V> areMapsEqual(map1: Map<K, V>?, map2: Map<K, V>?): Boolean {
            if (map1 == null && map2 == null) return true
            if (map1 == null || map2 == null) return false
            if (map1.size != map2.size) return false

            for ((key, value) in map1) {
                if (!map2.containsKey(key) || value != map2[key]) {
                    return false
                }
            }
            return true
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // A null on either side forces the row to be rebound.
            if (oldItem == null || newItem == null) return false
            val recentIdEq = TextUtils.equals(oldItem.recentMessageId, newItem.recentMessageId)
            val contactIdEq = TextUtils.equals(oldItem.fromAccount, newItem.fromAccount)
            val unreadCountEq = oldItem.unreadCount == newItem.unreadCount
            val typeEq = oldItem.sessionType == newItem.sessionType
            val contentEq = TextUtils.equals(oldItem.content, newItem.content)
            val timeEq = oldItem.time == newItem.time
            val msgStatusEq = oldItem.msgStatus == newItem.msgStatus
            val extensionEq = areMapsEqual(oldItem.extension, newItem.extension)
            // Subtype fields are compared only when both items share one of the three subtypes.
            // Any other pair is equal only if the classes match, so a Role and a User contact
            // always differ.
            val itemEq = when {
                oldItem is RoleRecentContact && newItem is RoleRecentContact ->
                    oldItem.senderRole?.nick == newItem.senderRole?.nick &&
                            oldItem.senderRole?.appKey == newItem.senderRole?.appKey &&
                            oldItem.senderRole?.server == newItem.senderRole?.server &&
                            oldItem.gangEntity?.getGid() == newItem.gangEntity?.getGid()
                oldItem is UserRecentContact && newItem is UserRecentContact ->
                    oldItem.userInfo?.account == newItem.userInfo?.account &&
                            oldItem.userInfo?.name == newItem.userInfo?.name &&
                            oldItem.userInfo?.avatar == newItem.userInfo?.avatar
                oldItem is FunctionServiceRecentContact && newItem is FunctionServiceRecentContact ->
                    oldItem.serviceInfo?.id == newItem.serviceInfo?.id &&
                            oldItem.serviceInfo?.name == newItem.serviceInfo?.name &&
                            oldItem.serviceInfo?.avatar == newItem.serviceInfo?.avatar
                else -> oldItem.javaClass == newItem.javaClass
            }
            // Every check must hold for the row to be left as it is; any single difference causes
            // a rebind.
            return recentIdEq && contactIdEq && unreadCountEq && typeEq && itemEq && contentEq && timeEq && msgStatusEq && extensionEq
        }
    }
}
