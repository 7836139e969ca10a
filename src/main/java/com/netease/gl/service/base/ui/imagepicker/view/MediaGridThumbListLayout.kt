/*
 * A bottom bar for the media picker that shows the current selection as a horizontal,
 * drag-reorderable strip of thumbnails, with a count label, a drag tip and a next button. The
 * layout keeps its own copy of the selection in thumbList, and the adapter reads that same list.
 * initThumbList attaches the PickerSettingHandler; until it is called, every step that needs the
 * handler is skipped. Taps, close taps and drags go out to an event or to the handler, while
 * selection changes come back in through onThumbItemChanged or updateThumbListData, which edit
 * thumbList and refresh the adapter.
 */
package com.netease.gl.service.base.ui.imagepicker.view

import android.annotation.SuppressLint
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
import com.netease.gl.modulebase.databinding.LayoutMediaSelectBottomBinding
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.imagepicker.adapter.MediaThumbPreviewAdapter
import com.netease.gl.service.base.ui.imagepicker.callback.SimpleItemTouchHelperCallback
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting
import com.netease.gl.service.base.ui.imagepicker.config.PickerSettingHandler
import com.netease.gl.service.base.ui.imagepicker.event.MediaThumbPreviewEvent
import com.netease.xcrash.Util

import java.util.ArrayList

import kotlin.Pair

class MediaGridThumbListLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : RelativeLayout(context, attributeSet, defAttr), MediaThumbPreviewAdapter.MediaThumbCallback {
    /**
     * Inflated with attachToParent true, so the bottom views become children of this layout during
     * construction; the initializer runs before the init block, so initView can use the binding.
     */
    private val childBinding = LayoutMediaSelectBottomBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This same list instance is handed to the adapter, so every edit to it must be followed by an
     * adapter notify call.
     */
    private val thumbList = ArrayList<YixinMedia>()
    /**
     * Assigned in initView during construction, so it is set before any public method can run.
     */
    private lateinit var thumbImageAdapter: MediaThumbPreviewAdapter
    /**
     * When true, thumbnail taps are ignored; close taps and drags still go through.
     */
    var disableItemClick: Boolean = false
    private var pickerSettingHandler: PickerSettingHandler? = null

    init {
        initView()
    }

