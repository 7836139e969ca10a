/*
 * Feeds a horizontal RecyclerView of comic cards, each with a rounded cover, a title and an
 * optional badge, sized so three fit across the screen. submitList replaces the whole backing
 * list, and onBindViewHolder hands each item plus the adapter's currentTab to ViewHolder.bind.
 * bind resets the views, starts the cover load, builds the badge and installs a click handler that
 * logs the click and opens the column's video stream page. Each holder remembers its last item and
 * whether its cover failed, so retryFailedCovers can reload only failed covers of attached
 * children, and onViewRecycled clears that memory. Every method first calls PatchProxy.proxy and
 * returns early, with the proxy's result where one is needed, when it reports isSupported.
 */
package com.netease.gl.self.ability.comichistory

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.R
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.glbase.util.Utils
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import org.json.JSONObject

/**
 * 卡片坑位的适配器
 */
class ComicHistoryCardAdapter : RecyclerView.Adapter<ComicHistoryCardAdapter.ViewHolder>() {
    /**
     * Redirect object passed to every PatchProxy.proxy call in the adapter's own methods; the
     * ViewHolder declares its own for its methods.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds one card's views plus the state needed to retry its cover: lastItem is set on every
     * load attempt and loadFailed reflects the latest load outcome.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        private val tvBadge: TextView = itemView.findViewById(R.id.tv_badge)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        /**
         * Item of the most recent cover load; retryLoad reuses it, and clearState nulls it so a
         * recycled holder has nothing to retry.
         */
        private var lastItem: ComicHistoryCardItem? = null
        /**
         * True only after the Glide target reported onLoadFailed for the current load; reset to
         * false when a load starts, succeeds or is cleared. The adapter can read it but only the
         * holder writes it.
         */
        var loadFailed: Boolean = false
            private set

        /**
         * Rebinds a possibly recycled holder: whatever a previous item left behind (cover, badge
         * text, icon, visibility, click listener) is wiped first, so branches below that set
         * nothing still leave a clean card.
         */
        fun bind(item: ComicHistoryCardItem, currentTab: ComicHistoryTabType) {
            if (PatchProxy.proxy(
                    arrayOf(item, currentTab),
                    this,
                    changeQuickRedirect,
                    false,
                    83009,
                    arrayOf(ComicHistoryCardItem::class.java, ComicHistoryTabType::class.java),
                    Void.TYPE,
                ).isSupported
            ) {
                return
            }
            ivCover.setImageDrawable(null)
            tvBadge.visibility = View.GONE
            tvBadge.text = null
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                tvBadge,
                null,
                null,
                null,
                null,
            )
            itemView.setOnClickListener(null)
            tvTitle.text = item.dramaName

