/*
 * Shows a horizontally scrolling strip of media thumbnails, one nested ItemView per
 * GameContentEntity. setDatas copies the entities into dataList and appends an ItemView for each
 * to vItemContainer, the scroll view's single child. Each item loads a video cover or an image url
 * and shows a play badge for videos. A click passes the item's entity to onVideoClicked or
 * onImageClicked, then marks that item as the only selected one in the container.
 */
package com.netease.gl.compfeed.widget.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.game.entity.GameContentEntity
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy

class GameDetailMediaListBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * Receives the clicked entity when it is not a video type; if it is left null, a click only
     * changes the selection.
     */
    var onImageClicked: ((GameContentEntity) -> Unit)? = null
    var onVideoClicked: ((GameContentEntity) -> Unit)? = null

    /**
     * Emptied and refilled from the argument on every setDatas call.
     */
    val dataList: ArrayList<GameContentEntity> = arrayListOf()
    /**
     * A HorizontalScrollView hosts exactly one child, so every item goes in here. It is 45dp high
     * to match each ItemView, with 16dp start padding and 8dp end padding.
     */
    val vItemContainer: LinearLayout = LinearLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            DisplayUtil.dip2px(context, 45f)
        )
        setPadding(DisplayUtil.dip2px(context, 16f), 0, DisplayUtil.dip2px(context, 8f), 0)
        // Clipping is turned off here, on the scroll view and on each item, so children may draw
        // past their parent's bounds.
        clipChildren = false
        clipToPadding = false
    }

    init {
        // A zero thickness hides the scroll bar.
        scrollBarSize = 0
        addView(vItemContainer)
        clipChildren = false
        clipToPadding = false
    }

    /**
     * A null list empties dataList, and the container is then hidden. New items are appended after
     * any views the container already holds, and each starts unselected.
     */
    fun setDatas(list: List<GameContentEntity>?) {
        dataList.clear()
        list?.let {
            dataList.addAll(it.toMutableList())
        }

        dataList.forEach { entity ->
            ItemView(context).also { item ->
                item.vPlay.isVisible = entity.isVideoType()
                item.displayImage(
                    if (entity.isVideoType()) {
                        // Videos show their cover and images their own url; missing media gives an
                        // empty string.
                        entity.getMedia()?.getAppendCover().orEmpty()
                    } else {
                        entity.getMedia()?.url.orEmpty()
                    }
                )
                item.setStyle(false)
                item.setOnClickListener {
                    if (entity.isVideoType()) {
                        onVideoClicked?.invoke(entity)
                    } else {
                        onImageClicked?.invoke(entity)
                    }
                    // highlight only the clicked item
                    for (index in 0..<vItemContainer.childCount) {
                        val view = vItemContainer.getChildAt(index)
                        (view as? ItemView).apply {
                            this?.setStyle(this == item)
                        }
                    }
                }
                vItemContainer.addView(item)
                vItemContainer.clipChildren = false
                vItemContainer.clipToPadding = false
            }
        }
        // The strip's content is hidden whenever there is no data.
        vItemContainer.isVisible = dataList.isNotEmpty()
    }

    class ItemView(context: Context) : FrameLayout(context) {

        val imageView: ImageView
        val vBgHalo: View
        val vBorder: View
        val vPlay: View

        init {
            LayoutInflater.from(context)
                .inflate(R.layout.merge_game_detail_media_item, this, true)
            // These are LinearLayout params because the parent is vItemContainer. Each item is 85
            // by 45 dp, with a 4dp gap after it.
            layoutParams = LinearLayout.LayoutParams(
                DisplayUtil.dip2px(context, 85f),
                DisplayUtil.dip2px(context, 45f)
            ).apply {
                marginEnd = DisplayUtil.dip2px(context, 4f)
            }
            clipChildren = false
            clipToPadding = false
            // These lookups must come after the inflate call, which attaches the merge layout's
            // views directly to this frame.
            imageView = findViewById(R.id.image_view)
            vBgHalo = findViewById(R.id.v_item_bg_halo)
            vBorder = findViewById(R.id.v_item_border)
            vPlay = findViewById(R.id.v_play)
        }

        fun displayImage(imageUrl: String) {
            GLImageLoader.build(imageView)
                .displayRoundImage(imageUrl, 8)
                .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of4NoCrop)
                .setErrorPlaceHolder(R.drawable.bg_game_detail_media_bar_place_holder)
                .setPlaceHolder(R.drawable.bg_game_detail_media_bar_place_holder)
                .into(imageView)
        }

        /**
         * Border and halo are always shown or hidden together, and GONE also removes them from
         * layout.
         */
        fun setStyle(isSelected: Boolean) {
            val visibility = if (isSelected) View.VISIBLE else View.GONE
            vBorder.visibility = visibility
            vBgHalo.visibility = visibility
        }
    }
}
