package com.netease.gl.serviceshortvideo.shortvideo.ui.view

import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate

/** What AiTemplatePanel tells its host: a template picked (position and item), or the panel closed. */
interface Listener {

    fun onSelectTemplate(position: Int, template: AiImageTemplate?)

    fun onClose()
}
