/*
 * Shows a horizontally scrolling row of game cards inside a feed list and reports their exposure
 * and clicks. The holder sets up its inner RecyclerView once in findViews. On each bind it pushes
 * the game list into the nested Adapter and, only while no timer is stored, schedules one delayed
 * exposure pass through the scroll listener. The Adapter builds a RecentZennoRioItem per row and
 * binds a GameItemViewHolder, which keeps that row's squareId so its logExposure call can report
 * it. A click is logged first and only then routed to the game details screen when a squareId
 * exists.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.ItemBlockRecentZennoRioBinding
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem
import com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.GameInfoListWrapData
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class RecentZennoRioHolder(
    val binding: ItemBlockRecentZennoRioBinding, val glFragment: GLFragment
) : BaseViewHolder<GameInfoListWrapData>(
    binding.root
), ILifeItem {
    /**
     * The page id is resolved from the fragment once, at construction, and the same value is
     * handed to every item view and view holder for logging.
     */
    private val adapter = Adapter(
        PageUtils.findPageId(
            glFragment
        )
    )

    /**
     * Null until findViews runs, so every use goes through ?. and a bind before findViews skips
     * the exposure pass.
     */
    private var logScrollListener: CommonCardLogScrollListener? = null

    override fun findViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            ListSpacesItemDecoration(
                DisplayUtil.dip2px(context, 12f),
                true,
                true
            )
        )
        // Created only after the layout manager and adapter are attached to the same RecyclerView
        // it watches.
        logScrollListener = CommonCardLogScrollListener(binding.recyclerView)
    }

    override fun onBindViewHolder(data: GameInfoListWrapData?, payloads: List<Any>?) {
        adapter.setData(data?.games)
        // Only a bind with no stored disposable schedules the exposure pass. Later binds keep the
        // stored one and just refresh the data.
        if (disposable == null) {
            // Report exposure of the visible cards after a short delay
            disposable = Observable.timer(300L, TimeUnit.MILLISECONDS)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    // Runs once the 300 ms timer fires, after the new data has had time to lay
                    // out, so the visible cards can be found and reported.
                    logScrollListener?.initVisibleCardAndExposure()
                })
        }
    }

    private var disposable: Disposable? = null

    override fun onViewAttach() {

    }

    override fun onViewDetach() {
        // Cancels a timer that is still pending so no exposure is reported for a detached row.
        disposable?.dispose()
    }

    override fun onViewRecycled() {

    }

    override fun onScrollStatus(idle: Boolean) {

    }

    class Adapter(val pageId: String?) : RecyclerView.Adapter<GameItemViewHolder>() {

        /**
         * The adapter keeps its own list. setData clears it and copies the input into it.
         */
        private val gameInfoList = ArrayList<GameInfoEntity>()

        @SuppressLint("NotifyDataSetChanged")
        internal fun setData(gameInfoList: List<GameInfoEntity>?) {
            this.gameInfoList.clear()
            // Null or empty input leaves the list empty, so the row shows no cards.
            if (gameInfoList?.isNotEmpty() == true) this.gameInfoList.addAll(gameInfoList)
            notifyDataSetChanged()
        }

        override fun getItemCount() = gameInfoList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemViewHolder {
            val context = parent.context
            val itemView = RecentZennoRioItem(context)
            // Log info is set once at creation, since pageId is fixed for the adapter's lifetime.
            itemView.setLogInfo(pageId, null)
            return GameItemViewHolder(pageId, itemView)
        }

        override fun onBindViewHolder(holder: GameItemViewHolder, position: Int) {
            val itemView = holder.itemView as RecentZennoRioItem

            // Visibility is reset on every bind because views are reused across positions.
            itemView.visibility = View.VISIBLE
            val gameInfo = CollectionUtil.getItemOrNull(gameInfoList, position)

            itemView.setGameInfoEntity(gameInfo)
            // Stored per bind so logExposure reports the card now at this position, not one left
            // over from an earlier position.
            holder.squareId = gameInfo.squareId

            itemView.setOnClickListener {
                // Rapid repeat taps are dropped before any logging happens.
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }

                // The click is tracked even when squareId is missing, with the fallback value sent
                // in its place.
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    pageId,
                    Util.d(""),
                    gameInfo?.squareId ?: Util.d(""),
                    Util.d(""),
                    Util.d("")
                )

                // Navigation only happens when the squareId is present and non-empty.
                if (gameInfo?.squareId.isNullOrEmpty()) {
                    return@setOnClickListener
                }

                FeedRouter.router.startGameDetailsActivity(
                    itemView.context, gameInfo?.squareId
                )
            }
        }
    }

    /**
     * Implements CommonCardLog so the scroll listener can ask each visible card to report itself.
     * logConsume is left as a no-op.
     */
    class GameItemViewHolder(val pageId: String?, itemView: View) :
        RecyclerView.ViewHolder(itemView),
        CommonCardLog {
        var squareId: String? = null

        override fun logConsume(delay: Long) {}

        override fun logExposure() {
            DiscoveryLogger.expZennoRioCard(pageId, Util.d(""), squareId)
        }

        override fun isVailLogUnit(): Boolean {
            return FeedContentUtil.isVailLogUnit(itemView)
        }

    }

    companion object {
        /**
         * JvmStatic lets Java callers use create on the class. The layout is inflated without
         * attaching to parent, because RecyclerView attaches the view itself.
         */
        @JvmStatic
        fun create(parent: ViewGroup, glFragment: GLFragment): RecentZennoRioHolder {
            val recentZennoRioHolder = RecentZennoRioHolder(
                ItemBlockRecentZennoRioBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                glFragment
            )
            return recentZennoRioHolder
        }
    }
}
