package com.netease.gl.service.base.ui.extra;

/** A list row that holds resources (players, requests, timers) to release when the list lets it go. */
public interface Releaseable {

    void release();
}
