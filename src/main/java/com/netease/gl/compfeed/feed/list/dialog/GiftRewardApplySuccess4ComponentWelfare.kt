package com.netease.gl.compfeed.feed.list.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentWelfareBinding
import com.netease.gl.compfeed.databinding.ItemGiftRewardDialogRewardBinding
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MileStoneTask
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util
import org.json.JSONObject
import tracking.ViewClickTracker

/**
 * The dialog a welfare component shows once its rewards are applied: each reward with its icon
 * and name, the VIP rewards granted with them, the tips, and the CD key when one came back. The
 * colours and background come from the component's button config ext. It closes with its owner.
 */
class GiftRewardApplySuccess4ComponentWelfare(
    context: Context,
    private val lifecycleOwner: LifecycleOwner?,
    private val welfareType: TYPE,
    private val pageId: String?,
    private val rewardInfoList: List<IReward>?,
    private val btnConfigExt: String?,
    private val appKey: String?,
    private val rewardBagId: String? = null,
    private val rewardName: String? = null,
    private val content: String? = null,
    private val gameId: String? = null,
    private val mileStoneTask: MileStoneTask? = null,
    private val cdKey: String? = null,
    private val squareId: String? = null,
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    companion object {
        enum class TYPE { NORMAL, BIND_ROLE }
    }

    private val mBinding = DataBindingUtil.inflate<DialogGiftRewardApplySuccess4ComponentWelfareBinding>(
        LayoutInflater.from(context), R.layout.dialog_gift_reward_apply_success_4_component_welfare, null, false
    )

    private var vipList: List<IReward>? = null
    private var giftConfig: GiftConfig? = null

    private var popupBackGround: String? = null
    private var giftBackGround: String? = null
    private var popupTitleColor: String? = null
    private var giftNameColor: String? = null
    private var descriptionColor: String? = null
    private var cdkBackGroundColor: String? = null
    private var cdkTextColor: String? = null
    private var cdkCopyTextColor: String? = null

    private val ownerObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            dismiss()
        }
    }

    /** The VIP rewards granted with this apply, shown after the others with the VIP mark. */
    fun setVipWelfare(vipList: List<IReward>?, giftConfig: GiftConfig?) {
        this.vipList = vipList
        this.giftConfig = giftConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        window?.setLayout(DisplayUtil.dip2px(context, 311f), LinearLayout.LayoutParams.WRAP_CONTENT)
        parseExt()
        initViews()
        lifecycleOwner?.lifecycle?.addObserver(ownerObserver)
        bindClose()
    }

    private fun bindClose() {
        mBinding.vClose.setOnClickListener {
            ViewClickTracker.trackClick(it)
            dismiss()
        }
    }

    override fun dismiss() {
        lifecycleOwner?.lifecycle?.removeObserver(ownerObserver)
        super.dismiss()
    }

    private fun parseExt() {
        try {
            val json = btnConfigExt?.let { JSONObject(it) } ?: return
            popupBackGround = json.optString(Util.d(""))
            giftBackGround = json.optString(Util.d(""))
            popupTitleColor = json.optString(Util.d(""))
            giftNameColor = json.optString(Util.d(""))
            descriptionColor = json.optString(Util.d(""))
            cdkBackGroundColor = json.optString(Util.d(""))
            cdkTextColor = json.optString(Util.d(""))
            cdkCopyTextColor = json.optString(Util.d(""))
        } catch (e: Exception) {
        }
    }

    private fun initViews() {
        if (popupBackGround.isNullOrEmpty()) {
            mBinding.ivMainBg.setImageResource(R.drawable.bg_gift_reward_dialog)
        } else {
            GLImageLoader.build(context).displayImage(popupBackGround)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(mBinding.ivMainBg)
        }
        mBinding.tvTitle.setText(R.string.welfare_weward_succeed)
        parseColor(popupTitleColor)?.let { mBinding.tvTitle.setTextColor(it) }

        mBinding.tvTips.text = content ?: mileStoneTask?.milestone_text ?: ""
        mBinding.tvTips.isVisible = !mBinding.tvTips.text.isNullOrEmpty()
        parseColor(descriptionColor)?.let { mBinding.tvTips.setTextColor(it) }

        var rewardIds = ""
        rewardInfoList?.forEach { reward ->
            addReward(reward, false)
            rewardIds += "${if (rewardIds.isNotEmpty()) "," else ""}${reward.rewardId}&${reward.bagId ?: rewardBagId}"
        }
        vipList?.forEach { addReward(it, true) }

        mBinding.cdKeyView.isVisible = !cdKey.isNullOrEmpty()
        mBinding.cdKeyView.updateCdk(cdKey, cdkBackGroundColor, cdkTextColor, cdkCopyTextColor)

        LogMap().putAttrs(Util.d(""), pageId)
            .putAttrs(Util.d(""), rewardIds)
            .putAttrs(Util.d(""), squareId)
            .putAttrs(Util.d(""), if (welfareType == TYPE.BIND_ROLE) "1" else "0")
            .commit(Util.d(""))
    }

    private fun addReward(reward: IReward, vip: Boolean) {
        val item = DataBindingUtil.inflate<ItemGiftRewardDialogRewardBinding>(
            LayoutInflater.from(context), R.layout.item_gift_reward_dialog_reward, mBinding.llRewardList, false
        )
        mBinding.llRewardList.addView(item.root)
        if (mBinding.llRewardList.childCount > 1) {
            (item.root.layoutParams as? LinearLayout.LayoutParams)?.marginStart = DisplayUtil.dip2px(context, 12f)
        }
        item.stvName.isVisible = false
        item.tvName.isVisible = true
        item.tvName.text = reward.rewardName ?: rewardName
        parseColor(giftNameColor)?.let { item.tvName.setTextColor(it) }
        GLImageLoader.build(item.ivIcon)
            .displayRoundImage(reward.rewardIcon, 10)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(item.ivIcon)
        if (giftBackGround.isNullOrEmpty()) {
            item.ivBg.setImageResource(R.drawable.bg_gift_reward_dialog_reward_bg)
        } else {
            GLImageLoader.build(item.ivBg).displayImage(giftBackGround)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(item.ivBg)
        }
        item.ivVipGiftIcon.isVisible = vip
        if (vip && !giftConfig?.awardModalIcon.isNullOrEmpty()) {
            GLImageLoader.build(item.ivVipGiftIcon).displayImage(giftConfig?.awardModalIcon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(item.ivVipGiftIcon)
        }
    }

    private fun parseColor(color: String?): Int? = try {
        if (color.isNullOrEmpty()) null else Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        null
    }
}
