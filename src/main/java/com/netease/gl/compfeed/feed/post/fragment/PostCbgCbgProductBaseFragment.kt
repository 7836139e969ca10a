/*
 * Runs a screen for posting one or more products with a text body, an optional reason field and
 * optional tag selection, and decides when posting is allowed and how leaving is confirmed.
 * onCreateView inflates the binding, then initViews shows or hides the reason field, tag selector
 * and favorites button according to the three abstract switches that subclasses answer. Edits to
 * the text, the reason or the tags call updateRightAction so the post button can be refreshed. A
 * price input panel appears when the product holder reports an item needing an estimated price.
 * The panel hides again on a touch outside it or on an update event, and the scroll body is
 * re-anchored each time.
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

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.FragmentPostCbgProductFeedBinding
import com.netease.gl.compfeed.feed.event.PostCbgProductSuccessEvent
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.post.helper.PostCbgTagSyncHelper
import com.netease.gl.compfeed.feed.post.util.TextWatcherWrapper
import com.netease.gl.compfeed.feed.post.view.PostCbgProductViewHolder
import com.netease.gl.compfeed.feed.post.view.PostSelectProductView
import com.netease.gl.compfeed.feed.post.view.PostSelectRoleOrUserView
import com.netease.gl.compfeed.feed.post.view.PostSelectSquare
import com.netease.gl.compfeed.feed.post.vm.PostCbgFeedFragmentVM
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
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses answer needInputReason, needTagSelector and needFavoritesSelector; these are asked
 * again in hasContent, isReadyPost and onReplyPanelOpen, so the answers should stay the same for
 * the fragment's life to match what initViews set up.
 */
abstract class PostCbgCbgProductBaseFragment : PostCbgFeedFragmentVM<FragmentPostCbgProductFeedBinding>() {
    /**
     * Set the first time the reply panel opens and never cleared here, so the initial focus is
     * moved only once.
     */
    private var isFocusInFirstAlready = false
    /**
     * One helper shared between the tag select view and the change callback added in initViews, so
     * both see the same selection.
     */
    private val mTagSyncHelper = PostCbgTagSyncHelper()
    /**
     * Only its id is read, in getInputPanel; if it is still null when the panel is built, a null
     * id is passed on.
     */
    var mSquare: AppConfigEntity? = null
    /**
     * Handed to the tag view once, in initViews; changing it afterwards does not update the view.
     */
    var mPostTagList: List<CbgTagEntity>? = null

    /**
     * Compares the event point with the price view's left/right/top/bottom, which are relative to
     * that view's parent. The bounds are strict, so with l=0 and r=100 a touch at x=100 counts as
     * outside. Returns false when there is no binding.
     */
    private fun isTouchInputView(touchX: Float, touchY: Float): Boolean {
        var isTouch = false
        dataBinding?.let {
            val l = it.postCbgInputPriceView.left
            val r = it.postCbgInputPriceView.right
            val t = it.postCbgInputPriceView.top
            val b = it.postCbgInputPriceView.bottom

            if (touchX > l && touchX < r && touchY > t && touchY < b) {
                isTouch = true
            }
        }
        return isTouch
    }

