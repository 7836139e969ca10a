package com.netease.gl.compfeed.immerseVideo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogTaskSleepApplyBinding
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo

/**
 * Shown once the sleep task's rewards were applied for: lists the prizes that were won; the action
 * button and the close button dismiss it. In the dialog queue it hands on to the next dialog when it closes.
 */
class DialogTaskSleepApply(
    val fragment: Fragment,
    private val immerseTaskViewModel: ImmerseTaskViewModel?,
    private val task: ActSleepInfo?,
    private val prizeList: List<IReward>,
    private val squareId: String?,
    private val actId: String?,
    private val roleId: String?
) : SafeAppCompatDialog(fragment.context, R.style.GlDialog), IDialog {

    private lateinit var mBinding: DialogTaskSleepApplyBinding
    private var next: (() -> Unit)? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_task_sleep_apply, null, false)
        setContentView(mBinding.root)
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)
        mBinding.title.text = task?.floatTitle ?: task?.title
        mBinding.llRewardList.removeAllViews()
        prizeList.forEach { reward ->
            mBinding.llRewardList.addView(TextView(context).apply {
                text = reward.rewardName
                setPadding(0, DisplayUtil.dip2px(context, 4f), 0, DisplayUtil.dip2px(context, 4f))
            })
        }
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.tvAction.setOnClickListener { dismiss() }
        setOnDismissListener {
            next?.invoke()
            next = null
        }
    }

    override fun setNextFunction(mNext: () -> Unit) {
        next = mNext
    }

    companion object {
        @JvmStatic
        fun show(
            fragment: Fragment,
            immerseTaskViewModel: ImmerseTaskViewModel?,
            task: ActSleepInfo?,
            prizeList: List<IReward>,
            squareId: String?,
            actId: String?,
            roleId: String?
        ) {
            DialogTaskSleepApply(fragment, immerseTaskViewModel, task, prizeList, squareId, actId, roleId).show()
        }
    }
}
