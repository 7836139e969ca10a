/*
 * Shows a centered dialog with the rewards as a horizontal row of icons and names, and logs an
 * exposure event when it is shown and a click event when it is dismissed from its buttons.
 * onCreate inflates the binding, makes the window full width and then calls initView, which
 * attaches the list and the click listeners. show() and logClick build the same payload: the
 * current page id, actId, and the reward names and ids, each joined into one string.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogRedPacketApplyRewardBinding
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.xcrash.Util
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class DialogApplyReward constructor(
    context: Context,
    val actId: String?,
    private val rewardInfoList: List<IReward>?
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    /**
     * Assigned only in onCreate; initView reads it, so calling initView before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogRedPacketApplyRewardBinding

    fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerView.addItemDecoration(
            ListSpacesItemDecoration(
                DisplayUtil.dip2px(AppProfile.getContext(), 16f),
                true, true, true
            )
        )
        // The adapter is attached only when there is at least one reward, so a null or empty list
        // leaves the row blank.
        if (!rewardInfoList.isNullOrEmpty()) {
            mBinding.recyclerView.adapter = RewardIconAdapter(context, rewardInfoList)
        }

        mBinding.ivClose.setOnClickListener {
            logClick()
            dismiss()
        }
        // The action button and tvMore share this listener, which does the same as the close
        // button: it logs the click, then dismisses.
        val tagListener = View.OnClickListener {
            logClick()
            dismiss()
        }
        mBinding.ivActionBtn.setOnClickListener(tagListener)
        mBinding.tvMore.setOnClickListener(tagListener)
    }

    /**
     * Uses the first visible page item, which is null if there is none, to find the page id. With
     * a null rewardInfoList, the name and id strings are both null.
     */
    fun logClick() {
        val currentFragment = ActivityUtils.getCurrentVisiblePageItem(context).firstOrNull()
        val joinToString =
            rewardInfoList?.map { item -> item.getRewardName() }?.joinToString(Util.decode(""))
        val id = rewardInfoList?.map { item -> item.getRewardId() }?.joinToString(Util.decode(""))
        ImmerseVideoLogHelper.clkSpringRedPacketRewardPopup(
            PageUtils.findPageId(currentFragment),
            actId, joinToString, id
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_red_packet_apply_reward,
                null,
                false
            )
        setContentView(mBinding.root)

        // This runs after setContentView. The window takes the full width and wraps its height,
        // and a touch outside the dialog cancels it.
        window?.apply {
            setCanceledOnTouchOutside(true)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
        }
        initView()
    }

    override fun show() {
        // super.show() runs first, and on the first show it triggers onCreate, so the binding
        // exists before the exposure is logged.
        super.show()
        val currentFragment = ActivityUtils.getCurrentVisiblePageItem(context).firstOrNull()
        val joinToString =
            rewardInfoList?.map { item -> item.getRewardName() }?.joinToString(Util.decode(""))
        val id = rewardInfoList?.map { item -> item.getRewardId() }?.joinToString(Util.decode(""))
        ImmerseVideoLogHelper.expSpringRedPacketRewardPopup(
            PageUtils.findPageId(currentFragment),
            actId, joinToString, id
        )
    }

    class RewardIconAdapter(context: Context, data: List<IReward>) :
        CommonAdapter<IReward>(
            context,
            R.layout.item_reward_spring_act,
            data
        ) {
        /**
         * The holder and the item may be null. A null icon goes to the loader as is, and the
         * transparent placeholder stays in the view.
         */
        override fun convert(holder: ViewHolder?, rewardInfoBean: IReward?, position: Int) {
            val ivRewardIcon: ImageView? = holder?.getView(R.id.iv_reward_icon)
            val tvRewardName: TextView? = holder?.getView(R.id.tv_reward_name)
            GLImageLoader.build<GLImageLoader.Builder>(ivRewardIcon)
                .displayImage(rewardInfoBean?.getRewardIcon())
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(ivRewardIcon)
            tvRewardName?.text = rewardInfoBean?.getRewardName()
        }
    }
}
