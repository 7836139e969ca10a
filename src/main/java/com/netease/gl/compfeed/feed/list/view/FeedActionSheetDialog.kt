/*
 * Shows a bottom sheet that lists action rows above a cancel button. Callers queue ActionItem
 * entries with addAction, set a click listener, then call show. On creation the dialog inflates
 * its layout, looks up its views and builds a BaseAdapter over the actions list and the current
 * listener. show refreshes that adapter before display, and onStart expands the sheet fully.
 * ActionViewHolder draws each row from the item's text, color, size and optional icon.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.ActionSheetDialog.ActionItem
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener

class FeedActionSheetDialog(context: Context) : SafeBottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    private var mRootView: View? = null
    private var tvCancel: TextView? = null
    private var recyclerView: RecyclerView? = null
    private val actions = mutableListOf<ActionItem>()
    private var mSheetBehavior: BottomSheetBehavior<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports the call as supported, the method returns at once and skips its
        // own body. Every method below that calls PatchProxy follows the same pattern.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 50857,
                arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // The layout is set first because findViews needs the inflated views, and initData needs
        // the recyclerView that findViews finds. super.onCreate runs last.
        setContentView(R.layout.dialog_feed_action_sheet)
        findViews()
        initData()
        super.onCreate(savedInstanceState)
    }

    private fun findViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50858,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        mRootView = findViewById<View>(com.netease.glbase.R.id.bottom_sheet)
        recyclerView = findViewById(R.id.action_list)
        tvCancel = findViewById(R.id.tv_cancel)
        // The behavior comes from the sheet's parent. If that parent isn't a View, mSheetBehavior
        // stays null and onStart does not expand the sheet.
        if (mRootView?.parent is View) {
            mSheetBehavior = BottomSheetBehavior.from(mRootView?.parent as View)
        }

        // Cancel records the click and then dismisses the dialog. It does not reach the item
        // listener.
        tvCancel?.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            dismiss()
        }
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50860,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onStart()
        // The sheet opens fully expanded, so the rows show without dragging.
        mSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50859,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The listener is read only here, during onCreate. setOnItemClickListener must therefore
        // be called before the dialog is first created, or the adapter keeps the earlier value.
        val adapter = BaseAdapter(actions, listener)
        adapter.setDelegate(object : BaseDelegate<ActionItem>() {
            // There is one view type, so every row is built by ActionViewHolder.
            override fun getItemViewType(data: ActionItem?, pos: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return ActionViewHolder(parent)
            }
        })
        recyclerView?.adapter = adapter
    }

    private var listener: OnItemClickListener<ActionItem>? = null

    fun addAction(action: ActionItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(action), this, changeQuickRedirect, false, 50861,
                arrayOf<Class<*>>(ActionItem::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null items and items whose action is 0 are dropped without notice. Repeating an item
        // adds it again.
        if (action != null) {
            if (action.action != 0) {
                actions.add(action)
            }
        }
    }

    fun clearActions() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50862,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The adapter isn't told about the clear here. The next show call notifies it.
        actions.clear()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<ActionItem>?) {
        this.listener = listener
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50863,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // recyclerView is null until onCreate has run, so the notify is skipped on the first show.
        recyclerView?.adapter?.notifyDataSetChanged()
        super.show()
    }

    class ActionViewHolder(parent: ViewGroup) :
        BaseViewHolder<ActionItem>(parent, R.layout.dialog_feed_action_sheet_item) {
        private var actionItem: TextView? = null
        private var dividerView: View? = null

        private var ivIcon: ImageView? = null

        override fun findViews() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50864,
                    arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            actionItem = itemView.findViewById(R.id.action_text)
            dividerView = itemView.findViewById(R.id.action_divier)
            ivIcon = itemView.findViewById(R.id.iv_icon)
        }

        override fun onBindViewHolder(
            data: ActionItem,
            payloads: List<Any?>
        ) {
            if (PatchProxy.proxy(arrayOf<Any?>(data, payloads), this, changeQuickRedirect, false, 50865,
                    arrayOf<Class<*>>(ActionItem::class.java, List::class.java), Void.TYPE).isSupported) {
                return
            }
            // The divider is hidden under the last row only.
            dividerView?.visibility = if (isLastItem()) View.GONE else View.VISIBLE
            actionItem?.apply {
                // textColor is a color resource id, resolved through ContextCompat against the
                // row's context.
                setTextColor(ContextCompat.getColor(context, data.textColor))
                text = data.text
                // textSize is passed straight to the TextView setter, which treats it as scaled
                // pixels.
                textSize = data.textSize
            }

            val iconResId = data.iconResId
            // Only a positive resource id is applied. Zero or a negative id leaves the ImageView
            // as it is.
            if (iconResId > 0) {
                ivIcon?.setImageResource(iconResId)
            }
        }

        companion object {
            /**
             * This holder has its own static field, which is passed to its PatchProxy calls.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * This static field is passed to every PatchProxy.proxy call in the dialog.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