            // loadCoverImage also records item as lastItem and resets loadFailed, which is what
            // lets retryLoad work later.
            loadCoverImage(item)
            bindBadgeText(item)
            bindClickListener(item, currentTab)
        }

        /**
         * Called from onViewRecycled so a pooled holder is not picked by retryFailedCovers for an
         * item it no longer shows.
         */
        fun clearState() {
            lastItem = null
            loadFailed = false
        }

        /**
         * Reloads the cover of the last bound item; returns without loading if the holder was
         * recycled since, because lastItem is then null.
         */
        internal fun retryLoad() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83011, arrayOf(), Void.TYPE).isSupported) {
                return
            }
            val item = lastItem ?: return
            loadCoverImage(item)
        }

        private fun bindBadgeText(item: ComicHistoryCardItem) {
            if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 83012, arrayOf(ComicHistoryCardItem::class.java), Void.TYPE).isSupported) {
                return
            }
            // An empty string means no badge; the compound drawable is cleared too in that case,
            // so a heart from an earlier LIKE card cannot linger.
            val badgeText = buildBadgeText(item)
            if (badgeText.isEmpty()) {
                tvBadge.visibility = View.GONE
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    tvBadge,
                    null,
                    null,
                    null,
                    null,
                )
            } else {
                tvBadge.visibility = View.VISIBLE
                tvBadge.text = badgeText
                // Only LIKE cards get the heart icon on the start side; every other source shows
                // text alone.
                if (item.cardSource == CardSource.LIKE) {
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        tvBadge,
                        AppCompatResources.getDrawable(itemView.context, R.drawable.ic_comic_history_like_heart),
                        null,
                        null,
                        null,
                    )
                } else {
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        tvBadge,
                        null,
                        null,
                        null,
                        null,
                    )
                }
            }
        }

        /**
         * Starts a rounded cover load (corner value 10 passed as given) into a custom Glide
         * target, so this holder decides what the ImageView shows and records each outcome in
         * loadFailed.
         */
        private fun loadCoverImage(item: ComicHistoryCardItem) {
            if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 83010, arrayOf(ComicHistoryCardItem::class.java), Void.TYPE).isSupported) {
                return
            }
            lastItem = item
            loadFailed = false
            GLImageLoader.build(ivCover)
                .displayRoundImage(item.coverUrl, 10)
                .setNosSizeType(NosURLStrategy.SizeType.AutoView)
                .into(
                    object : CustomViewTarget<ImageView, Drawable>(ivCover) {
                        // A cleared request counts as not failed, so a cancelled load is not
                        // picked up by retryFailedCovers.
                        override fun onResourceCleared(placeholder: Drawable?) {
                            if (PatchProxy.proxy(arrayOf(placeholder), this, changeQuickRedirect, false, 83018, arrayOf(Drawable::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            loadFailed = false
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            if (PatchProxy.proxy(arrayOf(resource, transition), this, changeQuickRedirect, false, 83016, arrayOf(Drawable::class.java, Transition::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            loadFailed = false
                            (view as ImageView).setImageDrawable(resource)
                        }

                        // Shows the error drawable, which may be null, and marks the holder so
                        // retryFailedCovers will reload it.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (PatchProxy.proxy(arrayOf(errorDrawable), this, changeQuickRedirect, false, 83017, arrayOf(Drawable::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            loadFailed = true
                            (view as ImageView).setImageDrawable(errorDrawable)
                        }
                    },
                )
        }

        /**
         * Installs the card's tap handler; item and tab are captured at bind time, and since
         * setOnClickListener replaces any earlier listener, each card keeps a single handler for
         * its current item.
         */
        private fun bindClickListener(item: ComicHistoryCardItem, currentTab: ComicHistoryTabType) {
            if (PatchProxy.proxy(arrayOf(item, currentTab), this, changeQuickRedirect, false, 83014, arrayOf(ComicHistoryCardItem::class.java, ComicHistoryTabType::class.java), Void.TYPE).isSupported) {
                return
            }
            itemView.setOnClickListener {
                // The click is tracked before the patch check and the fast-click filter, so taps
                // those checks swallow are still counted.
                ViewClickTracker.trackClick(it)
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 83015, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return@setOnClickListener
                }
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }

                // Cards without targetDramaId do nothing beyond tracking the click.
                val columnId = item.targetDramaId ?: return@setOnClickListener
                // Each tab maps to its own label for the click log; the JSON extra built below
                // carries the drama name and the column id.
                val clkTab = when (currentTab) {
                    ComicHistoryTabType.FOLLOW -> Util.d("")
                    ComicHistoryTabType.WATCHED -> Util.d("")
                    ComicHistoryTabType.LIKE -> Util.d("")
                    ComicHistoryTabType.FAVORITE -> Util.d("")
                }
                ComicHistoryDmLog.clkMeComicHistory(
                    clkTab,
                    JSONObject().apply {
                        put(Util.d(""), item.dramaName)
                        put(Util.d(""), columnId)
                    }.toString(),
                )

                // Recommended cards report the recommend source whatever tab is shown; otherwise
                // the tab decides, with FOLLOW and WATCHED both reported as watched history.
                val videoFrom = if (item.cardSource == CardSource.RECOMMEND) {
                    ComicVideoStartParam.FromType.HistoryRecommend
                } else {
                    when (currentTab) {
                        ComicHistoryTabType.FOLLOW -> ComicVideoStartParam.FromType.HistoryWatched
                        ComicHistoryTabType.WATCHED -> ComicVideoStartParam.FromType.HistoryWatched
                        ComicHistoryTabType.LIKE -> ComicVideoStartParam.FromType.HistoryLike
                        ComicHistoryTabType.FAVORITE -> ComicVideoStartParam.FromType.HistoryFavorite
                    }
                }
                val param = ComicVideoStartParam.builder(itemView.context)
                    .setColumnId(columnId)
                    .setPageKey(Util.d(""))
                    .setFrom(videoFrom)
                    .apply {
                        // Only a positive totalEpisodes sets the start index; null or 0 leaves the
                        // builder unchanged. For example totalEpisodes 12 calls setIndex(12).
                        item.totalEpisodes?.takeIf { it > 0 }?.let { setIndex(it) }
                    }
                    .build()
                FeedColumnVideoHelper.openColumnStreamPage(param)
            }
        }

        /**
         * Returns the badge text for the card's source, where an empty string tells bindBadgeText
         * to hide the badge.
         */
        private fun buildBadgeText(item: ComicHistoryCardItem): String {
            val result = PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 83013, arrayOf(ComicHistoryCardItem::class.java), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            return when (item.cardSource) {
                CardSource.FOLLOW -> {
                    // Non-positive values are treated as missing. With currentEpisode 5 and
                    // currentChapterIdx 20 the text is 5, a separator, then 20; with only 5 it is
                    // just 5; with only 20 it is a prefix followed by 20.
                    val chapter = item.currentEpisode?.takeIf { it > 0 }
                    val total = item.currentChapterIdx?.takeIf { it > 0 }
                    when {
                        chapter != null && total != null -> "$chapter${Util.d("")}$total"
                        chapter != null -> "$chapter"
                        total != null -> "${Util.d("")}$total"
                        else -> ""
                    }
                }

                CardSource.LIKE -> {
                    // Null or zero likes hide the badge; 37 likes show the text 37.
                    val likeCount = item.likeCount ?: 0
                    if (likeCount > 0) "$likeCount" else ""
                }

                CardSource.HISTORY, CardSource.FAVORITE -> {
                    // History and favorite cards get a badge only when progress is above 0: a
                    // completed item shows a fixed label, otherwise a prefix plus the percentage,
                    // so progress 40 gives the prefix then 40%.
                    val watchProgress = item.progress
                    if (watchProgress != null && watchProgress > 0) {
                        if (item.isCompleted == true) {
                            Util.d("")
                        } else {
                            "${Util.d("")}$watchProgress%"
                        }
                    } else {
                        ""
                    }
                }

                // Recommend cards always show the same fixed label, so their badge is never
                // hidden.
                CardSource.RECOMMEND -> Util.d("")
            }
        }
    }

    /**
     * Backing list owned by the adapter; submitList copies elements into it, so later structural
     * changes to the caller's list are not seen.
     */
    private val items = mutableListOf<ComicHistoryCardItem>()
    /**
     * Tab passed to subsequent binds; setting it does not notify, so visible cards keep the
     * previous tab until they are rebound or submitList runs.
     */
    var currentTab: ComicHistoryTabType = ComicHistoryTabType.WATCHED
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 82999, arrayOf(ComicHistoryTabType::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Replaces all items and redraws everything through notifyDataSetChanged with no diffing, so
     * an empty list simply empties the row.
     */
    fun submitList(newItems: List<ComicHistoryCardItem>) {
        if (PatchProxy.proxy(arrayOf(newItems), this, changeQuickRedirect, false, 83000, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 83001, arrayOf(ViewGroup::class.java, Integer.TYPE), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        // Inflating with the parent but not attaching gives the view layout params that can be
        // resized here. The width fits three cards across: screen width minus 56dp,
        // integer-divided by 3. On a 1080px screen at density 3, 56dp is 168px and each card is
        // (1080 - 168) / 3 = 304px.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comic_history_card, parent, false)
        val margin = DisplayUtil.dip2px(AppProfile.getContext(), 56f)
        val itemWidth = (ScreenUtil.screenWidth - margin) / 3
        view.layoutParams.width = itemWidth
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 83002, arrayOf(ViewHolder::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        holder.bind(items[position], currentTab)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83003, arrayOf(), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    /**
     * Walks only the children currently attached to the layout manager, not every item, and
     * reloads those whose cover failed; a RecyclerView without a layout manager does nothing.
     */
    fun retryFailedCovers(recyclerView: RecyclerView) {
        if (PatchProxy.proxy(arrayOf(recyclerView), this, changeQuickRedirect, false, 83004, arrayOf(RecyclerView::class.java), Void.TYPE).isSupported) {
            return
        }
        val layoutManager = recyclerView.layoutManager ?: return
        for (index in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(index) ?: continue
            // getChildViewHolder maps each child back to its holder, and the type check skips any
            // child that is not a card holder.
            val holder = recyclerView.getChildViewHolder(child)
            if (holder is ViewHolder && holder.loadFailed) {
                holder.retryLoad()
            }
        }
    }

    /**
     * The super call runs first, then the holder's retry state is cleared so it starts fresh for
     * its next item.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 83005, arrayOf(ViewHolder::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onViewRecycled(holder)
        holder.clearState()
    }
}
