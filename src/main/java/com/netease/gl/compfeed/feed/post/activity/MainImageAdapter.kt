/*
 * Shows a fixed list of image URL strings as rounded main images in a RecyclerView, one item per
 * string. onCreateViewHolder inflates the item binding and wraps it in MainImageViewHolder.
 * onBindViewHolder then loads the string at the bound position into that binding's image view.
 */
package com.netease.gl.compfeed.feed.post.activity

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemPostGenerateImageMainBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader

internal class MainImageAdapter(
    private val imageList: List<String>
) : RecyclerView.Adapter<MainImageAdapter.MainImageViewHolder>() {

    override fun getItemCount() = imageList.size

    /**
     * The image is drawn with rounded corners (radius argument 8), and a transparent placeholder
     * shows until the load completes; the same image view is used both to build the request and as
     * its target.
     */
    override fun onBindViewHolder(holder: MainImageViewHolder, position: Int) {
        // 显示主图
        GLImageLoader.build(holder.binding.imgMain)
            .displayRoundImage(imageList[position], 8, true)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(holder.binding.imgMain)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainImageViewHolder {
        return MainImageViewHolder(
            ItemPostGenerateImageMainBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    internal class MainImageViewHolder(val binding: ItemPostGenerateImageMainBinding)
        : RecyclerView.ViewHolder(binding.root)

}
