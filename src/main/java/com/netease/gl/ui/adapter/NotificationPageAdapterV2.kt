/*
 * Adapter for a notification list: GLNotificationEntity rows are drawn by
 * NotificationPageViewHolder, which gets the feed and follow repositories and the hosting
 * activity, and other rows fall back to the base delegate. append and update load entities and
 * then attach a load-more footer built with the current footerType. updateFooterType changes that
 * value and restyles the footer when it is the last row. NotificationDiffCallback matches entities
 * by rowId and compares four fields to decide whether their content changed.
 */
package com.netease.gl.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.compfeed.circle.viewmodel.NotificationPageViewModel
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.serviceuser.repo.FollowRepo
import com.netease.gl.ui.adapter.holder.NotificationPageViewHolder
import com.netease.xcrash.Util

class NotificationPageAdapterV2(
    private val feedRepo: FeedRepo,
    private val followRepo: FollowRepo,
    private val viewModel: NotificationPageViewModel,
    private val activity: GLActivity,
) : AdvancedAdapter() {

    companion object {
        const val TYPE_NOTIFICATION = 0
    }

    /**
     * Footer status passed to every addLoadMore call; updateFooterType keeps it current so later
     * append or update calls build the footer with the latest status.
     */
    private var footerType = 1

    /**
     * Declared above the init block so it is already set when setDelegate runs, because Kotlin
     * runs property initializers and init blocks in source order.
     */
    private val delegate: GLAdvancedDelegate = object : GLAdvancedDelegate(this) {
        override fun getItemViewType(data: BaseViewHolderData, pos: Int): Int =
            when (data.data) {
                is GLNotificationEntity -> TYPE_NOTIFICATION
                else -> super.getItemViewType(data, pos)
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
            when (viewType) {
                TYPE_NOTIFICATION -> NotificationPageViewHolder(
                    parent, feedRepo, followRepo, activity
                )
                else -> super.onCreateViewHolder(parent, viewType)
            }
    }

    init {
        setDelegate(delegate)
    }

    /**
     * Null or empty input does nothing: existing rows and the footer stay as they are.
     */
    fun append(data: List<GLNotificationEntity>?) {
        if (!data.isNullOrEmpty()) {
            data.forEach {
                add(0, it)
            }
            // The old footer is removed before a new one is added, so repeated appends do not
            // leave the previous footer in place.
            delegate.removeLoadMore()
            delegate.addLoadMore(
                activity.hashCode(),
                footerType,
                mapOf(
                    6 to Util.d("")
                ),
                -1,
            )
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces all rows with the given entities. A null or empty list leaves the current rows
     * untouched rather than clearing them.
     */
    fun update(data: List<GLNotificationEntity>?) {
        if (!data.isNullOrEmpty()) {
            clear()
            data.forEach {
                add(0, it)
            }
            // No removeLoadMore call comes before this one, because clear() has already run.
            delegate.addLoadMore(
                activity.hashCode(),
                footerType,
                mapOf(
                    6 to Util.d("")
                ),
                -1,
            )
            notifyDataSetChanged()
        }
    }

    /**
     * The status is saved even when no footer row exists yet, so the next footer added picks it
     * up.
     */
    fun updateFooterType(type: Int) {
        footerType = type
        if (itemCount > 0) {
            // getOrNull returns null instead of throwing if itemCount and dataList disagree. Only
            // a FooterEntity in the final slot is restyled, and only that row is redrawn.
            val data = this.dataList.getOrNull(itemCount - 1)?.data
            if (data is FooterEntity) {
                data.statusType = type
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    class NotificationDiffCallback(
        private val oldList: List<GLNotificationEntity>,
        private val newList: List<GLNotificationEntity>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Identity is rowId alone, so two entities with equal rowId count as the same item even if
         * their other fields differ.
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.rowId == new.rowId
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Only these four fields decide whether a matched row needs rebinding. A change to any
            // other field is not seen by the diff.
            return (old.type == new.type) &&
                    (old.fromUid == new.fromUid) &&
                    (old.to == new.to) &&
                    (old.time == new.time)
        }
    }
}
