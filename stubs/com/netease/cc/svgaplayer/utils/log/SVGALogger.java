/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): whether the
 * player logs, and to which logger.
 */
package com.netease.cc.svgaplayer.utils.log;

public final class SVGALogger {
    public static final SVGALogger INSTANCE = new SVGALogger();
    public static boolean isLogEnabled;
    private static ILogger logger;

    private SVGALogger() {
    }

    public static SVGALogger setLogEnabled(boolean enabled) {
        isLogEnabled = enabled;
        return INSTANCE;
    }

    public static SVGALogger injectSVGALoggerImp(ILogger imp) {
        logger = imp;
        return INSTANCE;
    }

    public static ILogger getSVGALogger() {
        return logger;
    }
}
