/*
 * A home card that shows one of three faces driven by StateMachineDataHelper: a horizontal list of
 * cached modules, a blurred guide with an open button, or a blurred no-data notice with a confirm
 * button. Callers use updateState, which reads the open permission, runs a state method and only
 * then stores it in lastStatus, so exposure logs fire on a status change rather than on every
 * refresh. Both guide faces go through showMaskView, which hides the list and fills a row of
 * placeholder cards. The open button leads to a consent dialog whose request result is fed back to
 * disable the button.
 */
package com.netease.gl.business.home.privateteammessage.view

import android.content.Context
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.statemachine.StateMachineDataHelper
import com.netease.gl.business.statemachine.StateMachineDetailActivity
import com.netease.gl.business.statemachine.StateMachineLogHelper
import com.netease.gl.business.statemachine.StateMachineModuleAdapter
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemStateMachineModuleBinding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.xcrash.Util
import kotlin.math.ceil
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * JvmOverloads generates the one-, two- and three-argument constructors used for XML inflation.
 * The init block runs initView, so the card starts hidden.
 */
class StateMachineModuleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {

    private val layoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Inflation attaches the layout into this FrameLayout and happens on first access, which is
     * initView during construction.
     */
    private val mBinding by lazy { ItemStateMachineModuleBinding.inflate(layoutInflater, this, true) }
    private val stateAdapter by lazy { StateMachineModuleAdapter() }
    private val dp8 by lazy { DisplayUtil.dp2px(context, 8f) }
    private val dp68 by lazy { DisplayUtil.dp2px(context, 68f) }
    private val dp120 by lazy { DisplayUtil.dp2px(context, 120f) }
    private val dp80 by lazy { DisplayUtil.dp2px(context, 80f) }
    /**
     * Page id for the log helpers, resolved once, with an empty-string fallback when the lookup
     * gives null.
     */
    private val pageId: String by lazy { ActivityUtils.getCurrentPageItemFragmentPageId(context) ?: "" }
    /**
     * Kept as a single instance so removeCallbacks can cancel a pending post before a new one,
     * leaving at most one exposure queued.
     */
    private val commonLogExp: Runnable by lazy {
        Runnable {
            StateMachineLogHelper.expTopUserModule(pageId, true)
            logScrollListener?.initVisibleCardAndExposure()
        }
    }

    /**
     * Shows the list only when the cache holds at least two modules. With fewer, the card is
     * hidden if the user already confirmed, otherwise the no-data guide is shown.
     */
    private fun onCommonState() {
        mBinding.run {
            rlGuide.isGone = true
            flMore.isGone = true
            vCover.isGone = true
            rvStateMachine.isVisible = true
            val modules = StateMachineDataHelper.stateMachineModuleCacheData
            // isNotEmpty is implied by size > 1, so one cached module is treated like none; with
            // one module and hasConfirm false, onNoDataState runs.
            if (modules.isNotEmpty() && modules.size > 1) {
                show(true)
                stateAdapter.setDataList(modules)
                // lastStatus still holds the previous status because updateState assigns it after
                // this call. The 300 ms delay lets the list lay out before the visible cards are
                // counted.
                if (lastStatus != Util.d("")) {
                    mBinding.rvStateMachine.removeCallbacks(commonLogExp)
                    mBinding.rvStateMachine.postDelayed(commonLogExp, 300)
                }
            } else if (StateMachineDataHelper.hasConfirm) {
                show(false)
            } else {
                onNoDataState()
                if (lastStatus != Util.d("")) {
                    mBinding.rvStateMachine.removeCallbacks(commonLogExp)
                    mBinding.rvStateMachine.postDelayed(commonLogExp, 300)
                }
            }
        }
    }

    /**
     * Re-enables the open button, which an earlier successful request may have disabled.
     */
    private fun onGuideState() {
        mBinding.run {
            showMaskView()
            tvGuide.text = Util.d("")
            tvToOpen.isVisible = true
            tvToOpen.isEnabled = true
            tvConfirm.isVisible = false
            if (lastStatus != Util.d("")) { //状态变更才上报，否则为刷新
                StateMachineLogHelper.expTopUserModule(pageId, false)
            }
        }
    }

    private var lastStatus: String? = null

    /**
     * Same mask as the guide, but with the confirm button in place of the open button.
     */
    private fun onNoDataState() {
        mBinding.run {
            showMaskView()
            tvGuide.text = Util.d("")
            tvToOpen.isVisible = false
            tvConfirm.isVisible = true
        }
    }

    private fun show(show: Boolean) {
        isVisible = show
    }

