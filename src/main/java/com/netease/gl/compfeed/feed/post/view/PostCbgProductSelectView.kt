/*
 * Shows an editable list of linked products for a post: the user pastes a product link, the view
 * model looks it up, and the returned CbgEquipInfo is appended to a drag-reorderable RecyclerView.
 * ProductAdapter holds the list and a set of equipIds used to reject duplicates, and the outer
 * view reads both when checking capacity (maxProductCount) and when exposing the selection. A
 * clipboard check can offer a link as a tappable tip that hides itself after five seconds. Every
 * method first calls PatchProxy.proxy; when that reports isSupported, the method returns the
 * proxied result instead of running its own body.
 */
package com.netease.gl.compfeed.feed.post.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewPostCbgSelectProductLayoutBinding
import com.netease.gl.compfeed.feed.post.util.PostLinkHelper
import com.netease.gl.compfeed.feed.post.util.TextWatcherWrapper
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel
import com.netease.gl.compfeed.post.event.UpdatePostCbgProductEvent
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.ExpandTouchAreaUtil
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicefeed.feed.proto.CbgEquipUrlProto
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.xcrash.Util

import tracking.ClickTracker

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

/**
 * Builds itself in the constructor: it inflates the binding, calls initView to wire listeners and
 * the list, and then creates the tip-dismissal runnable. Callers are expected to supply
 * setPostFeedViewModel, because adding by link does nothing without a view model, and
 * setInputViewAndCallback, whose values reach only view holders created after the call.
 */
class PostCbgProductSelectView : RelativeLayout {

