/*
 * Provides the shared screen for posting a product feed, where subclasses decide through three
 * abstract flags whether a reason input, a tag selector and a favorites selector are shown. Edits
 * to the reason and content editors, tag selection changes and UpdatePostCbgProductEvent all call
 * updateRightAction, which re-checks readiness through isReadyPost. The product view opens the
 * estimated-price input through a callback. That input is hidden again by a touch-down outside it
 * or by the update event, and the scroll body is re-anchored each time. Pressing back with any
 * content asks for confirmation before notifyCancelPost, and PostCbgProductSuccessEvent ends the
 * flow through onPostSuccessfully.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.common.utils.UnShiveringClickListener
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.databinding.FragmentPostCbgProductFeedBinding
import com.netease.gl.compfeed.feed.event.PostCbgProductSuccessEvent
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.post.helper.PostCbgTagSyncHelper
import com.netease.gl.compfeed.feed.post.util.TextWatcherWrapper
import com.netease.gl.compfeed.feed.post.view.PostCbgProductViewHolder
import com.netease.gl.compfeed.feed.post.view.PostSelectProductView
import com.netease.gl.compfeed.feed.post.view.PostSelectRoleOrUserView
import com.netease.gl.compfeed.feed.post.view.PostSelectSquare
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM
import com.netease.gl.compfeed.post.event.UpdatePostCbgProductEvent
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText
import com.netease.gl.compfeed.widget.emoji.PostCBGProductPanel
import com.netease.gl.compfeed.widget.emoji.PostPanel
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.view.LogActivity
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher
import com.netease.gl.service.base.keyboard.YXEditText
import com.netease.gl.service.base.ui.helper.TitleWrapper
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Views are read through dataBinding, which onCreateView assigns, so methods that touch views
 * without a null check expect the view to have been created.
 */
abstract class PostCbgProductBaseFragment : PostFeedFragmentVM<FragmentPostCbgProductFeedBinding>() {

    var mSquare: AppConfigEntity? = null
    var mPostTagList: List<CbgTagEntity>? = null
    /**
     * Set on the first onReplyPanelOpen so that the initial focus is given only once; later panel
     * openings leave focus where the user put it.
     */
    private var isFocusInFirstAlready = false

    abstract fun needTagSelector(): Boolean

    abstract fun needFavoritesSelector(): Boolean

    abstract fun needInputReason(): Boolean

    private val mTagSyncHelper = PostCbgTagSyncHelper()

    /**
     * One watcher instance is shared by the reason editor and the content editor, so an edit in
     * either one re-evaluates the post action.
     */
    private val mTextWatcher = object : TextWatcherWrapper() {
        override fun afterTextChanged(s: Editable?) {
            updateRightAction()
        }
    }

    companion object {
        /**
         * Returns the V2 subclass when isCbgPostV2 is true and V1 otherwise (the default), with
         * args attached as arguments before the fragment is returned.
         */
        fun newInstance(
            args: Bundle?,
            isCbgPostV2: Boolean = false
        ): PostCbgProductBaseFragment {
            return if (isCbgPostV2) {
                PostCbgProductV2Fragment()
            } else {
                PostCbgProductV1Fragment()
            }.apply {
                arguments = args
            }
        }
    }

    override fun isFromVerticalComic(): Boolean {
        return false
    }

    override fun isFromShare(): Boolean {
        return false
    }

    override fun isPostParamIllegal(showTips: Boolean): Boolean {
        return false
    }

    /**
     * Ready only when the content is non-empty, a reason is present if needed, a tag is chosen if
     * needed, at least one product is chosen and the content is not over size. The over-size tips
     * are removed as soon as the size is back in range. Returns false before the binding exists.
     */
    override fun isReadyPost(showTips: Boolean): Boolean {
        return if (dataBinding != null) {
            val isTextEmpty = TextUtils.isEmpty(postContent)
            val isReasonEmpty =
                if (needInputReason()) TextUtils.isEmpty(dataBinding.etReason.text) else false
            val isTagEmpty =
                if (needTagSelector()) !dataBinding.postCbgTagSelectView.hasData() else false
            val isProductEmpty = !dataBinding.postProduct.hasData()
            val isPostContentOverSize = isPostContentOverSize(true)
            if (!isPostContentOverSize) {
                removePostContentOverSizeTips()
            }
            !(isTextEmpty || isReasonEmpty || isTagEmpty || isProductEmpty || isPostContentOverSize)
        } else {
            false
        }
    }

