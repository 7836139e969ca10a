/*
 * Fills a list row with one map sheet: author name and avatar, title, description, favourite count
 * and cover, plus click navigation and logging. A sheet is treated as the user's own when its uid
 * equals RepoHelper.getUid(); own sheets always show their real content. For any other sheet, a
 * blocked, dark-roomed or silenced author marks the row inactive, and an inactive or deleted sheet
 * gets a fixed title, cleared text and the placeholder cover. getStatus turns the same flags into
 * the status sent with the exposure log on every bind and with the click log.
 */
package com.netease.gl.compfeed.circle.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.ItemEggPartyMapSheetBinding
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapSheet
import com.netease.xcrash.Util

class EggPartyMapSheetHolder(val fragment: GLFragment, parent: ViewGroup, @LayoutRes layoutId: Int) :
    BaseBindingViewHolder<Any, ItemEggPartyMapSheetBinding>(parent, layoutId) {
    override fun onBindViewHolder(data: Any?, payloads: List<Any?>) {
        // Callers must pass a U5MapSheet or null; any other type fails this cast.
        onBindViewHolder(data as U5MapSheet?, payloads)
    }

    fun onBindViewHolder(data: U5MapSheet?, payloads: List<Any?>) {
        // Only the three restricted-author branches set this to false, so own sheets and sheets
        // without userInfoEntity stay active.
        var isUserActive = true
        // With null data this is true only when getUid() also returns null.
        val isOwnSheet = data?.uid == RepoHelper.getUid()
        if (isOwnSheet) {
            (mBinding as ItemEggPartyMapSheetBinding).tvAuthorName.text = RepoHelper.getNick()
            GLImageLoader.build(context)
                .displayCircleImage(RepoHelper.getAvatar())
                .into((mBinding as ItemEggPartyMapSheetBinding).ivAvatar)
        } else if (data?.userInfoEntity != null) {
            // The first matching state wins, so blocked takes precedence over dark-roomed, which
            // takes precedence over silenced. All three show the same fixed label and default
            // avatar.
            when {
                data.userInfoEntity?.isBlockedState == true -> {
                    (mBinding as ItemEggPartyMapSheetBinding).tvAuthorName.text = Util.d("")
                    (mBinding as ItemEggPartyMapSheetBinding).ivAvatar.setBackgroundResource(R.drawable.ic_u5_map_user_default)
                    isUserActive = false
                }

                data.userInfoEntity?.isDarkRoomedState == true -> {
                    (mBinding as ItemEggPartyMapSheetBinding).tvAuthorName.text = Util.d("")
                    (mBinding as ItemEggPartyMapSheetBinding).ivAvatar.setBackgroundResource(R.drawable.ic_u5_map_user_default)
                    isUserActive = false
                }

                data.userInfoEntity?.isSilenceState == true -> {
                    (mBinding as ItemEggPartyMapSheetBinding).tvAuthorName.text = Util.d("")
                    (mBinding as ItemEggPartyMapSheetBinding).ivAvatar.setBackgroundResource(R.drawable.ic_u5_map_user_default)
                    isUserActive = false
                }

                else -> {
                    (mBinding as ItemEggPartyMapSheetBinding).tvAuthorName.text = data.userInfoEntity?.nick
                    GLImageLoader.build(context)
                        .displayCircleImage(data.userInfoEntity?.icon)
                        .into((mBinding as ItemEggPartyMapSheetBinding).ivAvatar)
                }
            }
        }
        // Only an explicit false for active or true for delete hides content, so a sheet with both
        // fields null is shown normally.
        if (!isOwnSheet && (data?.active == false || !isUserActive || data?.delete == true)) {
            when {
                // Delete is checked first, so a sheet that is both deleted and inactive gets the
                // deleted title.
                data?.delete == true -> {
                    (mBinding as ItemEggPartyMapSheetBinding).tvTitle.text = Util.d("")
                }

                data?.active == false || !isUserActive -> {
                    (mBinding as ItemEggPartyMapSheetBinding).tvTitle.text = Util.d("")
                }
            }
            (mBinding as ItemEggPartyMapSheetBinding).tvDescription.text = ""
            (mBinding as ItemEggPartyMapSheetBinding).tvMapCount.text = ""
            (mBinding as ItemEggPartyMapSheetBinding).ivCover.setImageResource(R.drawable.ic_map_sheet_default_placeholder)
        } else {
            (mBinding as ItemEggPartyMapSheetBinding).tvTitle.text = data?.name
            (mBinding as ItemEggPartyMapSheetBinding).tvDescription.text = data?.intro
            (mBinding as ItemEggPartyMapSheetBinding).tvMapCount.text =
                context.getString(R.string.u5_map_sheet_total_count, data?.favNum)
            // The same placeholder covers both loading and load failure.
            GLImageLoader.build((mBinding as ItemEggPartyMapSheetBinding).root)
                .displayImage(data?.icon)
                .setLoadingPlaceHolder(R.drawable.ic_map_sheet_default_placeholder)
                .setErrorPlaceHolder(R.drawable.ic_map_sheet_default_placeholder)
                .into((mBinding as ItemEggPartyMapSheetBinding).ivCover)
        }

        // The listener captures this bind's data and isUserActive, and each rebind replaces it.
        itemView.setOnClickListener {
            val id = data?.id
            // Navigation needs both a non-empty id and a non-empty URL, but the click log below
            // fires either way.
            if (!id.isNullOrEmpty()) {
                val mapSheetUrl = U5PartyMapHelper.getMapSheetDetailUrl(id)
                if (mapSheetUrl.isNotEmpty()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, mapSheetUrl)
                }
            }
            // The sub-tab label depends only on whether the row's view type is 3.
            val subTab = if (itemViewType == 3) {
                Util.d("")
            } else {
                Util.d("")
            }
            EggPartyLogHelper.clkU5MapLibraryCollect(
                PageUtils.findPageId(fragment),
                (mBindData as U5MapSheet?)?.id,
                (mBindData as U5MapSheet?)?.name,
                getStatus(data, isUserActive),
                subTab
            )
        }
        // Exposure is logged on every bind, including partial rebinds that carry payloads.
        EggPartyLogHelper.expU5MapLibraryCollect(
            PageUtils.findPageId(fragment),
            (mBindData as U5MapSheet?)?.id,
            (mBindData as U5MapSheet?)?.name,
            getStatus(data, isUserActive),
            if (itemViewType == 3) {
                Util.d("")
            } else {
                Util.d("")
            }
        )
    }

    /**
     * Own sheets get a fixed label. Otherwise "3" is appended for deleted and "2" for inactive, so
     * a deleted, inactive sheet yields "32". If neither flag applies, it falls back to another
     * fixed label.
     */
    fun getStatus(data: U5MapSheet?, isUserActive: Boolean): String {
        val isOwnSheet = data?.uid == RepoHelper.getUid()
        return if (isOwnSheet) {
            Util.d("")
        } else {
            var status = ""
            if (data?.delete == true) {
                status += "3"
            }
            if (data?.active == false || !isUserActive) {
                status += "2"
            }
            if (status.isEmpty()) Util.d("") else status
        }
    }
}
