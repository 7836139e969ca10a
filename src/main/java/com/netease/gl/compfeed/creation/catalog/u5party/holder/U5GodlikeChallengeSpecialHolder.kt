/*
 * Shows the top three entries of a map's challenge ranking as a row of podium slots inside a list
 * item. onBindViewHolder walks slots 1 to MAX and pairs each with the matching list entry, or with
 * null when the list is shorter. updateView first styles the slot by its rank, then fills it
 * either as an empty placeholder or with the user's avatar, name, role and pass record. The shared
 * U5MapDetailViewModel supplies the current map for exposure and click logging and loads the
 * pass-record font; each subscription's disposable is handed back to the view model.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.compfeed.databinding.ItemGlChallengeSpecialBinding
import com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBinding
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.u5map.U5RankInfoEntity
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

/**
 * Binds a list of rank entries into three fixed slots, and reads map details from the given view
 * model when logging and loading fonts.
 */
class U5GodlikeChallengeSpecialHolder(
    parent: ViewGroup,
    val viewModel: U5MapDetailViewModel
) : BaseViewHolder<List<U5RankInfoEntity>>(parent, R.layout.item_gl_challenge_special) {

    /**
     * Bound lazily to itemView on first use, so findViews has nothing to look up.
     */
    private val binding: ItemGlChallengeSpecialBinding by lazy {
        ItemGlChallengeSpecialBinding.bind(itemView)
    }

    /**
     * A 2dp stroke converted to pixels; it is used as padding around the avatar so the circular
     * background shows as a ring.
     */
    private val avatarStrokeWidth: Int by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 2f)
    }

    override fun findViews() {
        // ignore
    }

    /**
     * A null or empty list returns at once and leaves the slots as they were last bound. For
     * example, a list of two entries fills slots 1 and 2, and slot 3 gets null and is drawn as an
     * empty placeholder.
     */
    override fun onBindViewHolder(module: List<U5RankInfoEntity>?, payloads: List<Any>?) {
        if (module.isNullOrEmpty()) {
            return
        }
        for (pos in 1..MAX) {
            val item = if (module.size >= pos) module[pos - 1] else null
            val layoutBinding = getLayoutBinding(pos)
            updateView(pos, layoutBinding, item)
        }
    }

    /**
     * Any position above 3 falls back to the third layout.
     */
    private fun getLayoutBinding(position: Int): LayoutGlChallengeSpecialBinding {
        return when (position) {
            1 -> binding.layoutFirst
            2 -> binding.layoutSecond
            3 -> binding.layoutThree
            else -> binding.layoutThree
        }
    }

    /**
     * Chooses the label for an empty slot; only slots 2 and 3 have their own text.
     */
    private fun getEmptyUser(position: Int): String {
        return when (position) {
            2 -> Util.d("")
            3 -> Util.d("")
            else -> ""
        }
    }

    /**
     * Styles the slot by rank before any content is set: slot 1 is 138dp tall with 60dp top
     * margins, slot 2 is 120dp with 59dp, and slot 3 is 111dp with 57dp. Any other position
     * returns without touching the views.
     */
    fun updateView(position: Int, binding: LayoutGlChallengeSpecialBinding, entity: U5RankInfoEntity?) {
        when (position) {
            1 -> {
                binding.layoutContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_challenge_first)
                binding.layoutContainer.layoutParams.height = DisplayUtil.dip2px(context, 138f)
                val layoutParams = binding.tvWaitChallenge.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = DisplayUtil.dip2px(context, 60f)
                val avatarParams = binding.layoutUser.layoutParams as ViewGroup.MarginLayoutParams
                avatarParams.topMargin = DisplayUtil.dip2px(context, 60f)
            }
            2 -> {
                binding.layoutContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_challenge_second)
                binding.layoutContainer.layoutParams.height = DisplayUtil.dip2px(context, 120f)
                val layoutParams = binding.tvWaitChallenge.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = DisplayUtil.dip2px(context, 59f)
                val avatarParams = binding.layoutUser.layoutParams as ViewGroup.MarginLayoutParams
                avatarParams.topMargin = DisplayUtil.dip2px(context, 59f)
            }
            3 -> {
                binding.layoutContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_challenge_three)
                binding.layoutContainer.layoutParams.height = DisplayUtil.dip2px(context, 111f)
                val layoutParams = binding.tvWaitChallenge.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = DisplayUtil.dip2px(context, 57f)
                val avatarParams = binding.layoutUser.layoutParams as ViewGroup.MarginLayoutParams
                avatarParams.topMargin = DisplayUtil.dip2px(context, 57f)
            }
            else -> {
                return
            }
        }
        // Both branches set padding, background, visibility and texts, so a recycled view never
        // keeps the ring or user data from an earlier bind.
        if (entity == null) {
            binding.layoutUserAvatar.setPadding(0, 0, 0, 0)
            binding.layoutUserAvatar.background = null
            binding.ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_challenge_avatar_empty))
            binding.tvUserName.visibility = View.GONE
            binding.tvUserEmpty.visibility = View.VISIBLE
            binding.tvUserEmpty.text = getEmptyUser(position)
            binding.layoutPassRecord.visibility = View.GONE
            binding.tvWaitChallenge.visibility = View.VISIBLE
        } else {
            // Padding by the stroke width leaves the coloured circle visible as a yellow, blue or
            // purple ring for slots 1, 2 and 3.
            binding.layoutUserAvatar.setPadding(avatarStrokeWidth, avatarStrokeWidth, avatarStrokeWidth, avatarStrokeWidth)
            when (position) {
                1 -> {
                    binding.layoutUserAvatar.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_yellow)
                }
                2 -> {
                    binding.layoutUserAvatar.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_blue)
                }
                3 -> {
                    binding.layoutUserAvatar.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_purple)
                }
            }
            binding.tvUserName.visibility = View.VISIBLE
            binding.tvUserEmpty.visibility = View.GONE
            GLImageLoader.build(binding.ivUserAvatar).displayAvatar(entity.godIcon).into(binding.ivUserAvatar)
            // When the nickname is null or empty, a fixed fallback name is shown.
            if (!TextUtils.isEmpty(entity.godNick)) {
                binding.tvUserName.text = entity.godNick
            } else {
                binding.tvUserName.text = Util.d("")
            }

            // Logs an exposure with the current map from the LiveData. Every field is read
            // null-safely, so the log still fires before the map has loaded.
            val item = viewModel.mapDetailLd.value
            val map = item?.map
            val pageId = PageUtils.findPageId(context)
            EggPartyLogHelper.expU5MapLibraryItem(
                pageId,
                map?.mapId,
                map?.mapName,
                map?.roleId,
                map?.roleName,
                map?.uid,
                0
            )

            // The click handler reads the map again when the click happens rather than at bind
            // time, logs the click, and opens the ranked user's home page only when that user's
            // uid is not null.
            binding.layoutRoot.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
                override fun onUnShiveringClick(v: View?) {
                    val mapItem = viewModel.mapDetailLd.value
                    val x = mapItem?.map
                    val id = PageUtils.findPageId(context)
                    EggPartyLogHelper.clk_u5_map_library_item(
                        id,
                        false,
                        "",
                        "",
                        "",
                        x?.uid,
                        x?.mapId,
                        x?.mapName,
                        x?.roleId,
                        x?.roleName,
                        Util.d(""),
                        Util.d("")
                    )
                    entity.uid?.let { HomePageActivity.start(context, it) }
                }
            })

            binding.layoutPassRecord.visibility = View.VISIBLE
            binding.tvWaitChallenge.visibility = View.GONE
            // The same default avatar serves as both the loading and the error placeholder for the
            // role icon.
            GLImageLoader.build(binding.ivRoleAvatar).displayCircleImage(entity.roleIcon)
                .setErrorPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
                .setLoadingPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
                .into(binding.ivRoleAvatar)
            binding.tvRoleName.text = entity.roleNick
            // The helper formats the entry's pass record with its flag set to true.
            val formatU5PassRecord = U5PartyMapHelper.formatU5PassRecord(entity.passRecordCompat, true)
            binding.tvPassRecord.text = formatU5PassRecord

            // The font arrives asynchronously and is applied when it is emitted. The disposable is
            // registered with the view model, which decides when it is disposed.
            val disposable = viewModel.loadFZLTYSFont()
                .subscribe {
                    binding.tvPassRecord.typeface = it
                }
            viewModel.addDispose(disposable)
        }
    }

    /**
     * MAX is the number of slots that onBindViewHolder fills, one per podium rank.
     */
    companion object {
        const val MAX = 3
    }
}
