package com.netease.gl.service.base.event

import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting

/** The selected media of a picker have been reordered. */
class MediaThumbMoveEvent(@JvmField val configType: PickerSetting.ConfigType?)
