/*
 * Shows a centered dialog that lists reward items in a horizontal row, with a title and an
 * optional hint. onCreate inflates the data-bound layout, then calls initView and initData in that
 * order. initView wires the close and action buttons and sets up the RecyclerView with a
 * RewardAdapter. initData then fills the adapter and texts from the constructor arguments. Both
 * buttons only dismiss the dialog, and a touch outside also cancels it.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogTaskCenterRewardBinding
import com.netease.gl.compfeed.immerseVideo.adapter.RewardAdapter
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog
import com.netease.gl.serviceact.bean.act.immerse.IReward
import tracking.ViewClickTracker

/**
 * 任务中心奖励领取对话框
 */
class TaskCenterRewardDialog(
    outContext: Context,
    private val rewardInfoList: List<IReward>?,
    private val hint: String?,
    private val title: String?
) : SafeQueueDialog(outContext, R.style.GlDialog) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 视图数据绑定
     */
    private lateinit var mBinding: DialogTaskCenterRewardBinding

    /**
     * 奖励adapter
     */
    private var mAdapter: RewardAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 59992, arrayOf(Bundle::class.java),
                Void.TYPE).isSupported
        ) return
        super.onCreate(savedInstanceState)
        // With a null parent and attachToRoot false, the binding is created without being added
        // anywhere; setContentView then installs its root.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_task_center_reward, null, false)
        setContentView(mBinding.root)
        val window = window
        // window is nullable, so the gravity is applied only when a window exists.
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)
        // initView must come first, because initData fills the mAdapter that it creates.
        initView()
        initData()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59993, arrayOf(), Void.TYPE).isSupported) return
        // The click is tracked before the PatchProxy check, so tracking still happens when a
        // redirect takes over the handler.
        mBinding.ivClose.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 59995, arrayOf(View::class.java),
                    Void.TYPE).isSupported
            ) return@setOnClickListener
            dismiss()
        }
        mBinding.tvAction.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 59996, arrayOf(View::class.java),
                    Void.TYPE).isSupported
            ) return@setOnClickListener
            dismiss()
        }
        val context = context
        mAdapter = RewardAdapter(context)
        // Item spacing is 3 dp, converted to pixels with the application context.
        val mDecoration: ListSpacesItemDecoration = ListSpacesItemDecoration(
            DisplayUtil.dip2px(AppProfile.getContext(), 3f), true, true, true)
        // Horizontal orientation lays the reward items out side by side in one row.
        val manager = LinearLayoutManager(mBinding.recyclerView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mBinding.recyclerView.let {
            it.addItemDecoration(mDecoration)
            it.layoutManager = manager
            it.adapter = mAdapter
        }
    }

    /**
     * Requires onCreate to have run: mBinding is lateinit and throws if it is read earlier. A null
     * mAdapter only skips the list update.
     */
    fun initData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59994, arrayOf(), Void.TYPE).isSupported) return
        // A null rewardInfoList is passed to the adapter unchanged.
        mAdapter?.initData(rewardInfoList)
        // TextUtils.isEmpty treats null and "" alike, so either one hides the description view
        // instead of showing empty text.
        if (!TextUtils.isEmpty(hint)) {
            mBinding.tvDesc.visibility = View.VISIBLE
            mBinding.tvDesc.text = hint
        } else {
            mBinding.tvDesc.visibility = View.GONE
        }
        // A null or empty title falls back to the task_center_reward_success string resource.
        if (!TextUtils.isEmpty(title)) {
            mBinding.title.text = title
        } else {
            mBinding.title.text = context.getString(R.string.task_center_reward_success)
        }
    }
}
