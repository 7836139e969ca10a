/*
 * A RelativeLayout that shows one medal row: an icon, a name, a description and a strip of rank
 * avatars, all reached through a binding inflated into the view itself. Callers fill it through
 * the setters in any order. Icons come from a resource id or from a URL loaded by GLImageLoader.
 * When the view leaves the window, it clears image requests on the icon and on each ImageView in
 * the rank strip.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import mathutil.FloatMath
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.MergeMedalRankItemBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class MedalRankItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: MergeMedalRankItemBinding

    init {
        // Passing this as parent with attach true puts the merge layout's children directly into
        // this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.merge_medal_rank_item, this, true)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        GLImageLoader.clearRequest(binding.ivMedalIcon)
        binding.layoutRanks.forEach { child ->
            if (child is ImageView) {
                GLImageLoader.clearRequest(child)
            }
        }
    }

    fun setDescribe(describe: String?) {
        binding.tvDescribe.text = describe
    }

    fun setIcon(res: Int) {
        // A value of -1 means no icon, and a transparent drawable replaces whatever was shown
        // before.
        if (res == -1) {
            binding.ivMedalIcon.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            binding.ivMedalIcon.setImageResource(res)
        }
    }

    fun setIcon(url: String?) {
        if (url.isNullOrEmpty()) {
            binding.ivMedalIcon.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            GLImageLoader.build(binding.ivMedalIcon).displayImage(url).into(binding.ivMedalIcon)
        }
    }

    fun setMedalName(medalName: String?) {
        binding.tvMedalName.text = medalName
    }

    fun setRankIcon(ranks: List<String?>?) {
        val totalCount = binding.layoutRanks.childCount
        // Only the first childCount ranks are used, and a null list acts as empty, so every slot
        // gets the default head.
        val list = ranks?.subList(0, FloatMath.coerceAtMost(ranks.size, totalCount)) ?: mutableListOf()
        for (index in 0 until totalCount) {
            val child = binding.layoutRanks.getChildAt(index)
            if (child is ImageView) {
                // children are filled from the last one backwards
                val originIndex = totalCount - 1 - index
                // Any earlier load on this child is cleared before the child is given a new image.
                GLImageLoader.clearRequest(child)
                // With 3 children and 2 ranks, child 0 gets the default head, child 1 shows rank 1
                // and child 2 shows rank 0.
                if (originIndex >= list.size) {
                    child.setImageResource(R.drawable.avatar_default_head)
                } else {
                    GLImageLoader.build(child).displayAvatar(list[originIndex] ?: "").into(child)
                }
            }
        }
    }


}
