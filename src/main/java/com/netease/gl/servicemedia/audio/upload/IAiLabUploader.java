package com.netease.gl.servicemedia.audio.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

/** Sends a voice recording to the speech service and fetches its transcription by the file's MD5. */
public interface IAiLabUploader {
    Response upload2AiLab(File sourceFile) throws IOException;

    Response getTranslation(String md5) throws IOException;
}
