/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): the player's
 * log calls, passed to the logger of SVGALogger while logging is on.
 */
package com.netease.cc.svgaplayer;

import com.netease.cc.svgaplayer.utils.log.ILogger;
import com.netease.cc.svgaplayer.utils.log.SVGALogger;

public final class SVGALogs {
    private SVGALogs() {
    }

    public static boolean isLogEnabled() {
        return SVGALogger.isLogEnabled;
    }

    public static ILogger getSVGALogger() {
        return SVGALogger.getSVGALogger();
    }

    public static void i(String tag, String msg) {
        if (isLogEnabled() && getSVGALogger() != null) {
            getSVGALogger().info(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isLogEnabled() && getSVGALogger() != null) {
            getSVGALogger().debug(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLogEnabled() && getSVGALogger() != null) {
            getSVGALogger().error(tag, msg);
        }
    }
}
