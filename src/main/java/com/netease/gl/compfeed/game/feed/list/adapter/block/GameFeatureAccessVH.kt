/*
 * Shows a horizontal strip of up to ten config entries inside a feed block and logs their
 * exposures and clicks. The block holder binds AppConfigWrapData by handing its item list to a
 * nested BaseAdapter, whose single delegate creates a GameFeatureAccessItemVH card for each entry.
 * Per-item exposure logging runs in two cases: when the block's own logExposure runs, and whenever
 * the strip's scrolling comes to rest. Both cases cover only the cards the layout manager reports
 * as visible. Each card shows its icon and name. On a click not filtered by Utils.isFastClick, it
 * opens the entry's value through the H5 SDK launcher and logs the click.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData

class GameFeatureAccessVH(
    parent: ViewGroup,
    val fragment: GLFragment
) : AbsConfigBlockVH<AppConfigWrapData>(parent, R.layout.item_game_feature_access, fragment) {

    /**
     * Created once in init and reused across binds; only its data list is reset on each bind.
     */
    private var mSubAdapter: BaseAdapter<AppConfigEntity>? = null

    /**
     * Looked up lazily on first access, which happens in init; the getter below just returns this
     * cached view.
     */
    private val mRecyclerViewDelegate by lazy {
        itemView.findViewById<RecyclerView>(R.id.rv_block)
    }

    private val mRecyclerView: RecyclerView
        get() = mRecyclerViewDelegate

    init {
        // Must be a LinearLayoutManager, because logPromoteItem logs nothing when the layout
        // manager is any other type.
        mRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mSubAdapter = BaseAdapter(emptyList())
        mSubAdapter?.setDelegate(object : BaseDelegate<AppConfigEntity>() {
            override fun getItemViewType(item: AppConfigEntity?, position: Int): Int {
                // There is only one card type, so every position maps to view type 0.
                return 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return GameFeatureAccessItemVH(parent)
            }

        })
        mRecyclerView.adapter = mSubAdapter
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Logging only on IDLE means a fling logs once, after it settles, instead of on
                // every intermediate scroll state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logPromoteItem()
                }
            }
        })
        mRecyclerView.setHasFixedSize(true)
    }

    // Logs an exposure for each item currently visible in the horizontal list
    private fun logPromoteItem() {
        val layoutManager = mRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Both return NO_POSITION (-1) when nothing is laid out, and the firstPosition check
            // then rejects the pass.
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()

            if (firstPosition >= 0 && lastPosition < mAdapter.itemCount) {
                // The end index of subList is exclusive, so adding 1 includes the last visible
                // card: first 2 and last 4 gives items 2, 3 and 4.
                val items = mSubAdapter!!.dataList.subList(firstPosition, lastPosition + 1)
                val promoteInfo = getBlockPromoteInfo()
                for (item in items) {
                    logExposureSingle(promoteInfo, item)
                }
            }
        }
    }

    override fun logExposure() {
        super.logExposure()
        logPromoteItem()
    }

    override fun onBindViewHolder(data: AppConfigWrapData, payloads: MutableList<Any>) {
        // Returns early, leaving the strip untouched, when the incoming data equals mOldBindData.
        if (mOldBindData == data) return
        val list = data.mConfig.itemList
        if (list.isNullOrEmpty()) {
            mRecyclerView.visibility = View.GONE
        } else {
            mRecyclerView.visibility = View.VISIBLE
            // At most the first ten entries are shown; a list of 15 shows entries 0 to 9.
            mSubAdapter?.resetDataList(list.take(10))
        }
    }

    inner class GameFeatureAccessItemVH(
        parent: ViewGroup
    ) : BaseViewHolder<AppConfigEntity>(
        parent,
        R.layout.item_game_feature_access_card
    ) {

        private val ivBg: ImageView get() = ivBgDelegate
        private val ivBgDelegate by lazy {
            itemView.findViewById<ImageView>(R.id.iv_bg)
        }

        private val tvName: TextView get() = tvNameDelegate
        private val tvNameDelegate by lazy {
            itemView.findViewById<TextView>(R.id.tv_name)
        }

        /**
         * Left empty because the card's views are found lazily through the delegates above.
         */
        override fun findViews() {
        }

        override fun onBindViewHolder(appConfigEntity: AppConfigEntity, payloads: MutableList<Any>) {
            GLImageLoader.build(ivBg)
                .displayImage(appConfigEntity.icon)
                .into(ivBg)

            tvName.text = appConfigEntity.name
            // The listener is set again on every bind, so a recycled card always acts on the entry
            // it currently shows.
            itemView.setOnClickListener {
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(context, appConfigEntity.value)
                logClickSingle(appConfigEntity)
            }
        }
    }
}
