/*
 * Shows a list of images for a game detail gift row. The adapter's delegate builds the same holder
 * for every view type, and each holder loads its bound string through GLImageLoader into one
 * ImageView.
 */
package com.netease.gl.compfeed.game.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.imageloader.request.BaseRequestOptions

class GameDetailGiftAdapter : AdvancedAdapter() {
    init {
        // The delegate ignores viewType, so every row gets a GameDetailGiftHolder.
        this.delegate = object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
                return GameDetailGiftHolder(parent)
            }
        }
    }

    inner class GameDetailGiftHolder(parent: ViewGroup?) :
            BaseViewHolder<String>(parent, R.layout.item_game_detail_gift) {
        /**
         * Assigned in findViews; because it is lateinit, reading it in onBindViewHolder before
         * that assignment throws.
         */
        private lateinit var ivGameGift: ImageView
        override fun findViews() {
            ivGameGift = itemView.findViewById(R.id.iv_game_detail_gift)
        }

        /**
         * The item string o goes to displayImage as it is, with no null or blank check first.
         */
        override fun onBindViewHolder(o: String?, payloads: List<Any?>?) {
            GLImageLoader.build<BaseRequestOptions>(ivGameGift)
                    .displayImage(o)
                    .into(ivGameGift)
        }
    }


}
