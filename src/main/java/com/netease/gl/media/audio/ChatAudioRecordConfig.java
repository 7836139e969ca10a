package com.netease.gl.media.audio;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.string.StringUtil;

import java.io.File;

/**
 * What ChatAudioRecorder records with: 44.1 kHz mono 16-bit PCM from the microphone, written to a
 * temporary PCM file and encoded to an AAC file. Each config names its own AAC file, so a recording
 * that is still being sent is not overwritten by the next one.
 */
public class ChatAudioRecordConfig {

    public final int mAudioSimpleRateInHz;
    public final int mAudioSource;
    public final int mAudioFormat;
    public final int mAudioInChannel;

    private final String mTempFilename;
    private final String mAacFilename;

    public ChatAudioRecordConfig(int sourceRate, int inChannel, int sourceFormat, int source, String dirPath) {
        mAudioSimpleRateInHz = sourceRate;
        mAudioInChannel = inChannel;
        mAudioFormat = sourceFormat;
        mAudioSource = source;
        String id = StringUtil.get32UUID();
        mTempFilename = new File(dirPath, id + ".pcm").getPath();
        mAacFilename = new File(dirPath, id + ".aac").getPath();
    }

    public static ChatAudioRecordConfig createDefault() {
        return new ChatAudioRecordConfig(
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                MediaRecorder.AudioSource.MIC,
                GodLikeTargetDirCreatorHelper.INSTANCE.getImDownloadRecordDir(AppProfile.getContext()));
    }

    public String getTempFilename() {
        return mTempFilename;
    }

    public String getAacFilename() {
        return mAacFilename;
    }
}
