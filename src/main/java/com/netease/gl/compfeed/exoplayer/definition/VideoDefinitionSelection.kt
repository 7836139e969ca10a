package com.netease.gl.compfeed.exoplayer.definition

/**
 * The definition chosen for one video.
 */
data class VideoDefinitionSelection(val definition: VideoDefinition)
