package com.netease.gl.service.base.ui.imagepicker.config

import android.app.Activity
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout

/**
 * A page of a media picker (the grid, the preview) as PickerSettingHandler sees it.
 */
interface IMediaPicker {
    /** The id the picker's PickerSetting is registered under. */
    fun getPickerId(): Int

    fun getConfigType(): PickerSetting.ConfigType

    fun getPickerActivity(): Activity

    fun getThumbPreviewLayout(): MediaGridThumbListLayout
}
