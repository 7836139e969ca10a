/*
 * Shows the media selected in the picker as a horizontal strip you can drag to reorder, with a
 * count label and an "original" checkbox. A caller first passes a PickerSettingHandler through
 * initThumbList, then reports each selection change through onThumbItemChanged. That method edits
 * thumbList, refreshes the count and checkbox, and redraws the adapter. Clicks, closes and drags
 * go the other way: the adapter calls back into this view, which reports them, then either
 * forwards them to the handler or posts a preview event. A stored preference flag limits the drag
 * tip to one showing.
 */
package com.netease.gl.servicemedia.media.imagepicker.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.widget.SimplePopupTipWindow
import com.netease.gl.servicemedia.media.ImagePickerLauncher
import com.netease.gl.servicemedia.media.databinding.LayoutMediaSelectBottomBinding
import com.netease.gl.servicemedia.media.databinding.PopWindowMediaDragTipBinding
import com.netease.gl.servicemedia.media.imagepicker.adapter.MediaThumbPreviewAdapter
import com.netease.gl.servicemedia.media.imagepicker.adapter.SimpleItemTouchHelperCallback
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting
import com.netease.gl.servicemedia.media.imagepicker.config.PickerSettingHandler
import com.netease.gl.servicemedia.media.imagepicker.event.MediaThumbPreviewEvent
import com.netease.gl.servicemedia.media.util.MediaServicePrefHelper
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class MediaGridThumbListLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : RelativeLayout(context, attributeSet, defAttr), MediaThumbPreviewAdapter.MediaThumbCallback {
    /**
     * The same list object is handed to the adapter at construction; onThumbItemChanged mutates it
     * and then calls notifyDataSetChanged.
     */
    private val thumbList: ArrayList<YixinMedia> = ArrayList()
    private val childBinding: LayoutMediaSelectBottomBinding
    private lateinit var thumbImageAdapter: MediaThumbPreviewAdapter
    /**
     * Loaded from preferences in init; once true, this view never shows the drag tip again.
     */
    private var hasShowDragTip: Boolean

    companion object {
        private const val KEY_MEDIA_PICKER_THUMB_DRAG_TIP = ""
    }

    private var pickerSettingHandler: PickerSettingHandler? = null

    init {
        childBinding = LayoutMediaSelectBottomBinding.inflate(LayoutInflater.from(context), this, true)
        hasShowDragTip = MediaServicePrefHelper.get().getBoolean(context, Util.d(""), false)
        initView()
    }

    private fun initView() {
        // Guard keeps a second spacing decoration from stacking if the RecyclerView already has
        // one.
        if (childBinding.previewSelectRv.itemDecorationCount == 0) {
            childBinding.previewSelectRv.addItemDecoration(ListSpacesItemDecoration(ScreenUtil.dip2px(8f), true, true))
        }
        thumbImageAdapter = MediaThumbPreviewAdapter(context, thumbList, this)
        val callback = SimpleItemTouchHelperCallback(thumbImageAdapter)
        val touchHelper = ItemTouchHelper(callback)
        // The callback wraps the adapter and the adapter holds the helper that is attached to the
        // list, so drag handling is wired in both directions.
        thumbImageAdapter.setItemTouchHelper(touchHelper)
        touchHelper.attachToRecyclerView(childBinding.previewSelectRv)
        childBinding.previewSelectRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        childBinding.previewSelectRv.adapter = thumbImageAdapter

        // With no handler set yet the new state is dropped; setting isChecked from
        // updateOriginModeIfNeed also fires this listener when the state actually changes.
        childBinding.cbOrigin.setOnCheckedChangeListener { buttonView, isChecked ->
            pickerSettingHandler?.pickerOption?.isShowOriginal = isChecked
            ViewClickTracker.trackClick(buttonView)
        }
    }

    /**
     * 底部预览列表滚动到指定位置
     */
    private fun scrollBottomPreviewTo(adapter: RecyclerView.Adapter<*>?, position: Int) {
        // Out-of-range positions are ignored, e.g. with 3 items a position of 3, or -1 from a
        // failed lastIndexOf, does nothing.
        if (adapter != null && position in 0 until adapter.itemCount) {
            childBinding.previewSelectRv.smoothScrollToPosition(position)
        }
    }

    private fun updateSelectThumbNumState() {
        // Falls back to (0, 0) before a handler is set, which disables the label; the pair's parts
        // are joined into the label text.
        val numState: Pair<Int, Int> = pickerSettingHandler?.selectNumState ?: Pair(0, 0)
        childBinding.tvMediaCount.isEnabled = numState.first > 0
        childBinding.tvMediaCount.text = Util.d("") + numState.first + "" + numState.second
    }

    /**
     * Stores the handler that every later callback reads, then refreshes the checkbox and count
     * from it.
     */
    fun initThumbList(pickerSettingHandler: PickerSettingHandler?) {
        this.pickerSettingHandler = pickerSettingHandler
        updateOriginModeIfNeed()
        updateSelectThumbNumState()
    }

    /**
     * 点击缩略图，发送预览事件
     */
    override fun onMediaThumbItemClick(data: YixinMedia?, position: Int) {
        data?.let {
            // Reporting happens only when a router listener is registered.
            if (ImagePickerLauncher.getInstance().mediaRouterListener != null) {
                ImagePickerLauncher.getInstance().mediaRouterListener.dataReport(Util.d(""))
            }
            val configType = pickerSettingHandler?.pickerSetting?.configType
            // No preview event is posted when the handler or its setting is missing.
            if (configType != null) {
                EventbusUtil.post(MediaThumbPreviewEvent(configType, it))
            }
        }
    }

    /**
     * 删除item
     */
    override fun onMediaThumbItemClose(data: YixinMedia?, position: Int) {
        data?.let {
            if (ImagePickerLauncher.getInstance().mediaRouterListener != null) {
                ImagePickerLauncher.getInstance().mediaRouterListener.dataReport(Util.d(""), android.util.Pair(Util.d(""), PageUtils.findPageId(pickerSettingHandler?.pickerActivity)))
            }
            // thumbList is not changed here; the closed item is only passed to the handler with
            // added = false.
            pickerSettingHandler?.notifySelectedMediaChanged(it, position, false)
        }
    }

    /**
     * 拖动排序
     */
    override fun onMediaThumbItemMove(fromPosition: Int, toPosition: Int) {
        // Forwards the indices unchanged; thumbList itself is not reordered in this method.
        pickerSettingHandler?.notifySelectedThumbMediaMoved(fromPosition, toPosition)
    }

    fun onThumbItemChanged(selectedMedia: YixinMedia?, position: Int, added: Boolean) {
        if (added) {
            selectedMedia?.let {
                PickerSetting.addOrReplaceNull(thumbList, it)
                // Scrolls to the last occurrence of the added item.
                scrollBottomPreviewTo(thumbImageAdapter, thumbList.lastIndexOf(it))
            }
        } else {
            if (position >= 0) {
                // The identity check (===) means a stale position pointing at a different object
                // removes nothing.
                if (CollectionUtil.hasCapacity(thumbList, position + 1) && thumbList[position] === selectedMedia) {
                    thumbList.removeAt(position)
                }
            } else {
                // A negative position falls back to removing the first equal element, wherever it
                // sits.
                thumbList.remove(selectedMedia)
            }
        }
        updateOriginModeIfNeed()
        updateSelectThumbNumState()
        thumbImageAdapter.notifyDataSetChanged()
        // The tip appears once the strip first holds two or more items, the least needed for
        // reordering.
        if (!hasShowDragTip && thumbList.size > 1) {
            hasShowDragTip = true
            // The flag is saved before the popup is shown, so later instances of this view skip
            // the tip too.
            MediaServicePrefHelper.get().putBoolean(context, Util.d(""), true)
            val popWindow: SimplePopupTipWindow<PopWindowMediaDragTipBinding> = MediaDragTipPopWindow(context)
            popWindow.show(childBinding.previewSelectRv)
        }
    }

    fun updateOriginModeIfNeed() {
        // The checkbox is shown only when the handler supports origin mode and at least one item
        // is selected; a null handler hides it.
        if (pickerSettingHandler?.isSupportOriginMode ?: false && thumbList.size > 0) {
            childBinding.cbOrigin.visibility = View.VISIBLE
            childBinding.cbOrigin.isChecked = pickerSettingHandler?.isOriginMode ?: false
        } else {
            childBinding.cbOrigin.visibility = View.GONE
        }
    }
}
