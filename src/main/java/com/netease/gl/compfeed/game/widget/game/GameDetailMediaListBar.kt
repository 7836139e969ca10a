/*
 * Shows a horizontally scrolling row of media thumbnails for a game detail page, built from a list
 * of content entities. setDatas fills dataList in reverse order and adds one ItemView per entity
 * to vItemContainer, using the cover for videos and the media URL for images. A click sends the
 * entity to onVideoClicked or onImageClicked and then highlights only the clicked item. Clipping
 * is turned off on the scroll view, the container and each item, so children can draw outside
 * their own bounds.
 */
package com.netease.gl.compfeed.game.widget.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.sdk.entity.GameContentEntity
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy

class GameDetailMediaListBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : HorizontalScrollView(context, attributeSet) {

    /**
     * The single child of the scroll view. Its 45dp height matches each ItemView, and its 16dp
     * start and 8dp end padding inset the first and last items.
     */
    val vItemContainer = LinearLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DisplayUtil.dip2px(context, 45f),
        )
        setPadding(DisplayUtil.dip2px(context,16f), 0, DisplayUtil.dip2px(context,8f), 0)
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Optional click callbacks. If one is null, a click still updates the selection highlight.
     */
    var onImageClicked: ((GameContentEntity) -> Unit)? = null
    var onVideoClicked: ((GameContentEntity) -> Unit)? = null

    val dataList = arrayListOf<GameContentEntity>()

    init {
        // Hides the scroll bar by giving it zero size.
        scrollBarSize = 0
        addView(vItemContainer)

        clipChildren = false
        clipToPadding = false
    }

    fun setDatas(datas: List<GameContentEntity>?) {
        dataList.clear()
        if (datas != null) {
            // Entities are shown in reverse of the given order, so [A, B, C] appears left to right
            // as C, B, A.
            dataList.addAll(datas.reversed())
        }
        dataList.forEach { entity ->
            ItemView(context).apply {
                vPlay.visibility = if (entity.isVideoType) View.VISIBLE else View.GONE
                val imageUrl = if (entity.isVideoType) entity.media?.appendCover else entity.media?.url
                // A missing URL is passed as an empty string because displayImage takes a non-null
                // String.
                displayImage(imageUrl ?: "")
                // Every item starts unselected until it is clicked.
                setStyle(false)
                // Fires the callback that matches the entity type, then walks every child and
                // highlights only the one that is this same instance.
                setOnClickListener {
                    if (entity.isVideoType) {
                        onVideoClicked?.invoke(entity)
                    } else {
                        onImageClicked?.invoke(entity)
                    }

                    // Highlight only the clicked item
                    for (i in 0 until vItemContainer.childCount) {
                        (vItemContainer.getChildAt(i) as? ItemView)?.setStyle(this === vItemContainer.getChildAt(i))
                    }
                }

                vItemContainer.addView(this)

                vItemContainer.clipChildren = false
                vItemContainer.clipToPadding = false
            }
        }

        // A null or empty list hides the container.
        vItemContainer.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
    }

    class ItemView(context: Context) : FrameLayout(context) {

        val imageView: ImageView
        val vBgHalo: View
        val vBorder: View
        val vPlay: View
        init {
            LayoutInflater.from(context).inflate(R.layout.merge_game_detail_media_item, this, true)
            // Fixed 85x45dp size with a 4dp end gap. These are LinearLayout params because the
            // parent is vItemContainer.
            layoutParams = LinearLayout.LayoutParams(
                DisplayUtil.dip2px(context, 85f),
                DisplayUtil.dip2px(context, 45f),
            ).apply {
                marginEnd = DisplayUtil.dip2px(context, 4f)
            }
            clipChildren = false
            clipToPadding = false

            // These lookups must come after the inflate call, which attaches the layout's views to
            // this frame.
            imageView = findViewById(R.id.image_view)
            vBgHalo = findViewById(R.id.v_item_bg_halo)
            vBorder = findViewById(R.id.v_item_border)
            vPlay = findViewById(R.id.v_play)
        }

        fun displayImage(imageUrl: String) {
            // Loads a rounded image with radius 8 at the quarter-screen-width size type, showing
            // the same drawable while loading and on error.
            GLImageLoader.build(imageView)
                .displayRoundImage(imageUrl, 8)
                .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of4NoCrop)
                .setErrorPlaceHolder(R.drawable.bg_game_detail_media_bar_place_holder)
                .setPlaceHolder(R.drawable.bg_game_detail_media_bar_place_holder)
                .into(imageView)
        }

        /**
         * The border and the halo are always shown or hidden together.
         */
        fun setStyle(isSelected: Boolean) {
            vBorder.visibility = if (isSelected) VISIBLE else GONE
            vBgHalo.visibility = if (isSelected) VISIBLE else GONE
        }
    }
}
