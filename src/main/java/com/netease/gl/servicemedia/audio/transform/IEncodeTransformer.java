package com.netease.gl.servicemedia.audio.transform;

import androidx.annotation.NonNull;

import java.io.File;

/** Encodes a recorded PCM file as MP3 or AMR. */
public interface IEncodeTransformer {
    void pcm2mp3(@NonNull EncodeParams encodeParams);

    File pcm2amr(@NonNull EncodeParams encodeParams);
}
