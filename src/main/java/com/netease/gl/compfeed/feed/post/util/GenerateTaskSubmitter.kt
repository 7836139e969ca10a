/*
 * Submits an AI image generation task through the feed repository. If the server returns a task
 * id, it then stores a local history row holding the template ids, prompt, uploaded image url and
 * local image path. A failed request raises GenerateAiImageException. The returned task can still
 * be null after a successful response.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.geo.model.YixinImage
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageTask
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

class GenerateTaskSubmitter(
    private val templateId: String,
    private val subTemplateId: String?,
    private val imageUrl: String,
    private val userPrompt: String?,
    private val image: YixinImage,
) {
    suspend fun submit(): GenerateAiImageTask? {
        val repo = RepoHelper.getFeedRepo()
        val apiResp: GLResult<GenerateAiImageTask>? = repo?.submitGenerateAiImageTaskSync(
            templateId,
            subTemplateId,
            imageUrl,
            userPrompt,
            ""
        )
        val task = apiResp?.specific
        val result: GLProtoResult? = apiResp?.result
        // A null repository or response counts as failure, so history is written only after a
        // confirmed success.
        if (result?.isSuccess != true) {
            throw GenerateAiImageException(result?.message)
        }
        val serverTaskId = task?.taskId
        // A successful response without a task id still returns the task but inserts no history
        // row.
        if (serverTaskId != null) {
            val genHis = GenerateAiImageHistory()
            genHis.taskId = serverTaskId
            genHis.createTime = System.currentTimeMillis()
            genHis.templateId = templateId
            genHis.subTemplateId = subTemplateId
            genHis.userPrompt = userPrompt
            genHis.uploadImageUrl = imageUrl
            genHis.localImagePath = image.path
            RepoHelper.getFeedRepo()?.insertGenerateAiImageHistory(genHis)
        }
        return task
    }
}
