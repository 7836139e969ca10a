package com.netease.glav.trancode;

import android.content.Context;

import java.util.List;

/**
 * What a transcode takes: the clips to join, where the result goes, the volume of their own sound
 * and of the mixed music, and who is told the progress.
 */
public class GlTranscodePara {
    private Context context;
    public List<String> inputFilePaths;
    public String outFilePath;
    public float originVolume = 1.0f;
    public float musicVolume = 1.0f;
    public TranMixAudio tranMixAudio;
    public TransProgressCallBack transProgressCallBack;

    public GlTranscodePara(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setInputFilePaths(List<String> inputFilePaths) {
        this.inputFilePaths = inputFilePaths;
    }

    public void setOutFilePath(String outFilePath) {
        this.outFilePath = outFilePath;
    }

    public void setAudioVolume(float originVolume) {
        this.originVolume = originVolume;
    }

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public void setTranMixAudio(TranMixAudio tranMixAudio) {
        this.tranMixAudio = tranMixAudio;
    }

    public void setTransProgressCallBack(TransProgressCallBack transProgressCallBack) {
        this.transProgressCallBack = transProgressCallBack;
    }
}
