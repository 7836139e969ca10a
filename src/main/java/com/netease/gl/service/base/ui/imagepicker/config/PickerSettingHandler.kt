/*
 * Connects a picker screen, reached through IMediaPicker, to the PickerSetting found by that
 * screen's picker id. Each call looks the setting up again through PickerSetting.of instead of
 * keeping a reference. Selection changes are written into the setting. Thumbnail reorders swap
 * entries in its selected list and may post a MediaThumbMoveEvent. Layout updates are passed back
 * to the screen's thumbnail preview.
 */
package com.netease.gl.service.base.ui.imagepicker.config

import android.app.Activity
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.MediaThumbMoveEvent
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import java.util.Collections

/**
 * 连接选择器UI与PickerSetting的各项操作
 */
class PickerSettingHandler(private val uiHolder: IMediaPicker) {
    // handler可以直接访问activity
    fun getPickerActivity(): Activity {
        return uiHolder.getPickerActivity()
    }

    fun getPickerOption(): ImagePickerOption {
        return PickerSetting.of(uiHolder.getPickerId()).getPickerOption()
    }

    fun getPickerSetting(): PickerSetting {
        return PickerSetting.of(uiHolder.getPickerId())
    }

    /**
     * Returns the selected count first and the maximum second; for example, 3 chosen with a limit
     * of 9 gives Pair(3, 9).
     */
    fun getSelectNumState(): Pair<Int, Int> {
        val setting = PickerSetting.of(uiHolder.getPickerId())
        val selectedNum = setting.getSelectedList().size
        val maxNum = setting.getPickerOption().getSelectMax()
        return Pair(selectedNum, maxNum)
    }

    fun isOriginMode(): Boolean {
        return getPickerOption().isShowOriginal()
    }

    fun isSupportOriginMode(): Boolean {
        // Original mode is offered for every config type except Video.
        return uiHolder.getConfigType() != PickerSetting.ConfigType.Video
    }

    fun notifySelectedMediaChanged(
        yixinMedia: YixinMedia,
        position: Int,
        isAdd: Boolean
    ) {
        if (isAdd) {
            getPickerSetting().addSelectedMediaItem(yixinMedia)
        } else {
            // Removal also passes the position, while adding needs only the media.
            getPickerSetting().removeSelectedMediaItem(yixinMedia,position)
        }
    }

    fun notifySelectedThumbMediaMoved(fromPosition: Int, toPosition: Int) {
        try {
            // Swaps entries in place in the list returned by the setting. An out-of-range position
            // throws, and the empty catch below then skips the event.
            Collections.swap(getPickerSetting().getSelectedList(), fromPosition, toPosition)
            // 同一媒体多次选择，屏蔽消息处理
            if (!getPickerSetting().getPickerOption().isAddedRepeated()) {
                EventbusUtil.post(MediaThumbMoveEvent(uiHolder.getConfigType()))
            }
        } catch (e: Exception) {
        }
    }

    fun updateThumbListLayout(yixinMedia: YixinMedia,position: Int, isAdd: Boolean){
        // Only refreshes the thumbnail preview and leaves the selected list in PickerSetting
        // unchanged.
        uiHolder.getThumbPreviewLayout().onThumbItemChanged(yixinMedia, position, isAdd)
    }
}
