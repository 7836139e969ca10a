package com.netease.gl.compfeed.exoplayer.definition;

/**
 * Why the player changes definition: chosen by the user, lowered on a stall, or tried after a
 * failed switch.
 */
public enum VideoDefinitionSwitchReason {
    MANUAL,
    AUTO_DEGRADE,
    RUNTIME_FALLBACK
}
