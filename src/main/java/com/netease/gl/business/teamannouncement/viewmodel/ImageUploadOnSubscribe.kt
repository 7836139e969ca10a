package com.netease.gl.business.teamannouncement.viewmodel

import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.http.upload.FileUploadManager
import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.servicefeed.feed.model.Media
import java.io.FileNotFoundException
import java.util.concurrent.Callable

/**
 * Uploads an announcement's images to NOS in order, each with its token from one token request; an image that
 * fails to upload fails the whole upload.
 */
class ImageUploadOnSubscribe(
    private val images: List<YixinImage>,
    private val viewModel: AnnouncementEditViewModel
) : Callable<List<Media?>> {

    override fun call(): List<Media?> {
        val uploadManager = FileUploadManager.getInstance()
        val uploadInfos = images.map { UploadInfo(it.path, it.mimeType) }
        val tokenInfos = if (uploadInfos.isEmpty()) null else uploadManager.getNosTokenInfo(uploadInfos, 0)
        return images.mapIndexed { index, image ->
            val result = uploadManager.uploadFileBlocking(
                viewModel.getNosTokenInfo(tokenInfos, index), uploadInfos[index], null, true, 0
            )
            if (!result.isSuccess) {
                throw FileNotFoundException(image.path)
            }
            Media.Builder.newBuilder()
                .setUrl(result.url)
                .setMimeType(image.mimeType)
                .setName(image.name)
                .setSize(image.size)
                .setWidth(image.width)
                .setHeight(image.height)
                .build()
        }
    }
}
