/*
 * Defines the banner feed item used by the fragment. Its Entity reports the fixed type 19732,
 * which the fragment's delegate maps to Holder.create. The Holder builds its ImageView in code and
 * always shows the same drawable, whatever data it is bound to.
 */
package com.netease.gl.compfeed.zennorio

import android.view.ViewGroup
import android.widget.ImageView
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class DiscoveryZennoRioHolders {

    class Banner {
        class Entity : IFeed {
            override fun getType() = 19732
            override fun getViewType(): Int {
                return getType()
            }

            override fun replace(feed: IFeed?) {}

            /**
             * Both checks return true, so any two Entity instances compare as the same item with
             * the same content.
             */
            override fun isIdSame(feed: IFeed?) = true

            override fun isContentSame(feed: IFeed?) = true

        }

        class Holder(val imageView: ImageView) : BaseViewHolder<Entity>(imageView) {
            /**
             * Empty because the itemView is the ImageView passed into the constructor, so there
             * are no child views to look up.
             */
            override fun findViews() {}
            override fun onBindViewHolder(data: Entity, playload: List<Any>?) {
                imageView.setImageResource(R.drawable.bg_tab_cloud_game_banner)
            }

            companion object {
                fun create(parent: ViewGroup): Holder {
                    return Holder(
                        ImageView(parent.context).also {
                            it.layoutParams = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                bottomMargin = DisplayUtil.dip2px(parent.context, 14f)
                            }
                            // With a wrap_content height, adjustViewBounds lets the height follow
                            // the drawable's aspect ratio at full width. FIT_XY then fills those
                            // bounds exactly.
                            it.adjustViewBounds = true
                            it.scaleType = ImageView.ScaleType.FIT_XY
                        }
                    )
                }
            }
        }
    }
}
