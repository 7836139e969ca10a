/*
 * Shows ranking rows for a list of app config entities in a RecyclerView and can end the list with
 * a "no more" footer row. The constructor copies the list and appends a private sentinel entity as
 * the footer. getItemViewType tells the footer apart from the other rows by object identity.
 * onCreateViewHolder builds either a GameRankingItemView or the inflated footer layout.
 * onBindViewHolder passes data only to normal holders.
 */
package com.netease.gl.compfeed.game.discovery.rank

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameRankingItemView
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2

class GameRankingItemAdapter(
    configList: List<AppConfigEntity>?,
    private val mContext: Context,
    needNoMore: Boolean,
    private val mGLFragment: GLFragment?,
    private val mShowLine: Boolean,
    private val mPromoteInfo: PromoteInfoV2?,
    private var showTag: Boolean,
    private val showFriendStatus: Boolean,
    private val experiment: String? = null
) : RecyclerView.Adapter<GameRankingItemViewHolder>() {

    companion object {
        private const val NORMAL_TYPE = 0

        private const val NO_MORE_TYPE = 1
    }

    private val mDatas = mutableListOf<AppConfigEntity>()
    /**
     * This sentinel marks the footer row. It is compared by reference, so no entity from the
     * config list is ever taken for it.
     */
    private val mNoMoreFlag: AppConfigEntity = AppConfigEntity()

    init {
        configList?.also {
            // A null or empty list also gets no footer, so the adapter shows zero rows.
            if (it.isNotEmpty()) {
                mDatas.addAll(it)
                if (needNoMore) {
                    mDatas.add(mNoMoreFlag)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mDatas[position] === mNoMoreFlag) {
            NO_MORE_TYPE
        } else {
            NORMAL_TYPE
        }
    }

    override fun onBindViewHolder(holder: GameRankingItemViewHolder, position: Int) {
        // Footer holders get no data. The count passed on includes the footer: for example, 5
        // entries plus a footer gives 6.
        if (holder is NormalGameRankingItemViewHolder) {
            holder.setData(mDatas.count(), mDatas[position], mGLFragment, position, mShowLine,
                mPromoteInfo, showTag, showFriendStatus, experiment)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameRankingItemViewHolder {
        // Any view type other than NORMAL_TYPE gets the footer layout.
        return if (viewType == NORMAL_TYPE) {
            val view = GameRankingItemView(mContext)
            view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            NormalGameRankingItemViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_block_game_ranking_nore_more, parent, false)
            NomoreGameRankingItemViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.count()
    }
}
