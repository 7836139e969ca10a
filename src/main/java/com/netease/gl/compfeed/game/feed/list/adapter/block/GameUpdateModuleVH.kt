/*
 * Shows a feed block listing games that have updates: a count label, up to three game icons and a
 * button that opens the game manager. The base class calls the generic onBindViewHolder override,
 * which casts the item to GameUpdateModuleWrapData and passes it to the typed overload. The typed
 * overload hides the whole item when the list is empty. The click and exposure logging both read
 * mConfig from mBindData, cast to the same wrapper type.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemGameUpdateModuleBinding
import com.netease.gl.compfeed.game.discovery.entity.GameUpdateModuleWrapData
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

class GameUpdateModuleVH(parent: ViewGroup, private val fragment: GLFragment) :
    AbsConfigBlockVH<Any>(parent, R.layout.item_game_update_module, fragment) {

    private val binding = ItemGameUpdateModuleBinding.bind(itemView)

    fun onBindViewHolder(data: GameUpdateModuleWrapData, payloads: List<Any>?) {

        val gameList = data.gameList

        // The item view is set to GONE, so an empty module takes no space in the feed.
        if (gameList.isEmpty()) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE

            binding.tvUpdateCount.text = gameList.size.toString() + Util.d("")

            loadGameIcons(gameList)
        }
    }

    private fun loadGameIcons(games: List<GameInfoEntity>) {
        val views = arrayOf(
            binding.ivGameIcon1,
            binding.ivGameIcon2,
            binding.ivGameIcon3
        )

        // Each of the three slots shows the game at its index or is hidden. With 2 games, slots 0
        // and 1 are shown and slot 2 is GONE. With 5 games, only the first three get icons.
        for ((position, view) in views.withIndex()) {
            if (position < games.size) {
                view.visibility = View.VISIBLE
                // A null icon becomes an empty string before it reaches the image loader.
                loadGameIcon(view, games[position].icon.orEmpty(), position == 0)
            } else {
                view.visibility = View.GONE
            }
        }
    }

    // The first icon is drawn with rounded corners, the others as plain images.
    private fun loadGameIcon(imageView: ImageView, iconUrl: String, first: Boolean) {
        if (first) {
            GLImageLoader.build(imageView)
                .displayRoundImage(iconUrl, 8)
                .setPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                .into(imageView)
        } else {
            GLImageLoader.build(imageView)
                .displayImage(iconUrl)
                .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                .into(imageView)
        }
    }


    override fun findViews() {
        binding.btnUpdate.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // The activity launch and the click log both sit behind this check, so they always
            // happen together or not at all.
            if (!Utils.isFastClick()) {
                Sdks.serviceGameCenterSdk
                    .startCpsGameManagerActivity(context)
                // The safe cast passes a null config when mBindData is null.
                logClickSingleV2(
                    (mBindData as GameUpdateModuleWrapData?)?.mConfig
                )
            }
        }
    }

    override fun onBindViewHolder(o: Any, list: List<Any>) {
        // A payload of any other type makes this cast throw ClassCastException.
        onBindViewHolder(o as GameUpdateModuleWrapData, list as List<Any>?)
    }

    override fun logExposure() {
        logExposureSingleV2(
            blockPromoteInfoV2, (mBindData as GameUpdateModuleWrapData?)?.mConfig
        )
    }
}
