/*
 * Shows a feed block of recommended games: a title, a "more" action that routes with the block's
 * config, and a horizontal list of at most ten config items. Each row looks up its game info by
 * the item's value in a map that is refilled from the view model's game-center LiveData, and the
 * whole sub-list is redrawn when new data arrives. The lifecycle owner and view model must be set
 * before findViews runs, or no observer is registered. When scrolling stops, every visible row is
 * logged as an exposure.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.discovery.adapter.DiscoverRecommendGameItem
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData

/**
 * 推荐游戏
 */
class RecommendGameBlockVH(val parent: ViewGroup, val fragment: GLFragment) : AbsConfigBlockVH(parent, R.layout.item_block_recommend_game, fragment) {

    private var mOwner: LifecycleOwner? = null

    private var mGameInfoViewModel: GameInfoViewModel? = null

    private var mRecyclerView: RecyclerView? =null

    private var mSubAdapter: BaseAdapter<AppConfigEntity>? =null

    /**
     * Keyed by each item's value. The observer writes to it and the row holders read from it at
     * bind time, so a row keeps the entity it saw when it was last bound.
     */
    private val mGameMap = HashMap<String, GameInfoEntity>()

    fun setLifecycleOwner(owner: LifecycleOwner) {
        mOwner = owner
    }

    fun setGameInfoViewModel(gameInfoViewModel: GameInfoViewModel) {
        mGameInfoViewModel = gameInfoViewModel
    }

    @SuppressLint("NotifyDataSetChanged")
    private val mGameCenterObserver = Observer<Map<String, GameInfoEntity>?> {
        it?.let {
            mGameMap.run {
                clear()
                putAll(it)
            }
            mSubAdapter?.notifyDataSetChanged()
        }
    }


    override fun findViews() {
        super.findViews()
        (getView(R.id.tv_title) as TextView?)?.run {
            // Leaves 160dp of the screen width unused by the title.
            maxWidth = ScreenUtil.screenWidth - ScreenUtil.dip2px(160f)
        }
        mRecyclerView = getView(R.id.recycler_view) as RecyclerView?
        mRecyclerView?.addItemDecoration(
                ListSpacesItemDecoration(
                        ScreenUtil.dip2px(8f),
                        true,
                        true))
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logPromoteItem()
                }
            }
        })
        // The observer is registered only here, so owner and view model set after findViews never
        // get a subscription.
        if (mOwner != null && mGameInfoViewModel != null) {
            mGameInfoViewModel?.gameCenterLd?.observe(mOwner!!, mGameCenterObserver)
        }
    }

    private fun logPromoteItem() {
        // Any failure while logging, such as a missing layout manager or adapter, is caught and
        // printed, so scrolling is not interrupted.
        try {
            val layoutManager = mRecyclerView!!.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                // findFirstVisibleItemPosition returns -1 when no row is visible, which skips
                // logging.
                if (first >= 0 && last < mAdapter.itemCount) {
                    // subList's end is exclusive, so last + 1 includes the last visible row: with
                    // first 2 and last 4, rows 2, 3 and 4 are logged.
                    val list = mSubAdapter!!.dataList.subList(first, last + 1)
                    val promoteInfo = blockPromoteInfo;
                    for (appConfigEntity in list) {
                        logExposureSingle(promoteInfo, appConfigEntity)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: AppConfigWrapData, list: List<Any>) {
        // Rebinding is skipped when the data equals the previous bind, so the same data keeps its
        // adapter and scroll position.
        if (mOldBindData != data) {
            setText(R.id.tv_title, data.mConfig.name)
            setOnClickListener(R.id.tv_more, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Rapid repeated taps are dropped before routing or logging.
                    if (Utils.isFastClick()) {
                        return
                    }
                    FeedRouter.router.glRouterHandle(context, data.mConfig)
                    logCardClickMore()
                }
            })
            var itemList = data.mConfig.itemList
            // A list longer than ten is cut to its first ten items; subList returns a view of the
            // config's list, not a copy.
            if (itemList.size > 10) {
                itemList = itemList.subList(0, 10)
            }
            // Each new bind builds a fresh horizontal layout manager and adapter, which resets the
            // row list.
            val ll = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            ll.setAutoMeasureEnabled(true)
            mRecyclerView?.layoutManager = ll
            mSubAdapter = BaseAdapter(itemList).apply {
                setDelegate(object : BaseDelegate<Any?>() {

                    override fun getItemViewType(data: Any?, pos: Int): Int {
                        // There is a single view type, so every row is a RecommendGameItemVH.
                        return 0
                    }

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                        return RecommendGameItemVH(parent)
                    }

                })
            }
            mRecyclerView?.adapter = mSubAdapter
        }
    }

    inner class RecommendGameItemVH(viewGroup: ViewGroup) : BaseViewHolder<AppConfigEntity>(viewGroup, R.layout.item_recommend_game_item) {

        override fun findViews() {

        }

        override fun onBindViewHolder(data: AppConfigEntity?, list: List<Any>?) {
            data?.run {
                // The result is null until game info for this value arrives, and the row then
                // binds with a null entity.
                val gameInfoEntity = mGameMap[data.value]
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (Utils.isFastClick()) {
                            return
                        }
                        // Without a square id the tap does nothing: no navigation and no click
                        // log.
                        if (gameInfoEntity?.squareId.isNullOrEmpty()) {
                            return
                        }
                        FeedRouter.router.startGameDetailsActivity(context, gameInfoEntity?.squareId)
                        logClickSingle(data)
                    }
                })
                (itemView as? DiscoverRecommendGameItem)?.run {
                    setGameInfoEntity(
                            gameInfoEntity,
                            DiscoverRecommendGameItem.ItemType.NormalGame,
                            data)
                    // Exposure info comes from the outer block, so rows share its page id.
                    setLogInfo(this@RecommendGameBlockVH.pageId, getSinglePromoteInfo(data))
                }
            }
        }

    }

}
