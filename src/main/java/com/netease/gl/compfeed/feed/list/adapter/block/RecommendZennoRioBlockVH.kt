/*
 * Shows a feed block with a title, a "more" button and a horizontal strip of configured items,
 * keeping only items whose cached game info has zennoRioInfo that is both active and online. Game
 * info comes from the view model's gameCenterLd; the observer copies each new map into mGameMap
 * and refreshes the strip. setGameInfoViewModel and setLifecycleOwner must both be called before
 * findViews runs, or the observation is never registered. Filtering happens at bind time, and an
 * empty result collapses the block to zero height. When scrolling stops, exposure is logged for
 * each visible strip item.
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
import com.netease.gl.compfeed.component.Sdks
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

class RecommendZennoRioBlockVH(val parent: ViewGroup, val fragment: GLFragment) : AbsConfigBlockVH(parent, R.layout.item_block_recommend_game, fragment) {
    private var mOwner: LifecycleOwner? = null
    private var mGameInfoViewModel: GameInfoViewModel? = null
    private var mRecyclerView: RecyclerView? = null
    private var mSubAdapter: BaseAdapter<AppConfigEntity>? = null
    /**
     * Cache of game info keyed by each item's value string; it is read both by the bind-time
     * filter and by each strip row.
     */
    private val mGameMap = HashMap<String, GameInfoEntity>()

    @SuppressLint("NotifyDataSetChanged")
    private val mGameCenterObserver: Observer<Map<String, GameInfoEntity>> =
        object : Observer<Map<String, GameInfoEntity>> {
            // A null map is ignored so the previous cache stays. The observer rebinds existing
            // rows with the new values but does not rebuild the filtered list, which is only
            // recomputed in onBindViewHolder.
            override fun onChanged(map: Map<String, GameInfoEntity>?) {
                if (map == null) return
                mGameMap.clear()
                mGameMap.putAll(map)
                mSubAdapter?.notifyDataSetChanged()
            }
        }

    private fun logPromoteItem() {
        try {
            // Exposure logging needs first and last visible positions, so any other layout manager
            // type ends logging silently.
            val layoutManager = mRecyclerView!!.layoutManager as? LinearLayoutManager ?: return
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            if (firstVisibleItemPosition < 0 || lastVisibleItemPosition >= mAdapter.itemCount) return
            // subList's end index is exclusive, so 1 is added: first 0 and last 2 give indices 0,
            // 1 and 2, which is three items. Any exception here, including a null from the !!
            // checks, is caught and printed.
            val list = mSubAdapter!!.dataList.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1)
            val blockPromoteInfo = blockPromoteInfo
            for (appConfigEntity in list) {
                logExposureSingle(blockPromoteInfo, appConfigEntity)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun findViews() {
        super.findViews()
        val tvTitle = getView<TextView>(R.id.tv_title)
        if (null != tvTitle) {
            // The 160dp reserve leaves room beside the title. For example, a 1080px screen at
            // density 3 gives 1080 - 480 = 600px.
            tvTitle.maxWidth = ScreenUtil.screenWidth - ScreenUtil.dip2px(160f)
        }
        mRecyclerView = getView<RecyclerView>(R.id.recycler_view)
        if (null != mRecyclerView) {
            mRecyclerView!!.addItemDecoration(ListSpacesItemDecoration(ScreenUtil.dip2px(8f), true, true))
        }
        if (null != mRecyclerView) {
            mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Logging only on idle avoids logging every item passed during a fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        logPromoteItem()
                    }
                }
            })
        }
        // Without both the owner and the view model, no observer is attached and mGameMap stays
        // empty, so every bind hides the block.
        if (mOwner == null || null == mGameInfoViewModel) return
        val gameCenterLd = mGameInfoViewModel!!.gameCenterLd ?: return
        gameCenterLd.observe(mOwner!!, mGameCenterObserver)
    }

    fun setGameInfoViewModel(mGameInfoViewModel: GameInfoViewModel) {
        this.mGameInfoViewModel = mGameInfoViewModel
    }

    fun setLifecycleOwner(mOwner: LifecycleOwner) {
        this.mOwner = mOwner
    }

    override fun onBindViewHolder(data: AppConfigWrapData, list: List<Any>) {
        // Skips all work when the same data as the previous bind arrives again, so the strip is
        // not rebuilt.
        if (mOldBindData == data) return
        val gameChartConfig = data.mConfig
        setText(R.id.tv_title, gameChartConfig.name)
        setOnClickListener(R.id.tv_more, object : View.OnClickListener {
            override fun onClick(view: View) {
                // Rapid repeat taps are dropped before opening the classify screen, so the click
                // is logged once.
                if (Utils.isFastClick()) return
                Sdks.serviceGameCenterSdk.startGameClassifyActivity(context, data.mConfig.value)
                logCardClickMore()
            }
        })

        //过滤云游游戏
        val itemList: List<AppConfigEntity> = gameChartConfig.getItemList()
        val cloudList: MutableList<AppConfigEntity> = ArrayList()
        for (entity in itemList) {
            // An item whose value has no entry in mGameMap counts as not shown.
            val gameInfo = mGameMap[entity.value]
            var show = false
            if (gameInfo != null) {
                val cloudInfo = gameInfo.zennoRioInfo
                if (cloudInfo != null) {
                    show = (cloudInfo.isActive && cloudInfo.isOnline)
                }
            }
            if (show) {
                cloudList.add(entity)
            }
        }

        // Height is set to 0 as well as GONE, so the collapsed block takes no space in the feed.
        if (cloudList.isEmpty()) {
            itemView.visibility = View.GONE
            val param = itemView.layoutParams
            param.height = 0
            itemView.layoutParams = param
        } else {
            itemView.visibility = View.VISIBLE
            val param = itemView.layoutParams
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = param
            // Each bind that passes the guard installs a fresh layout manager and adapter built
            // from this bind's filtered list.
            val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutManager.isAutoMeasureEnabled = true
            if (null != mRecyclerView) {
                mRecyclerView!!.layoutManager = layoutManager
            }
            mSubAdapter = BaseAdapter(cloudList)
            mSubAdapter!!.setDelegate(object : BaseDelegate<Any?>() {
                override fun getItemViewType(data: Any?, pos: Int): Int {
                    // All rows share one view type, so every row uses RecommendZennoRioItemVH.
                    return 0
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return RecommendZennoRioItemVH(parent)
                }
            })
            if (null != mRecyclerView) {
                mRecyclerView!!.adapter = mSubAdapter
            }
        }
    }

    /**
     * Inner so that each row can read mGameMap and the outer holder's logging and pageId members.
     */
    inner class RecommendZennoRioItemVH : BaseViewHolder<AppConfigEntity> {
        constructor(viewGroup: ViewGroup) : super(viewGroup, R.layout.item_recommend_game_item)

        override fun findViews() {}

        override fun onBindViewHolder(data: AppConfigEntity?, list: List<Any>?) {
            data ?: return
            // The game info is looked up at bind time, and the click handler below uses that
            // snapshot.
            val gameInfo = mGameMap[data.value]
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (Utils.isFastClick()) return
                    val squareId = gameInfo?.squareId
                    // A missing or empty squareId makes the tap do nothing, and then no click is
                    // logged either.
                    if (squareId.isNullOrEmpty()) return
                    FeedRouter.router.startGameDetailsActivity(context, gameInfo?.squareId)
                    logClickSingle(data)
                }
            })
            // The row only gets game info and log data if its root view is a
            // DiscoverRecommendGameItem. A null gameInfo is still passed on.
            val detailItem: DiscoverRecommendGameItem? = itemView as? DiscoverRecommendGameItem
            detailItem?.setGameInfoEntity(gameInfo, DiscoverRecommendGameItem.ItemType.ZennoRio,  data)
            detailItem?.setLogInfo(pageId, getSinglePromoteInfo(data))
        }
    }
}
