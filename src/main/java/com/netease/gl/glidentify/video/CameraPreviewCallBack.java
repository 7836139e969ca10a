package com.netease.gl.glidentify.video;

/**
 * Called on the camera's GL thread for each preview frame: gets the camera's input texture and
 * returns the texture to show (the same one, or one drawn by an effect).
 */
public interface CameraPreviewCallBack {
    int processPreview(int textureId, float[] matrix, int textureWidth, int textureHeight);
}
