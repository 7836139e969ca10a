package com.netease.gl.compfeed.post

import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate

interface IAiPostHelper {

    fun getAiImageTemplateCache(id: String?): AiImageTemplate?

    fun addAiImageTemplateCache(template: AiImageTemplate?)
}
