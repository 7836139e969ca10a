/*
 * Binds a two-slot card for one ranking tab. onBindViewHolder sets the header to the tab's name,
 * filters the tab's sub-entries, and passes the first two that remain to setItemInfo along with
 * that slot's views. setItemInfo fills in the slot's text and banner, logs an exposure, and sets
 * the click to open the entry's link. If fewer than two entries remain, the second slot's group is
 * hidden; if none remain, the first slot is left as it was.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.log.SquareScoreLogHelper
import com.netease.gl.compfeed.databinding.ItemSquareScoreBaordFeedCardBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.RankingItemSubTab
import com.netease.xcrash.Util

/**
 * fragment is passed to the image loader and to every log call made by this holder.
 */
class ScoreFeedCardViewHolder(parent: ViewGroup?, val fragment: GLFragment) :
    BaseViewHolder<ScoreFeedCardWrap>(parent, R.layout.item_square_score_baord_feed_card) {

    private val binding: ItemSquareScoreBaordFeedCardBinding =
        ItemSquareScoreBaordFeedCardBinding.bind(itemView)

    override fun findViews() {
    }

    private fun setItemInfo(
        subTab: RankingItemSubTab,
        cardView: View,
        tvTitle: TextView,
        tvUser: TextView,
        bannerIv: ImageView
    ) {
        tvTitle.text = subTab.title
        // This bolds the title through the paint rather than the typeface, so it shows as bold
        // whatever font the layout sets.
        tvTitle.paint.isFakeBoldText = true
        tvUser.text = subTab.subTitle
        GLImageLoader.build(fragment)
            .displayImage(subTab.banner)
            .into(bannerIv)
        // An exposure is logged on every bind, so binding the same card again logs it again.
        SquareScoreLogHelper.score_resource_exposure(fragment, subTab.link)
        cardView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val link = subTab.link
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
                SquareScoreLogHelper.score_resource_click(fragment, link)
            }

        })
    }

    override fun onBindViewHolder(data: ScoreFeedCardWrap?, playLoad: MutableList<Any>?) {
        binding.tvTitle.text = data?.configTab?.tabName ?: Util.d("")
        // Only complete, active entries are shown
        val tabs = data?.configTab?.subList?.filter {
            !it.title.isNullOrBlank()
                    && !it.banner.isNullOrBlank()
                    && !it.link.isNullOrBlank()
                    && it.active == true
        } ?: emptyList()
        // Example: sub-entries A (active), B (blank banner), C (active) and D (active) give tabs
        // [A, C, D]. A fills slot 1, C fills slot 2, and D is not shown.
        val tab1 = tabs.getOrNull(0)
        val tab2 = tabs.getOrNull(1)
        tab1?.let {
            setItemInfo(
                it,
                binding.vFeedMask1,
                binding.tvFeedTitle1,
                binding.tvUser1,
                binding.ivFeedCard1
            )
        }
        tab2?.let {
            setItemInfo(
                it,
                binding.vFeedMask2,
                binding.tvFeedTitle2,
                binding.tvUser2,
                binding.ivFeedCard2
            )
        } ?: kotlin.run { binding.groupFeedCard2.visibility = View.GONE }

    }


}
