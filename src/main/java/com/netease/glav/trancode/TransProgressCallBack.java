package com.netease.glav.trancode;

/**
 * Told how far a transcode has got, in percent.
 */
public interface TransProgressCallBack {
    void progress(int percent);
}
