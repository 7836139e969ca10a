package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

/**
 * The pre-build gang component's own config ext: the images of its buttons (each falls back to
 * NshDefaultExtRes when empty), the invite button's link and the pre-join entry's image and link.
 */
class PreBuildExt {
    var startPic: String? = null
    var startUrl: String? = null
    var groupButton: String? = null
    var callBroButton: String? = null
    var callBroButtonUrl: String? = null
    var startGameButton1: String? = null
    var downloadGameButton1: String? = null
    var startGameButton2: String? = null
    var downloadGameButton2: String? = null
    var chatLeaderButton: String? = null
}
