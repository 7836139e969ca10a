/*
 * Binds one ranked map entry into a row and wires up its row tap and play button. Binding goes
 * through setData, which fills the images and texts, the trend marker, a medal for the first three
 * adapter positions and the tag chips. It then attaches a RankItemClickListener, logs an exposure
 * event and loads a font for the score. setData runs again on every bind of a recycled holder, so
 * it clears the tag container before rebuilding it and recreates the listeners. Starting a game
 * checks the map id and the game id first, then hands logging and disposal callbacks to
 * U5PartyMapHelper.startGame.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.ItemU5PartyMapBinding
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity
import com.netease.xcrash.Util
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch

class U5MapRankHolder(
    parent: ViewGroup?,
    val fragment: GLFragment,
    private val titleName: String?,
) : BaseViewHolder<U5MapRankEntity>(
    parent,
    R.layout.item_u5_party_map
) {
    private var typeface: Typeface? = null
    /**
     * The view binding is created once per holder from itemView and reused across all binds.
     */
    private val binding = ItemU5PartyMapBinding.bind(itemView)

    override fun findViews() {}

    /**
     * Runs on every setData call, so rebinding a recycled row logs another exposure; a null rank
     * is logged as the text "null" by Kotlin's nullable toString.
     */
    private fun exposeItem(data: U5MapRankEntity?) {
        data ?: return
        val mapEntity = data.mapEntity
        EggPartyLogHelper.expU5MapLibraryItem(
            PageUtils.findPageId(context),
            Util.d(""),
            titleName,
            data.rank.toString(),
            titleName,
            mapEntity?.mapId,
            mapEntity?.mapName,
            mapEntity?.roleId,
            mapEntity?.roleName,
            mapEntity?.uid
        )
    }

    /**
     * Values of 10,000 or more are shown as whole ten-thousands using integer division, with no
     * suffix added here: 25000 gives "25" and 19999 gives "1". Values of 10,000,000 or more are
     * replaced by a fixed string, and smaller values print as they are.
     */
    private fun formatString(num: Int): String {
        return if (num >= 10000000) {
            Util.d("")
        } else if (num >= 10000) {
            val ret = num / 10000
            "$ret"
        } else {
            num.toString()
        }
    }

    /**
     * Only positions 0, 1 and 2 get a medal image; any other position leaves ivRank untouched.
     */
    private fun setRank(rank: Int) {
        when (rank) {
            0 -> binding.ivRank.setImageResource(R.drawable.ic_u5_party_map_rank1)

            1 -> binding.ivRank.setImageResource(R.drawable.ic_u5_party_map_rank2)

            2 -> binding.ivRank.setImageResource(R.drawable.ic_u5_party_map_rank3)
        }
    }

    /**
     * A null or zero trend hides the number and shows a flat 8x2 dp marker. Any other value shows
     * its magnitude through formatString beside an 8x6 dp arrow, with the arrow and text color
     * picked by sign: -15000 gives "1" with the down arrow.
     */
    private fun setTrending(trend: Int?) {
        if (trend != null && trend != 0) {
            binding.tvTrend.visibility = View.VISIBLE
            binding.tvTrend.text = formatString(trend.absoluteValue)
            val lp = LinearLayout.LayoutParams(
                DisplayUtil.dip2px(context, 8f),
                DisplayUtil.dip2px(context, 6f)
            )
            binding.ivTrend.layoutParams = lp
            if (trend < 0) {
                binding.tvTrend.setTextColor(Color.parseColor(Util.d("")))
                binding.ivTrend.setImageResource(R.drawable.ic_u5_party_map_trending_down)
            } else {
                binding.tvTrend.setTextColor(Color.parseColor(Util.d("")))
                binding.ivTrend.setImageResource(R.drawable.ic_u5_party_map_trending_up)
            }
        } else {
            binding.ivTrend.setImageResource(R.drawable.ic_u5_party_map_no_trend)
            val lp = LinearLayout.LayoutParams(
                DisplayUtil.dip2px(context, 8F),
                DisplayUtil.dip2px(context, 2F)
            )
            binding.ivTrend.layoutParams = lp
            binding.tvTrend.visibility = View.GONE
        }
    }

    /**
     * Delegates to setData and uses the holder's titleName as the list name; payloads are ignored.
     */
    @SuppressLint("")
    override fun onBindViewHolder(data: U5MapRankEntity?, payloads: MutableList<Any>?) {
        setData(data, titleName)
    }

    /**
     * A null entity returns at once and leaves the row showing whatever was bound before.
     */
    fun setData(data: U5MapRankEntity?, rankListName: String?) {
        if (data == null) return
        binding.root.visibility = View.VISIBLE
        GLImageLoader.build(context)
            .displayImage(data.mapEntity?.mapImageUrl)
            .setPlaceHolder(R.drawable.ic_egg_party_map_default_cover)
            .into(binding.ivMap)
        binding.tvMapName.text = data.mapEntity?.mapName
        binding.tvRoleName.text = data.mapEntity?.roleName
        binding.tvScore.text = U5PartyMapHelper.getDisplayPlayerScore(data)
        val mapDesc = data.mapEntity?.intro
        // The description view is hidden when the intro is null or empty and shown again
        // otherwise, so recycled rows reset correctly.
        if (mapDesc.isNullOrEmpty()) {
            binding.tvMapDesc.visibility = View.GONE
        } else {
            binding.tvMapDesc.visibility = View.VISIBLE
            binding.tvMapDesc.text = data.mapEntity?.intro
        }
        GLImageLoader.build(context)
            .displayImage(data.mapEntity?.mapOwnerImgUrl)
            .setPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
            .into(binding.ivRoleAvatar)
        setTrending(data.improve)
        // The medal follows the adapter position, not the entity's rank field.
        setRank(adapterPosition)
        // One LayoutParams instance is shared by every tag view added in this loop.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Clearing first stops tags from a previous bind piling up in a recycled row.
        binding.flTag.removeAllViews()
        data.tagList?.forEach {
            // Null or empty tags produce no chip.
            if (!it.isNullOrEmpty()) {
                val textView = TextView(context)
                textView.text = it
                textView.textSize = 12.0f
                textView.maxLines = 1
                textView.background =
                    ContextCompat.getDrawable(textView.context, R.drawable.bg_u5_party_map_item_tag)
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.setTextColor(Color.parseColor(Util.d("")))
                textView.setPadding(
                    DisplayUtil.dip2px(textView.context, 4f),
                    DisplayUtil.dip2px(textView.context, 1f),
                    DisplayUtil.dip2px(textView.context, 4f),
                    DisplayUtil.dip2px(textView.context, 1f)
                )
                params.marginEnd = DisplayUtil.dip2px(textView.context, 4f)
                textView.layoutParams = params
                binding.flTag.addView(textView)
            }
        }
        // A fresh listener is created per bind so that it captures the entity now shown.
        binding.root.setOnClickListener(RankItemClickListener(data, this, rankListName))
        binding.ivPlay.setOnClickListener {
            ViewClickTracker.trackClick(it)
            val mapId = data.mapEntity?.mapId
            val mapName = data.mapEntity?.mapName
            // The entity's kw field is used as the game id, which startGame requires.
            val gameId = data.mapEntity?.kw
            val topList = rankListName
            val rank = data.rank?.toString() ?: ""
            startGame(mapId, mapName, gameId, topList, rank)
        }
        exposeItem(data)
        // The font load runs in the fragment's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed. The result is cast to Typeface? before it is set on the score
        // text.
        fragment.lifecycleScope.launch {
            binding.tvScore.typeface =
                Sdks.serviceAssetsSdk.font()
                    .loadPathFontKWithKey(Util.d("")) as Typeface?
        }
    }

    private fun startGame(
        mapId: String?,
        mapName: String?,
        gameId: String?,
        rankListName: String?,
        rank: String
    ) {
        // A null or blank map id or game id shows a toast and starts nothing.
        if (mapId.isNullOrBlank() || gameId.isNullOrBlank()) {
            ToastUtil.showToast(context, Util.d(""))
            return
        }
        // Three callbacks are passed: the first logs a try-play click with a fixed status string,
        // the second logs one with a status chosen by its Boolean argument, and the third
        // registers its argument with the fragment through addDispose.
        U5PartyMapHelper.startGame(
            context,
            mapId,
            gameId,
            {
                EggPartyLogHelper.click_u5_map_try_play(
                    PageUtils.findPageId(context),
                    Util.d(""),
                    mapId, mapName, Util.d(""), rankListName, rank
                )
            },
            {
                EggPartyLogHelper.click_u5_map_try_play(
                    PageUtils.findPageId(context),
                    if (it) Util.d("") else Util.d(""),
                    mapId, mapName, Util.d(""), rankListName, rank
                )
            },
            {
                fragment.addDispose(it)
            }
        )
    }
}
