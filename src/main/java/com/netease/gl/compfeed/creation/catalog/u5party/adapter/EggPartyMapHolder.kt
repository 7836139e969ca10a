/*
 * Binds one map entry of a list to an item layout and reports its exposure and clicks through the
 * shared log helper. Each bind stores the entry in mapEntity, which the exposure and click logs
 * later read. A bind then either fills a fixed taken-down look when delete is set, or fills title,
 * author, avatar, cover, update time and counts from the entry. Counts are shortened by
 * getShowCountText and times are reformatted by parseTimeToShow. The count font is fetched
 * asynchronously in the fragment's lifecycle scope and cached in typeface.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.graphics.Typeface
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.ItemEggPartyMapNormalBinding
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.glide.transformation.CropCircleTransformation
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.xcrash.Util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.launch

/**
 * The fragment serves both for page id lookup in the logs and as the coroutine scope for font
 * loading.
 */
class EggPartyMapHolder(val fragment: GLFragment, parent: ViewGroup, layoutId: Int) : BaseBindingViewHolder<U5MapEntity, ItemEggPartyMapNormalBinding>(parent, layoutId), CommonCardLog {
    /**
     * Last bound entry; it stays null until the first bind, or after a null item is bound, and
     * then the logs pass null ids.
     */
    private var mapEntity: U5MapEntity? = null

    override fun logConsume(consumeTime: Long) {}

    override fun logExposure() {
        // The position is sent 1-based, so the first row logs as 1.
        EggPartyLogHelper.expU5MapLibraryItem(PageUtils.findPageId(fragment), mapEntity?.mapId, mapEntity?.mapName, mapEntity?.roleId, mapEntity?.roleName, mapEntity?.uid, adapterPosition + 1)
    }

    override fun isVailLogUnit(): Boolean = FeedContentUtil.isVailLogUnit(itemView)

    /**
     * A null count gives a fixed text. Counts from 99999500 up are divided by 100000000, and
     * counts from 10000 up by 10000; both are then rounded half up under the formatter's pattern.
     * Smaller counts print as they are. For example, 123456 becomes 12.3456 before formatting, and
     * 9999 stays 9999.
     */
    private fun getShowCountText(count: Long?): String {
        return if (count == null) {
            Util.d("")
        } else if (count >= 99999500) {
            //亿级数量，四舍五入
            val df = DecimalFormat(Util.d(""))
            df.roundingMode = RoundingMode.HALF_UP
            df.format((count.toDouble() / 100000000)) + ""
        } else if (count >= 10000) {
            //万级数量，四舍五入
            val df = DecimalFormat(Util.d(""))
            df.roundingMode = RoundingMode.HALF_UP
            df.format((count.toDouble() / 10000)) + ""
        } else {
            count.toString()
        }
    }

    /**
     * 将服务端更新时间转换为客户端展示格式，解析失败时返回原值
     */
    private fun parseTimeToShow(time: String?): String? {
        // Any failure, including a null or unmatched time, is caught so the raw server string is
        // returned instead. A null result lets the caller substitute its default text.
        try {
            val formatter1 = SimpleDateFormat(Util.d(""))
            val parsed1 = formatter1.parse(time)
            val formatter2 = SimpleDateFormat(Util.d(""))
            return formatter2.format(Date(parsed1.time))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * Cached per holder, so the font is requested on binds only until the first load has
     * completed.
     */
    private var typeface: Typeface? = null
    override fun onBindViewHolder(item: U5MapEntity?, payload: MutableList<Any>?) {
        this.mapEntity = item

        if (typeface == null) {
            // The font is applied only when the coroutine finishes, so the counts can briefly show
            // the default font.
            fragment.lifecycleScope.launch {
                typeface = Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(Util.d("")) as Typeface?
                mBinding.tvPlayCount.typeface = typeface
                mBinding.tvLikeCount.typeface = typeface
            }
        }

        item?.apply {
            // The listener is set again on every bind, so it always refers to the entry of the
            // latest bind.
            itemView.setOnClickListener {
                U5PartyMapHelper.launchU5MapDetail(context, this.mapId)
                EggPartyLogHelper.clk_u5_map_library_item(PageUtils.findPageId(fragment), false, "", "", "", mapEntity?.uid, mapEntity?.mapId, mapEntity?.mapName, mapEntity?.roleId, mapEntity?.roleName, Util.d(""), null)
            }
            // Taken-down maps ignore their own data and show fixed texts, the takedown title
            // background and default images.
            if (delete) {
                mBinding.tvTitle.text = Util.d("")
                mBinding.tvTitle.background = ContextCompat.getDrawable(context, R.drawable.sh_egg_party_map_item_title_takedown)
                mBinding.tvUserName.text = Util.d("")
                mBinding.tvTime.text = Util.d("")
                GLImageLoader.build(mBinding.root).options().setTransformations(CenterCrop(), CropCircleTransformation(context)).load(R.drawable.ic_egg_party_map_default_avatar).into(mBinding.ivAvatar)
                GLImageLoader.build(mBinding.root).options().load(R.drawable.ic_egg_party_map_default_cover).into(mBinding.ivMap)
                mBinding.tvLikeCount.text = Util.d("")
                mBinding.tvPlayCount.text = Util.d("")
            } else {
                // Each missing field falls back to a default text, so a recycled view never keeps
                // the previous row's value.
                mBinding.tvTitle.text = mapName ?: Util.d("")
                mBinding.tvTitle.background = ContextCompat.getDrawable(context, R.drawable.sh_egg_party_map_item_title)
                mBinding.tvUserName.text = roleName ?: Util.d("")
                // The same default drawable covers both loading and failure, so the avatar slot is
                // never left empty.
                GLImageLoader.build(mBinding.root).displayCircleImage(mapOwnerImgUrl).setLoadingPlaceHolder(R.drawable.ic_egg_party_map_default_avatar).setErrorPlaceHolder(R.drawable.ic_egg_party_map_default_avatar).into(mBinding.ivAvatar)
                GLImageLoader.build(mBinding.root).displayImage(mapImageUrl).setLoadingPlaceHolder(R.drawable.ic_egg_party_map_default_cover).setErrorPlaceHolder(R.drawable.ic_egg_party_map_default_cover).into(mBinding.ivMap)
                mBinding.tvTime.text = parseTimeToShow(mapUpdateTime) ?: Util.d("")
                mBinding.tvLikeCount.text = getShowCountText(mapLikeCount)
                mBinding.tvPlayCount.text = getShowCountText(mapPlayCount)
            }
        }
    }
}
