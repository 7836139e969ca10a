/*
 * Shows the detail of one opened red packet: a header with the sender, the text and the user's own
 * amount, a list of who opened it, and a two-step entrance animation. Control runs through the
 * shared view model's stage LiveData: PrepareDetail or ShowDetailPage request the detail, the
 * detail observer fills the header and the list, and on the first load it asks for AnimDetailPage,
 * which plays the root animation and then the scale-in animation. ShowDetailPage skips the
 * animation and jumps straight to the final layout. The isShown flag, which both paths set, keeps
 * the animation from playing again.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentCircleRedPacketResultBinding
import com.netease.gl.compfeed.redpacket.circle.fragment.CircleRedPacketFragment
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketOpenInfo
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class CircleRedPacketResultFragment : CircleRedPacketFragment() {
    /**
     * Built on the first tap of the more button and reused after that.
     */
    private var actionSheetDialog: ActionSheetDialog? = null
    /**
     * Set to true only by showViewsEndStatus. Once it is true, later detail updates and
     * AnimDetailPage stages no longer start the entrance animation.
     */
    private var isShown = false

    /**
     * Set when the detail page is shown before moving on; back then goes back instead of finishing.
     */
    private var finishToNext = false

    /**
     * Assigned in onCreateView. The animators and the view setup read it, so none of them may run
     * before the view exists.
     */
    internal lateinit var binding: FragmentCircleRedPacketResultBinding

    private val resultAdapter get() = resultAdapterDelegate
    private val resultAdapterDelegate: CircleRedPacketResultAdapter by lazy {
        CircleRedPacketResultAdapter(this)
    }

    /**
     * Screen height minus 312 dp, in pixels, used as the starting downward offset of the list. For
     * example, a 2000 px screen at density 3 gives 2000 - 936 = 1064. It is computed once and
     * needs an attached context.
     */
    internal val recyclerViewStartY get() = recyclerViewStartYDelegate
    private val recyclerViewStartYDelegate: Float by lazy {
        (ScreenUtil.screenHeight - DisplayUtil.dp2px(context!!, 312F)).toFloat()
    }

    /**
     * Read once from the key that instance() writes. A missing argument gives an empty string.
     */
    private val redPacketId get() = redPacketIdDelegate
    private val redPacketIdDelegate: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    /**
     * Filled by the config observer. While it is empty, the more button stays invisible.
     */
    private var helpCenterUrl = ""

    /**
     * Animates a float property of the root view from 0 to 1 over 250 ms. When it ends, the
     * scale-in starts; if it is cancelled, the views snap to their final state instead.
     */
    private val fadeInAnim get() = fadeInAnimDelegate
    private val fadeInAnimDelegate by lazy {
        val revealAlpha = PropertyValuesHolder.ofFloat(Util.d(""), 0f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(binding.root, revealAlpha).apply {
            duration = 250
            doOnEnd { scaledInAnim.start() }
            doOnCancel { showViewsEndStatus() }
        }
    }

    /**
     * Over 320 ms the fraction f runs from 0 to 1. The header alpha goes to f and its scale is 1.4
     * - 0.4f. The list, divider and summary move up by startY*(1-f). At f = 0.5 the scale is 1.2
     * and a 1064 px offset becomes 532 px.
     */
    internal val scaledInAnim get() = scaledInAnimDelegate
    private val scaledInAnimDelegate by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 320
            addUpdateListener {
                val fraction = it.animatedValue as Float
                val scale = 1.4f - 0.4f * fraction
                val translation = recyclerViewStartY * (1f - fraction)
                binding.layoutHeader.alpha = fraction
                binding.layoutHeader.scaleX = scale
                binding.layoutHeader.scaleY = scale
                binding.recyclerView.alpha = fraction
                binding.recyclerView.translationY = translation
                binding.vDivider.translationY = translation
                binding.tvSummary.translationY = translation
            }
            // Both end and cancel leave the views in their final state and set isShown.
            doOnEnd { showViewsEndStatus() }
            doOnCancel { showViewsEndStatus() }
        }
    }

    /**
     * Loaded once, on first use in initViews, from an asset font.
     */
    val typefaceCoin get() = typefaceCoinDelegate
    private val typefaceCoinDelegate by lazy {
        com.netease.gl.compfeed.component.Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
    }

    /**
     * Only the envelope id is known at this point. The other fields are filled when the detail
     * arrives.
     */
    override fun buildPageInfo(): PageViewInfo? {
        val param = RedPacketDetailParam()
        param.envelope_id = redPacketId
        return PageViewInfo(param)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_red_packet_result, container, false)
        // The root starts transparent, so nothing shows until the root animation or showDetailPage
        // makes it visible.
        return binding.root.also {
            it.alpha = 0f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are put into their start positions before any observer can deliver a stage or
        // a detail.
        initViews()
        initObservers()
    }

    private fun initObservers() {
        // Whether the help-center URL is empty decides whether the more button can be used.
        shareViewModel.squarePacketConfigLd.observe(tryGetLifecycleOwner()) {
            helpCenterUrl = it?.helpCenterUrl ?: ""
            binding.ivMore.visibility = if (helpCenterUrl.isEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

        shareViewModel.stageLd.observe(tryGetLifecycleOwner()) {
            when (it) {
                // Sets finishToNext before showing the page, so that back later returns to the
                // previous screen instead of finishing the activity.
                CirclePacketStage.ShowDetailToNext -> {
                    finishToNext = true
                    showDetailPage()
                }
                CirclePacketStage.ShowDetailPage -> showDetailPage()
                // Requests the detail without a loading dialog and without changing the views; the
                // animation comes later through AnimDetailPage.
                CirclePacketStage.PrepareDetail -> {
                    childViewModel.reqRedPacketDetail(redPacketId, shareViewModel.roleId, shareViewModel.server)
                }
                // Skipped once the page has been shown, and startFadeInAnim also ignores repeats
                // while an animator is running.
                CirclePacketStage.AnimDetailPage -> {
                    if (!isShown) {
                        startFadeInAnim()
                    }
                }
                else -> {
                    // do nothing
                }
            }

        }

        // A null basic info closes the activity with a toast. Otherwise the header and the list
        // are filled, with null entries removed. On the first load the view model is told to move
        // to AnimDetailPage, which comes back through the stage observer.
        childViewModel.detailInfoLd.observe(tryGetLifecycleOwner()) {
            DialogMaker.dismissProgressDialog()
            val detailBasicInfo = it?.basicInfo
            val openInfoList = it?.openInfoList

            if (detailBasicInfo == null) {
                finishActivity()
                ToastUtil.showToast(context, Util.d(""))
            } else {
                setHeaderData(detailBasicInfo)
                setAdapterData(detailBasicInfo, openInfoList?.filterNotNull())
                if (!isShown) {
                    shareViewModel.notifyAnimDetailPage()
                }

                // Page-log fields are written only once the page is visible.
                enqueueVisibleTask {
                    initPageParam(detailBasicInfo)
                }
            }
        }

        // Switches to the unbound prompt only when the account has no user id and a loaded detail
        // says transferred is false. If no detail has loaded yet, transferred is null and nothing
        // changes.
        shareViewModel.walletAccountResult.observe(tryGetLifecycleOwner()) {
            val hasBinded = !it?.alipayUserId.isNullOrEmpty()
            val hasTransferred = childViewModel.detailInfoLd.value?.basicInfo?.transferred
            if (!hasBinded && hasTransferred == false) {
                setBindAlipay(false)
            }
        }
    }

    /**
     * Copies the detail into the page-log param as strings and picks one of three page types. A
     * positive own amount also records obtain_money. Otherwise the type depends on whether every
     * packet was opened: quantity 10 with openQuantity 10 takes the first branch, and 10 with 7
     * takes the second. Any exception stops the filling and is ignored.
     */
    fun initPageParam(basicInfo: SquareRedPacketInfo?) {
        if (basicInfo == null) {
            return
        }
        try {
            // Returns quietly if the page param is not of this type.
            val param = singlePageInfo.param as? RedPacketDetailParam ?: return
            param.total_money = basicInfo.amount.toString()
            param.grant_cnt = basicInfo.quantity.toString()
            param.content = basicInfo.text
            param.from_uid = basicInfo.uid
            param.from_role_id = basicInfo.roleId
            param.cg_id = basicInfo.cgid

            if (basicInfo.myAmount > 0) {
                param.obtain_money = basicInfo.myAmount.toString()
                param.page_type = Util.d("")
                return
            }
            param.page_type = if (basicInfo.quantity == basicInfo.openQuantity) {
                Util.d("")
            } else {
                Util.d("")
            }
        } catch (e: Exception) {

        }
    }

    private fun initViews() {
        showViewsInitStatus()

        binding.tvCoinCount.typeface = typefaceCoin

        // Back pops the back stack in the ShowDetailToNext flow and finishes the activity
        // otherwise. Both cases log the click.
        binding.ivBack.setOnClickListener {
            if (finishToNext) {
                activity?.onBackPressed()
            } else {
                finishActivity()
            }

            clkRedEnvelopeDetailPage(Util.d(""))
        }

        binding.ivMore.setOnClickListener {
            showActionSheetDialog()
            clkRedEnvelopeDetailPage(Util.d(""))
        }

        binding.recyclerView.adapter = resultAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Checks both animators, so a second AnimDetailPage cannot restart the sequence while it is
     * running.
     */
    private fun isStartedAnim(): Boolean {
        return fadeInAnim.isStarted || scaledInAnim.isStarted
    }

    /**
     * When the adapter wants a closing tip, the choice depends on the layout. An empty list shows
     * the fixed tip view. If the last completely visible row is the final row, for example row 4
     * of 5 items, the list fits on screen and the fixed tip is shown. If it is another row above
     * 0, the list scrolls, so the fixed tip is hidden and the adapter adds the tip as a row. A
     * position of 0 or -1 changes nothing.
     */
    private fun setAdapterData(basicInfo: SquareRedPacketInfo, list: List<SquarePacketOpenInfo>?) {
        resultAdapter.submitData(basicInfo, list)
        if (resultAdapter.showLastTips) {
            val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            if (list.isNullOrEmpty()) {
                binding.tvLastTips.visibility = View.VISIBLE
            } else if (lastVisibleItem > 0 && lastVisibleItem == resultAdapter.itemCount - 1) {
                binding.tvLastTips.visibility = View.VISIBLE
            } else if (lastVisibleItem > 0) {
                binding.tvLastTips.visibility = View.GONE
                resultAdapter.setLastTipData()
            }
        }

    }

    /**
     * Both branches make part of the save-money text tappable, which opens the binding page. A
     * true argument is the bound layout: the tappable range is characters 4 to 12 and the bind
     * label is hidden. A false argument taps characters 0 to 9 and shows the bind label. The span
     * ranges must lie inside the string, or setSpan throws. The flag also becomes the logged bind
     * status.
     */
    private fun setBindAlipay(showBind: Boolean) {
        if (showBind) {
            binding.tvSaveMoney.visibility = View.VISIBLE
            val ss = SpannableString(Util.d(""))
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clkRedEnvelopeDetailPage(Util.d(""))
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, CircleRedPacketFragment.URL_BIND_ALIPAY)
                }

                // Sets only the color and does not call super, so the tappable text keeps no
                // default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor(Util.d(""))
                }
            }, 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvSaveMoney.text = ss
            binding.tvSaveMoney.movementMethod = LinkMovementMethod.getInstance()

            binding.tvBindAlipay.visibility = View.GONE
        } else {
            binding.tvSaveMoney.visibility = View.VISIBLE
            val ss = SpannableString(Util.d(""))
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clkRedEnvelopeDetailPage(Util.d(""))
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, CircleRedPacketFragment.URL_BIND_ALIPAY)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor(Util.d(""))
                }
            }, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvSaveMoney.text = ss
            binding.tvSaveMoney.movementMethod = LinkMovementMethod.getInstance()

            binding.tvBindAlipay.visibility = View.VISIBLE
            binding.tvBindAlipay.text = Util.d("")
        }

        enqueueVisibleTask {
            updatePageParamForBind(showBind)
        }
    }

    /**
     * Logs a click on this page with its page id, or an empty id if none is found, plus the given
     * sub-position.
     */
    private fun clkRedEnvelopeDetailPage(subPos: String) {
        val pageId = PageUtils.findPageId(this)
        LogMap()
            .putAttrs(Util.d(""), pageId ?: "", Util.d(""), subPos)
            .commit(Util.d(""))
    }

    /**
     * Leaves the param untouched unless it is a RedPacketDetailParam; exceptions are ignored.
     */
    private fun updatePageParamForBind(hasBinded: Boolean) {
        try {
            val param = singlePageInfo.param

            if (param is RedPacketDetailParam) {
                val payBindStatus = if (hasBinded) {
                    Util.d("")
                } else {
                    Util.d("")
                }
                param.pay_bind_status = payBindStatus
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The nickname and the label next to it show only for a non-empty nickname. A positive own
     * amount shows the formatted amount, applies the bound layout, and requests account info. That
     * reply reaches the walletAccountResult observer, which may switch to the unbound layout. Zero
     * or less hides the amount.
     */
    private fun setHeaderData(detailBasicInfo: SquareRedPacketInfo?) {
        if (detailBasicInfo == null) {
            return
        }
        val glide = GLImageLoader.build(this)
        val builder = glide.displayAvatar(detailBasicInfo.roleIcon)
        builder.into(binding.ivAvatarSender)

        val roleNick = detailBasicInfo.roleNick
        if (!roleNick.isNullOrEmpty()) {
            binding.tvNickSender.text = roleNick
            binding.tvTextRedPacket.visibility = View.VISIBLE
        }

        binding.tvTitle.text = detailBasicInfo.text

        val myAmount = detailBasicInfo.myAmount
        if (myAmount > 0) {
            binding.tvYuan.visibility = View.VISIBLE
            binding.tvCoinCount.visibility = View.VISIBLE
            binding.tvCoinCount.text = CircleRedPacketHelper.formatAmount(myAmount)
            setBindAlipay(true)
            shareViewModel.requestAccountInfo()
        } else {
            binding.tvCoinCount.visibility = View.GONE
            binding.tvYuan.visibility = View.GONE
        }
    }

    /**
     * If there is no activity on the first tap, the dialog stays null and nothing shows; the next
     * tap tries again.
     */
    private fun showActionSheetDialog() {
        if (actionSheetDialog == null) {
            activity?.let {
                actionSheetDialog = ActionSheetDialog(it)
            }
            actionSheetDialog?.addAction(153, getString(R.string.help_center))
            actionSheetDialog?.addAction(0, getString(R.string.cancel))

            actionSheetDialog?.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
                override fun onClick(v: View?, pos: Int, data: ActionSheetDialog.ActionItem) {
                    actionSheetDialog?.dismiss()
                    // Action 153 opens the help-center URL, while action 0 only dismisses the
                    // dialog.
                    if (data.action == 153) {
                        WebComponentLaunchUtil.launch(activity, helpCenterUrl)
                    }
                }

                // Long presses are not consumed.
                override fun onLongClick(v: View?, pos: Int, data: ActionSheetDialog.ActionItem?): Boolean {
                    return false
                }
            })
        }

        actionSheetDialog?.show()
    }

    /**
     * Shows a loading dialog that the detail observer dismisses, requests the detail, and jumps to
     * the final layout with the root fully visible. This sets isShown, so no animation follows.
     */
    private fun showDetailPage() {
        DialogMaker.showLoadingDialog(context)
        childViewModel.reqRedPacketDetail(redPacketId, shareViewModel.roleId, shareViewModel.server)
        showViewsEndStatus()
        binding.root.alpha = 1f
    }

    /**
     * Matches fraction 0 of the scale-in animation.
     */
    private fun showViewsInitStatus() {
        binding.layoutHeader.also {
            it.alpha = 0f
            it.scaleX = 1.4f
            it.scaleY = 1.4f
        }
        binding.recyclerView.also {
            it.alpha = 0f
            it.translationY = recyclerViewStartY
        }
        binding.vDivider.translationY = recyclerViewStartY
        binding.tvSummary.translationY = recyclerViewStartY
    }

    /**
     * Matches fraction 1 of the scale-in animation.
     */
    internal fun showViewsEndStatus() {
        isShown = true
        binding.layoutHeader.also {
            it.alpha = 1f
            it.scaleX = 1f
            it.scaleY = 1f
        }
        binding.recyclerView.also {
            it.alpha = 1f
            it.translationY = 0f
        }
        binding.vDivider.translationY = 0f
        binding.tvSummary.translationY = 0f
    }

    /**
     * Returns without doing anything while either animator has started.
     */
    private fun startFadeInAnim() {
        if (isStartedAnim()) {
            return
        }
        fadeInAnim.start()
    }

    companion object {
        /**
         * Stores the id under the same key that redPacketId reads.
         */
        fun instance(redPacketId: String): CircleRedPacketResultFragment {
            return CircleRedPacketResultFragment().apply {
                val bundle = Bundle()
                bundle.putString(Util.d(""), redPacketId)
                arguments = bundle
            }
        }
    }

    /**
     * Page-log parameters for this page. All values are strings, and the ones still null have not
     * been filled by initPageParam or updatePageParamForBind.
     */
    class RedPacketDetailParam : Param(Util.d("")) {
        var page_type: String = Util.d("")

        /** 红包ID **/
        var envelope_id: String? = null

        /** 红包金额 **/
        var total_money: String? = null

        /** 发送方UID **/
        var from_uid: String? = null

        /** 发送方角色id **/
        var from_role_id: String? = null

        /** 圈组ID **/
        var cg_id: String? = null

        /** 红包个数 **/
        var grant_cnt: String? = null

        /** 获取金额 **/
        var obtain_money: String? = null

        /** 文字红包内容 **/
        var content: String? = null

        /** 支付宝绑定状态 **/
        var pay_bind_status: String? = null
    }
}
