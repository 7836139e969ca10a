package com.netease.gl.compfeed.videomute

/**
 * What the mute button shows: [muted] the player state, [fade] whether the button fades in (its first
 * showing), and the decision behind it.
 */
data class Presentation(
    val muted: Boolean,
    val fade: Boolean,
    val strategyResult: VideoMuteStrategyResult
) {
    enum class ButtonType(val trackingValue: String) {
        /** The video is muted and the button offers to turn the sound on. */
        UNMUTE("1"),

        /** The sound is on and the button offers to mute it. */
        MUTE("2")
    }

    val buttonType: ButtonType get() = if (muted) ButtonType.UNMUTE else ButtonType.MUTE
}
