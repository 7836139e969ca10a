package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils;

import java.io.File;

/** Told where SaveFrameUtil saved a frame, or that it could not. */
public interface SaveFileCallBack {
    void onCallBack(File file);

    void onError();
}
