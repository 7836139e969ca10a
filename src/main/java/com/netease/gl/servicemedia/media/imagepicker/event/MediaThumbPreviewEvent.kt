/*
 * Immutable value holder that pairs a picker configuration type with a nullable media item.
 */
package com.netease.gl.servicemedia.media.imagepicker.event

import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting

class MediaThumbPreviewEvent(val configType: PickerSetting.ConfigType, val item: YixinMedia?) {
}
