/*
 * Binds one map card: onBindViewHolder stores the item's map entity and hot comment in fields,
 * then fills the title, cover, like and play counts and the hot-comment group from them.
 * logExposure and the click handler read those stored fields, so they report whatever item was
 * bound last. A deleted map gets fallback text and the default cover, and returns before the click
 * listener and the comment logic run. Each bind also starts an async font load for the title in
 * the fragment's lifecycle scope.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.ItemEggPartyMapNormalV2Binding
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicefeed.feed.bean.u5map.IU5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5HotComment
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.xcrash.Util

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlinx.coroutines.launch

open class EggPartyMapHolderV2(val fragment: GLFragment, parent: ViewGroup?, layout: Int) : BaseBindingViewHolder<IU5MapEntity, ItemEggPartyMapNormalV2Binding>(parent, layout),
    CommonCardLog {

    /**
     * Last bound entity, or null when the item or its entity is null; in that case bind touches no
     * views except the title font.
     */
    private var mapEntity: U5MapEntity? = null
    private var mapEntityComment: U5HotComment? = null

    // 大数按 1e8 / 1e4 缩写显示
    private fun getShowCountText(count: Long?): String {
        // A null count gets the decoded fallback text instead of a number.
        if (count == null) return Util.d("")
        // The cutoff sits 500 below 1e8, and anything from there up is divided by 1e8 before
        // formatting: 150,000,000 becomes 1.5, then goes through the format with HALF_UP rounding.
        return if (count.toLong() >= 99999500L) {
            val format = DecimalFormat(Util.d(""))
            format.roundingMode = RoundingMode.HALF_UP
            format.format(count.toDouble() / 100000000).toString() + ""
        } else if (count >= 10000 && count < 99999500L) {
            val format = DecimalFormat(Util.d(""))
            format.roundingMode = RoundingMode.HALF_UP
            format.format(count.toDouble() / 10000).toString() + ""
        } else {
            // Counts below 10,000, negatives included, are shown as plain digits.
            count.toString()
        }
    }

    private fun textIndent(context: Context, textView: TextView, str: String, mPx: Int) {
        // 首行缩进 mPx dp
        val ss = SpannableString(str)
        // The indent is converted from dp to px and applies to the first line only; the 0 means
        // wrapped lines start at the edge.
        val span = LeadingMarginSpan.Standard(DisplayUtil.dip2px(context, mPx.toFloat()), 0)
        // The span covers the whole string, from 0 to its length.
        ss.setSpan(span, 0, ss.length, 18)
        textView.text = ss
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logConsume(consumeTime: Long) {

    }

    override fun logExposure() {
        // The position is reported 1-based, so adapterPosition 0 is logged as 1.
        EggPartyLogHelper.expU5MapLibraryItem(PageUtils.findPageId(fragment), mapEntity?.mapId, mapEntity?.mapName, mapEntity?.roleId, mapEntity?.roleName, mapEntity?.uid, adapterPosition + 1)
    }

    override fun onBindViewHolder(data: IU5MapEntity?, payloads: List<Any>?) {
        // These fields are set first because the logging and click code below read them, not the
        // bind argument.
        this.mapEntity = data?.u5MapEntity
        this.mapEntityComment = data?.u5MapHotComment
        // The font load runs before the deleted check, so deleted cards get the font too.
        setU5BlackFont()
        mapEntity?.apply {
            if (delete) {
                mBinding.tvTitle.text = Util.d("")
                GLImageLoader.build(mBinding.root).options().load(R.drawable.ic_egg_party_map_default_cover)
                    .into(mBinding.ivMap)
                mBinding.tvLikeCount.text = Util.d("")
                mBinding.tvPlayCount.text = Util.d("")
                mBinding.groupHotComment.visibility = View.GONE
                return
            }

            // The detail page opens with the mapId captured from this entity, but the log call
            // reads the mapEntity field at click time.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    U5PartyMapHelper.launchU5MapDetail(context, this@apply.mapId)
                    EggPartyLogHelper.clk_u5_map_library_item(PageUtils.findPageId(fragment), false, "", "", "", mapEntity?.uid, mapEntity?.mapId, mapEntity?.mapName, mapEntity?.roleId, mapEntity?.roleName, Util.d(""), null)
                }
            })

            mBinding.tvTitle.text = this.mapName ?: Util.d("")
            mBinding.ivMap.let {
                GLImageLoader.build(mBinding.root).displayImage(this.mapImageUrl)
                    .setLoadingPlaceHolder(R.drawable.ic_egg_party_map_default_cover)
                    .setErrorPlaceHolder(R.drawable.ic_egg_party_map_default_cover).into(it)
            }

            mBinding.tvLikeCount.text = getShowCountText(this.mapLikeCount)
            mBinding.tvPlayCount.text = getShowCountText(this.mapPlayCount)

            // The comment group shows only when a comment exists and its content is non-empty.
            // Both other paths set it to GONE, so a recycled view never keeps an old comment.
            mapEntityComment?.let {
                if (!TextUtils.isEmpty(it.content)) {
                    mBinding.groupHotComment.visibility = View.VISIBLE
                    // The 22 dp first-line indent pushes only the opening line of the comment
                    // inward.
                    textIndent(context, mBinding.tvHotComment, mapEntityComment?.content ?: "", 22)
                    mBinding.tvHotComment.paint.isFakeBoldText = true
                    GLImageLoader.build(mBinding.root).displayImage(it.icon)
                        .setLoadingPlaceHolder(R.drawable.avatar_default_head)
                        .setErrorPlaceHolder(R.drawable.avatar_default_head).into(mBinding.ivCommentAvatar)
                } else {
                    mBinding.groupHotComment.visibility = View.GONE
                }
            } ?: let {
                // 隐藏热评
                mBinding.groupHotComment.visibility = View.GONE
            }

        }
    }


    // 异步加载字体并设置到标题
    open fun setU5BlackFont() {
        // The coroutine is tied to the fragment's lifecycle, not this view. A null result sets a
        // null typeface on the title.
        fragment.lifecycleScope.launch {
            val tvTitle = mBinding.tvTitle
            val u5BlackFont: Typeface? = Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(Util.d(""))
            tvTitle.typeface = u5BlackFont
        }

    }

}