    /**
     * True if any one of text, reason, tags or products is present. When the reason field is not
     * used, it counts as empty, so it never adds content. Example: empty text, no reason field, no
     * tag selector and one product gives !(true && true && true && false) = true.
     */
    override fun hasContent() = if (dataBinding != null) {
        val isTextEmpty = TextUtils.isEmpty(TXEditText.text)
        val isReasonEmpty =
            if (needInputReason()) TextUtils.isEmpty(dataBinding.etReason.text) else true
        val hasTagData = if (needTagSelector()) dataBinding.postCbgTagSelectView.hasData() else false
        val hasProductData = dataBinding.postProduct.hasData()
        !(isTextEmpty && isReasonEmpty && !hasTagData && !hasProductData)
    } else {
        false
    }

    override fun afterReviewContentToPost() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()

        TXEditText.setHint(
            context?.resources?.getString(R.string.post_cbg_product_hint)
                ?: ""
        )

        // 需要填写原因的场景
        if (needInputReason()) {
            dataBinding.etReason.visibility = View.VISIBLE
            dataBinding.reasonDivider.visibility = View.VISIBLE

            // The reason editor gets the shared watcher plus a length watcher that is given 60 as
            // its limit.
            dataBinding.etReason.addTextChangedListener(mTextWatcher)
            dataBinding.etReason.addTextChangedListener(
                ChineseLengthTextWatcher(
                    60,
                    dataBinding.etReason
                )
            )
            // 点击收起键盘之后，再点击输入框，也要展开键盘
            dataBinding.etReason.setInnerTouchListener(View.OnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    // On ACTION_UP or ACTION_CANCEL the keyboard is reopened and focus is taken
                    // again, so tapping the field after the keyboard was dismissed brings the
                    // keyboard back.
                    inputPanel?.openKeyBoard()
                    dataBinding?.etReason?.requestFocus()
                }
                // Returning false leaves the editor's normal touch handling (cursor placement,
                // selection) intact.
                return@OnTouchListener false
            })
        } else {
            dataBinding.etReason.visibility = View.GONE
            dataBinding.reasonDivider.visibility = View.GONE
        }

        // 需要选标签的场景
        if (needTagSelector()) {
            dataBinding.postCbgTagSelectView.visibility = View.VISIBLE

            // Both selecting and deselecting a tag re-check the post action, since the tag
            // requirement in isReadyPost can flip either way.
            mTagSyncHelper.addCallback(object : PostCbgTagSyncHelper.SelectCallback {
                override fun onChange(
                    ifSelect: Boolean,
                    operatedTag: CbgTagEntity,
                    allSelectedTag: List<CbgTagEntity>
                ) {
                    updateRightAction()
                }
            })
            dataBinding.postCbgTagSelectView.setTagSyncHelper(mTagSyncHelper)
            dataBinding.postCbgTagSelectView.setShowDialogActivity(activity)
            // mPostTagList must be set before initViews runs; otherwise the selector receives
            // null.
            dataBinding.postCbgTagSelectView.setCbgTagList(mPostTagList)
        } else {
            dataBinding.postCbgTagSelectView.visibility = View.GONE
        }

        // 需要选择收藏夹的场景
        if (needFavoritesSelector()) {
            dataBinding.postCbgFavorites.visibility = View.VISIBLE
            dataBinding.postCbgFavorites.setOnClickListener(object : UnShiveringClickListener() {
                override fun onUnShiveringClick(v: View?) {
                    // When the product list is already full, a toast showing the maximum count is
                    // shown and the favorites page is not opened.
                    if (dataBinding.postProduct.isFullData()) {
                        ToastUtil.makeToast(
                            context,
                            Util.d("")
                                    + dataBinding.postProduct.getMaxProductCount()
                                    + Util.d("")
                        ).show()
                    } else {
                        onClickMyFavoritePage()
                    }
                }
            })
        } else {
            dataBinding.postCbgFavorites.visibility = View.GONE
        }

        dataBinding.postProduct.setPostFeedViewModel(viewModel)
        // The price input view is handed to the product view. When an estimate is requested, the
        // callback shows that input, which also re-anchors the scroll body, and fills it with the
        // chosen equip info.
        dataBinding.postProduct.setInputViewAndCallback(
            dataBinding.postCbgInputPriceView,
            object : PostCbgProductViewHolder.OnSetEstimatedPriceCallback {
                override fun onSetEstimatedPriceCallback(info: CbgEquipInfo?) {
                    setupInputPriceView(true)
                    dataBinding.postCbgInputPriceView.setupCbgEntity(info)
                }
            })

        dataBinding.feedContentEditText.addTextChangedListener(mTextWatcher)

        // While the content editor is touched, the parent is asked not to intercept, so the editor
        // can scroll its own text. Interception is allowed again on ACTION_UP, and returning false
        // keeps the default handling.
        TXEditText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v != null && v is GLNoDragDropEmojiEditorText) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event != null && event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }
        })
    }

    override fun getContentType(): Int {
        return 11
    }

    override fun getTitleWrapper(): TitleWrapper {
        return TitleWrapper(activity, dataBinding.titleLayout.root)
    }

    override fun getTitleView(): TextView {
        return dataBinding.titleLayout.pageTitle
    }

    override fun getOriginContentBodyText(): String {
        return super.getPostContent()
    }

    /**
     * Writes the current postContent into the draft body before returning it, so the draft entity
     * itself is updated on every call.
     */
    override fun getContentBody(): FeedContentBody {
        feedDraftEntity.draftBody.text = postContent
        return feedDraftEntity.draftBody
    }

    override fun getTXEditText(): YXEditText {
        return dataBinding.feedContentEditText
    }

    override fun getPostSelectRoleView(): PostSelectRoleOrUserView? {
        return null
    }

    override fun getPostSelectSquareView(): PostSelectSquare? {
        return null
    }

    /**
     * The panel gets the draft type and the square id, which is null when mSquare has not been
     * set.
     */
    override fun getInputPanel(postListener: PostPanel.PostListener?): PostPanel {
        return PostCBGProductPanel(
            context,
            view,
            feedDraftEntity.type,
            postListener,
            mSquare?.id
        )
    }

    override fun getPostSelectProductView(): PostSelectProductView? {
        return null
    }

    override fun getPageTitle(): String {
        return Util.d("")
    }

    open fun onClickMyFavoritePage() {

    }

    /**
     * By default finishes the host activity; subclasses can override this to do something else
     * after a successful post.
     */
    open fun onPostSuccessfully() {
        activity?.finish()
    }

    /**
     * With content and an attached activity, this shows a dialog that touches outside cannot
     * dismiss, and it consumes the back press. The left action logs and dismisses, keeping the
     * edit. The right action logs, dismisses and calls notifyCancelPost. Without content, false
     * lets the default back handling run.
     */
    override fun onBackPressed(): Boolean {
        if (hasContent() && activity != null) {
            val dialog = CommonDialog(activity!!)
            dialog.setTitle(activity!!.getString(R.string.post_cbg_cancel_dialog_title))
            dialog.setContent(activity!!.getString(R.string.post_cbg_cancel_dialog_content))
            dialog.setLeftAction(
                activity!!.getString(R.string.post_cbg_cancel_dialog_left_action),
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        FeedLogger.clkCbgPubCancel(PageUtils.findPageId(this@PostCbgProductBaseFragment), Util.d(""))
                        dialog.dismiss()
                    }
                })
            dialog.setRightAction(
                activity!!.getString(R.string.post_cbg_cancel_dialog_right_action),
                R.color.dialogTextColorEmphasize,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        FeedLogger.clkCbgPubCancel(PageUtils.findPageId(this@PostCbgProductBaseFragment), Util.d(""))
                        dialog.dismiss()
                        notifyCancelPost()
                    }
                }
            )
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            return true
        }
        return false
    }

    override fun buildPageInfo(): PageViewInfo {
        // Inside a LogActivity the page info is copied from the activity for this fragment;
        // otherwise the inherited page info is built.
        return if (activity is LogActivity) {
            (activity as LogActivity).copyActivityPageInfo(this)
        } else {
            super.buildPageInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is where dataBinding is assigned; everything that reads views depends on this
        // having run.
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_post_cbg_product_feed,
            container,
            false
        )
        return dataBinding.root
    }

    /**
     * Shows or hides the price input and re-anchors the scroll body above it, or above the reply
     * widget when hidden. The visibility check makes repeated calls with the same value do
     * nothing, so the layout rules are not rewritten.
     */
    private fun setupInputPriceView(isVisible: Boolean) {
        if (dataBinding != null) {
            if (isVisible) {
                //防止多次回调
                if (dataBinding.postCbgInputPriceView.visibility != View.VISIBLE) {
                    dataBinding.postCbgInputPriceView.visibility = View.VISIBLE
                    val params = dataBinding.svPostBody.layoutParams
                    if (params != null && params is RelativeLayout.LayoutParams) {
                        params.removeRule(RelativeLayout.ABOVE)
                        params.addRule(RelativeLayout.ABOVE, R.id.post_cbg_input_price_view)
                    }
                }
            } else {
                if (dataBinding.postCbgInputPriceView.visibility != View.GONE) {
                    dataBinding.postCbgInputPriceView.visibility = View.GONE
                    val params = dataBinding.svPostBody.layoutParams
                    if (params != null && params is RelativeLayout.LayoutParams) {
                        params.removeRule(RelativeLayout.ABOVE)
                        params.addRule(RelativeLayout.ABOVE, R.id.widget_layout_reply)
                    }
                }
            }
        }
    }

    /**
     * Only ACTION_DOWN outside the price input's bounds hides it; every other action, and a null
     * event, are ignored.
     */
    fun dispatchTouchEvent(event: MotionEvent?) {
        if (event == null) {
            return
        }
        if (event.action == MotionEvent.ACTION_DOWN &&
            !isTouchInputView(event.x, event.y)
        ) {
            setupInputPriceView(false)
        }
    }

    /**
     * Compares against the view's left, right, top and bottom, which are relative to its parent,
     * so x and y must be in that same frame. The bounds are strict, so a touch on an edge counts
     * as outside. Example: bounds 0–100 by 500–600 make (50, 550) inside and (50, 600) outside.
     */
    private fun isTouchInputView(x: Float, y: Float): Boolean {
        var isInside = false
        if (dataBinding != null) {
            if (x > dataBinding.postCbgInputPriceView.left &&
                x < dataBinding.postCbgInputPriceView.right &&
                y > dataBinding.postCbgInputPriceView.top &&
                y < dataBinding.postCbgInputPriceView.bottom
            ) {
                isInside = true
            }
        }
        return isInside
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun logCancelClick() {
    }

    override fun onReplyPanelOpen() {
        // The first panel opening focuses the reason editor when a reason is needed, and the
        // content editor otherwise. A null binding just returns without setting focus.
        if (!isFocusInFirstAlready) {
            isFocusInFirstAlready = true
            if (needInputReason()) {
                dataBinding?.etReason?.requestFocus() ?: return
            } else {
                dataBinding?.feedContentEditText?.requestFocus() ?: return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdatePostCbgProductEvent?) {
        updateRightAction()
        setupInputPriceView(false)

        KeyboardUtils.hideKeyboard(dataBinding.postCbgInputPriceView.editText)

        dataBinding.postProduct.updateAddBtn()
        dataBinding.postProduct.notifyDataChange()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostCbgProductSuccessEvent?) {
        // Delegates to onPostSuccessfully, so subclasses control what happens after the post
        // succeeds.
        onPostSuccessfully()
    }

    override fun onResume() {
        super.onResume()
        // Runs a clipboard check on the product view each time the fragment resumes, including
        // when returning from another app.
        dataBinding?.postProduct?.checkClipBoard()
    }
}
