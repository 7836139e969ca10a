/*
 * Shows a daily sign-in dialog for an activity, styled from extension JSON parsed out of
 * info.extInfo. onCreate inflates the binding, and initView then applies colours, images and
 * button behaviour, builds two prize rows and logs an exposure event. When today is not yet
 * signed, the action button calls signIn. signIn either opens role selection or sends the sign-in
 * request and passes the result to the optional JS callback. On success it changes the shared info
 * object (signInToday, cycleDateIdx) and runs initView again, so initView must always rebuild the
 * whole view from info.
 */
package com.netease.gl.compfeed.immerseVideo.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogContinueSignInTaskV2Binding
import com.netease.gl.compfeed.immerseVideo.ActTaskRoleSelectActivity
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.view.TaskContinueSignInRewardV2View
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfoExt
import com.netease.gl.serviceact.bean.act.signin.DayPrize
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResultV2
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

/**
 * The fragment and its context must be non-null when the dialog is built; otherwise the !! in the
 * superclass argument throws.
 */
class DialogTaskContinueSignInV2(
    val fragment: Fragment?,
    val immerseTaskViewModel: ImmerseTaskViewModel?,
    val squareId: String?,
    val info: ActSignInInfo,
    val callback: CallBackFunction? = null,
) : SafeQueueDialog(fragment?.context!!, R.style.GlDialog) {

    /**
     * The extension JSON is parsed on first access and cached, so later changes to info.extInfo
     * are not picked up.
     */
    private val extInfoLazy = lazy {
        JsonUtil.fromJson(info.extInfo, ActSignInInfoExt::class.java)
    }

    /**
     * Each colour is resolved once from its extension string, with a fallback passed to
     * parseToColor; color2 serves the subtitle, the notice and the action button fill.
     */
    private val color1Lazy = lazy { extInfo?.alertTitleColor.parseToColor(Util.d("")) }
    private val color2Lazy = lazy { extInfo?.alertSubtitleColor.parseToColor(Util.d("")) }
    private val color3Lazy = lazy { extInfo?.buttonTitleColor.parseToColor(Util.d("")) }
    private val color4Lazy = lazy { extInfo?.alertBgColor.parseToColor(Util.d("")) }

    private val extInfo: ActSignInInfoExt?
        get() = extInfoLazy.value

    private val color1: Int
        get() = color1Lazy.value

    private val color2: Int
        get() = color2Lazy.value

    private val color3: Int
        get() = color3Lazy.value

    private val color4: Int
        get() = color4Lazy.value

    private lateinit var mBinding: DialogContinueSignInTaskV2Binding

    /**
     * Rebuilt on every read, so each log event carries the current cycleDateIdx and sign state,
     * serialized as one JSON string.
     */
    private val extraParams: String?
        get() {
            val square: AppConfigEntity? = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
            val map = mutableMapOf<String, Any?>()
            map[Util.d("")] = info.actId
            map[Util.d("")] = info.asId
            map[Util.d("")] = Util.d("")
            map[Util.d("")] = square?.name
            map[Util.d("")] = extInfo?.alertTitle
            map[Util.d("")] = JsonUtil.toJsonString(info.dayPrizes)
            map[Util.d("")] = (info.cycleDateIdx).toString()
            return JsonUtil.toJsonString(map)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding is lateinit and must be set here before initView runs; inflating with a null
        // parent leaves the size to the window setup in onStart.
        mBinding = DialogContinueSignInTaskV2Binding.inflate(LayoutInflater.from(context), null, false)
        setContentView(mBinding.root)
        initView()
    }

    /**
     * Runs at creation and again after a successful sign-in, so every text, colour, background and
     * listener is set again rather than added, and both reward adapters are rebuilt.
     */
    private fun initView() {
        mBinding.tvTitle.text = extInfo?.alertTitle
        mBinding.tvSubtitle.text = extInfo?.alertSubtitle
        mBinding.ivClose.setOnClickListener {
            dismiss()
            clkCloseLog()
        }
        mBinding.tvTitle.setTextColor(color1)
        mBinding.tvSubtitle.setTextColor(color2)
        mBinding.tvNotice.setTextColor(color2)

        // The action button gets a 26dp-radius pill background filled with the subtitle colour.
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DisplayUtil.dip2px(this@DialogTaskContinueSignInV2.context, 26.0f).toFloat()
            setColor(color2)
            mBinding.tvAction.background = this
        }
        mBinding.tvAction.setTextColor(color3)

        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DisplayUtil.dip2px(context, 8.0f).toFloat()
            setColor(color4)
            mBinding.signContent.background = this
        }

        // A colour int of 0 is fully transparent, so this mask fades from clear at the top to the
        // panel background colour at the bottom.
        val colors = intArrayOf(0, color4)
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply {
            mBinding.ivTopMask.background = this
        }

        GLImageLoader.build(fragment).displayImage(extInfo?.alertHeaderImage).into(mBinding.ivTopBg)
        // The corner tip is hidden when there is no image URL, but the image load is still
        // requested.
        mBinding.ivTip.visibility = if (!extInfo?.alertTitleCornerImage.isNullOrEmpty()) View.VISIBLE else View.GONE
        GLImageLoader.build(fragment).displayImage(extInfo?.alertTitleCornerImage)
            .into(mBinding.ivTip)

        // Once signed today, the action button only closes the dialog; before that, it signs in
        // and then logs the click.
        if (info.signInToday) {
            mBinding.tvAction.text = extInfo?.signedButtonTitle ?: Util.d("")
            mBinding.tvNotice.text = extInfo?.signedBottomDesc
            mBinding.tvAction.setOnClickListener {
                dismiss()
                clkCloseLog()
            }
        } else {
            mBinding.tvAction.text = extInfo?.unsignButtonTitle ?: Util.d("")
            mBinding.tvNotice.text = Util.d("")
            mBinding.tvAction.setOnClickListener {
                signIn()
                clkSignLog()
            }
        }

        setupRewardList()
        logExposure()
    }

    private fun logExposure() {
        val map = mutableMapOf<String, String?>()
        map[Util.d("")] = PageUtils.findPageId(fragment)
        map[Util.d("")] = extraParams
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Splits the prizes into a first row: up to 4 prizes stay in one row, 5–6 put 3 here, 7 or
     * more put 4 here. Example: 6 prizes give a first row of days 0–2.
     */
    private fun getPrizeListFirst(prizeList: List<DayPrize>, prizeSize: Int): List<DayPrize> {
        var listSecond = when {
            prizeSize in 0..4 -> prizeList.subList(0, prizeSize)
            prizeSize in 5..6 -> prizeList.subList(0, 3)
            else -> prizeList.subList(0, 4)
        }
        return listSecond
    }

    /**
     * The second row complements the first: empty for up to 4 prizes, the rest after index 3 for
     * 5–6, and exactly indices 4–6 for 7 or more, so prizes past the seventh are never shown.
     */
    private fun getPrizeListSecond(prizeList: List<DayPrize>, prizeSize: Int): List<DayPrize> {
        var listSecond = when {
            prizeSize in 0..4 -> emptyList<DayPrize>()
            prizeSize in 5..6 -> prizeList.subList(3, prizeSize)
            else -> prizeList.subList(4, 7)
        }
        return listSecond
    }

    private fun setupRewardList() {
        // Null entries are dropped first, so row positions count only non-null prizes, while
        // signIn indexes the unfiltered list.
        val dayPrizes = info.dayPrizes?.filterNotNull() ?: emptyList()
        val prizeSize = dayPrizes.size
        val listFirst = getPrizeListFirst(dayPrizes, prizeSize)
        val listSecond = getPrizeListSecond(dayPrizes, prizeSize)

        if (listFirst.isNotEmpty()) {
            // One column per prize; a full row of 4 fills the width, and shorter rows get a fixed
            // 82dp per column.
            val gridLayoutManager = GridLayoutManager(context, listFirst.size)
            mBinding.llRewardList.layoutManager = gridLayoutManager
            mBinding.llRewardList.adapter = ContinueSignInAdapter(info, listFirst)
            if (listFirst.size == 4) {
                mBinding.llRewardList.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                mBinding.llRewardList.layoutParams?.width =
                    DisplayUtil.dip2px(context, 82.0f * listFirst.size)
            }
        } else {
            mBinding.llRewardList.visibility = View.GONE
        }

        if (listSecond.isNotEmpty()) {
            // With 7 or more prizes the second row holds 3 items in 4 columns. Days 5 and 6 take
            // one column each and day 7 takes two, so 1 + 1 + 2 = 4.
            val spanCount = if (dayPrizes.size >= 7) 4 else listSecond.size
            val gridLayoutManager = GridLayoutManager(context, spanCount)
            // the seventh day's reward takes two columns
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (listSecond[position].dateIdx == 7) 2 else 1
                }
            })
            mBinding.llRewardList2.layoutManager = gridLayoutManager
            mBinding.llRewardList2.adapter = ContinueSignInAdapter(info, listSecond)
            if (spanCount == 4) {
                mBinding.llRewardList2.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                mBinding.llRewardList2.layoutParams?.width =
                    DisplayUtil.dip2px(context, 82.0f * spanCount)
            }
        } else {
            mBinding.llRewardList2.visibility = View.GONE
        }
    }

    @SuppressLint("CheckResult")
    private fun signIn() {
        val dayIdx = info.cycleDateIdx
        // cycleDateIdx is used as a zero-based index into dayPrizes; if it is out of range or the
        // entry is null, nothing is sent and no toast is shown.
        val dayPrize = info.dayPrizes?.getOrNull(dayIdx) ?: return
        val isCheckBindingRole = info.isCheckBindingRole
        val actId = info.actId
        val asId = info.asId
        // If today's prize has the matching type, or the activity requires a bound role, a cached
        // role for actId is needed. Without one, role selection opens and the dialog stays as it
        // is.
        val prize = dayPrize.prizeSimpleInfo?.firstOrNull { it.prizeType == Util.d("") }
        if (prize != null || isCheckBindingRole) {
            val actInfoWrap = ImmerseVideoTaskCache.actInfoCache.get(actId)
            if (actInfoWrap?.actRoleInfo == null) {
                val appInfo = immerseTaskViewModel?.getGameInfoLd()?.value
                val appKey = appInfo?.appKey
                val appName = appInfo?.appName
                ActTaskRoleSelectActivity.start(context, appKey, appName, actId, squareId)
                return
            }
        }
        // The request runs on the IO scheduler and results arrive on the main thread. The returned
        // Disposable is not kept, which is why the CheckResult lint is suppressed.
        RepoHelper.getActRepo()?.doContinueSignInV2(actId, asId)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({
            // The callback gets the result whether it succeeded or not; the TypeToken keeps the
            // generic type for serialization.
            val protoResult = it.result
            val specific = it.specific as SignInWinPrizeResultV2?
            val result = Result(protoResult.code, protoResult.message, specific)
            callback?.onCallBack(
                X5WebUtils.result2String(result, object : TypeToken<Result<SignInWinPrizeResultV2>>() {})
            )
            // The local UI is updated first, then the view model re-queries the sign-in info and
            // handles any prize in the response.
            if (protoResult.isSuccess) {
                updateSignInUi()
                ToastUtil.showToast(context, Util.d(""))
                immerseTaskViewModel?.querySignInInfo(squareId, actId, asId)
                immerseTaskViewModel?.handleSignInPrizeResult(info, specific)
            } else {
                ToastUtil.showToast(context, protoResult.message)
            }
        }, {
            // On a transport error only a toast is shown; the callback is not invoked on this
            // path.
            ToastUtil.showToast(context, Util.d(""))
        })
    }

    /**
     * Changes the info object passed in, which any other holder of it sees. Example: cycleDateIdx
     * 2 is signed, so the value becomes 3 and the next sign-in uses index 3.
     */
    private fun updateSignInUi() {
        info.signInToday = true
        info.cycleDateIdx++
        initView()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Centres a wrap-content window over a half-dim background. Closing by an outside touch skips
     * clkCloseLog, which only the close icon and the signed button call.
     */
    override fun onStart() {
        super.onStart()
        val window = window
        if (window !== null) {
            window.setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(true)
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setDimAmount(0.5F)
        }
    }


    /**
     * Same shape as logExposure plus one fixed entry. It runs right after signIn starts its
     * request, so extraParams still holds the index from before the sign-in.
     */
    private fun clkSignLog() {
        val map = mutableMapOf<String, String?>()
        map[Util.d("")] = PageUtils.findPageId(fragment)
        map[Util.d("")] = extraParams
        map[Util.d("")] = Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    private fun clkCloseLog() {
        val map = mutableMapOf<String, String?>()
        map[Util.d("")] = PageUtils.findPageId(fragment)
        map[Util.d("")] = extraParams
        map[Util.d("")] = Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Inner class, so its holders can read the dialog's extInfo; both prize rows share this
     * adapter.
     */
    inner class ContinueSignInAdapter(val info: ActSignInInfo, val list: List<DayPrize>) :
        RecyclerView.Adapter<ContinueSignInVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): ContinueSignInVH {
            return ContinueSignInVH(parent.context)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ContinueSignInVH, position: Int) {
            holder.bindData(info, list[position])
        }
    }

    /**
     * The item view is built in code rather than inflated. Each bind resets match-parent width so
     * the item fills its grid cell, and day 7 switches to the long layout.
     */
    inner class ContinueSignInVH(context: Context) :
        RecyclerView.ViewHolder(TaskContinueSignInRewardV2View(context)) {
        fun bindData(info: ActSignInInfo, dayPrize: DayPrize) {
            val param = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemView.layoutParams = param
            val view = itemView as TaskContinueSignInRewardV2View
            if (dayPrize.dateIdx == 7) view.asLong() else view.asCommon()
            view.initData(info, dayPrize, extInfo)
        }
    }
}
