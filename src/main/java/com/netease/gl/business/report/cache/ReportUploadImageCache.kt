/*
 * Holds a shared map of image URLs and builds an image key by joining an image's path and MIME
 * type with no separator.
 */
package com.netease.gl.business.report.cache

import com.netease.gl.geo.model.YixinImage

object ReportUploadImageCache {
    var imageUrl: Map<String, String> = HashMap()
    fun getImagePath(yixinImage: YixinImage) =
        "${yixinImage.path}${yixinImage.mimeType}"
}
