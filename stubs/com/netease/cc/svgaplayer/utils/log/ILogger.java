/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): where the
 * player's log lines go.
 */
package com.netease.cc.svgaplayer.utils.log;

public interface ILogger {
    void verbose(String tag, String msg);

    void info(String tag, String msg);

    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable error);

    void error(String tag, Throwable error);
}
