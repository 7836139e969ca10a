/*
 * Shows a strip in the home private-team message screen that displays either a horizontal list of
 * cached state-machine entries or a guide panel, chosen from the permission status in
 * StateMachineDataHelper. updateState is the entry point: it hides the view for a blank status,
 * otherwise routes to onCommonState or onGuideState, then records the status in lastStatus. The
 * handlers compare against lastStatus so that exposure logging fires only when the status changes.
 * The guide's open button shows a confirmation dialog whose request result decides whether the
 * button stays enabled. initView runs from init and wires the list, its spacing and the
 * scroll-based exposure listener.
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
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.statemachine.StateMachineDataHelper
import com.netease.gl.business.statemachine.StateMachineLogHelper
import com.netease.gl.business.statemachine.StateMachineModuleAdapterV2
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemStateMachineModuleV2Binding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import io.reactivex.functions.Consumer

class StateMachineModuleViewV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private val layoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Inflated with attachToParent true, so the first access adds the layout as this FrameLayout's
     * child; initView triggers that access during construction.
     */
    private val mBinding by lazy { ItemStateMachineModuleV2Binding.inflate(layoutInflater, this, true) }
    private val dp10 by lazy { DisplayUtil.dp2px(context, 10f) }
    private val dp14 by lazy { DisplayUtil.dp2px(context, 14f) }
    private val dp4 by lazy { DisplayUtil.dp2px(context, 4f) }
    /**
     * Holds the previous non-blank status seen by updateState, so handlers can tell a first entry
     * into a state from a repeat refresh.
     */
    private var lastStatus: String? = null

    /**
     * Declared above init, so its null initializer runs before initView assigns it; moved below
     * init, the initializer would reset it to null.
     */
    private var logScrollListener: CommonCardLogScrollListener? = null


    private val stateAdapter by lazy { StateMachineModuleAdapterV2() }
    private val pageId by lazy {
        ActivityUtils.getCurrentPageItemFragmentPageId(context) ?: ""
    }

    init {
        initView()
    }

    /**
     * One shared Runnable instance, so removeCallbacks can cancel a pending post before a new one
     * is queued, giving one exposure report per burst of updates.
     */
    private val commonLogExp by lazy {
        Runnable {
            StateMachineLogHelper.expTopUserModule(pageId, true)
            logScrollListener?.initVisibleCardAndExposure()
        }
    }

    private fun onCommonState() {
        val binding = mBinding
        binding.rlGuide.visibility = View.GONE
        binding.rvStateMachine.visibility = View.VISIBLE

        val friendStatusList = StateMachineDataHelper.stateMachineModuleCacheData

        val status = Util.d("")
        // Fewer than two cached entries counts as no data: with one entry, the no-data guide is
        // shown until the user has confirmed, after which the whole view is hidden.
        if (friendStatusList.isEmpty() || friendStatusList.size <= 1) {
            if (!StateMachineDataHelper.hasConfirm) {
                onNoDataState()
                if (lastStatus != status) {
                    binding.rvStateMachine.removeCallbacks(commonLogExp)
                    // The delayed post lets the guide layout settle before exposure is reported;
                    // removing first keeps at most one pending report.
                    binding.rvStateMachine.postDelayed(commonLogExp, 300L)
                }
            } else {
                show(false)
            }
            return
        }
        show(true)
        stateAdapter.setDataList(friendStatusList)
        // 首次进入该状态时延迟上报曝光
        if (lastStatus != status) {
            binding.rvStateMachine.removeCallbacks(commonLogExp)
            binding.rvStateMachine.postDelayed(commonLogExp, 300L)
        }
    }

    /**
     * 显示设置引导状态
     */
    private fun onGuideState() {
        val binding = mBinding

        showGuideView()

        binding.tvGuide1.text = Util.d("")
        binding.tvGuide2.text = Util.d("")
        binding.tvToOpen.visibility = View.VISIBLE
        binding.tvToOpen.isEnabled = true
        binding.tvConfirm.visibility = View.GONE
        // Reports exposure with the false flag only when the status differs from the one handled
        // last time.
        if (lastStatus != Util.d("")) StateMachineLogHelper.expTopUserModule(pageId, false)
    }

    /**
     * 显示无数据状态
     */
    private fun onNoDataState() {


        val binding = mBinding
        showGuideView()

        binding.tvGuide1.text = Util.d("")

        binding.tvGuide2.text = Util.d("")
        binding.tvToOpen.visibility = View.GONE
        binding.tvConfirm.visibility = View.VISIBLE
    }

    private fun show(show: Boolean) {
        // Toggles the whole view, not just one of its panels.
        this.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The callback gets true only when the request emits true; it gets false on cancel, on a false
     * result, on an error, or when no repository or observable is available.
     */
    private fun showConfirmDialog(function: (success: Boolean) -> Unit) {
        val textContent = SpanUtils()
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
            }).create()
        val cancelFriendDialog = CommonDialog(context)
        cancelFriendDialog.setContent(textContent, true)
        cancelFriendDialog.setDiverHeight(DisplayUtil.dp2px(cancelFriendDialog.context, 16f))
        cancelFriendDialog.setLeftTextColor(R.color.gl_color_text_ADB0C0)
        cancelFriendDialog.setLeftTextSize(16)
        cancelFriendDialog.setLeftAction(
            Util.d(""),
            {
                function(false)
                cancelFriendDialog.dismiss()
            }
        )

        cancelFriendDialog.setRightTextColor(R.color.color_4C97F0)
        cancelFriendDialog.setRightTextSize(16)
        cancelFriendDialog.setRightAction(
            Util.d(""),
            {
                // Uses the application context for the loading dialog rather than the view's
                // context.
                DialogMaker.showLoadingDialog(AppProfile.getContext())
                val uInfoRepo = RepoHelper.getUInfoRepo()
                val observable = uInfoRepo?.setSecrecyOption(Util.d(""), true, Util.d(""))
                observable?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(
                    Consumer { aBoolean ->
                        DialogMaker.dismissProgressDialog()
                        function(aBoolean)
                        if (!aBoolean) {
                            ToastUtil.showToast(cancelFriendDialog.context, Util.d(""))
                        }
                    },
                    Consumer {
                        DialogMaker.dismissProgressDialog()
                        function(false)
                        ToastUtil.showToast(cancelFriendDialog.context, Util.d(""))
                    }
                ) ?: run {
                    // 请求无法发起时按失败处理
                    DialogMaker.dismissProgressDialog()
                    function(false)
                }
                // Dismissed right after subscribing, so the result callback and any toast can
                // arrive after the dialog is gone; toasts still use the dialog's context.
                cancelFriendDialog.dismiss()
            }
        )
        cancelFriendDialog.show()
    }

    /**
     * 显示引导view
     */
    private fun showGuideView() {
        val binding = mBinding
        binding.rlGuide.visibility = View.VISIBLE
        binding.rvStateMachine.visibility = View.GONE
        this.show(true)
    }

    fun hide() {
        show(false)
    }

    fun initView() {
        // Stays hidden until updateState chooses a state.
        show(false)
        val binding = mBinding
        binding.tvToOpen.setOnClickListener {
            this.showConfirmDialog {
                // A successful request disables the open button to block repeat requests; a
                // failure leaves it clickable for a retry.
                binding.tvToOpen.isEnabled = !it
            }
            StateMachineLogHelper.clkOpenFriendStatusButton(pageId)
        }
        binding.tvConfirm.setOnClickListener {
            show(false)
            // Records confirmation, so later low-data updates in onCommonState hide the view
            // instead of showing the no-data guide again.
            StateMachineDataHelper.hasConfirm()
        }
        binding.rvStateMachine.run {
            this.adapter = stateAdapter
            this.layoutManager =
                LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Holds the adapter position: position 0 gets a dp4 left inset, the last
                    // position a dp4 right inset, and others none; with a single item only the
                    // first branch runs, so it gets just the left inset.
                    val itemCount = parent.getChildAdapterPosition(view)
                    if (itemCount == 0) {
                        outRect.left = dp4
                        outRect.right = 0
                    } else if (itemCount == stateAdapter.itemCount - 1) {
                        outRect.left = 0
                        outRect.right = dp4
                    } else {
                        outRect.left = 0
                        outRect.right = 0
                    }
                }
            })
        }
        logScrollListener = CommonCardLogScrollListener(binding.rvStateMachine)
    }

    fun updateState() {
        val status = StateMachineDataHelper.openPermission
        // A blank status hides the view and leaves lastStatus unchanged, so the next non-blank
        // status is compared with the one before the blank.
        if (status == null || status.isEmpty()) {
            show(false)
        } else {
            if (TextUtils.equals(Util.d(""), status)) {
                onCommonState()
            } else {
                onGuideState()
            }
            // Set only after the handler runs, so the handler still sees the previous status
            // during its comparison.
            lastStatus = status
        }
    }

}
