/*
 * Shows a centered reward dialog for a drink check-in task, with the prize name, icon and optional
 * tip text or link, and logs an exposure when shown and a click when the action or close button is
 * tapped. The logging payload is rebuilt from the constructor arguments and the fields filled by
 * setPopupLogParam, so that setter should run before show() if the exposure log is to carry app,
 * role and act values. The companion flag showIng is shared by every instance: show() sets it and
 * dismiss() clears it.
 */
package com.netease.gl.compfeed.immerseVideo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogTaskDrinkCheckInBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.drink.DrinkNodeInfo
import com.netease.gl.serviceact.bean.act.drink.DrinkPrizeInfo
import com.netease.xcrash.Util

class DialogTaskDrinkCheckIn(
    val fragment: Fragment,
    val nodeInfo: DrinkNodeInfo?,
    val drinkPrizeInfo: DrinkPrizeInfo?,
    val actionText: String?
) : SafeAppCompatDialog(fragment.context, R.style.GlDialog) {

    companion object {

        @JvmStatic
        var showIng = false
    }

    /**
     * Inflated lazily with no parent; the first access happens in onCreate, and the window then
     * sets the size instead of any parent layout params.
     */
    private val bindingDelegate = lazy {
        DataBindingUtil.inflate<DialogTaskDrinkCheckInBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_task_drink_check_in,
            null,
            false
        )
    }

    var appName: String = ""

    var roleId: String = ""

    var actId: String = ""

    private val binding: DialogTaskDrinkCheckInBinding
        get() = bindingDelegate.value
    var actDrinkInfo: ActDrinkInfo? = null

    /**
     * Rebuilt on every read, so it reflects the latest setPopupLogParam values. The reward list
     * always has exactly one entry, with a null id and name when drinkPrizeInfo is null.
     */
    private val popupInfo
        get() = ImmerseVideoLogHelper.PopupInfo2(
            Util.d(""),
            appName,
            actDrinkInfo?.title,
            arrayListOf(ImmerseVideoLogHelper.PopupRewardInfo(drinkPrizeInfo?.prizeId, drinkPrizeInfo?.name, null)),
            actDrinkInfo?.icon,
            Util.d(""),
            roleId,
            Util.d(""),
            Util.d(""),
            actId,
            actDrinkInfo?.asId,
            nodeInfo?.nodeId
        )

    override fun dismiss() {
        super.dismiss()
        showIng = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let {
            it.setContentView(binding.root)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            it.setGravity(Gravity.CENTER)
            // Width is fixed at 303dp converted to pixels, and height wraps the content.
            it.setLayout(DisplayUtil.dip2px(it.context, 303f), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawableResource(R.color.transparent)
            it.setGravity(Gravity.CENTER)
        }

        // 初始化奖励信息
        drinkPrizeInfo?.let { prizeInfo ->
            binding.tvReward.text = prizeInfo.name

            GLImageLoader
                .build(binding.ivReward)
                .displayImage(prizeInfo.icon)
                .into(binding.ivReward)

            // The tip view is only made visible when there is text, so otherwise it keeps the
            // layout's default visibility.
            if (!prizeInfo.drinkWinPrizeText.isNullOrEmpty()) {
                binding.tvTips.text = prizeInfo.drinkWinPrizeText
                binding.tvTips.visibility = View.VISIBLE
            }

            // The link listener is attached whether or not tip text exists.
            if (!prizeInfo.drinkWinPrizeLink.isNullOrEmpty()) {
                binding.tvTips.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, prizeInfo.drinkWinPrizeLink)
                }
            }
        }

        // 初始化行动按钮
        if (!actionText.isNullOrEmpty()) {
            // With a null or empty actionText, the button keeps the text from the layout.
            binding.tvAction.text = actionText
        }
        binding.tvAction.setOnClickListener {
            // The dialog is dismissed before logging; popupInfo only reads fields, so it is still
            // usable afterwards.
            dismiss()
            ImmerseVideoLogHelper.clkVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo, Util.d(""))
        }

        // 点击关闭按钮
        binding.ivClose.setOnClickListener {
            dismiss()
            ImmerseVideoLogHelper.clkVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo, Util.d(""))
        }
    }

    /**
     * Null strings become empty strings, while actDrinkInfo may stay null.
     */
    fun setPopupLogParam(appName: String?, roleId: String?, actId: String?, actDrinkInfo: ActDrinkInfo?) {
        this.appName = appName ?: ""
        this.roleId = roleId ?: ""
        this.actId = actId ?: ""
        this.actDrinkInfo = actDrinkInfo
    }

    override fun show() {
        super.show()
        ImmerseVideoLogHelper.expVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo)
        // The flag is set only after super.show() and the exposure log have both run.
        showIng = true
    }
}
