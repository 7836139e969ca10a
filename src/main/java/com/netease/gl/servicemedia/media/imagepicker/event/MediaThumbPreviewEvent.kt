package com.netease.gl.servicemedia.media.imagepicker.event

import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.servicemedia.media.imagepicker.config.PickerSetting

class MediaThumbPreviewEvent(val configType: PickerSetting.ConfigType, val item: YixinMedia?) {
}
