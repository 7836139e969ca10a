/*
 * Wraps the view model's video-mode extension load as a suspend call, keyed by the config's id and
 * returning its result unchanged.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.serviceconfig.config.AppConfigEntity

class VideoModeConfigExtLoader(private val viewModel : GameDetailViewModel, private val config: AppConfigEntity) {

    suspend operator fun invoke() =
    	viewModel.loadVideoModeConfigExt(config.id)
}
