package com.netease.gl.compfeed.immerseVideo.event

/** The video player's scene options (A/B test) were loaded anew. */
class RefreshVideoPlayerSceneOptEvent
