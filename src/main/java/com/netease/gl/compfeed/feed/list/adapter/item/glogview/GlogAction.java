package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

/**
 * What the user did to the glog card on top: liked it or sent one of the two emojis; the card plays
 * the action's animation.
 */
public enum GlogAction {
    LIKE,
    EMOJI_ONE,
    EMOJI_TWO
}
