package com.netease.gl.glbase.log.page.core;

/** How a page finds the page it came from (its parent) in {@link PageManager#getParent}. */
public enum ReferStrategy {
    DEFAULT, LAST_HIDE, LAST_SHOW, SYNC
}
