/*
 * Binds one challenge title row: a non-null item sets a tip icon that opens a popup window
 * anchored to itself, and gives the title text a font loaded through the view model. The font
 * subscription is handed to that view model for disposal.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.view.U5MapChallengeTopTipWindow
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.compfeed.databinding.ItemGlChallengeTitleBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.ps.widget.ViewUtils

/**
 * 挑战标题存放容器
 *
 */
class U5GodlikeChallengeTitleHolder(parent: ViewGroup?, val viewModel: U5MapDetailViewModel) :
    BaseViewHolder<String>(parent, R.layout.item_gl_challenge_title) {

    private val binding by lazy { ItemGlChallengeTitleBinding.bind(itemView) }

    override fun findViews() {
        //do nothing
    }

    override fun onBindViewHolder(data: String?, payloads: List<Any>?) {
        // A null item leaves the row unbound, with no click listener and no font subscription.
        if (data == null) return
        binding.ivTip.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(view: View) {
                val popupTipWindow = U5MapChallengeTopTipWindow(context)
                popupTipWindow.show(binding.ivTip)
            }
        })
        // The typeface is applied when loadU5Font emits, and the subscription goes to the shared
        // view model through addDispose, since the holder keeps no reference to it.
        val disposable = viewModel.loadU5Font().subscribe { binding.tvTitleGlChallenge.typeface = it }
        viewModel.addDispose(disposable)
    }
}