    private fun initView() {

        // The check keeps the 8dp spacing decoration from being added a second time.
        if (childBinding.previewSelectRv.itemDecorationCount == 0) {
            childBinding.previewSelectRv.addItemDecoration(
                ListSpacesItemDecoration(ScreenUtil.dip2px(8f), true, true)
            )
        }
        thumbImageAdapter = MediaThumbPreviewAdapter(context, thumbList, this)
        // The helper is built on the adapter, handed to the adapter and attached to the
        // RecyclerView, so dragging in this list goes through that callback.
        val callback = SimpleItemTouchHelperCallback(thumbImageAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        thumbImageAdapter.setItemTouchHelper(itemTouchHelper)

        itemTouchHelper.attachToRecyclerView(childBinding.previewSelectRv)
        childBinding.previewSelectRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        childBinding.previewSelectRv.adapter = thumbImageAdapter
    }

    /**
     * A null item is ignored. The report is sent even without a handler, but the preview event is
     * posted only when the handler's setting has a configType.
     */
    override fun onMediaThumbItemClick(yixinMedia: YixinMedia?, position: Int) {
        if (disableItemClick) {
            return
        }

        yixinMedia?.let {
            Sdks.serviceMediaSdk.imagePickerLauncher().mediaRouterListener?.dataReport(Util.d(""))

            pickerSettingHandler?.getPickerSetting()?.configType?.let { configType ->
                EventbusUtil.post(
                    MediaThumbPreviewEvent(
                        configType = configType,
                        item = yixinMedia
                    )
                )
            }
        }
    }

    /**
     * thumbList is not edited here; the removal shows in the strip only after onThumbItemChanged
     * or updateThumbListData runs.
     */
    override fun onMediaThumbItemClose(yiXinMedia: YixinMedia?, position: Int) {
        yiXinMedia?.let {
            Sdks.serviceMediaSdk.imagePickerLauncher().mediaRouterListener?.dataReport(
                Util.d(""),
                android.util.Pair<String, String>(
                    Util.d(""),
                    PageUtils.findPageId(pickerSettingHandler?.getPickerActivity())
                )
            )

            pickerSettingHandler?.notifySelectedMediaChanged(
                yixinMedia = yiXinMedia,
                position = position,
                isAdd = false
            )
        }
    }

    /**
     * Only forwards the move; thumbList itself is not reordered here.
     */
    override fun onMediaThumbItemMove(fromPosition: Int, toPosition: Int) {
        pickerSettingHandler?.notifySelectedThumbMediaMoved(fromPosition, toPosition)
    }

    private fun scrollBottomPreviewTo(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, index: Int) {
        if (adapter == null) return
        // Rejects out-of-range targets, such as -1 from a lastIndexOf miss or an index equal to
        // itemCount.
        if (index < 0 || index >= adapter.itemCount) return

        childBinding.previewSelectRv.smoothScrollToPosition(index)
    }

    private fun updateSelectThumbNumState() {
        // With no handler, the state falls back to (0, 0), which disables the count label.
        val selectState = pickerSettingHandler?.getSelectNumState() ?: Pair(0, 0)
        childBinding.tvMediaCount.isEnabled = selectState.first > 0
        childBinding.tvMediaCount.text = "${selectState.first}${selectState.second}"
    }

    fun hideAllIfEmpty() {
        // Hides the whole bar, next button included; hideThumbListIfEmpty below keeps the bar and
        // hides only the strip and its labels.
        visibility = if (thumbList.isEmpty()) View.GONE else View.VISIBLE
    }

    fun hideThumbListIfEmpty() {
        val show = thumbList.isNotEmpty()
        childBinding.tvMediaCount.visibility = if (show) View.VISIBLE else View.GONE
        childBinding.tvMediaCountPre.visibility = if (show) View.VISIBLE else View.GONE
        childBinding.previewSelectRv.visibility = if (show) View.VISIBLE else View.GONE
        childBinding.tvDragTip.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun highLightMedia(media: YixinMedia?) {
        thumbImageAdapter.setHighLightMedia(media)
    }

    fun initThumbList(thumbListCallback: PickerSettingHandler?) {
        // The handler is stored first because all three updates below read it.
        pickerSettingHandler = thumbListCallback

        updateThumbListData()
        updateOriginModeIfNeed()
        updateSelectThumbNumState()
    }

    fun updateOriginModeIfNeed() {}

    @SuppressLint("NotifyDataSetChanged")
    fun updateThumbListData() {
        val selectedList = pickerSettingHandler?.getPickerSetting()?.selectedList
        // A null list leaves the current thumbnails as they are; an empty list clears them.
        if (selectedList != null) {
            thumbList.clear()
            thumbList.addAll(selectedList)
            thumbImageAdapter.notifyDataSetChanged()
        }
    }

    fun setDragTip(text: String) {
        childBinding.tvDragTip.text = text
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onThumbItemChanged(item: YixinMedia?, position: Int, isAdd: Boolean) {
        if (isAdd) {
            item?.let {
                PickerSetting.addOrReplaceNull(thumbList, it)
                // Scrolls to the last matching slot; if the item is missing, lastIndexOf gives -1
                // and no scroll happens.
                scrollBottomPreviewTo(thumbImageAdapter, thumbList.lastIndexOf(item))
            }
        } else {
            if (position >= 0) {
                // only remove when the slot still holds this exact instance
                if (CollectionUtil.hasCapacity(thumbList, position + 1) && thumbList[position] === item) {
                    thumbList.removeAt(position)
                }
            } else {
                thumbList.remove(item)
            }
        }
        updateOriginModeIfNeed()
        updateSelectThumbNumState()
        // The whole list is refreshed, whichever branch ran above.
        thumbImageAdapter.notifyDataSetChanged()
    }

    fun setOnNextClick(listener: OnClickListener) {
        childBinding.tvNext.setOnClickListener(listener)
    }
}
