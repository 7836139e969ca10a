/*
 * Binds one U5RankInfoEntity ranking row. The row shows rank, avatar, name, role icon, role name
 * and a formatted pass record, and hides the divider on the last item. Each bind reports an
 * exposure event from the map held in the view model's mapDetailLd. A click reports a click event
 * and then opens the ranked user's home page. Fonts come from view model observables, and their
 * subscriptions are registered with the view model through addDispose rather than being held by
 * this holder.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.compfeed.databinding.ItemGlChallengeNormalBinding
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.u5map.U5RankInfoEntity
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

class U5GodlikeChallengeNormalHolder(
    parent: ViewGroup,
    val viewModel: U5MapDetailViewModel
) : BaseViewHolder<U5RankInfoEntity>(parent, R.layout.item_gl_challenge_normal) {

    private val bindingLazy by lazy { ItemGlChallengeNormalBinding.bind(itemView) }

    private val binding: ItemGlChallengeNormalBinding
        get() = bindingLazy

    override fun findViews() {

    }

    override fun onBindViewHolder(data: U5RankInfoEntity?, payload: MutableList<Any>?) {
        if (data == null) return

        binding.tvRank.text = data.rankCompat.toString()

        GLImageLoader.build(binding.ivAvatar)
            .displayAvatar(data.godIcon)
            .into(binding.ivAvatar)

        // TextUtils.isEmpty is true for both null and "", so either case falls back to the Util.d
        // text.
        if (!TextUtils.isEmpty(data.godNick)) {
            binding.tvName.text = data.godNick
        } else {
            binding.tvName.text = Util.d("")
        }

        //曝光事件上报
        val mapDetail = viewModel.mapDetailLd.value
        val map = mapDetail?.map
        EggPartyLogHelper.expU5MapLibraryItem(
            PageUtils.findPageId(context),
            map?.mapId,
            map?.mapName,
            map?.roleId,
            map?.roleName,
            map?.uid,
            0
        )

        // The listener captures this bind's data and replaces the previous one, so a recycled row
        // always opens the user of its current item.
        binding.layoutRoot.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) {
                //点击事件上报
                val map = viewModel.mapDetailLd.value?.map
                EggPartyLogHelper.clk_u5_map_library_item(
                    PageUtils.findPageId(context),
                    false,
                    "",
                    "",
                    "",
                    map?.uid,
                    map?.mapId,
                    map?.mapName,
                    map?.roleId,
                    map?.roleName,
                    Util.d(""),
                    Util.d("")
                )

                // When uid is null, no page opens, but the click report above has already been
                // sent.
                data.uid?.let { HomePageActivity.start(context, it) }
            }
        })

        // The same default drawable is used while loading and on failure, so the slot never shows
        // the previous row's role image.
        GLImageLoader.build(binding.ivRoleAvatar)
            .displayCircleImage(data.roleIcon)
            .setErrorPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
            .setLoadingPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
            .into(binding.ivRoleAvatar)

        binding.tvRoleName.text = data.roleNick

        binding.tvPassRecord.text = U5PartyMapHelper.formatU5PassRecord(data.passRecordCompat, true)

        // Both branches set visibility, so a recycled view that was once the last item gets its
        // divider back.
        if (isLastItem) {
            binding.vDivider.visibility = View.GONE
        } else {
            binding.vDivider.visibility = View.VISIBLE
        }

        // Every bind adds two new subscriptions to the view model's disposables; each sets the
        // typeface whenever its observable emits, which can be after this call returns.
        viewModel.addDispose(viewModel.loadFZLTYSFont().subscribe { typeface ->
            binding.tvPassRecordTitle.typeface = typeface
            binding.tvPassRecord.typeface = typeface
        })

        viewModel.addDispose(viewModel.loadU5Font().subscribe { typeface ->
            binding.tvRank.typeface = typeface
        })
    }

}
