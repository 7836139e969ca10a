/*
 * Shows a horizontal row of game cards inside one feed block, and logs card exposures and clicks.
 * The outer holder receives a list wrapper and hands its games to the nested Adapter. On the first
 * bind it schedules a one-off exposure pass through the scroll listener built in findViews. The
 * Adapter creates one GameItemViewHolder per card and records each card's squareId on it, so the
 * listener can log that card's exposure; a tap opens the game's details. The page id found from
 * the fragment is passed to every card and log call.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable

import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.databinding.ItemBlockRecentZennoRioBinding
import com.netease.gl.compfeed.game.log.GameLogger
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

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class RecentZennoRioHolder(val binding: ItemBlockRecentZennoRioBinding, val glFragment: GLFragment) : BaseViewHolder<GameInfoListWrapData>(binding.root), ILifeItem {
    /**
     * The page id is resolved once, when the holder is built, and shared by every card the adapter
     * creates.
     */
    private val adapter = Adapter(PageUtils.findPageId(glFragment))
    /**
     * Holds the pending exposure timer; while it is non-null no new timer starts, so rebinding the
     * holder does not repeat the initial exposure pass.
     */
    private var disposable: Disposable? = null
    private var logScrollListener: CommonCardLogScrollListener? = null

    override fun findViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ListSpacesItemDecoration(DisplayUtil.dip2px(context, 12f), true, true))

        // Built after the layout manager and adapter are set, because it watches this same
        // RecyclerView to decide which cards are visible.
        logScrollListener = CommonCardLogScrollListener(binding.recyclerView)
    }

    override fun onBindViewHolder(data: GameInfoListWrapData?, playload: List<Any?>?) {
        // A null wrapper or a null games list leaves the row empty.
        adapter.setData(data?.games)

        // Report exposure of the initially visible cards shortly after the first bind
        if (disposable == null) {
            // The 300 ms wait runs off the main thread and the callback returns to the main
            // thread, giving the RecyclerView time to lay out its cards before visibility is
            // checked.
            disposable = Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe { logScrollListener?.initVisibleCardAndExposure() }
        }
    }

    override fun onViewDetach() {
        // Cancels a timer that has not fired yet, so no exposure is logged for a detached view.
        disposable?.dispose()
    }

    override fun onViewRecycled() {
    }

    override fun onViewAttach() {
    }

    override fun onScrollStatus(isScrolling: Boolean) {
    }

    class Adapter(val pageId: String?) : RecyclerView.Adapter<GameItemViewHolder>() {

        private val gameInfoList = ArrayList<GameInfoEntity>()

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list do
         * not reach the adapter; null or empty input leaves zero items.
         */
        internal fun setData(gameInfoList: List<GameInfoEntity>?) {
            this.gameInfoList.clear()
            gameInfoList?.let {
                if (it.isNotEmpty()) {
                    this.gameInfoList.addAll(it)
                }
            }
            // A full refresh, because the old and new lists are not compared.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return gameInfoList.size
        }

        override fun onBindViewHolder(holder: GameItemViewHolder, position: Int) {
            val gameInfo = CollectionUtil.getItemOrNull(gameInfoList, position)
            val item = holder.itemView as RecentZennoRioItem
            item.visibility = View.VISIBLE
            item.setGameInfoEntity(gameInfo)
            // Kept on the holder so logExposure reports the game this card currently shows; each
            // rebind overwrites it.
            holder.squareId = gameInfo.squareId

            item.setOnClickListener {
                // Ignores taps that arrive too quickly after the last one, so neither the tracking
                // event nor the navigation happens twice.
                if (Utils.isFastClick())
                    return@setOnClickListener
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageId, Util.d(""), gameInfo?.squareId
                        ?: Util.d(""), Util.d(""), Util.d(""))
                val squareId = gameInfo?.squareId
                // The click is still tracked when the game has no squareId; only the navigation is
                // skipped.
                if (!squareId.isNullOrEmpty()) {
                    FeedRouter.router.startGameDetailsActivity(
                            item.context,
                            squareId
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemViewHolder {
            val view = RecentZennoRioItem(parent.context)
            // Log info is set once, when the view is created, because the page id is the same for
            // every card.
            view.setLogInfo(pageId, null)
            return GameItemViewHolder(pageId, view)
        }
    }

    class GameItemViewHolder(val pageId: String?, itemView: View) : RecyclerView.ViewHolder(itemView), CommonCardLog {

        override fun logExposure() {
            GameLogger.expZennoRioCard(pageId, Util.d(""), squareId)
        }

        var squareId: String? = null

        override fun logConsume(time: Long) {
        }

        /**
         * Lets the log listener skip cards whose view does not count as a valid log unit.
         */
        override fun isVailLogUnit(): Boolean {
            return FeedContentUtil.isVailLogUnit(itemView)
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, glFragment: GLFragment): RecentZennoRioHolder {
            // Inflates the block layout without attaching it, because the RecyclerView attaches
            // item views itself.
            return RecentZennoRioHolder(ItemBlockRecentZennoRioBinding.inflate(LayoutInflater.from(parent.context), parent, false), glFragment)
        }
    }
}
