package com.netease.gl.libmediabase.callback;

/**
 * Result of saving an image to the phone's album.
 */
public interface SavePhotoCallback {
    void onSuccess(String path);

    void onFailed();
}
