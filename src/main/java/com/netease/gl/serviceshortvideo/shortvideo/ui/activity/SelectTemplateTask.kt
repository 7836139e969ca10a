/*
 * Opens the AI image post screen for a chosen template. When the image came from an earlier
 * generation task, it first loads that task's history, which may reuse the old task id and swap in
 * the locally saved result image. Both values are Ref holders, so the caller sees these changes
 * after the call.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.gl.serviceshortvideo.component.Sdks
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SelectTemplateTask(private val imageToUse: Ref.ObjectRef<YixinImage>, private val template: AiImageTemplate, private val taskId: Ref.ObjectRef<String>, private val activity: ImageFactoryActivity) {

    suspend fun execute() {
        if (imageToUse.element.generateTaskId != null) {
            // The lookup runs on the IO dispatcher. If the repo is null, history is null and both
            // steps below are skipped.
            val history = withContext(Dispatchers.IO) { RepoHelper.getFeedRepo()?.queryGenerateAiImageHistory(imageToUse.element.generateTaskId) }
            // The old task id is reused only for the same template. Otherwise taskId keeps
            // whatever the caller put in it.
            if (history?.templateId == template.id) {
                taskId.element = imageToUse.element.generateTaskId
            }
            // The image is swapped for the saved local file even when the template differs.
            history?.localImagePath?.let {
                imageToUse.element = YixinImage.Builder.newBuilder().setPath(it).setMimeType(FileUtil.getMimeType(it)).build()
            }

        }
        Sdks.compFeedSdk.openAiPostImageForResult(activity, imageToUse.element, template.id, taskId.element, 108)
    }
}
