/*
 * Fills the best completion record card from a record entity: pass time, record holder name,
 * circular avatar and pass ratio. A null entity resets the three texts and hides the avatar
 * instead. On every bind it also subscribes to two font loads from the view model and registers
 * each subscription with the view model for disposal. Those subscriptions are therefore tied to
 * the view model's lifetime, not the view's.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.compfeed.databinding.ItemGameBestCompleteRecordBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.u5map.U5CompleteRecordEntity
import com.netease.xcrash.Util

/**
 * 最佳通关记录UI
 */
class U5BestCompleteRecordHolder(parent: ViewGroup, val viewModel:U5MapDetailViewModel) :
    BaseViewHolder<U5CompleteRecordEntity>(parent, R.layout.item_game_best_complete_record) {

    /**
     * The binding is created on first access, which is the first bind.
     */
    private val binding by lazy { ItemGameBestCompleteRecordBinding.bind(itemView) }

    override fun findViews() {

    }

    override fun onBindViewHolder(data: U5CompleteRecordEntity?, payloads: MutableList<Any>?) {
        if (data == null) {
            //通关时间
            binding.tvPassRecord.text = Util.d("")
            binding.tvRecorder.text = Util.d("")
            binding.ivRecorder.visibility = View.GONE

            //通关率
            binding.tvPassRatio.text = Util.d("")
        } else {
            //通关时间
            binding.tvPassRecord.text = U5PartyMapHelper.formatU5PassRecord(data.getFastestPassTimeCompat())
            binding.tvRecorder.text = data.recordHolder//记录者
            // The avatar is made visible again here because a previous null bind may have hidden
            // it.
            binding.ivRecorder.visibility = View.VISIBLE
            // The avatar loads as a circle and shows the default avatar drawable while loading and
            // on error.
            GLImageLoader.build(binding.ivRecorder)
                .displayCircleImage(data.recordHolderIcon)
                .setErrorPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
                .setLoadingPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
                .into(binding.ivRecorder)

            //通关率
            binding.tvPassRatio.text = U5PartyMapHelper.formatU5PassRatio(data.getPassRateCompat())
        }
        // A fresh subscription is made on every bind; the first font goes to the time and ratio
        // texts.
        viewModel.loadFZLTYSFont().subscribe {
            binding.tvPassRecord.typeface = it
            binding.tvPassRatio.typeface = it
        }.also { viewModel.addDispose(it) }
        // The second font is applied only to the card title.
        viewModel.loadU5Font().subscribe {
            binding.tvTitleBestRecord.typeface = it
        }.also { viewModel.addDispose(it) }
    }

}
