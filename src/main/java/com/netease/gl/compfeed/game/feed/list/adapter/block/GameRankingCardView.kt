/*
 * Wraps a data-binding layout that holds a vertical RecyclerView of ranking entries, and exposes
 * its visible rows on request. All constructors chain into the three-argument one, which inflates
 * the layout and attaches it to this FrameLayout. initData must run before exposeVisibleItems can
 * do anything, since initData installs the LinearLayoutManager and GameRankingItemAdapter that the
 * exposure pass reads. isDataInit lets callers see whether initData has run.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBlockGameRankingCardBinding
import com.netease.gl.compfeed.game.discovery.rank.GameRankingItemAdapter
import com.netease.gl.compfeed.game.discovery.rank.NormalGameRankingItemViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2

class GameRankingCardView : FrameLayout {

    private val mBinding: ItemBlockGameRankingCardBinding

    /**
     * Becomes true on the first initData call and is never reset here; only this class can change
     * it.
     */
    var isDataInit = false
        private set

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_block_game_ranking_card,
            this,
            true
        )
    }

    fun exposeVisibleItems() {
        val layoutManager = mBinding.recyclerView.layoutManager
        // Before initData the layout manager is null, so lm is null and no rows are exposed.
        val lm: LinearLayoutManager? = if (layoutManager is LinearLayoutManager) {
            layoutManager
        } else {
            null
        }
        lm?.run {
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val lastVisibleItemPosition = findLastVisibleItemPosition()
            // NO_POSITION means nothing is laid out. With first 1 and last 3, rows 1, 2 and 3 are
            // visited.
            if (firstVisibleItemPosition != RecyclerView.NO_POSITION && firstVisibleItemPosition <= lastVisibleItemPosition) {
                // Rows whose holder is null or not a NormalGameRankingItemViewHolder are skipped
                // by the safe cast.
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    (mBinding.recyclerView.findViewHolderForAdapterPosition(i) as? NormalGameRankingItemViewHolder)?.performExpose()
                }
            }
        }

    }

    fun initData(
        configList: List<AppConfigEntity>?,
        glFragment: GLFragment?,
        promoteInfo: PromoteInfoV2?,
        showTag: Boolean,
        showFriendStatus: Boolean,
        experiment: String? = null
    ) {
        isDataInit = true
        // Each call installs a new layout manager and adapter, replacing any previous ones along
        // with their state.
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = GameRankingItemAdapter(
            configList,
            context,
            false,
            glFragment,
            true,
            promoteInfo,
            showTag,
            showFriendStatus,
            experiment
        )
    }
}
