package com.netease.gl.compfeed.game.category.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.JsonObject
import com.netease.gl.compfeed.game.category.model.GameCategoryGameItem
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.ItemGameClassifyBinding
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * The game list of one category tab: a row per game (icon, name, description, the game's action
 * button, or the ZennoRio entry when the game has one online). Rows change by DiffUtil on submitList.
 */
class GameCategoryGameListAdapter(val fragment: Fragment) :
    BaseAdapter<GameCategoryGameItem>(arrayListOf<GameCategoryGameItem>()) {

    private var currentSecondTabProvider: (() -> String)? = null

    private var experimentProvider: (() -> JsonObject?)? = null

    private var onGameClick: ((GameInfoEntity) -> Unit)? = null

    private val delegate = object : BaseDelegate<GameCategoryGameItem>() {

        override fun getItemViewType(data: GameCategoryGameItem, position: Int): Int {
            return 0
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return GameViewHolder(viewGroup)
        }
    }

    init {
        setDelegate(delegate)
    }

    fun setCurrentSecondTabProvider(provider: () -> String) {
        currentSecondTabProvider = provider
    }

    fun setExperimentProvider(provider: () -> JsonObject?) {
        experimentProvider = provider
    }

    fun setOnGameClick(listener: (GameInfoEntity) -> Unit) {
        onGameClick = listener
    }

    fun submitList(list: List<GameCategoryGameItem>) {
        val diff = DiffUtil.calculateDiff(GameCategoryGameListDiffCallback(ArrayList(dataList), list))
        dataList.clear()
        dataList.addAll(list)
        diff.dispatchUpdatesTo(this)
    }

    inner class GameViewHolder(parent: ViewGroup) :
        BaseBindingViewHolder<GameCategoryGameItem, ItemGameClassifyBinding>(parent, R.layout.item_game_classify) {

        private var gameActionView: GameActionViewCommon? = null

        override fun onBindViewHolder(data: GameCategoryGameItem, payloads: MutableList<Any>) {
            val game = data.game
            GLImageLoader.build(fragment)
                .displaySmallRoundImage(game.icon, 10)
                .into(mBinding.gameImg)
            mBinding.gameName.text = game.name
            mBinding.gameAngle.visibility = View.GONE
            mBinding.gamaDescMarket.visibility = View.INVISIBLE
            mBinding.gamaDesc.visibility = if (game.abstracts.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            mBinding.gamaDesc.text = game.abstracts
            val actionView = gameActionView ?: GameActionViewCommon(itemView.context).also { gameActionView = it }
            mBinding.gameAction.init(fragment, game, actionView)
            if (game.hasActiveOnlineZennoRio()) {
                mBinding.gameAction.visibility = View.GONE
                mBinding.zennoRio.visibility = View.VISIBLE
                mBinding.zennoRio.setGameInfoEntity(game)
                mBinding.zennoRio.setOnZennoRioClickListener(GameCategoryGameListZennoRioClickListener(this@GameCategoryGameListAdapter))
            } else {
                mBinding.zennoRio.visibility = View.GONE
                mBinding.gameAction.visibility = View.VISIBLE
            }
            itemView.setOnClickListener { onGameClick?.invoke(game) }
        }
    }
}
