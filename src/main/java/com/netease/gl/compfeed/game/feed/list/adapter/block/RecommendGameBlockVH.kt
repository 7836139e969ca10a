/*
 * Shows a configured block with a title, a "more" link and a horizontal list of at most ten
 * recommended games. Each game item reads its details from a shared map keyed by the item config's
 * value. That map is replaced whenever the game info view model's live data emits, and the whole
 * sub-list is then rebound. Exposure is logged for the items on screen each time horizontal
 * scrolling comes to rest.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.discovery.adapter.DiscoverRecommendGameItem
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
class RecommendGameBlockVH(val parent: ViewGroup, val fragment: GLFragment) : AbsConfigBlockVH<AppConfigWrapData>(parent, R.layout.item_block_recommend_game, fragment) {
    private var mRecyclerView: RecyclerView? = null
    private var mSubAdapter: BaseAdapter<AppConfigEntity>? = null

    /**
     * Filled only by the observer below and read by each item holder at bind time, so an item
     * shows no game details until a matching entry arrives.
     */
    private val mGameMap = HashMap<String, GameInfoEntity>()
    private var mGameInfoViewModel: GameInfoViewModel? = null
    private var mOwner: LifecycleOwner? = null

    @SuppressLint("NotifyDataSetChanged")
    private val mGameCenterObserver = Observer<Map<String, GameInfoEntity>> { map ->
        map?.apply {
            // Clearing before putAll drops games that are missing from the new emission, and the
            // full refresh rebinds every item because any entry may have changed.
            mGameMap.clear()
            mGameMap.putAll(this)
            mSubAdapter?.notifyDataSetChanged()
        }
    }

    override fun findViews() {
        super.findViews()

        getView<TextView>(R.id.tv_title)?.apply {
            // Leaves 160dp of screen width for the rest of the header row; for example, a 1080px
            // screen at 3x density caps the title at 1080 - 480 = 600px.
            maxWidth = ScreenUtil.screenWidth - ScreenUtil.dip2px(160f)
        }
        mRecyclerView = getView<RecyclerView>(R.id.recycler_view)
        mRecyclerView?.addItemDecoration(ListSpacesItemDecoration(ScreenUtil.dip2px(8f), true, true))
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    //当 RecyclerView 停止滑动时记录上报
                    logPromoteItem()
                }
            }
        })
        // The observer is registered only if setLifecycleOwner ran before findViews; otherwise
        // this holder never receives game info.
        mOwner?.let {
            mGameInfoViewModel?.gameCenterLd?.observe(it, mGameCenterObserver)
        }
    }

    private fun logPromoteItem() {
        try {
            // Without a LinearLayoutManager nothing is logged; the !! throws if the recycler view
            // was not found, and the catch below handles that.
            val layoutManager = mRecyclerView!!.layoutManager as? LinearLayoutManager ?: return

            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            // 确保索引在适配器项目数量范围内
            if (firstVisibleItem >= 0 && lastVisibleItem < (mSubAdapter?.dataList?.size ?: 0)) {
                val dataList = mSubAdapter?.dataList?.subList(firstVisibleItem, lastVisibleItem + 1)
                val promoteInfo = getBlockPromoteInfo()
                dataList?.forEach {
                    logExposureSingle(promoteInfo, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: AppConfigWrapData, payload: List<Any>) {
        // Rebinding identical data is skipped, so the adapter is not rebuilt when the same block
        // is bound again.
        if (mOldBindData != data) {
            setText(R.id.tv_title, data.mConfig.name)
            setOnClickListener(R.id.tv_more, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!Utils.isFastClick()) {
                        FeedRouter.router.glRouterHandle(context, data.mConfig)
                        logCardClickMore()
                    }
                }
            })

            // subList returns a view of the first ten configs, not a copy.
            val configList = data.mConfig.itemList.run {
                if (size > 10) {
                    subList(0, 10)
                } else {
                    this
                }
            }

            // Each new data set gets a new layout manager and adapter, replacing the previous
            // ones.
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutManager.setAutoMeasureEnabled(true)
            mRecyclerView?.layoutManager = layoutManager
            mSubAdapter = BaseAdapter(configList).apply {
                setDelegate(object : BaseDelegate<AppConfigEntity>() {
                    // All items share a single view type.
                    override fun getItemViewType(data: AppConfigEntity?, pos: Int): Int = 0
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                        return RecommendGameItemVH(parent)
                    }
                })
            }
            mRecyclerView?.adapter = mSubAdapter
        }
    }

    /**
     * Stored for findViews, which observes this view model's gameCenterLd.
     */
    fun setGameInfoViewModel(gameInfoViewModel: GameInfoViewModel) {
        mGameInfoViewModel = gameInfoViewModel
    }

    inner class RecommendGameItemVH(viewGroup: ViewGroup) : BaseViewHolder<AppConfigEntity>(viewGroup, R.layout.item_recommend_game_item) {
        override fun findViews() = Unit

        override fun onBindViewHolder(data: AppConfigEntity?, payload: List<Any>?) {
            data?.let { config ->
                val gameItem = mGameMap[config.value]
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (!Utils.isFastClick()) {
                            // This is true when the game entry is missing, its squareId is null,
                            // or squareId is empty, so the click is ignored.
                            if (gameItem?.squareId?.isEmpty() != false) {
                                return
                            }
                            FeedRouter.router.startGameDetailsActivity(context, gameItem?.squareId.orEmpty())
                            logClickSingle(config)
                        }
                    }
                })
                (itemView as? DiscoverRecommendGameItem)?.let {
                    it.setGameInfoEntity(gameItem, DiscoverRecommendGameItem.ItemType.NormalGame, config)
                    // Log info combines the outer block's page id with promote info for this
                    // single item.
                    it.setLogInfo(this@RecommendGameBlockVH.getPageId(), this@RecommendGameBlockVH.getSinglePromoteInfo(config))
                }
            }
        }
    }

    /**
     * Has an effect only if it is called before findViews registers the observer.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        mOwner = lifecycleOwner
    }
}
