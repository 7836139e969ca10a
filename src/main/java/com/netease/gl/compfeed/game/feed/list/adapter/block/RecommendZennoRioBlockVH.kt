/*
 * Shows a horizontal list of recommended games and hides the whole block when none qualify. The
 * setters supply a view model and lifecycle owner, and findViews uses them to observe a map of
 * game info keyed by config value. onBindViewHolder keeps only the configs whose game is in that
 * map and is active and online, then builds a fresh sub adapter. Each item reads its game from the
 * same map. Exposure is logged for the visible items whenever scrolling stops.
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
import com.netease.gl.compfeed.component.Sdks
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

class RecommendZennoRioBlockVH(val parent: ViewGroup, val fragment: GLFragment) : AbsConfigBlockVH<AppConfigWrapData>(parent, R.layout.item_block_recommend_game, fragment) {


    private var mGameInfoViewModel: GameInfoViewModel? = null
    private var mOwner: LifecycleOwner? = null
    /**
     * Shared with the inner item holder; replaced whole on each observer update and read during
     * every bind.
     */
    private val mGameMap = HashMap<String, GameInfoEntity>()
    private var mSubAdapter: BaseAdapter<AppConfigEntity>? = null
    private var mRecyclerView: RecyclerView? = null

    @SuppressLint("NotifyDataSetChanged")
    private val mGameCenterObserver = Observer<Map<String, GameInfoEntity>?> {
        if (it == null) return@Observer
        mGameMap.clear()
        mGameMap.putAll(it)
        mSubAdapter?.notifyDataSetChanged()
    }

    fun setGameInfoViewModel(gameInfoViewModel: GameInfoViewModel) {
        mGameInfoViewModel = gameInfoViewModel
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        mOwner = lifecycleOwner
    }

    // Logs exposure for the sub items currently visible in the horizontal list
    private fun logPromoteItem() {
        try {
            // A null view or adapter, or a subList range error, ends up in the catch below instead
            // of crashing the scroll callback.
            val rv = mRecyclerView!!
            val lm = rv.getLayoutManager()
            if (lm !is LinearLayoutManager) return
            val firstVisitPos = lm.findFirstVisibleItemPosition()
            val lastVisitPos = lm.findLastVisibleItemPosition()
            // A negative first position means no item is visible.
            if (firstVisitPos < 0 || lastVisitPos >= mAdapter.itemCount) return
            // The end index is exclusive, hence the +1; first 1 and last 3 log items 1, 2 and 3.
            val list = mSubAdapter!!.dataList.subList(firstVisitPos, lastVisitPos + 1)
            val blockPromoteInfo = this.blockPromoteInfo
            for (config in list) {
                logExposureSingle(blockPromoteInfo, config)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun findViews() {
        super.findViews()
        val tvTitle = getView<TextView>(R.id.tv_title)
        // Leaves 160dp of the screen width for the other header views.
        tvTitle?.maxWidth = ScreenUtil.screenWidth - ScreenUtil.dip2px(160f)
        mRecyclerView = getView(R.id.recycler_view)
        mRecyclerView?.addItemDecoration(ListSpacesItemDecoration(ScreenUtil.dip2px(8f), true, true))
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Exposure is logged once per scroll, when the list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logPromoteItem()
                }
            }
        })
        // Observation starts only if both setters ran before this point; otherwise the map stays
        // empty and every item is filtered out.
        if (mOwner != null && mGameInfoViewModel != null) {
            mGameInfoViewModel?.gameCenterLd?.observe(mOwner!!, mGameCenterObserver)
        }
    }

    override fun onBindViewHolder(data: AppConfigWrapData, payload: List<Any>) {
        // An equal payload keeps the existing sub adapter and its scroll position.
        if (mOldBindData == data) return
        setText(R.id.tv_title, data.mConfig.name)
        setOnClickListener(R.id.tv_more, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (Utils.isFastClick()) {
                    return
                }
                Sdks.serviceGameCenterSdk.startGameClassifyActivity(context, data.mConfig.value)
                logCardClickMore()
            }
        })

        val configList = data.mConfig.itemList
        val buildList = ArrayList<AppConfigEntity>()
        for (config in configList) {
            // A config with no entry in the map is dropped. For example, with three configs, one
            // missing from the map and one inactive, one item remains.
            val gameInfo = mGameMap[config.value] ?: continue
            val cloud = gameInfo.zennoRioInfo
            if (cloud != null && cloud.isActive && cloud.isOnline) {
                // 只添加活动中的并且已上线的游戏
                buildList.add(config)
            }
        }
        if (buildList.isEmpty()) {
            // Zero height lets the hidden block take no space in the parent list.
            itemView.visibility = View.GONE
            val lp = itemView.layoutParams
            lp.height = 0
            itemView.setLayoutParams(lp)
            return
        }
        // Visibility and height are restored because a reused holder may have been collapsed by an
        // earlier bind.
        itemView.visibility = View.VISIBLE
        val lp = itemView.layoutParams
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.layoutParams = lp


        // A new layout manager and adapter are made on each bind that passes the equality check.
        val lm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        lm.isAutoMeasureEnabled = true
        mRecyclerView?.layoutManager = lm

        mSubAdapter = BaseAdapter(buildList)
        mSubAdapter!!.setDelegate(object : BaseDelegate<AppConfigEntity>() {
            // Every item uses the same view type and holder.
            public override fun getItemViewType(data: AppConfigEntity?, pos: Int): Int {
                return 0
            }

            public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return RecommendZennoRioItemVH(parent)
            }
        })
        mRecyclerView?.adapter = mSubAdapter
    }

    inner class RecommendZennoRioItemVH(viewGroup: ViewGroup) : BaseViewHolder<AppConfigEntity>(viewGroup, R.layout.item_recommend_game_item) {

        override fun findViews() {}

        override fun onBindViewHolder(config: AppConfigEntity?, payload: List<Any>?) {
            if (config == null) return
            // Captured at bind time, so a click uses this snapshot even if the map changes later.
            val gameInfoEntity = mGameMap[config.value]
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (Utils.isFastClick()) return
                    // Without a square id, the click neither navigates nor logs.
                    if (!gameInfoEntity?.squareId.isNullOrEmpty()) {
                        FeedRouter.router.startGameDetailsActivity(context, gameInfoEntity?.squareId.orEmpty())
                        logClickSingle(config)
                    }
                }
            })
            // Game content and log info are set only when the item root is a
            // DiscoverRecommendGameItem.
            val itemView = this.itemView as? DiscoverRecommendGameItem
            itemView?.setGameInfoEntity(
                gameInfoEntity,
                DiscoverRecommendGameItem.ItemType.ZennoRio,
                config
            )
            itemView?.setLogInfo(pageId, getSinglePromoteInfo(config))
        }
    }
}
