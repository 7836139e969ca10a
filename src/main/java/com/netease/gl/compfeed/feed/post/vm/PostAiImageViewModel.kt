/*
 * Loads an AI image template by id, using AiPostHelper's cached copy when one exists and otherwise
 * fetching from feedRepo off the main thread, then publishes the result through aiImageTemplateLd.
 * hasSubTemplate and hasUserPresetPrompt read that LiveData's current value, so they return false
 * until a template has been delivered. Sub-template styles load separately into subTemplatesLd,
 * and a chosen image's id is sent to the history save call. Each subscription is registered with
 * addDispose.
 */
package com.netease.gl.compfeed.feed.post.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.post.util.AiPostHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.model.ai.AiImageInfo
import com.netease.gl.servicefeed.feed.model.ai.AiImageStyle
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.xcrash.Util

class PostAiImageViewModel(application: Application): DefaultViewModel(application) {

    val aiImageTemplateLd = MutableLiveData<AiImageTemplate>()
    val subTemplatesLd = MutableLiveData<List<AiImageStyle>>()

    fun getAiImageTemplate(templateId: String?) {
        if (templateId.isNullOrEmpty()) {
            // A null or empty id still publishes null, so observers always get an answer.
            aiImageTemplateLd.value = null
            return
        }
        val cacheAiImageTemplate = AiPostHelper.getAiImageTemplateCache(templateId)
        if (cacheAiImageTemplate != null) {
            // A cache hit is set synchronously with value, while network results arrive later
            // through postValue.
            aiImageTemplateLd.value = cacheAiImageTemplate
            return
        }
        feedRepo.getAiTemplatesByIds(listOf(templateId))
            .map {
                // The list is sorted in place when it has more than one entry. For priorities 1, 5
                // and 3 the order becomes 5, 3, 1, and the priority-5 template is returned; a null
                // or empty list yields null.
                val specific = it.specific as MutableList<AiImageTemplate>?
                // highest priority first, then take that one
                if (specific != null && specific.size > 1) {
                    specific.sortByDescending { it.priority }
                }
                return@map specific?.firstOrNull()
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ template ->
                aiImageTemplateLd.postValue(template)
            }, { e ->
                aiImageTemplateLd.postValue(null)
            }).let { addDispose(it) }
    }

    fun hasSubTemplate(): Boolean {
        val aiImageTemplate = aiImageTemplateLd.value
        if (aiImageTemplate == null) {
            return false
        } else {
            // A null flag counts as false.
            return aiImageTemplate.hasSubTemplate == true
        }
    }

    fun hasUserPresetPrompt(): Boolean {
        val aiImageTemplate = aiImageTemplateLd.value
        if (aiImageTemplate == null) {
            return false
        } else {
            val prompt = aiImageTemplate.userPresetPrompt
            return !prompt.isNullOrEmpty()
        }
    }

    fun loadSubTemplates(templateId: String?) {
        if (templateId == null) return
        feedRepo.getSubAiTemplates(templateId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                subTemplatesLd.postValue(it.specific as MutableList<AiImageStyle>?)
            }, {
                // A failure posts an empty list, but a successful response whose specific is null
                // posts null.
                subTemplatesLd.postValue(listOf())
            }).let { addDispose(it) }
    }

    fun uploadAiImageHistory(aiImageInfo: AiImageInfo?) {
        if (aiImageInfo == null) return
        feedRepo.saveUserAiImage(listOf(aiImageInfo.id ?: ""))
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                LogUtil.i(Util.d(""), Util.d(""))
            }, {
                LogUtil.e(Util.d(""), Util.d("") + it.message)
            }).let { addDispose(it) }
    }

}
