/*
 * A ranking row with one icon, a title, a description and a fixed set of avatar ImageViews held in
 * the layoutRanks container, each part set by its own call. Images load through GLImageLoader.
 * When the row leaves the window, pending requests on the icon and on every avatar ImageView are
 * cleared.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.MergeFamilyRankItemBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import kotlin.math.min

/**
 * 家族榜排行条目
 */
class FamilyRankItem : RelativeLayout {

	private val binding: MergeFamilyRankItemBinding

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.merge_family_rank_item, this, true)
	}


	fun setIcon(res: Int) {
		// -1 means no icon, so a transparent drawable is shown instead of looking up a resource.
		if (res == -1) {
			binding.ivFamily.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
		} else {
			binding.ivFamily.setImageResource(res)
		}
	}

	fun setIcon(url: String?) {
		// Null or empty URLs reset the icon to transparent, so url is non-null on the else branch.
		if (TextUtils.isEmpty(url)) {
			binding.ivFamily.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
		} else {
			GLImageLoader.build(binding.ivFamily).displayImage(url!!).into(binding.ivFamily)
		}
	}

	public override fun onDetachedFromWindow() {
		// Any exception thrown during detach, including from super, is caught and ignored.
		try {
			super.onDetachedFromWindow()
			GLImageLoader.clearRequest(binding.ivFamily)
			val childCount = binding.layoutRanks.childCount
			for (i in 0 until childCount) {
				val child = binding.layoutRanks.getChildAt(i)
				// Only ImageView children get their requests cleared; other children are skipped.
				if (child is ImageView) {
					GLImageLoader.clearRequest(binding.layoutRanks.getChildAt(i))
				}
			}
		} catch (e: java.lang.Exception) {
		}
	}


	fun setRankIcon(ranks: List<String>?) {
		val childCount = binding.layoutRanks.childCount
		// At most one URL per child is kept, and a null list becomes empty, so every avatar then
		// falls back to the default head.
		val ids: List<String?> = ranks?.subList(0, min(ranks.size, childCount))?: ArrayList()
		for (i in 0 until childCount) {
			val child = binding.layoutRanks.getChildAt(i)
			if (child is ImageView) {
				// 头像按倒序填充
				val index = childCount - 1 - i
				// Clearing first stops a load still pending from an earlier call from landing on
				// this avatar.
				GLImageLoader.clearRequest(child)
				if (index >= ids.size) {
					child.setImageResource(R.drawable.avatar_default_head)
				} else {
					GLImageLoader.build(child).displayAvatar(ids[index]).into(child)
				}
			}
		}
	}

	fun setTitle(title: String?) {
		binding.tvTitle.text = title
	}

	fun setDescribe(describe: String?) {
		binding.tvDescribe.text = describe
	}
}
