/*
 * Displays a list of image strings as rounded thumbnails and marks one of them as selected with an
 * indicator. The adapter keeps the selected index in selectedPosition. A tap on an item calls
 * updateSelectedPosition, which redraws the old and new items, and then passes the index to the
 * onItemClick callback. Every method first offers its call to PatchProxy with the static
 * changeQuickRedirect. When the proxy reports isSupported, the method uses the proxy's outcome
 * instead of running its own body.
 */
package com.netease.gl.compfeed.feed.post.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemPostGenerateImageThunbailBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import tracking.ViewClickTracker

class ThumbnailAdapter(private val imageList: List<String>, private val onItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {
    /**
     * Index of the item whose ivSelected indicator is shown. It starts at 0, so the first
     * thumbnail is marked before any tap, and it is never checked against imageList's size.
     */
    private var selectedPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        // When the proxy handles the call, its result is returned as the holder and no layout is
        // inflated.
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(parent, viewType),
                this,
                changeQuickRedirect,
                false,
                52158,
                arrayOf<Class<*>?>(
                        ViewGroup::class.java,
                        Int::class.javaPrimitiveType
                ),
                ThumbnailViewHolder::class.java
        )
        if (result.isSupported) {
            return result.result as ThumbnailViewHolder
        }
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ItemPostGenerateImageThunbailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThumbnailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        if (!PatchProxy.proxy(
                        arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 52159,
                        arrayOf<Class<*>?>(
                                ThumbnailAdapter.ThumbnailViewHolder::class.java,
                                Int::class.javaPrimitiveType
                        ),
                        Void.TYPE
                ).isSupported
        ) {
            // Loads imageList[position] into the thumbnail view with a corner value of 4, showing
            // the transparent placeholder while it loads.
            GLImageLoader.build(holder.binding.imgThumbnail)
                    .displayRoundImage(imageList[position], 4)
                    .setPlaceHolder(R.drawable.bg_transparent).into(holder.binding.imgThumbnail)
            // Only the item at selectedPosition shows ivSelected, and all others use GONE. For
            // example, after the selection moves from 0 to 3, rebinding item 0 hides the indicator
            // and rebinding item 3 shows it.
            holder.binding.ivSelected.setVisibility(if (position == selectedPosition) View.VISIBLE else View.GONE)
            holder.binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The click is reported to the tracker before the proxy check, so it is
                    // tracked whether or not the proxy handles the click.
                    ViewClickTracker.onViewClick(v)
                    if (!PatchProxy.proxy(
                                    arrayOf<Any?>(v), this,
                                    changeQuickRedirect, false, 52164,
                                    arrayOf<Class<*>?>(View::class.java), Void.TYPE
                            ).isSupported
                    ) {
                        // The selection is updated before the callback runs, so the callback sees
                        // the adapter already marking the tapped index.
                        updateSelectedPosition(position)
                        onItemClick(position)
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                52160,
                arrayOfNulls<Class<*>>(0),
                Int::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            (result.result as Int).toInt()
        } else imageList.size
    }

    /**
     * Moves the selection and asks RecyclerView to rebind both the previously selected item and
     * the new one. Going from 1 to 4 rebinds items 1 and 4, while calling it with the current
     * index rebinds that single item twice.
     */
    fun updateSelectedPosition(position: Int) {
        if (!PatchProxy.proxy(
                        arrayOf<Any?>(position), this, changeQuickRedirect, false, 52161,
                        arrayOf<Class<*>?>(
                                Int::class.javaPrimitiveType
                        ), Void.TYPE
                ).isSupported
        ) {
            // The old index must be saved first because selectedPosition is overwritten next, and
            // that old item still needs rebinding to hide its indicator.
            val prevPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(prevPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Holds the view binding so onBindViewHolder can reach imgThumbnail, ivSelected and the root
     * view.
     */
    class ThumbnailViewHolder(val binding: ItemPostGenerateImageThunbailBinding) : RecyclerView.ViewHolder(
            binding.root
    )

    companion object {
        // Robust 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
