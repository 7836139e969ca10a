/*
 * Shows the result page for an opened red packet: a header with the sender, greeting and amount,
 * and a paged list of who received what, all fed by the shared OpenRedPacketViewModel. A detail
 * arrives on redPacketDetail and fills the header, then the view model fires startOpenAnim, which
 * runs a two-stage entrance animation. The showDetailPage route instead requests the detail itself
 * and jumps the views straight to their final state. When an amount is present, an account query
 * decides between two wallet hints, and once an open result exists it can save a local
 * notification message in the current session. Further pages are requested through a bus event
 * matched by this fragment's hash code and appended by AutoLoadMore.
 */
package com.netease.gl.compfeed.redpacket.currency

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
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
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentRedPacketResultBinding
import com.netease.gl.compfeed.entity.RedPacketGainInfoWithUser
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.LoadMoreFragmentEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.widget.refresh.AutoLoadMore
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.serviceim.business.pay.attach.BindAlipayNotificationAttachment
import com.netease.gl.serviceim.business.pay.model.RedPacketDetailInfo
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.gl.servicewallet.entity.WalletAccount
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import org.greenrobot.eventbus.Subscribe
import tracking.ViewClickTracker

class RedPacketResultFragment : GLFragment() {
    companion object {
        /**
         * The arguments Bundle stays empty; the fragment reads its data from the shared view model
         * instead.
         */
        fun instance(): RedPacketResultFragment {
            return RedPacketResultFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Built on the first tap of the more button and then reused for later taps.
     */
    private var actionSheetDialog: ActionSheetDialog? = null

    /**
     * Holds the last detail delivered to the redPacketDetail observer; the queryAccountResult
     * observer later reads isTransferred from it.
     */
    var redPacketDetail: RedPacketDetailInfo? = null

    /**
     * Set to true only in showViewsEndStatus; after that, startOpenAnim no longer starts the
     * entrance animation.
     */
    private var isShown: Boolean = false

    /**
     * Obtained through getSharedViewModel; every LiveData observed here and every request made
     * here goes through this one instance.
     */
    val viewModel by lazy {
        getSharedViewModel(OpenRedPacketViewModel::class.java)
    }

    /**
     * Start offset for the list, divider and summary is the screen height minus 312 dp. For
     * example, a 2000 px screen at density 3 gives 2000 − 936 = 1064 px. context!! needs the
     * fragment to be attached; the value is first read in showViewsInitStatus.
     */
    val recyclerViewStartY by lazy {
        ScreenUtil.screenHeight - DisplayUtil.dpToPx(context!!, 312f)
    }

    private val resultAdapter by lazy {
        RedPacketResultAdapter(this)
    }

    /**
     * Loaded on first access, which happens when initViews assigns it to tvCoinCount.
     */
    val typefaceCoin: Typeface by lazy {
        Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
    }

    lateinit var binding: FragmentRedPacketResultBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_red_packet_result, container, false
        )
        // The root starts fully transparent, so nothing is visible until fadeInAnim animates it or
        // the showDetailPage observer sets alpha to 1.
        return binding.root.apply {
            alpha = 0f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        // Registered here and unregistered in onDestroyView, so LoadMoreFragmentEvent is received
        // only while the view exists.
        EventbusUtil.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    override fun buildPageInfo(): PageViewInfo {
        // Reads the view model's current detail; before any detail has arrived, envelope_id stays
        // null.
        val redPacketDetailInfo = viewModel.redPacketDetail.value
        return PageViewInfo(PageParam(Util.d("")).apply {
            envelope_id = redPacketDetailInfo?.redPacketInfo?.id
        })
    }

    @Subscribe
    fun onEvent(event: LoadMoreFragmentEvent) {
        // Only an event whose hashCode matches this fragment's hashCode() requests the next page,
        // so other fragments on the same bus ignore it.
        if (event.hashCode == hashCode()) {
            viewModel.requestMoreRedPacketOpenedDetail()
        }
    }

    private fun initViews() {
        // Puts the header, list, divider and summary in their pre-animation state before anything
        // else touches them.
        showViewsInitStatus()
        binding.tvCoinCount.typeface = typefaceCoin
        binding.ivBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finishActivity()
        }
        binding.recyclerView.apply {
            adapter = resultAdapter
            layoutManager = LinearLayoutManager(context)
        }
        binding.ivMore.setOnClickListener {
            ViewClickTracker.trackClick(it)
            showActionSheetDialog()
        }
    }

    private val refreshable: GLRefreshableLD by lazy {
        RedPacketResultRefreshable(this)
    }

    /**
     * Created on first use, which is the first list delivery or page; load-more is attached to the
     * RecyclerView under the fragment's lifecycle owner at that point.
     */
    private val autoLoadMore: AutoLoadMore by lazy {
        AutoLoadMore(binding.recyclerView).apply {
            attachLoadMore(tryGetLifecycleOwner(), refreshable)
        }
    }

    private fun initObservers() {
        // isShown stops this from animating once the views have reached their end state, for
        // example after showDetailPage has already applied it.
        viewModel.startOpenAnim.observe(tryGetLifecycleOwner(), { shouldStart ->
            if (!isShown) {
                startFadeInAnim()
            }
        })
        // A null detail shows a toast and finishes the activity. Otherwise the header is filled
        // and notifyStartOpenRedPacketAnim triggers the startOpenAnim observer above. The page
        // param is updated in both cases.
        viewModel.redPacketDetail.observe(tryGetLifecycleOwner(), { detail ->
            DialogMaker.dismissProgressDialog()
            redPacketDetail = detail
            updatePageInfo(redPacketDetail)
            if (detail == null) {
                ToastUtil.showToast(context, Util.d(""))
                finishActivity()
                return@observe
            }
            setHeaderData(detail)
            viewModel.notifyStartOpenRedPacketAnim()
        })
        // A null list switches the footer to type 3 instead of appending. In either case
        // resetLoading lets AutoLoadMore request again.
        viewModel.redPacketOpenedList.observe(tryGetLifecycleOwner(), { list ->
            DialogMaker.dismissProgressDialog()
            if (list == null) {
                resultAdapter.updateFooterType(3)
            } else {
                setAdapterData(list)
            }
            autoLoadMore.resetLoading()
        })

        // Skips the entrance animation: it shows loading, requests the detail, snaps the views to
        // their final state and makes the root opaque. Because showViewsEndStatus sets isShown, a
        // later startOpenAnim does not animate.
        viewModel.showDetailPage.observe(tryGetLifecycleOwner(), {
            DialogMaker.showLoadingDialog(context)
            viewModel.reqRedPacketDetail()
            showViewsEndStatus()
            binding.root.alpha = 1f
        })

        // Ignores null results, unknown error codes and blank amounts. Otherwise the notification
        // is saved once an account result exists.
        viewModel.openResult.observe(tryGetLifecycleOwner(), { result ->
            if (result == null || result.errorCode.unknown() || result.amount.isNullOrBlank()) {
                return@observe
            }
            // With no account result yet, an observer is added so sendBindAlipayMessage runs when
            // the result arrives. With a result already present, it runs right away.
            if (viewModel.queryAccountResult.value == null) {
                viewModel.queryAccountResult.observe(tryGetLifecycleOwner(), {
                    sendBindAlipayMessage()
                })
            } else {
                sendBindAlipayMessage()
            }
        })

        viewModel.queryAccountResult.observe(tryGetLifecycleOwner(), { result ->
            if (result == null) {
                return@observe
            }

            // only an account without a bound Alipay id shows the wallet hint
            if (!result.isSuccess || (result.specific != null && !TextUtils.isEmpty(
                    result.specific.alipayUserId
                ))
            ) {
                return@observe
            } else {
                val redPacketDetail = redPacketDetail
                // Only a detail that is not transferred gets the wallet variant;
                // setBindAlipay(false) replaces the hint that setHeaderData set with true.
                if ((redPacketDetail != null) && !redPacketDetail.isTransferred) {
                    setBindAlipay(false)
                }
            }
        })
    }

    /**
     * Either animator counts as started, so the chain is not restarted while in progress.
     */
    private fun isStartedAnim(): Boolean {
        return fadeInAnim.isStarted || scaledInAnim.isStarted
    }

    /**
     * Animates a property of the root view from 0 to 1 over 250 ms. Both end and cancel start
     * scaledInAnim, so the second stage always follows.
     */
    private val fadeInAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofPropertyValuesHolder(
            binding.root,
            PropertyValuesHolder.ofFloat(Util.d(""), 0f, 1f)
        ).setDuration(250).apply {
            doOnEnd {
                scaledInAnim.start()
            }
            doOnCancel {
                scaledInAnim.start()
            }
        }
    }

