/*
 * Shows a bottom sheet of comment actions: a list of items, an optional top button with tips, and
 * an optional bottom button that falls back to a report entry. Setters only store values, and
 * initView reads them once from onCreate, so callers configure the sheet before its first show.
 * The item list is shared with the RecyclerView adapter, so setActionList and clearActions change
 * it in place, and refresh or show redraws it.
 */
package com.netease.gl.compfeed.feed.list.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener

class FeedCommentSheetDialog(context: Context) :
        SafeBottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Handed to the adapter in initView and only ever mutated, never reassigned, so the adapter
     * keeps seeing its contents.
     */
    private val actions: MutableList<ActionSheetDialog.ActionItem> = mutableListOf()
    private var listener: OnItemClickListener<ActionSheetDialog.ActionItem>? = null
    private var customButtonActionItem: ActionSheetDialog.ActionItem? = null
    private var customButtonClickListener: View.OnClickListener? = null
    private var mSheetBehavior: BottomSheetBehavior<*>? = null
    private var topCustomButtonActionItem: ActionSheetDialog.ActionItem? = null
    private var topCustomButtonClickListener: View.OnClickListener? = null
    private var topTipsText: String? = null
    /**
     * Each lazy lookup caches its first findViewById result, so none may be read before
     * setContentView in onCreate, or null would stay cached.
     */
    private val rootViewDelegate: View? by lazy { findViewById<View>(R.id.bottom_sheet) }
    private val recyclerViewDelegate: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.action_list) }
    private val tvCustomDelegate: TextView? by lazy { findViewById<TextView>(R.id.tv_custom) }
    private val tvTopDelegate: TextView? by lazy { findViewById<TextView>(R.id.tv_top) }
    private val tvTopTipsDelegate: TextView? by lazy { findViewById<TextView>(R.id.tv_top_tips) }

    /**
     * Defaults to true, so a report button appears unless a custom button is set or this is turned
     * off.
     */
    private var reportButtonVisible = true

    private val rootView: View?
        get() = rootViewDelegate
    private val recyclerView: RecyclerView?
        get() = recyclerViewDelegate
    private val tvCustom: TextView?
        get() = tvCustomDelegate
    private val tvTop: TextView?
        get() = tvTopDelegate
    private val tvTopTips: TextView?
        get() = tvTopTipsDelegate

    private fun initView() {
        // Without a custom button, fall back to a report button that forwards to the item listener
        if (customButtonActionItem == null && reportButtonVisible) {
            customButtonActionItem = ActionSheetDialog.ActionItem(12, R.drawable.ic_feed_comment_report, context.getString(R.string.report))
            customButtonClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Reads listener at click time and passes position 0 with the report item
                    // itself.
                    listener?.onClick(v, 0, customButtonActionItem)
                }
            }
        }
        if (customButtonActionItem != null && customButtonActionItem != null) {
            tvCustom?.visibility = View.VISIBLE
            tvCustom?.text = customButtonActionItem!!.text
            tvCustom?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, customButtonActionItem!!.iconResId), null, null, null)
            tvCustom?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    customButtonClickListener?.onClick(v)
                }
            })
        } else {
            tvCustom?.visibility = View.GONE
        }
        // The top button shows only when an item was set; its text, icon and click are bound only
        // in that case.
        tvTop?.visibility = if (topCustomButtonActionItem == null) View.GONE else View.VISIBLE
        topCustomButtonActionItem?.let {
            tvTop?.text = it.text
            tvTop?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, it.iconResId), null, null, null)
            tvTop?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    topCustomButtonClickListener?.onClick(v)
                }
            })
        }

        topTipsText?.let {
            tvTopTips?.text = it
        }
        // Tips depend on the top button: they show only when it is visible and topTipsText is
        // non-empty, so tips set without a top button stay hidden.
        if (tvTop?.visibility == View.VISIBLE) {
            tvTopTips?.visibility = if (topTipsText.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            tvTopTips?.visibility = View.GONE
        }

        // The behavior is taken from the parent of bottom_sheet; from() throws if that view's
        // layout params carry no BottomSheetBehavior.
        mSheetBehavior = BottomSheetBehavior.from(rootView?.parent as View)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter receives the listener value held at this moment, so a later
        // setOnItemClickListener does not reach list rows, only the report fallback.
        BaseAdapter(actions, listener).apply {
            setDelegate(ActionItemDelegate())
            recyclerView?.adapter = this
        }
    }

    /**
     * Empties the shared list without notifying the adapter; call refresh afterwards if the sheet
     * is showing.
     */
    fun clearActions() {
        actions.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_feed_comment_action_sheet)
        initView()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every showing, so the sheet opens fully expanded each time.
        mSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces contents in place so the adapter, which holds this same list, sees the new items
     * after refresh or show.
     */
    fun setActionList(list: List<ActionSheetDialog.ActionItem>) {
        actions.clear()
        actions.addAll(list)
    }

    /**
     * Read only by initView, so it must be set before onCreate; a custom button also suppresses
     * the report fallback.
     */
    fun setCustomButtonActionItem(
            item: ActionSheetDialog.ActionItem,
            onClickListener: View.OnClickListener,
    ) {
        customButtonActionItem = item
        customButtonClickListener = onClickListener
    }

    fun setOnItemClickListener(listener: OnItemClickListener<ActionSheetDialog.ActionItem>) {
        this.listener = listener
    }

    fun setReportButtonVisible(visible: Boolean) {
        reportButtonVisible = visible
    }

    fun setTopCustomButtonActionItem(
            item: ActionSheetDialog.ActionItem,
            onClickListener: View.OnClickListener,
    ) {
        topCustomButtonActionItem = item
        topCustomButtonClickListener = onClickListener
    }

    fun setTopTips(tips: String?) {
        topTipsText = tips
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun show() {
        super.show()
        // Redraws after super.show so items changed since the last showing appear.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Row for one action item: text, optional icon, and a divider under every row but the last.
     */
    class ActionViewHolder(parent: ViewGroup) :
            BaseViewHolder<ActionSheetDialog.ActionItem>(parent, R.layout.dialog_feed_comment_action_sheet_item) {
        private var actionItem: TextView? = null
        private var ivIcon: ImageView? = null
        private var dividerView: View? = null
        override fun findViews() {
            actionItem = itemView.findViewById(R.id.action_text)
            dividerView = itemView.findViewById(R.id.action_divier)
            ivIcon = itemView.findViewById(R.id.iv_icon)
        }

        override fun onBindViewHolder(data: ActionSheetDialog.ActionItem, payloads: List<Any>) {
            dividerView?.visibility = if (isLastItem) View.GONE else View.VISIBLE
            actionItem?.text = data.text
            // Only positive resource ids set an icon; otherwise the ImageView is left unchanged.
            if (data.iconResId > 0) {
                ivIcon?.setImageResource(data.iconResId)
            }
        }
    }
}
