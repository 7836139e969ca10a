package com.netease.gl.glbase.log.page.core;

/** A page that names the page id its logs give as the one they were reached from. */
public interface RefPageIdProvider {
    String getRefPageId();
}
