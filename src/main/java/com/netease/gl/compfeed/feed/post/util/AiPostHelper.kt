/*
 * Answers questions about AI-assisted posting: whether the feature is enabled for a square, what
 * URL opens the template page, what text to log for a task state, and what watermark to show. The
 * enable check and the watermark both read the config entity with id 270 from the config SDK; the
 * enable check also consults an A/B test. Generated AI image templates are cached in memory by id
 * through the get/add overrides, which share the only mutable state here.
 */
package com.netease.gl.compfeed.feed.post.util

import android.content.Context
import android.net.Uri
import androidx.annotation.WorkerThread
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.post.IAiPostHelper
import com.netease.gl.compfeed.post.ai.AiTaskState
import com.netease.gl.compfeed.post.ai.AiTaskStateWrap
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AiPostHelper : IAiPostHelper {

    /**
     * Thread-safe cache keyed by template id. No code here removes entries, so a template stays
     * until a later one with the same id replaces it.
     */
    private val cacheMap = ConcurrentHashMap<String, AiImageTemplate>()

    const val AI_PUB_OFF = "off"

    const val AI_PUB_STYLE_1 = ""
    const val AI_PUB_STYLE_2 = ""

    /**
     * Runs on Dispatchers.IO because blockingFirst blocks the calling thread. The switch counts as
     * on only if some config item's name equals squareId.
     */
    suspend fun isAiPublisherOn(squareId: String): Boolean = withContext(Dispatchers.IO) {
        val context = AppProfile.getContext()
        val configEntity = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(context, 270)

        //发布功能是否开关
        val switchOn = configEntity?.itemList?.firstOrNull {
            it.name == squareId
        } != null

        //ab实验开关，仅在发布功能开启时查询
        val abKey = Util.d("")
        // The A/B value is fetched again for the second comparison, and only when the first
        // comparison fails.
        switchOn && (Sdks.serviceConfigSdk.abtestV2().publishAiEntrance()
            .blockingFirst(abKey) == Util.d("")
                || Sdks.serviceConfigSdk.abtestV2().publishAiEntrance()
            .blockingFirst(abKey) == Util.d(""))
    }

    fun buildAiTemplateUrl(
        squareId: String?,
        actionId: String?,
        topic: String?,
        templateId: String? = null
    ): String {
        val baseUrl = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            Util.d("")
        } else {
            Util.d("")
        }
        // Parameters with null or empty values are left out. Only the topic is URI-encoded; the
        // other values are appended as given.
        val params = mutableListOf<String>().apply {
            add(Util.d(""))
            add(Util.d(""))
            add(Util.d(""))
            if (squareId.isNullOrEmpty().not()) {
                add(Util.d("") + squareId)
            }
            if (actionId.isNullOrEmpty().not()) {
                add(Util.d("") + actionId)
            }

            if (topic.isNullOrEmpty().not()) {
                add(Util.d("") + Uri.encode(topic))
            }

            if (templateId.isNullOrEmpty().not()) {
                add(Util.d("") + templateId)
            }
        }
        val queryParams = params.joinToString(Util.d(""))
        return baseUrl + "" + queryParams
    }

    /**
     * A null id returns null without touching the cache.
     */
    override fun getAiImageTemplateCache(id: String?): AiImageTemplate? = id?.let {
        cacheMap[it]
    }

    /**
     * Templates with a null id are ignored and never cached.
     */
    override fun addAiImageTemplateCache(template: AiImageTemplate?) {
        template?.apply {
            id?.let { cacheMap[it] = this }
        }
    }

    /**
     * A null wrapper, or a state not listed below, yields an empty string.
     */
    fun getTextForLog(aiGenerateState: AiTaskStateWrap?): String = when (aiGenerateState?.state) {
        AiTaskState.STATE_UPLOAD,
        AiTaskState.STATE_GENERATE,
        AiTaskState.STATE_CHECK_RESULT -> Util.d("")

        AiTaskState.STATE_IMG_READY,
        AiTaskState.STATE_FINISH -> Util.d("")

        AiTaskState.STATE_FAIL -> Util.d("")
        else -> ""
    }

    /**
     * Nothing is launched when context is null.
     */
    fun goToMyAiPost(context: Context?) {
        context?.let {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(it, Util.d(""))
        }
    }

    @WorkerThread
    fun getWaterMarkText(): String {
        val context = ContextProvider.getGlobalContext()
        val ext = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(context, 270)
            ?.extString
        // When the parsed map or its key is missing, the fallback string below is returned.
        val extMap = JsonUtil.fromJson(ext, Map::class.java)
        val waterMark = extMap?.get(Util.d(""))?.toString()
        return waterMark ?: Util.d("")
    }
}