    /**
     * Has to be fed by whoever receives the raw touches. Only ACTION_DOWN outside the price view
     * hides it; other actions and null events are ignored.
     */
    fun dispatchTouchEvent(ev: MotionEvent?) {
        if (ev == null) return
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isTouchInputView(ev.x, ev.y)) {
                    setupInputPriceView(false)
                }
            }
        }
    }

    /**
     * One watcher instance is attached to both the content editor and the reason field.
     */
    private val mTextWatcher = object : TextWatcherWrapper() {
        override fun afterTextChanged(s: Editable?) {
            updateRightAction()
        }
    }

    override fun getTitleWrapper(): TitleWrapper {
        return TitleWrapper(dataBinding.titleLayout.root)
    }

    override fun getTXEditText(): YXEditText {
        return dataBinding.feedContentEditText
    }

    override fun getTitleView(): TextView {
        return dataBinding.titleLayout.pageTitle
    }

    /**
     * Returning null for the role, square and product selector getters means the parent has none
     * of those views to manage on this screen.
     */
    override fun getPostSelectRoleView(): PostSelectRoleOrUserView? {
        return null
    }

    override fun getPostSelectSquareView(): PostSelectSquare? {
        return null
    }

    override fun getPostSelectProductView(): PostSelectProductView? {
        return null
    }

    override fun isFromShare(): Boolean {
        return false
    }

    override fun isFromVerticalComic(): Boolean {
        return false
    }

    /**
     * Always false; readiness is judged in isReadyPost instead.
     */
    override fun isPostParamIllegal(showTips: Boolean): Boolean = false

    override fun getPageTitle(): String {
        return Util.d("")
    }

    /**
     * The clipboard is checked again every time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        dataBinding?.let {
            it.postProduct?.checkClipBoard()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the root itself for the container to
        // attach.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_cbg_product_feed, container, false)
        return dataBinding.root
    }

    /**
     * Showing the panel anchors the scroll body above the panel; hiding it anchors the body above
     * the reply widget, so the body is never covered. The visibility checks make repeated calls
     * with the same flag do nothing. The rule is changed only when the params are RelativeLayout
     * params, and the old ABOVE anchor is cleared first.
     */
    private fun setupInputPriceView(show: Boolean) {
        dataBinding?.let {
            if (show) {
                if (it.postCbgInputPriceView.visibility != View.VISIBLE) {
                    it.postCbgInputPriceView.visibility = View.VISIBLE
                    val layoutParam = it.svPostBody.layoutParams
                    (layoutParam)?.let {
                        if (it is RelativeLayout.LayoutParams) {
                            it.removeRule(RelativeLayout.ABOVE)
                            it.addRule(RelativeLayout.ABOVE, R.id.post_cbg_input_price_view)
                        }
                    }
                }
            } else {
                if (it.postCbgInputPriceView.visibility != View.GONE) {
                    it.postCbgInputPriceView.visibility = View.GONE
                    val layoutParam = it.svPostBody.layoutParams
                    (layoutParam)?.let {
                        if (it is RelativeLayout.LayoutParams) {
                            it.removeRule(RelativeLayout.ABOVE)
                            it.addRule(RelativeLayout.ABOVE, R.id.widget_layout_reply)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        // 初始化输入框
        getTXEditText().hint = context?.resources?.getString(R.string.post_cbg_product_hint) ?: ""

        dataBinding.let {
            if (needInputReason()) {
                it.etReason.visibility = View.VISIBLE
                it.reasonDivider.visibility = View.VISIBLE
                it.etReason.addTextChangedListener(mTextWatcher)
                // Caps the reason text at 60 as counted by that watcher.
                it.etReason.addTextChangedListener(ChineseLengthTextWatcher(60, it.etReason))
                // On finger up or cancel the keyboard is opened and the reason field takes focus.
                // Returning false lets the field still handle the touch. event!! throws if a null
                // event arrives.
                it.etReason.setInnerTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                        when (event!!.action) {
                            MotionEvent.ACTION_DOWN -> {
                            }
                            MotionEvent.ACTION_UP -> {
                                inputPanel?.openKeyBoard()
                                dataBinding?.etReason?.requestFocus()
                            }
                            MotionEvent.ACTION_CANCEL -> {
                                inputPanel?.openKeyBoard()
                                dataBinding?.etReason?.requestFocus()
                            }
                        }
                        return false
                    }

                })
            } else {
                it.etReason.visibility = View.GONE
                it.reasonDivider.visibility = View.GONE
            }

            if (needTagSelector()) {
                it.postCbgTagSelectView.visibility = View.VISIBLE
                // A tag being selected or cleared only triggers a refresh of the post button.
                mTagSyncHelper.addCallback(object : PostCbgTagSyncHelper.SelectCallback {
                    override fun onChange(isSelected: Boolean, cbgTagEntity: CbgTagEntity, selectedList: List<CbgTagEntity>) {
                        updateRightAction()
                    }
                })
                it.postCbgTagSelectView.setTagSyncHelper(mTagSyncHelper)
                it.postCbgTagSelectView.setShowDialogActivity(activity)
                it.postCbgTagSelectView.setCbgTagList(mPostTagList)
            } else {
                it.postCbgTagSelectView.visibility = View.GONE
            }

            if (needFavoritesSelector()) {
                it.postCbgFavorites.visibility = View.VISIBLE
                it.postCbgFavorites.setOnClickListener(object : UnShiveringClickListener() {
                    override fun onUnShiveringClick(view: View?) {
                        // When the product list is already full, a toast that includes
                        // maxProductCount is shown and the favorites page is not opened.
                        if (dataBinding.postProduct.isFullData()) {
                            ToastUtil.makeToast(context, Util.d("") + dataBinding.postProduct.maxProductCount + Util.d("")).show()
                            return
                        }
                        onClickMyFavoritePage()
                    }

                })
            } else {
                it.postCbgFavorites.visibility = View.GONE
            }

            it.postProduct.setPostFeedViewModel(viewModel)
            // The holder calls back when an item needs a price; the panel is shown and then filled
            // with that item's info, which may be null.
            it.postProduct.setInputViewAndCallback(it.postCbgInputPriceView, object : PostCbgProductViewHolder.OnSetEstimatedPriceCallback {
                override fun onSetEstimatedPriceCallback(cbgEquipInfo: CbgEquipInfo?) {
                    setupInputPriceView(true)
                    dataBinding.postCbgInputPriceView.setupCbgEntity(cbgEquipInfo)
                }

            })

            it.feedContentEditText.addTextChangedListener(mTextWatcher)

            // While a finger is on the content editor, the parent is told not to intercept
            // touches, so the editor can scroll its own text; this is released on ACTION_UP.
            // Returning false keeps the editor's normal touch handling.
            getTXEditText().setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (view != null && view is GLNoDragDropEmojiEditorText) {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        if (event != null) {
                            when (event.action) {
                                MotionEvent.ACTION_UP -> {
                                    view.parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                    return false
                }
            })
        }

    }

    override fun afterReviewContentToPost() {

    }

    /**
     * content here is true when the text is empty. The result is true if any one input holds data;
     * for example, empty text, no reason field, no tags and one product gives true. A hidden
     * reason field or tag selector counts as holding nothing.
     */
    override fun hasContent(): Boolean {
        dataBinding?.let {
            val content = TextUtils.isEmpty(getTXEditText().text)
            val reason = if (needInputReason()) TextUtils.isEmpty(it.etReason.text).not() else false
            val tag = if (needTagSelector()) it.postCbgTagSelectView.hasData() else false
            val product = it.postProduct.hasData()
            return !content || reason || tag || product
        }
        return false
    }

    /**
     * Every check must pass: non-empty post content, a reason if one is required, tags if
     * required, products, and no oversize text. Unlike hasContent, a disabled reason field or tag
     * selector counts as satisfied. For example, text "abc" with tags required but none chosen
     * gives false. As a side effect, the oversize tip is removed whenever the content fits.
     */
    override fun isReadyPost(showTips: Boolean): Boolean {
        dataBinding?.let {
            val content = TextUtils.isEmpty(getPostContent())
            val reason = if (needInputReason()) TextUtils.isEmpty(it.etReason.text).not() else true
            val tagValid = if (needTagSelector()) it.postCbgTagSelectView.hasData() else true
            val productValid = it.postProduct.hasData()
            val isPostContentOverSize = isPostContentOverSize(true)

            if (!isPostContentOverSize) removePostContentOverSizeTips()

            return !content && reason && tagValid && productValid && !isPostContentOverSize
        }
        return false
    }

    /**
     * Returns true to consume the back press only when there is content and a host activity, and
     * shows a confirmation instead. Both buttons log and dismiss, but only the right one calls
     * notifyCancelPost; the left one keeps the user on the page. Touching outside the dialog does
     * not dismiss it. Otherwise it returns false so the default back handling runs.
     */
    override fun onBackPressed(): Boolean {
        if (hasContent() && activity != null) {
            val activity = activity!!
            val dialog = CommonDialog(activity)
            dialog.setTitle(activity.getString(com.netease.gl.compfeed.cbg.R.string.post_cbg_cancel_dialog_title))
            dialog.setContent(activity.getString(com.netease.gl.compfeed.cbg.R.string.post_cbg_cancel_dialog_content))
            dialog.setLeftAction(activity.getString(com.netease.gl.compfeed.cbg.R.string.post_cbg_cancel_dialog_left_action), object : View.OnClickListener {
                override fun onClick(view: View?) {
                    FeedLogger.clkCbgPubCancel(PageUtils.findPageId(this@PostCbgCbgProductBaseFragment), Util.d(""))
                    dialog.dismiss()
                }
            })
            dialog.setRightAction(activity.getString(com.netease.gl.compfeed.cbg.R.string.post_cbg_cancel_dialog_right_action),
                    com.netease.gl.compfeed.cbg.R.color.dialogTextColorEmphasize,
                    object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            FeedLogger.clkCbgPubCancel(PageUtils.findPageId(this@PostCbgCbgProductBaseFragment), Util.d(""))
                            dialog.dismiss()
                            notifyCancelPost()
                        }
                    })
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            return true
        }
        return false
    }

    override fun logCancelClick() {
    }

    override fun getContentType(): Int {
        return 11
    }

    /**
     * Calls the parent's getPostContent directly, bypassing any override in this class hierarchy.
     */
    override fun getOriginContentBodyText(): String {
        return super.getPostContent()
    }

    /**
     * Writes the current content into the draft body and returns that same object, so the draft is
     * changed by this call.
     */
    override fun getContentBody(): FeedContentBody {
        val content = getPostContent()
        feedDraftEntity.draftBody.setText(content)
        return feedDraftEntity.draftBody
    }

    override fun getInputPanel(postListener: PostPanel.PostListener?): PostPanel {
        // postListener!! throws if no listener is given; mSquare's id is passed through even when
        // it is null.
        val inputPanel = PostCBGProductPanel(context, view, feedDraftEntity.type, postListener!!, mSquare?.id)
        return inputPanel
    }

    /**
     * Only the first opening moves focus: to the reason field when it is required, otherwise to
     * the content editor.
     */
    override fun onReplyPanelOpen() {
        if (isFocusInFirstAlready) return
        isFocusInFirstAlready = true
        if (needInputReason()) {
            dataBinding?.etReason?.requestFocus()
        } else {
            dataBinding?.feedContentEditText?.requestFocus()
        }
    }

    /**
     * Uses the host's page info when the host is a LogActivity, otherwise the parent's default.
     */
    override fun buildPageInfo(): PageViewInfo {
        return if (activity is LogActivity) {
            (activity as LogActivity).copyActivityPageInfo(this@PostCbgCbgProductBaseFragment)
        } else super.buildPageInfo()
    }

    /**
     * Default does nothing; subclasses that enable the favorites button provide the navigation.
     */
    open fun onClickMyFavoritePage() {

    }

    abstract fun needInputReason(): Boolean

    abstract fun needTagSelector(): Boolean

    abstract fun needFavoritesSelector(): Boolean

    /**
     * Default closes the host activity; subclasses may override this.
     */
    open fun onPostSuccessfully() {
        activity?.finish()
    }

    /**
     * Delivered on the main thread by EventBus, so UI work in onPostSuccessfully is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(postCbgProductSuccessEvent: PostCbgProductSuccessEvent) {
        onPostSuccessfully()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(updatePostCbgProductEvent: UpdatePostCbgProductEvent) {
        updateRightAction()
        setupInputPriceView(false)
        KeyboardUtils.hideKeyboard(dataBinding.postCbgInputPriceView.getEditText())
        dataBinding.let {
            it.postProduct.updateAddBtn()
            it.postProduct.notifyDataChange()
        }
    }

    companion object {
        /**
         * isCbgPostV2 defaults to false, which picks the V1 subclass. args are attached as given,
         * and may be null.
         */
        fun newInstance(args: Bundle?, isCbgPostV2: Boolean = false): PostCbgCbgProductBaseFragment {
            val fragment = if (isCbgPostV2) PostCbgCbgProductV2Fragment() else PostCbgCbgProductV1Fragment()
            fragment.arguments = args
            return fragment
        }
    }
}
