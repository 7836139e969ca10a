package com.netease.gl.session.game.manager.xyq;

import com.netease.xcrash.Util;

/**
 * Filter patterns of game messages.
 */
public class Constants {
    /** The violation tags, split into patterns by GameLinkUtil.filterViolations. */
    public static final String VIOLATION_TAG = Util.d("");

    /** Characters removed from messages of roles below level 15. */
    public static final String REPLACE_SOME_CHARACTER_FOR_LOW_15_LEVEL = Util.d("");
}
