package com.netease.glav.trancode;

import java.io.IOException;

/**
 * Decodes the audio track of a media file to raw PCM in a file.
 */
public abstract class AudioDecoder {
    protected final String mEncodeFile;

    protected AudioDecoder(String encodeFile) {
        mEncodeFile = encodeFile;
    }

    public static AudioDecoder createDefualtDecoder(String encodeFile) {
        return new AndroidAudioDecoder(encodeFile);
    }

    /**
     * Decodes the whole track to outPcmFile.
     */
    public RawAudioInfo decodeToFile(String outPcmFile) throws IOException {
        return cutAudioDecodeToFile(outPcmFile, 0, Long.MAX_VALUE, null);
    }

    /**
     * Decodes the part from startUs to endUs to outPcmFile, telling callBack the progress.
     */
    public abstract RawAudioInfo cutAudioDecodeToFile(String outPcmFile, long startUs, long endUs,
                                                      TransProgressCallBack callBack) throws IOException;

    /**
     * The decoded PCM: its file, its format, its size in bytes and the time it covers.
     */
    public static class RawAudioInfo {
        public String tempRawFile;
        public int sampleRate;
        public int channel;
        public long size;
        public long realDurationUs;
    }
}
