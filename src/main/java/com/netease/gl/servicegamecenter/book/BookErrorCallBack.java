package com.netease.gl.servicegamecenter.book;

/**
 * Told that a game booking failed; isNew is true when the game turned out to be booked already.
 */
public interface BookErrorCallBack {
    void bookErrorResult(boolean isNew, String message);
}