    /**
     * Reports through function: false on cancel, on request error or when no repository is
     * returned, otherwise the boolean the request emits. The dialog closes as soon as the request
     * starts, so the result arrives later under the loading dialog.
     */
    private fun showConfirmDialog(function: (Boolean) -> Unit) {
        val content = SpanUtils()
            .append(Util.d(""))
            .append(Util.d(""))
            .append(Util.d(""))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebComponentLaunchUtil.launch(context, Util.d(""), false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = SkinUtils.getColor(context, R.color.color_4C97F0)
                    ds.isUnderlineText = false
                }
            })
            .create()
        CommonDialog(context)
            .apply {
                setContent(content, true)
                setDiverHeight(DisplayUtil.dp2px(context, 16f))
                setLeftTextColor(R.color.gl_color_text_ADB0C0)
                setLeftTextSize(16)
                setLeftAction(Util.d("")) {
                    function.invoke(false)
                    dismiss()
                }
                setRightTextColor(R.color.color_4C97F0)
                setRightTextSize(16)
                setRightAction(Util.d("")) {
                    DialogMaker.showLoadingDialog(AppProfile.getContext())
                    // Each path that ends the request dismisses the loading dialog before calling
                    // function.
                    RepoHelper.getUInfoRepo()
                        ?.setSecrecyOption(Util.d(""), true, Util.d(""))
                        ?.compose(Rx2Schedulers.observableIoToMain())
                        ?.subscribe({
                            DialogMaker.dismissProgressDialog()
                            function.invoke(it)
                            if (!it) ToastUtil.showToast(context, Util.d(""))
                        }, {
                            DialogMaker.dismissProgressDialog()
                            function.invoke(false)
                            ToastUtil.showToast(context, Util.d(""))
                        }) ?: run {
                        // no repository or request available: report failure
                        DialogMaker.dismissProgressDialog()
                        function.invoke(false)
                    }
                    dismiss()
                }
            }.show()
    }

    /**
     * Declared above the init block because Kotlin runs initializers in order. An init placed
     * earlier would let this null initializer overwrite the listener set in initView.
     */
    private var logScrollListener: CommonCardLogScrollListener? = null
    fun initView() {
        // Hidden until updateState chooses a state.
        show(false)
        mBinding.run {
            flMore.setOnClickListener {
                StateMachineDetailActivity.start(context)
            }
            tvToOpen.setOnClickListener {
                // The button is disabled only after a successful request, blocking a second
                // submission. The click is logged when the dialog opens, whatever the user then
                // picks.
                showConfirmDialog {
                    tvToOpen.isEnabled = !it
                }
                StateMachineLogHelper.clkOpenFriendStatusButton(pageId)
            }
            tvConfirm.setOnClickListener {
                show(false)
                // Records the confirmation so onCommonState hides the card instead of showing the
                // no-data guide again.
                StateMachineDataHelper.hasConfirm()
            }
            rvStateMachine.run {
                adapter = stateAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // The more entry and cover appear on the first scroll state change with
                        // two or more items. After that, only the state methods hide them again.
                        if (mBinding.flMore.isVisible) return
                        val show = stateAdapter.itemCount >= 2
                        mBinding.flMore.isVisible = show
                        mBinding.vCover.isVisible = show
                    }
                })
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // With three items, positions 0 and 1 get dp8 and position 2 gets dp68.
                        if (parent.getChildAdapterPosition(view) == stateAdapter.itemCount - 1) {
                            outRect.right = dp68
                        } else {
                            outRect.right = dp8
                        }
                    }
                })
                logScrollListener = CommonCardLogScrollListener(this)
            }
        }
    }

    /**
     * Shared by the guide and no-data faces. It hides the list and more entry, then shows the card
     * with the blurred placeholder row.
     */
    private fun showMaskView() {
        mBinding.run {
            rlGuide.isVisible = true
            flMore.isGone = true
            vCover.isGone = true
            rvStateMachine.isGone = true
            show(true)
            val ivParent = llGuideCard
            // fill the guide row with enough cards to cover the screen width
            val size = ceil(ScreenUtil.screenWidth / dp120.toDouble()).toInt()
            // Only the shortfall is added, so repeated calls keep existing cards. The loop range
            // is fixed on entry even though childCount grows as cards are added.
            if (size > 0 && size > ivParent.childCount) {
                for (i in 0 until size - ivParent.childCount) {
                    val iv = ImageView(ivParent.context)
                    iv.layoutParams = LinearLayout.LayoutParams(dp120, dp80).apply {
                        marginEnd = dp8
                    }
                    iv.setImageResource(if (i + ivParent.childCount - 1 == 0) R.drawable.gl_game_state_guide_1 else R.drawable.gl_game_state_guide_2)
                    ivParent.addView(iv)
                }
            }
            guideMask?.run {
                isVisible = true
                visibility = View.VISIBLE
                rlGuide?.let {
                    // Blurs what rlGuide draws at radius 2 and clips the mask to its background
                    // outline.
                    setupWith(it).setBlurRadius(2f)
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                    clipToOutline = true
                }
            }
        }
    }

    fun hide() {
        show(false)
    }

    /**
     * A null or empty permission hides the card without touching lastStatus, so the next real
     * status is still compared with the one before it.
     */
    fun updateState() {
        val permission = StateMachineDataHelper.openPermission
        if (permission.isNullOrEmpty()) {
            show(false)
            return
        }
        if (TextUtils.equals(Util.d(""), permission)) {
            onCommonState()
        } else {
            onGuideState()
        }
        // Assigned only after the state method ran, since those methods compare against the
        // previous status.
        lastStatus = permission
    }

    init {
        initView()
    }

}
