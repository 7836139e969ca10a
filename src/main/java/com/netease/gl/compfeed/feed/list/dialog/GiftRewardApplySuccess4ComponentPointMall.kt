/*
 * A dialog that shows the rewards won for a point mall, with a button that opens the mall page.
 * init inflates the binding, onCreate attaches it and sizes the window, and initViews then fills
 * it. Each optional image URL and color in pointMallExt falls back to a bundled drawable or the
 * layout default when it is null or empty. initViews adds one row per WinPrizeInfo and records a
 * log entry holding pageId and the asId&prizeId pairs. A button click opens the URL when it is
 * non-blank, then dismisses the dialog and logs. onCreate and initViews defer to PatchProxy when
 * the shared redirect supports them.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding
import com.netease.gl.compfeed.databinding.ItemGiftRewardDialogPointMallBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPointMallHeadHolder
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeInfo
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * A null pointMallExt makes every safe-call read below null, so all visuals use their defaults.
 */
internal class GiftRewardApplySuccess4ComponentPointMall(
    context: Context,
    val pageId: String?,
    private val rewardInfoList: List<WinPrizeInfo>?,
    private val hint: String?,
    private val pointMallExt: ComponentPointMallHeadHolder.PointMallExt?,
    private val pointMallUrl: String?
) :
    SafeAppCompatDialog(context, R.style.GlDialog) {
    /**
     * This is assigned in init without a parent, so it exists before onCreate, which attaches its
     * root.
     */
    private val mBinding: DialogGiftRewardApplySuccess4ComponentPointMallBinding
    /**
     * This must run after setContentView, because it only configures views that the binding
     * already holds.
     */
    private fun initViews() {
        val patch = changeQuickRedirect
        if (patch == null || !PatchProxy.isSupport(
                arrayOfNulls(0),
                this,
                patch,
                false,
                42052,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE!!
            )
        ) {
            if (TextUtils.isEmpty(pointMallExt?.giftPopupBackGround)) {
                mBinding.ivMainBg.setImageResource(R.drawable.bg_gift_reward_dialog)
            } else {
                GLImageLoader.build(context)
                    .displayImage(pointMallExt?.giftPopupBackGround)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(mBinding.ivMainBg)
            }
            if (TextUtils.isEmpty(pointMallExt?.singleButton)) {
                // With no button image, the button shows nothing but keeps its click listener.
                mBinding.ivBtn.setImageDrawable(null)
            } else {
                GLImageLoader.build(context)
                .displayImage(pointMallExt?.singleButton)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(mBinding.ivBtn)
            }
            mBinding.tvTitle.setText(R.string.welfare_weward_succeed)
            if (!TextUtils.isEmpty(pointMallExt?.popupTitleColor)) {
                // A color string that parseToColor rejects is ignored, and the text keeps its
                // layout color. The same holds for the other two color blocks.
                try {
                    mBinding.tvTitle.setTextColor(pointMallExt?.popupTitleColor.parseToColor())
                } catch (e: Exception) {
                }
            }
            // A null hint sets empty text, which replaces any text the layout had.
            mBinding.tvTips.setText(if (hint == null) "" else hint)
            if (!TextUtils.isEmpty(pointMallExt?.descriptionColor)) {
                try {
                    mBinding.tvTips.setTextColor(pointMallExt?.descriptionColor.parseToColor())
                } catch (e: Exception) {
                }
            }
            mBinding.vClose.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                dismiss()
            }
            mBinding.ivBtn.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // The URL opens only if it is non-blank, but the dialog is dismissed and the click
                // is logged in every case. A null URL is logged as an empty string.
                if (!pointMallUrl.isNullOrBlank()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, pointMallUrl)
                }
                dismiss()
                LogMap()
                    .putAttrs(Util.d(""), pageId)
                    .putAttrs(*arrayOf(Util.d(""), pointMallUrl ?: ""))
                    .commit(Util.d(""))
            }
            // This collects one pair per reward, joined by commas. For example, (a1,p1) and
            // (a2,p2) give "a1&p1,a2&p2". A null field is written as "null" by the string
            // template.
            var asIds = ""
            // A null or empty list adds no rows and logs an empty string.
            rewardInfoList?.forEach { winPrizeInfo ->
                val itemBinding: ItemGiftRewardDialogPointMallBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_gift_reward_dialog_point_mall,
                    null,
                    false
                )
                // The row was inflated without a parent, so it only gets LinearLayout params from
                // addView, and the margin check must come after this line. childCount > 1 skips
                // the first row, so the 12 dp margin only spaces each later row from the one
                // before it.
                mBinding.llRewardList.addView(itemBinding.root)
                if (mBinding.llRewardList.childCount > 1 && itemBinding.root.layoutParams is LinearLayout.LayoutParams) {
                    (itemBinding.root.layoutParams as LinearLayout.LayoutParams).marginStart =
                        DisplayUtil.dip2px(context, 12f)
                }
                itemBinding.tvName.setText(winPrizeInfo.prizeName)
                if (!TextUtils.isEmpty(pointMallExt?.giftNameColor)) {
                    try {
                        itemBinding.tvName.setTextColor(pointMallExt?.giftNameColor.parseToColor())
                    } catch (e: Exception) {
                    }
                }
                GLImageLoader.build(itemBinding.ivIcon)
                    .displayRoundImage(winPrizeInfo.prizeIcon, 10)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(itemBinding.ivIcon)
                if (TextUtils.isEmpty(pointMallExt?.giftBackGround)) {
                    itemBinding.ivBg.setImageResource(R.drawable.bg_gift_reward_dialog_reward_bg)
                } else {
                    GLImageLoader.build(itemBinding.ivBg)
                        .displayImage(pointMallExt?.giftBackGround)
                        .setPlaceHolder(R.drawable.bg_transparent)
                        .into(itemBinding.ivBg)
                }
                asIds += (if (asIds.isNotEmpty()) "," else "") + "${winPrizeInfo.asId}&${winPrizeInfo.prizeId}"
            }
            // This is logged each time initViews runs, and that happens on every onCreate.
            LogMap()
                .putAttrs(Util.d(""), pageId)
                .putAttrs(Util.d(""), asIds)
                .commit(Util.d(""))
        } else {
            val patch2 = changeQuickRedirect
            PatchProxy.accessDispatch(
                arrayOfNulls(0),
                this,
                patch2,
                false,
                42052,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE!!
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val patch = changeQuickRedirect
        if (patch == null || !PatchProxy.isSupport(
                arrayOf<Any?>(savedInstanceState),
                this,
                patch,
                false,
                42051,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE!!
            )
        ) {
            super.onCreate(savedInstanceState)
            setContentView(mBinding.root)
            // The window size is given in dp and converted to pixels for the device's density.
            window?.setLayout(DisplayUtil.dip2px(context, 311f), DisplayUtil.dip2px(context, 342f))
            initViews()
        } else {
            val patch2 = changeQuickRedirect
            PatchProxy.accessDispatch(
                arrayOf<Any?>(savedInstanceState),
                this,
                patch2,
                false,
                42051,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE!!
            )
        }
    }

    /**
     * The binding is inflated here rather than in onCreate, so mBinding can be a non-null val.
     */
    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_gift_reward_apply_success_4_component_point_mall,
            null,
            false
        )
    }
}