    companion object {
        /**
         * Exposed as a static field so PatchProxy can be handed a redirect; while it stays null,
         * each method below runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val mBinding: ViewPostCbgSelectProductLayoutBinding
    var mPostFeedViewModel: PostFeedViewModel? = null
    var mTouchHelper: ItemTouchHelper? = null
    /**
     * The setter replaces only the field; the RecyclerView keeps whatever adapter initView
     * attached, and view holders keep the adapter they were given at creation.
     */
    var mProductAdapter: ProductAdapter =
        ProductAdapter()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 53437, arrayOf<Class<*>>(ProductAdapter::class.java), Void.TYPE).isSupported) return
            field = value
        }

    //选购价格的回调
    var mPostCbgProductInputPriceView: PostCbgProductInputPriceView? = null
    /**
     * Passed into each PostCbgProductViewHolder when it is created, together with
     * mPostCbgProductInputPriceView.
     */
    var mOnSetEstimatedPriceCallback: PostCbgProductViewHolder.OnSetEstimatedPriceCallback? =
        null

    /**
     * Values of zero or below are ignored, so setting 0 or -1 keeps the previous limit (10 by
     * default).
     */
    var maxProductCount = 10
        set(value) {
            if (value > 0) {
                field = value
            }
        }
    /**
     * Read during each bind, so a change shows on rows only after they are rebound, for example
     * through notifyDataChange.
     */
    var showInputPriceArea = true

    /**
     * Assigned after initView has run, so code reached from initView during construction must not
     * touch this runnable yet.
     */
    private val dismissLinkTipRunnable: Runnable

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToRoot is true, so the inflated layout becomes this RelativeLayout's child.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_post_cbg_select_product_layout, this, true
        )
        initView()
        dismissLinkTipRunnable = object : Runnable {
            override fun run() {
                // The runnable does nothing unless the view's context is an Activity, which is
                // also what ActivityUtils.isActivityAlive is given.
                if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53463, arrayOfNulls<Class<*>>(
                            0
                        ), Void.TYPE
                    ).isSupported || context !is Activity) return
                if (ActivityUtils.isActivityAlive(context)) {
                    // mark the cached clipboard text as shown
                    if (!TextUtils.isEmpty(PostLinkHelper.getCacheText())) {
                        PostLinkHelper.setShowedClipBoardText(PostLinkHelper.getCacheText())
                    }
                    // Hides the tip only if it is still visible; tapping the tip may already have
                    // hidden it before the five-second delay ends.
                    if (mBinding.tvLinkTip.visibility == View.VISIBLE) {
                        dismissLinkTip()
                    }
                }
            }
        }
    }

    private fun dismissLinkTip() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53444, arrayOfNulls<Class<*>>(
                    0
                ), Void.TYPE
            ).isSupported
        ) return
        mBinding.tvLinkTip.visibility = View.GONE
    }

    /**
     * Returns the raw text of the link input, or null if the EditText has no text object; callers
     * treat null and empty alike through TextUtils.isEmpty.
     */
    private fun getCbgProductLink(): String? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            53446,
            arrayOfNulls<Class<*>>(0),
            String::class.java
        )
        return if (result.isSupported) {
            result.result as String?
        } else mBinding.etLink.text?.toString()
    }

    /**
     * Adds directly, with no link lookup and no duplicate check; once the list holds
     * maxProductCount items the call is dropped silently, and a null argument is ignored by the
     * adapter.
     */
    fun addProduct(cbgEquipInfo: CbgEquipInfo?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(cbgEquipInfo),
                this,
                changeQuickRedirect,
                false,
                53451,
                arrayOf<Class<*>>(CbgEquipInfo::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (isFullData()) return
        mProductAdapter.addProduct(cbgEquipInfo)
    }

    // check clipboard content after a short delay
    fun checkClipBoard() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53442, arrayOfNulls<Class<*>>(
                    0
                ), Void.TYPE
            ).isSupported
        ) return
        // Waits 100 ms before reading the clipboard.
        postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        53462,
                        arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                    ).isSupported
                ) return
                val text = PostLinkHelper.getClipBoardUrl(context, true)
                // The tip is hidden and not shown when there is no clipboard URL, or when
                // PostLinkHelper.cacheClipBoardText returns false for it.
                if (TextUtils.isEmpty(text) || !PostLinkHelper.cacheClipBoardText(text)) {
                    dismissLinkTip()
                    return
                }
                mBinding.tvLinkTip.text = context.getString(R.string.feed_enter_link_tip, text)
                mBinding.tvLinkTip.visibility = View.VISIBLE
                // Schedules dismissLinkTipRunnable on the tip view five seconds after it appears;
                // each call schedules another run, and one that fires after the tip is already
                // gone changes nothing.
                mBinding.tvLinkTip.postDelayed(dismissLinkTipRunnable, 5000)
            }
        }, 100)
    }

    /**
     * Returns the adapter's own backing list, not a copy, so changes made through it alter what
     * the RecyclerView shows without notifying it.
     */
    fun getCbgEquipInfos(): List<CbgEquipInfo> {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            53450,
            arrayOfNulls<Class<*>>(0),
            List::class.java
        )
        return if (result.isSupported) result.result as List<CbgEquipInfo> else mProductAdapter.getData()
    }

    fun getLinkEditText(): GLNoDragDropEmojiEditorText {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            53439,
            arrayOfNulls<Class<*>>(0),
            GLNoDragDropEmojiEditorText::class.java
        )
        return if (result.isSupported) result.result as GLNoDragDropEmojiEditorText else mBinding.etLink
    }

    /**
     * True as soon as at least one product is in the adapter.
     */
    fun hasData(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            53448,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType!!
        )
        return if (result.isSupported) {
            (result.result as Boolean)
        } else getCbgEquipInfos().isNotEmpty()
    }

    fun initView() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53438, arrayOfNulls<Class<*>>(
                    0
                ), Void.TYPE
            ).isSupported
        ) return
        // Enables drag to reorder and nothing else: the swipe flag is 0 and onSwiped has no body.
        mTouchHelper =
            ItemTouchHelper(object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    val result = PatchProxy.proxy(
                        arrayOf<Any>(recyclerView, viewHolder),
                        this,
                        changeQuickRedirect,
                        false,
                        53464,
                        arrayOf<Class<*>>(
                            RecyclerView::class.java,
                            RecyclerView.ViewHolder::class.java
                        ),
                        Int::class.javaPrimitiveType!!
                    )
                    return if (result.isSupported) {
                        (result.result as Int)
                    } else {
                        // orientation
                        val lm = mBinding.rivProduct.layoutManager
                        // The drag flags are ItemTouchHelper direction bits: 15 is
                        // UP|DOWN|LEFT|RIGHT for a grid and 3 is UP|DOWN for a list.
                        // GridLayoutManager is tested first because it extends
                        // LinearLayoutManager; any other layout manager gets 0, which turns
                        // dragging off.
                        val dragFlag: Int =
                            if (lm is GridLayoutManager) {
                                15
                            } else {
                                if (lm is LinearLayoutManager) {
                                    3
                                } else 0
                            }
                        val swipeFlag = 0
                        makeMovementFlags(dragFlag, swipeFlag)
                    }
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val result = PatchProxy.proxy(
                        arrayOf<Any>(recyclerView, viewHolder, target),
                        this,
                        changeQuickRedirect,
                        false,
                        53465,
                        arrayOf<Class<*>>(
                            RecyclerView::class.java,
                            RecyclerView.ViewHolder::class.java,
                            RecyclerView.ViewHolder::class.java
                        ),
                        Boolean::class.javaPrimitiveType!!
                    )
                    return if (result.isSupported) {
                        (result.result as Boolean)
                    } else {
                        val fromPosition = viewHolder.adapterPosition
                        val toPosition = target.adapterPosition
                        // Moves the item by swapping it with each neighbour in turn so that items
                        // in between shift by one. For example, moving from 1 to 3 swaps (1,2) and
                        // then (2,3); moving from 3 to 1 swaps (3,2) and then (2,1). linkSet is
                        // unaffected because only the order changes.
                        if (fromPosition < toPosition) {
                            for (i in fromPosition until toPosition) {
                                Collections.swap(
                                    mProductAdapter.getCbgEquipInfos(),
                                    i,
                                    i + 1
                                )
                            }
                        } else {
                            for (i in fromPosition downTo toPosition + 1) {
                                Collections.swap(
                                    mProductAdapter.getCbgEquipInfos(),
                                    i,
                                    i - 1
                                )
                            }
                        }
                        // Tells the adapter about the move only after the list is reordered, so
                        // the next bind at either position reads the updated data.
                        mProductAdapter.notifyItemMoved(
                            fromPosition,
                            toPosition
                        )
                        true
                    }
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(viewHolder, direction),
                            this,
                            changeQuickRedirect,
                            false,
                            53466,
                            arrayOf<Class<*>>(
                                RecyclerView.ViewHolder::class.java,
                                Int::class.javaPrimitiveType!!
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                    }
                }
            })
        mBinding.tvAddProduct.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ClickTracker.trackClick(view)
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        53467,
                        arrayOf<Class<*>>(
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) return
                // An empty input ends the click with no feedback, even though the button only
                // looks dimmed (alpha) and is still clickable.
                val url: String? = getCbgProductLink()
                if (TextUtils.isEmpty(url)) return
                if (isFullData()) {
                    ToastUtil.makeToast(context, Util.d("") + maxProductCount + Util.d(""))
                        .show()
                } else {
                    // With no view model set, the click does nothing further; otherwise it shows a
                    // loading dialog and disables the button until the lookup result arrives.
                    mPostFeedViewModel?.let { viewModel ->
                        DialogMaker.showLoadingDialog(context)
                        mBinding.tvAddProduct.text = Util.d("")
                        setAddViewStatus(false)
                        // The observer is attached with observeForever on the LiveData that
                        // getCbgInfo returns, so it runs whatever the lifecycle state, and each
                        // click attaches a new one.
                        viewModel.getCbgInfo(url)
                            .observeForever { equipUrl: CbgEquipUrlProto ->
                                if (PatchProxy.proxy(
                                        arrayOf<Any?>(this@PostCbgProductSelectView, equipUrl),
                                        null,
                                        changeQuickRedirect,
                                        true,
                                        53468,
                                        arrayOf<Class<*>>(
                                            PostCbgProductSelectView::class.java,
                                            CbgEquipUrlProto::class.java
                                        ),
                                        Unit::class.java
                                    ).isSupported
                                ) return@observeForever
                                // Dismisses the dialog and re-enables the button before the result
                                // is checked, so the button is restored whether the lookup
                                // succeeded or failed.
                                DialogMaker.dismissProgressDialog()
                                mBinding.tvAddProduct.text = Util.d("")
                                setAddViewStatus(true)
                                if (equipUrl.result.isSuccess) {
                                    if (equipUrl.cbgEquipInfo != null) {
                                        // Sets two flags on the info via setLogFrom before it is
                                        // added.
                                        equipUrl.cbgEquipInfo.setLogFrom(
                                            true,
                                            false
                                        )
                                        // Capacity is checked again because items may have been
                                        // added while the request was running; the duplicate test
                                        // then compares the returned equipId with the ids already
                                        // in linkSet.
                                        if (mProductAdapter.itemCount >= maxProductCount) {
                                            ToastUtil.showToast(
                                                context,
                                                Util.d("") + maxProductCount + Util.d("")
                                            )
                                        } else if (mProductAdapter.getLinkSet().contains(equipUrl.cbgEquipInfo.equipId)) {
                                            ToastUtil.showToast(
                                                context, Util.d("")
                                            )
                                        } else {
                                            // Only this branch clears the input; a capacity or
                                            // duplicate refusal leaves the link in place.
                                            mProductAdapter.addProduct(equipUrl.cbgEquipInfo)
                                            ToastUtil.showToast(
                                                context, Util.d("")
                                            )
                                            // clear text when success
                                            mBinding.etLink.setText("")
                                        }
                                    } else {
                                        // A success response without equipment info is treated the
                                        // same as a failed request and shows the link error tips.
                                        showOrHideLinkErrorTips(true)
                                    }
                                } else {
                                    showOrHideLinkErrorTips(true)
                                }
                                // Posted for every response, including refusals and errors.
                                EventbusUtil.post(UpdatePostCbgProductEvent())
                            }
                    }
                }
            }
        })
        // The list is vertical and cannot scroll itself, so all rows are laid out and any
        // scrolling is done by an enclosing container.
        mBinding.rivProduct.setLayoutManager(object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        mBinding.rivProduct.setAdapter(mProductAdapter)
        // Attached after the adapter is set, so drags act on the list that initView installed.
        mTouchHelper?.attachToRecyclerView(mBinding.rivProduct)
        mBinding.etLink.addTextChangedListener(object : TextWatcherWrapper() {
            override fun afterTextChanged(s: Editable?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(s),
                        this,
                        changeQuickRedirect,
                        false,
                        53469,
                        arrayOf<Class<*>>(
                            Editable::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) return
                // Any edit hides the error tips shown after a failed lookup and updates the clear
                // icon. The dimmed alpha for empty text changes only the look; clickability is
                // left as it was.
                showOrHideLinkErrorTips(false)
                setUpClearView()
                mBinding.tvAddProduct.alpha = if (TextUtils.isEmpty(s)) 0.5f else 1f
            }
        })
        mBinding.tvLinkTip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ClickTracker.trackClick(view)
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        53470,
                        arrayOf<Class<*>>(
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) return
                dismissLinkTip()
                // Copies the cached clipboard text into the input and marks it as shown. The
                // setText call triggers the text watcher, which hides error tips and shows the
                // clear icon.
                mBinding.etLink.setText(PostLinkHelper.getCacheText())
                PostLinkHelper.setShowedClipBoardText(PostLinkHelper.getCacheText())
                PostLinkHelper.setNeedCheckClearClipBoard(true)
            }
        })
        mBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ClickTracker.trackClick(view)
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        53471,
                        arrayOf<Class<*>>(
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) return
                // Clearing the input runs the text watcher, which hides this icon again and dims
                // the add button.
                mBinding.etLink.setText("")
            }
        })
        // Enlarges the icon's touch area by 10 dp, converted to pixels for the current display.
        ExpandTouchAreaUtil.expandTouchArea(
            mBinding.ivClose,
            DisplayUtil.dip2px(context, 10f)
        )
    }

    /**
     * Full means the item count has reached the limit; with the default of 10, a tenth item makes
     * this true, and it stays true if the limit is later lowered below the count.
     */
    fun isFullData(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            53449,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType!!
        )
        return if (result.isSupported) {
            (result.result as Boolean)
        } else mProductAdapter.itemCount >= maxProductCount
    }

    /**
     * Rebinds every row, which also applies a changed showInputPriceArea.
     */
    fun notifyDataChange() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53447, arrayOfNulls<Class<*>>(
                    0
                ), Void.TYPE
            ).isSupported
        ) return
        mProductAdapter.notifyDataSetChanged()
    }

    /**
     * Unlike the text watcher and updateAddBtn, this changes both clickability and alpha (1 when
     * enabled, 0.5 when disabled).
     */
    fun setAddViewStatus(clickable: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (clickable) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                53441,
                arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) return
        mBinding.tvAddProduct.isClickable = clickable
        mBinding.tvAddProduct.alpha = if (clickable) 1f else 0.5f
    }

    fun setInputViewAndCallback(
        postCbgProductInputPriceView: PostCbgProductInputPriceView?,
        onSetEstimatedPriceCallback: PostCbgProductViewHolder.OnSetEstimatedPriceCallback?
    ) {
        mPostCbgProductInputPriceView = postCbgProductInputPriceView
        mOnSetEstimatedPriceCallback = onSetEstimatedPriceCallback
    }

    fun setPostFeedViewModel(postFeedViewModel: PostFeedViewModel?) {
        mPostFeedViewModel = postFeedViewModel
    }

    /**
     * Uses INVISIBLE rather than GONE, so the icon keeps its space and the input layout does not
     * shift.
     */
    fun setUpClearView() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53440, arrayOfNulls<Class<*>>(
                    0
                ), Void.TYPE
            ).isSupported
        ) return
        if (TextUtils.isEmpty(mBinding.etLink.text)) {
            mBinding.ivClose.visibility = View.INVISIBLE
        } else {
            mBinding.ivClose.visibility = View.VISIBLE
        }
    }

    fun showOrHideLinkErrorTips(isShow: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (isShow) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                53445,
                arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) return
        // INVISIBLE keeps the space reserved for the error tips, so showing them does not move the
        // views around them.
        mBinding.llLinkErrorTips.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Updates only the button's alpha. The button is dimmed when the list is full, or when the
     * input text is present but blank (spaces count as blank); in every other case, including a
     * null text, it is shown at full opacity.
     */
    fun updateAddBtn() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53443, arrayOfNulls<Class<*>>(
                    0
                ), Void.TYPE
            ).isSupported
        ) return
        if (isFullData()) {
            mBinding.tvAddProduct.alpha = 0.5f
        } else {
            val url: String? = getCbgProductLink()
            if (url != null && url.isBlank()) {
                //输入框为空了
                mBinding.tvAddProduct.alpha = 0.5f
            } else {
                mBinding.tvAddProduct.alpha = 1f
            }
        }
    }

    /**
     * Holds the selected products in display order, plus linkSet, the set of their equipIds that
     * is used for duplicate checks. addProduct and removeProduct update both together and then
     * redraw the whole list.
     */
    inner class ProductAdapter
        : RecyclerView.Adapter<PostCbgProductViewHolder>() {
        private var data: ArrayList<CbgEquipInfo> = ArrayList<CbgEquipInfo>()
        private val linkSet = HashSet<String>()

        // Appends without checking capacity or duplicates; both checks are left to the caller. A
        // null argument is ignored.
        fun addProduct(cbgEquipInfo: CbgEquipInfo?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(cbgEquipInfo),
                    this,
                    changeQuickRedirect,
                    false,
                    53455,
                    arrayOf<Class<*>>(
                        CbgEquipInfo::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) return
            if (cbgEquipInfo == null) return
            data.add(cbgEquipInfo)
            linkSet.add(cbgEquipInfo.equipId)
            notifyDataSetChanged()
        }

        // Removes the first element equal to the given info and drops its equipId from linkSet.
        fun removeProduct(cbgEquipInfo: CbgEquipInfo?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(cbgEquipInfo),
                    this,
                    changeQuickRedirect,
                    false,
                    53456,
                    arrayOf<Class<*>>(
                        CbgEquipInfo::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) return
            if (cbgEquipInfo == null) return
            data.remove(cbgEquipInfo)
            linkSet.remove(cbgEquipInfo.equipId)
            notifyDataSetChanged()
        }

        // Replaces the list reference only: linkSet is left unchanged and nothing is redrawn, so
        // the caller has to call notifyDataChange afterwards.
        fun setData(data: ArrayList<CbgEquipInfo>) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(data),
                    this,
                    changeQuickRedirect,
                    false,
                    53454,
                    arrayOf<Class<*>>(ArrayList::class.java),
                    Void.TYPE
                ).isSupported
            ) return
            this.data = data
        }

        // Both getters return the same live list; getCbgEquipInfos returns it typed as a read-only
        // List.
        fun getData(): ArrayList<CbgEquipInfo> {
            return data
        }

        fun getCbgEquipInfos(): List<CbgEquipInfo> {
            return data
        }

        fun getLinkSet(): HashSet<String> {
            return linkSet
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PostCbgProductViewHolder {
            val result = PatchProxy.proxy(
                arrayOf<Any>(parent, viewType),
                this,
                changeQuickRedirect,
                false,
                53457,
                arrayOf<Class<*>>(
                    ViewGroup::class.java,
                    Int::class.javaPrimitiveType!!
                ),
                PostCbgProductViewHolder::class.java
            )
            return if (result.isSupported) {
                (result.result as PostCbgProductViewHolder)
            } else {
                // Each holder gets the price input view and callback current at creation time,
                // plus whatever mProductAdapter holds at that moment.
                PostCbgProductViewHolder.newInstance(
                    context,
                    parent,
                    mPostCbgProductInputPriceView,
                    mOnSetEstimatedPriceCallback,
                    mProductAdapter
                )
            }
        }

        override fun onBindViewHolder(
            holder: PostCbgProductViewHolder,
            position: Int
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(holder, position),
                    this,
                    changeQuickRedirect,
                    false,
                    53458,
                    arrayOf<Class<*>>(
                        PostCbgProductViewHolder::class.java,
                        Int::class.javaPrimitiveType!!
                    ),
                    Void.TYPE
                ).isSupported
            ) return
            // Passes the current showInputPriceArea value with the item, so each bind can show or
            // hide the price area.
            holder.setData(data[position], showInputPriceArea)
        }

        override fun getItemCount(): Int {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                53459,
                arrayOfNulls<Class<*>>(0),
                Int::class.javaPrimitiveType!!
            )
            return if (result.isSupported) result.result as Int else data.size
        }
    }
}