    /**
     * Over 320 ms the ratio goes from 0 to 1. Scale is 0.4·(1−ratio)+1, giving 1.4 at the start,
     * 1.2 at 0.5 and 1.0 at the end. The offset is (1−ratio)·recyclerViewStartY, for example 1064
     * → 532 → 0 px. Header and list alpha equal the ratio.
     */
    val scaledInAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 320
            addUpdateListener {
                val ratio = animatedValue as Float
                val scaledFactor = 0.4f * (1f - ratio) + 1
                val headerAlpha = ratio
                val recyclerViewAlpha = ratio
                val recyclerViewTranslationY = (1 - ratio) * recyclerViewStartY
                binding.layoutHeader.apply {
                    alpha = headerAlpha
                    scaleX = scaledFactor
                    scaleY = scaledFactor
                }
                binding.recyclerView.apply {
                    alpha = recyclerViewAlpha
                    translationY = recyclerViewTranslationY
                }
                binding.vDivider.translationY = recyclerViewTranslationY
                binding.tvSummary.translationY = recyclerViewTranslationY
            }
            // Both end and cancel snap the views to their final state and set isShown, so views
            // never stay mid-animation.
            doOnEnd {
                showViewsEndStatus()
            }
            doOnCancel {
                showViewsEndStatus()
            }
        }
    }

    private fun startFadeInAnim() {
        if (!isStartedAnim()) {
            fadeInAnim.start()
        }
    }

    private fun setHeaderData(redPacketDetail: RedPacketDetailInfo?) {
        // Nothing happens when the detail or its redPacketInfo is null.
        redPacketDetail?.redPacketInfo?.let { packetInfo ->
            GLImageLoader.build(this)
                .displayAvatar(viewModel.getSenderAvatar())
                .into(binding.ivAvatarSender)
            // The sender nick and the red-packet label are shown only when a nick exists;
            // otherwise they keep their layout defaults.
            if (!viewModel.getSenderNick().isNullOrEmpty()) {
                binding.tvNickSender.text = viewModel.getSenderNick()
                binding.tvTextRedPacket.visibility = View.VISIBLE
            }
            binding.tvTitle.text = packetInfo.text
            // A blank amount hides the amount and its unit. Otherwise the amount is shown, the
            // save-money hint is set, and an account query starts; its result may switch the hint
            // through queryAccountResult.
            if (redPacketDetail.amount.isNullOrBlank()) {
                binding.tvCoinCount.visibility = View.GONE
                binding.tvYuan.visibility = View.GONE
            } else {
                binding.tvCoinCount.visibility = View.VISIBLE
                binding.tvCoinCount.text = redPacketDetail.amount
                binding.tvYuan.visibility = View.VISIBLE
                setBindAlipay(true)
                viewModel.getAccountInfo()
            }
            resultAdapter.setHeaderData(redPacketDetail)
        }
    }

    private fun setAdapterData(list: List<RedPacketGainInfoWithUser>) {
        // An empty page tells AutoLoadMore the end is reached; the empty list is still passed to
        // appendData.
        if (list.isEmpty()) {
            autoLoadMore.setTouchEnd(true)
        }
        resultAdapter.appendData(list)
        // Take itemCount 10 and a non-empty page. If the last fully visible position is 9, the tip
        // view is shown. If it is 5, the tip view is hidden and the adapter gets the tip row
        // instead. If it is 0 or −1 (none visible), nothing changes. An empty page always shows
        // the tip view.
        if (resultAdapter.showLastTips) {
            val lm = binding.recyclerView.layoutManager as LinearLayoutManager
            val lastVisiblePosition = lm.findLastCompletelyVisibleItemPosition()
            when {
                list.isEmpty() -> {
                    binding.tvLastTips.visibility = View.VISIBLE
                }
                (lastVisiblePosition > 0) && (lastVisiblePosition == resultAdapter.itemCount - 1) -> {
                    binding.tvLastTips.visibility = View.VISIBLE
                }
                lastVisiblePosition > 0 -> {
                    binding.tvLastTips.visibility = View.GONE
                    resultAdapter.setLastTipData()
                }
            }
        }
    }

    /**
     * Matches scaledInAnim at ratio 0: alpha 0, scale 1.4, and offset recyclerViewStartY.
     */
    private fun showViewsInitStatus() {
        binding.layoutHeader.apply {
            alpha = 0f
            scaleX = 1.4f
            scaleY = 1.4f
        }
        binding.recyclerView.apply {
            alpha = 0f
            translationY = recyclerViewStartY.toFloat()
        }
        binding.vDivider.translationY = recyclerViewStartY.toFloat()
        binding.tvSummary.translationY = recyclerViewStartY.toFloat()
    }

    /**
     * Matches scaledInAnim at ratio 1. It is called by both animators and by the showDetailPage
     * observer, and it sets isShown.
     */
    fun showViewsEndStatus() {
        isShown = true
        binding.layoutHeader.apply {
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }
        binding.recyclerView.apply {
            alpha = 1f
            translationY = 0f
        }
        binding.vDivider.translationY = 0f
        binding.tvSummary.translationY = 0f
    }

    /**
     * With true, the link covers characters 4 up to 12 of the alipay string and tvBindAlipay is
     * hidden. With false, the link covers characters 4 up to 8 of the wallet string and
     * tvBindAlipay shows HTML text. Both links open getMyWalletUrl. setSpan throws if a string is
     * shorter than its end offset.
     */
    fun setBindAlipay(showBind: Boolean) {
        if (showBind) {
            binding.tvSaveMoney.visibility = View.VISIBLE
            val spannableStringSaveMoney =
                SpannableString(activity?.getString(R.string.red_packet_save_money_alipay))
            val clichableSaveMoney = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewClickTracker.trackClick(widget)
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(
                        activity,
                        viewModel.getMyWalletUrl()
                    )
                }

                // Only the color is set, without calling super, so the span draws without the
                // default ClickableSpan underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = SkinUtils.getColor(context, R.color.gl_color_link_4C97F0)
                }
            }

            spannableStringSaveMoney.setSpan(
                clichableSaveMoney,
                4, // start
                12, // end
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvSaveMoney.text = spannableStringSaveMoney
            // Needed for taps on the ClickableSpan to reach onClick.
            binding.tvSaveMoney.movementMethod = LinkMovementMethod.getInstance()
            binding.tvBindAlipay.visibility = View.GONE
        } else {
            binding.tvSaveMoney.visibility = View.VISIBLE
            val spannableStringSaveMoney =
                SpannableString(activity?.getString(R.string.red_packet_save_money_wallet))
            val clichableSaveMoney = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewClickTracker.trackClick(widget)
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(
                        activity,
                        viewModel.getMyWalletUrl()
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = SkinUtils.getColor(context, R.color.gl_color_link_4C97F0)
                }
            }

            spannableStringSaveMoney.setSpan(
                clichableSaveMoney,
                4, // start
                8, // end
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvSaveMoney.text = spannableStringSaveMoney
            binding.tvSaveMoney.movementMethod = LinkMovementMethod.getInstance()
            binding.tvBindAlipay.visibility = View.VISIBLE
            binding.tvBindAlipay.text =
                Html.fromHtml(activity?.getString(R.string.red_packet_bind_alipay))
        }
    }

    private fun showActionSheetDialog() {
        // Built once. If activity is null the dialog stays null, show does nothing, and the next
        // tap tries again.
        if (null == actionSheetDialog) {
            activity?.let {
                actionSheetDialog = ActionSheetDialog(it)
            }
            actionSheetDialog?.addAction(
                153,
                getString(R.string.help_center)
            )
            actionSheetDialog?.addAction(
                0,
                getString(R.string.cancel)
            )
            actionSheetDialog?.setOnItemClickListener(object :
                OnItemClickListener<ActionSheetDialog.ActionItem> {
                override fun onClick(v: View?, pos: Int, data: ActionSheetDialog.ActionItem) {
                    actionSheetDialog?.dismiss()
                    // Only action 153 has a branch, and its URL depends on whether the session is
                    // a Chatroom; cancel (0) just dismisses.
                    when (data.action) {
                        153
                        -> {
                            val url =
                                if (viewModel.getSessionType() == SessionTypeEnum.Chatroom) Util.d("")
                                else Util.d("")
                            WebComponentLaunchUtil.launch(activity, url)
                        }
                    }
                }

                override fun onLongClick(
                    v: View?,
                    pos: Int,
                    data: ActionSheetDialog.ActionItem
                ): Boolean {
                    // Long presses are not consumed.
                    return false
                }
            })
        }
        actionSheetDialog?.show()

    }

    private fun sendBindAlipayMessage() {
        if (null != viewModel.queryAccountResult.value) {
            // An attachment is made only when the account has specific data with an empty
            // alipayUserId; otherwise the method returns without saving anything.
            val msgAttachment =
                viewModel.queryAccountResult.value?.specific?.let { specific: WalletAccount ->
                    if (TextUtils.isEmpty(specific.alipayUserId)) {
                        BindAlipayNotificationAttachment(Util.d(""))
                    } else {
                        null
                    }
                } ?: return

            // Built as an incoming, successful notification with status2 transferred. Team is used
            // when the session type is null, and an empty id when the session id is null.
            val bindAlipayMessageEntity = MessageEntity().apply {
                sessionType = (viewModel.getSessionType() ?: SessionTypeEnum.Team).value
                id = viewModel.getSessionId() ?: ""
                uuid = StringUtil.get32UUID()
                fromId = RepoHelper.getUid()
                msgType = MsgTypeEnum.notification.value.toLong()
                status = MsgStatusEnum.success.value
                status2 = AttachStatusEnum.transferred.value
                attach = msgAttachment.toJson()
                direct = MsgDirectionEnum.In.value
                time = System.currentTimeMillis()
            }
            // Passed to saveMessageToLocal with the current time.
            Sdks.serviceIMSdk.msgService().saveMessageToLocal(
                bindAlipayMessageEntity.toIMMessage(),
                false,
                System.currentTimeMillis()
            )
        }
    }

    fun getSessionId(): String? {
        return viewModel.getSessionId()
    }

    /**
     * Changes the param only when singlePageInfo's param is a PageParam. A missing id falls back
     * to a fixed string, whereas buildPageInfo leaves it null.
     */
    fun updatePageInfo(redPacketDetailInfo: RedPacketDetailInfo?) {
        ((singlePageInfo.param as? PageParam)?.apply {
            envelope_id = redPacketDetailInfo?.redPacketInfo?.id ?: Util.d("")
        })
    }

    /**
     * Page-logging param that carries the red packet id as envelope_id.
     */
    class PageParam(key: String) : Param(key) {
        var envelope_id: String? = null
    }
}
