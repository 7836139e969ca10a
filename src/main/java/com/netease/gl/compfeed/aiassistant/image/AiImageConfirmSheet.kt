/*
 * Shows the image draft in a bottom sheet as a horizontal list, with a count, a confirm button and
 * a cancel button. The constructor records a snapshot of the items and starts observing the view
 * model's state. Every render reads the live state from `viewModel.currentState()`, while the
 * snapshot is only what gets restored on rollback. Confirming with at least one item sets a flag,
 * dismisses the sheet and calls `onConfirmed`. Cancelling, or any other dismissal, restores the
 * snapshot and removes the observer. Call `show()` after construction.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.gl.compfeed.R
import java.io.File

class AiImageConfirmSheet(
    context: Context,
    private val viewModel: AiImageDraftViewModel,
    initialSnapshot: List<AiImageDraftItem>? = null,
    private val onConfirmed: () -> Unit = {},
) {
    private val dialog = BottomSheetDialog(context)
    private val adapter = ConfirmImageAdapter()
    private lateinit var recycler: RecyclerView
    private lateinit var count: TextView
    private lateinit var confirm: TextView
    // The snapshot is the rollback target. It defaults to the items present when the sheet is
    // built, unless the caller supplies `initialSnapshot`.
    private var snapshot: List<AiImageDraftItem> = initialSnapshot ?: viewModel.currentState().items
    // The dismiss listener reads this flag, so it must be set before `dismiss()` is called.
    private var confirmed: Boolean = false
    // The observer and its LiveData are kept so the dismiss listener can unregister the observer.
    // `observeForever` is not tied to any lifecycle.
    private var draftObserver: Observer<AiImageDraftState>? = null
    private var draftLiveData: LiveData<AiImageDraftState>? = null

    init {
        val content = LayoutInflater.from(context).inflate(R.layout.view_ai_image_confirm_sheet, null, false)
        dialog.setContentView(content)
        recycler = content.findViewById(R.id.rv_ai_image_confirm)
        count = content.findViewById(R.id.tv_ai_image_confirm_count)
        confirm = content.findViewById(R.id.tv_ai_image_confirm_ok)

        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = adapter

        content.findViewById<android.view.View>(R.id.tv_ai_image_confirm_cancel).setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            // Cancel restores the snapshot right away. The dismiss listener then sees equal lists
            // and does not replace the items a second time.
            viewModel.replaceItems(snapshot)
            dialog.dismiss()
        }
        confirm.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            // The list is checked against live state as well as the button's enabled flag, so an
            // empty draft never confirms.
            if (viewModel.currentState().items.isEmpty()) return@setOnClickListener
            confirmed = true
            dialog.dismiss()
            onConfirmed()
        }
        // Every dismissal, not only cancel, passes through this listener.
        dialog.setOnDismissListener {
            draftObserver?.let { observer ->
                draftLiveData?.removeObserver(observer)
            }
            draftObserver = null
            draftLiveData = null
            // Closing without confirming rolls the draft back to the snapshot taken on open.
            if (!confirmed && viewModel.currentState().items != snapshot) {
                viewModel.replaceItems(snapshot)
            }
        }

        // The observer refreshes each snapshot entry with its latest version, matched by
        // `localId`. Preparation progress such as a filled-in `cachePath` therefore survives a
        // rollback, but the snapshot's membership does not change. For example, snapshot [a, b]
        // with live [a', c] becomes [a', b].
        val observer = Observer<AiImageDraftState> {
            // LiveData delivers its current value as soon as the observer is added, which happens
            // before `show()`. That first delivery is ignored because the dialog is not showing
            // yet.
            if (dialog.isShowing && !confirmed) {
                val latestItems = viewModel.currentState().items
                val latestById = latestItems.associateBy { it.localId }
                snapshot = snapshot.map { latestById[it.localId] ?: it }
                updateView()
            }
        }
        draftObserver = observer
        val liveData = viewModel.state.asLiveData()
        draftLiveData = liveData
        liveData.observeForever(observer)
        // Initial render, in case no state event reaches the observer while the sheet is showing.
        updateView()
    }

    fun show() {
        dialog.show()
    }

    private fun updateView() {
        val items = viewModel.currentState().items
        adapter.submitItems(items)
        // The count is shown against a fixed limit of 4.
        count.text = "已选 ${items.size}/4"
        confirm.isEnabled = items.isNotEmpty()
        // With no items, the confirm button is disabled and dimmed to 40% opacity.
        confirm.alpha = if (items.isNotEmpty()) 1f else 0.4f
    }

    // The adapter holds a plain copy of the items and redraws everything on each submit. There is
    // no diffing.
    private inner class ConfirmImageAdapter : RecyclerView.Adapter<ConfirmImageAdapter.ConfirmImageViewHolder>() {
        private val items = mutableListOf<AiImageDraftItem>()

        inner class ConfirmImageViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
            private val image: ImageView = itemView.findViewById(R.id.iv_ai_confirm_image)
            private val order: TextView = itemView.findViewById(R.id.tv_ai_confirm_order)
            private val delete: android.view.View = itemView.findViewById(R.id.iv_ai_confirm_delete)

            fun bind(item: AiImageDraftItem) {
                order.text = item.order.toString()
                // View holders are recycled, so the old drawable and click listener are cleared
                // first.
                image.setImageDrawable(null)
                image.setOnClickListener(null)
                val path = item.cachePath
                // A cached file takes priority, so its image is shown whatever the status is. The
                // retry icon appears only when there is no path and preparation failed.
                if (!path.isNullOrBlank()) {
                    image.scaleType = ImageView.ScaleType.CENTER_CROP
                    image.contentDescription = null
                    image.setImageURI(Uri.fromFile(File(path)))
                } else if (item.status == AiImageDraftStatus.PREPARE_FAILED) {
                    image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    image.setImageResource(R.drawable.ic_ai_chat_image_retry)
                    image.contentDescription = "图片准备失败，点击重试"
                    image.setOnClickListener { view ->
                        ViewClickTracker.trackViewOnClick(view)
                        // A retry changes the view model's state, and the observer re-renders the
                        // sheet.
                        viewModel.retryPrepare(item.localId)
                    }
                } else {
                    image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    image.setImageResource(R.drawable.ic_ai_chat_image_loading)
                    image.contentDescription = "图片准备中"
                }
                delete.setOnClickListener { view ->
                    ViewClickTracker.trackViewOnClick(view)
                    // A removal applies to the live draft only. It is undone if the sheet closes
                    // without confirming.
                    viewModel.removeItem(item.localId)
                    updateView()
                }
            }
        }

        fun submitItems(newItems: List<AiImageDraftItem>) {
            items.clear()
            items += newItems
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmImageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ai_image_confirm, parent, false)
            return ConfirmImageViewHolder(view)
        }

        override fun onBindViewHolder(holder: ConfirmImageViewHolder, position: Int) = holder.bind(items[position])

        override fun getItemCount(): Int = items.size
    }
}
