/*
 * Flow collector that passes each upload-manager event to the view model's handleImageUploadEvent
 * and suspends until that handler returns.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassistant.image.AiImageUploadManager
import kotlinx.coroutines.flow.FlowCollector

internal class ImageUploadEventCollector(private val viewModel: AiChatViewModel) :
    FlowCollector<AiImageUploadManager.Event> {
    override suspend fun emit(value: AiImageUploadManager.Event) =
        viewModel.handleImageUploadEvent(value)
}
