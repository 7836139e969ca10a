/*
 * Shows a centered dialog, closed by tapping outside, that lists a task's rewards in a horizontal
 * row and is worded either for binding a game role or for claiming a reward, depending on type.
 * onCreate inflates the layout, then initView wires the buttons and list, then initData fills them
 * from the task and widget. The action button sends a logged-out user to login, and otherwise
 * opens role selection or the widget's claim target and closes. Showing the dialog and clicking
 * either button each log a popup record that popupInfo rebuilds every time from the task, the
 * widget and the current title.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogTaskCenterRewardBinding
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoWidgetHelper
import com.netease.gl.compfeed.immerseVideo.ActTaskRoleSelectActivity
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.adapter.RewardAdapter
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.servicefeed.feed.model.widget.JumpType
import com.netease.gl.servicefeed.feed.model.widget.RewardDeliveryWidget
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class VideoWidgetRewardDialog(
    private val fragment: Fragment,
    private val widgetInfo: RewardDeliveryWidget?,
    private val task: ITask?,
    private val squareId: String?,
    private val feedId: String?,
    private val feedUid: String?,
    private val roleId: String?,
    private val type: Int
) : SafeAppCompatDialog(fragment.context, R.style.GlDialog) {

    /**
     * Only TYPE_BIND_ROLE is checked against type, so any other value, not just TYPE_GET_REWARD,
     * takes the reward-claiming branch in initData, onAction and popupInfo.
     */
    companion object {
        const val TYPE_BIND_ROLE = 0
        const val TYPE_GET_REWARD = 1
    }

    private lateinit var mBinding: DialogTaskCenterRewardBinding
    private var mAdapter: RewardAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent and then set as the content view. Every later access
        // to mBinding depends on this line having run.
        mBinding = DataBindingUtil.inflate<DialogTaskCenterRewardBinding>(LayoutInflater.from(context), R.layout.dialog_task_center_reward, null, false)
        setContentView(mBinding.root)

        val window = window
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)

        initView()
        initData()
    }

    private fun initView() {
        mBinding.ivClose.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // The dialog is dismissed before the click is logged. popupInfo still works afterwards
            // because the binding and its title text outlive the dismiss.
            dismiss()
            val popupInfo = popupInfo
            ImmerseVideoLogHelper.clkVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo, Util.d(""))
        }
        mBinding.tvAction.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // onAction may start login and leave the dialog open, or it may dismiss it. The click
            // is logged after onAction in both cases.
            onAction()
            val popupInfo = popupInfo
            ImmerseVideoLogHelper.clkVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo, Util.d(""))
        }
        mAdapter = RewardAdapter(context)
        mBinding.recyclerView.apply {
            // The 3 dp gap is converted to pixels with the application context, so the spacing
            // does not depend on this dialog's context.
            addItemDecoration(ListSpacesItemDecoration(DisplayUtil.dip2px(AppProfile.getContext(), 3.0f), true, true, true))
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            adapter = mAdapter
        }
    }

    private fun initData() {
        mAdapter?.initData(task?.getTaskRewards())
        // TextUtils.isEmpty is true for a null task, a null tip or an empty tip, and all three
        // hide tvDesc.
        if(!TextUtils.isEmpty(task?.getTaskRewardSuccessTip())) {
            mBinding.tvDesc.visibility = View.VISIBLE
            mBinding.tvDesc.text = task?.getTaskRewardSuccessTip()
        } else {
            mBinding.tvDesc.visibility = View.GONE
        }
        if (type == TYPE_BIND_ROLE) {
            mBinding.title.text = context.getString(R.string.task_center_reward_to_get)
            mBinding.tvAction.text = context.getString(R.string.task_center_reward_bind_role)
        } else {
            mBinding.title.text = context.getString(R.string.task_center_reward_success)
            // If claimingInfo or its btnText is null, the action button gets null text and shows
            // no label.
            mBinding.tvAction.text = widgetInfo?.claimingInfo?.btnText
        }
    }

    override fun show() {
        // On the first call, super.show() runs onCreate, so mBinding and the title exist before
        // popupInfo reads them. Logging before this call would touch an uninitialized lateinit.
        super.show()
        val popupInfo = popupInfo
        ImmerseVideoLogHelper.expVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo)
    }

    private fun onAction() {
        // A logged-out user is sent to login and the dialog stays open, so they can tap the action
        // button again after logging in.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        } else {
            if (type == TYPE_BIND_ROLE) {
                // If no app info or appKey is found for squareId, nothing opens, but the dialog is
                // still dismissed below.
                Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey?.let {
                    ActTaskRoleSelectActivity.start(
                        context,
                        it, "", widgetInfo?.actId ?: "",
                        null,
                        squareId
                    )
                }
            } else {
                VideoWidgetHelper.jump(
                    context,
                    squareId,
                    feedId,
                    feedUid,
                    widgetInfo?.claimingInfo?.jumpType,
                    widgetInfo?.claimingInfo?.linkInfo
                )
            }
            dismiss()
        }
    }

    /**
     * A getter, so every access rebuilds the reward list, repeats the app-info lookups and reads
     * the title as it is displayed at that moment.
     */
    private val popupInfo: ImmerseVideoLogHelper.PopupInfo2
        get() {
            val rewardInfos = mutableListOf<ImmerseVideoLogHelper.PopupRewardInfo>()
            // A null task or reward list gives an empty rewardInfos. Each reward's id goes into
            // both the first and third arguments.
            task?.getTaskRewards()?.forEach {
                rewardInfos.add(
                    ImmerseVideoLogHelper.PopupRewardInfo(
                        it.getRewardId(),
                        it.getRewardName(),
                        it.getRewardId(),
                    )
                )
            }
            val appName = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appName
            // A null claimingInfo makes jumpType null, which falls to the else branch and gives
            // "". For example, LINK uses the link built from feedUid and feedId, and GAME uses the
            // square's appKey.
            val uniConfigId = when(widgetInfo?.claimingInfo?.jumpType) {
                JumpType.LINK -> widgetInfo?.claimingInfo?.linkInfo?.getJumpLink(feedUid, feedId)
                JumpType.GAME -> Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
                else -> ""
            }
            val targetType = if (type == TYPE_BIND_ROLE) {
                Util.d("")
            } else {
                Util.d("")
            }
            // The title argument is whatever initData set, the role-binding or reward-success
            // string, so this record follows the same type split.
            return ImmerseVideoLogHelper.PopupInfo2(
                Util.d(""),
                appName,
                mBinding.title.text?.toString(),
                rewardInfos,
                Util.d(""),
                "",
                roleId,
                targetType,
                uniConfigId,
                widgetInfo?.actId,
                widgetInfo?.taskId)
        }
}
