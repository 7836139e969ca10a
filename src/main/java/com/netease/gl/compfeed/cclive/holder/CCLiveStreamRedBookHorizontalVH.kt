/*
 * Binds one recommended live-stream entry into a card whose layout the caller chooses, and makes
 * the card open that live room. onBindViewHolder converts the entity to a CCLiveEntity, then fills
 * the nickname, rounded cover, HTML-filtered title and formatted hot score, and finally installs a
 * click listener. A click logs through logClick, which takes its page id from getPageId, and then
 * asks the big-scenes manager whether the room may open. Only the manager's continue callback
 * launches the room.
 */
package com.netease.gl.compfeed.cclive.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemCcLiveStreamHorizontalChildBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.entity.CCLiveRecommendEntity
import com.netease.xcrash.Util

/**
 * The base holder inflates layoutId, so the chosen layout must match
 * ItemCcLiveStreamHorizontalChildBinding; fragment may be null.
 */
class CCLiveStreamRedBookHorizontalVH(val fragment: GLFragment?, parent: ViewGroup, layoutId: Int) : BaseBindingViewHolder<CCLiveRecommendEntity, ItemCcLiveStreamHorizontalChildBinding>(parent, layoutId) {

    /**
     * Uses the fragment when one was given and otherwise falls back to the holder's own context.
     */
    private fun getPageId(): String {
        return if (fragment != null) {
            PageUtils.findPageId(fragment)
        } else PageUtils.findPageId(context)
    }

    private fun logClick(ccLiveEntity: CCLiveEntity) {
        CCLiveLogger.clkEnterLiveRoom(getPageId(), ccLiveEntity.ccUid,
                ccLiveEntity.nickname, ccLiveEntity.roomId, ccLiveEntity.channelId, CCLiveMotiveConstant.TABCARD)
    }

    /**
     * A null entity returns at once, so the views keep what they already showed.
     */
    override fun onBindViewHolder(entity: CCLiveRecommendEntity?, payloads: List<Any>) {
        if (entity == null) {
            return
        }
        val ccLiveEntity = entity.toCCLiveEntity()
        // An empty nickname leaves the text view untouched rather than clearing it.
        if (!TextUtils.isEmpty(ccLiveEntity.nickname)) {
            mBinding.tvNick.text = ccLiveEntity.nickname
        }
        // One drawable serves both while loading and on failure, so a missing or broken cover
        // still shows the rounded background.
        GLImageLoader.build(mBinding.ivCover)
            .options()
            .setRadius(10, false)
            .setLoadingPlaceHolder(R.drawable.cc_live_item_round_bg_v2)
            .setErrorPlaceHolder(R.drawable.cc_live_item_round_bg_v2)
            .load(ccLiveEntity.cover)
            .into(mBinding.ivCover)
        mBinding.tvTitle.text = StringUtil.filterHtml(ccLiveEntity.title)
        try {
            if (!TextUtils.isEmpty(ccLiveEntity.hotscore)) {
                // hotscore must parse as a whole number: "12000" reaches the formatter with the
                // ten-thousand unit string, while "12.5" or "abc" makes toLong throw and lands in
                // the catch.
                mBinding.tvHot.text = ProfileNumberFormatUtil.formatHotScoreNum(ccLiveEntity.hotscore.toLong(),
                        ContextProvider.getGlobalContext().getString(R.string.ten_thousand1))
            } else {
                mBinding.tvHot.visibility = View.GONE
                mBinding.ivHot.visibility = View.GONE
            }
        } catch (e: Exception) {
            // an unparsable hot score hides the hot indicator
            e.printStackTrace()
            mBinding.tvHot.visibility = View.GONE
            mBinding.ivHot.visibility = View.GONE
        }


        // The listener captures this bind's ccLiveEntity; each bind that gets this far replaces it
        // with one for the new item.
        mBinding.root.setOnClickListener {
            // Logging runs before the scene check, so the click is recorded even when the launch
            // is later cancelled.
            logClick(ccLiveEntity)
            val sdk =
                    Sdks.serviceRuntime.bigScenesManager()
            sdk.checkBigScenes(context, Util.d(""), object : BigScenesManagerSdk.CheckScenesResult {
                override fun hasDisposeOtherScenesAndContinue(hasInOtherScenes: Boolean) {
                    // Voice rooms pass the value from Util.d as the room parameter, and other
                    // rooms pass an empty string.
                    val roomParam = if (ccLiveEntity.isVoiceRoom) Util.d("") else ""
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, ccLiveEntity, roomParam, CCLiveMotiveConstant.TABCARD, null)
                }

                // Cancelling launches nothing, but the click has already been logged.
                override fun hasCancel() {

                }
            })
        }


    }
}
