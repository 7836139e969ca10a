/*
 * Glide listener for one sticker emoji. It hides the whole item when loading fails and shows it on
 * success. On success it fades the image in over 150 ms, unless the drawable came straight from
 * the memory cache.
 */
package com.netease.gl.session.base.widget

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.entity.sticker.StickerAggregationItem
import com.netease.xcrash.Util

/**
 * emoji加载监听事件
 */
class EmojiRequestListener(private val item: StickerAggregationItem, private val itemView: View, private val emojiView: ImageView) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Logs a warning that carries the emoji id and URL of the failed item.
        LogUtil.w(Util.d(""), Util.d("") + item.emojiId + Util.d("") + item.emojiUrl)
        // The whole item view is hidden, not just the image, so a failed emoji takes up no space.
        itemView.visibility = View.GONE
        // Returning false leaves Glide's default failure handling in place for the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        itemView.visibility = View.VISIBLE
        // Memory-cache hits appear at once; images from any other source start at alpha 0 and fade
        // in.
        if (dataSource != DataSource.MEMORY_CACHE) {
            emojiView.apply {
                alpha = 0f
                // The end action sets alpha to exactly 1 after the fade.
                animate().alpha(1f).setDuration(150).setInterpolator(DecelerateInterpolator())
                    .withEndAction(EmojiFadeInEndRunnable(emojiView)).start()
            }
        }
        // False lets Glide still deliver the drawable to the target as usual.
        return false
    }
}
