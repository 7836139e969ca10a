/*
 * Holds the capture settings for audio recording and works out where the recording's working files
 * live. A shared DEFAULT instance records 44100 Hz mono 16-bit PCM from the microphone. The
 * getters build each file path by appending a fixed name to one directory, which is looked up once
 * and kept in sDirPath. Every method first hands its arguments to PatchProxy and returns the
 * patch's result when isSupported is set, running its own body only otherwise.
 */
package com.netease.gl.servicemedia.audio;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;

public class AudioRecordConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These names are non-final statics, and each instance keeps whatever value a name held when
     * that instance's getter first ran.
     */
    public static  String DEFAULT_RECORD_FILE_NAME = "whole_pcmfile";
    public static String DEFAULT_TEMP_FILE_NAME = "temp_pcmfile";
    public static String DEFAULT_SECTION_INFO_FILE_NAME="section_info";
    public static String DEFAULT_AMR_FILE_NAME = "amrfile.amr";
    public static String DEFAULT_MP3_FILE_NAME = "mp3file.mp3";

    /**
     * Matches the default format: 44100 samples per second × 16 bits × 1 channel = 705600 bits per
     * second.
     */
    public static final int DEFAULT_BIT_PER_SECOND = 705600;

    /**
     * Arguments go in the order rate, input channel, output channel, encoding, source; the AUDIO_*
     * constants below repeat the same values.
     */
    public static final AudioRecordConfig DEFAULT = new AudioRecordConfig(
            44100, /* sourceRate */
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            MediaRecorder.AudioSource.MIC);

    public final int mAudioSimpleRateInHz;
    public final int mAudioSource;
    public final int mAudioFormat;
    public final int mAudioInChannel;
    public final int mAudioOutChannel;
    public static final int AUDIO_SAMPLE_RATE_IN_HZ = 44100;
    public static final int AUDIO_IN_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    public static final int AUDIO_OUT_CHANNEL = AudioFormat.CHANNEL_OUT_MONO;
    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    public static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;


    public AudioRecordConfig(int sourceRate, int inChannel, int outChannel, int sourceFormat, int source) {
        mAudioSimpleRateInHz = sourceRate;
        mAudioInChannel = inChannel;
        mAudioOutChannel = outChannel;
        mAudioFormat = sourceFormat;
        mAudioSource = source;
    }

    /**
     * The directory is looked up only while this is null; after that every path is built from the
     * cached string.
     */
    public static String sDirPath = null;

    public static String getDefaultPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115492,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (sDirPath == null) {
            sDirPath = GodLikeTargetDirCreatorHelper.INSTANCE.getCommentRecordDir(AppProfile.getContext());
        }
        return sDirPath;
    }

    public static String getTransformFilePath(String addPath){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{addPath}, null, changeQuickRedirect, true, 115493,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // This is plain concatenation with no separator added: a directory of /x/rec/ and
        // whole_pcmfile give /x/rec/whole_pcmfile, so the directory string must end with a
        // separator for the name to land inside it.
        return getDefaultPath() + addPath;
    }

    private String mTempFilename = null;

    public String getTempFilename() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115488,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The path is computed on first use and then kept per instance, so later changes to
        // sDirPath or to the name constants do not reach an instance that has already answered.
        if (mTempFilename == null) {
            mTempFilename = getTransformFilePath(DEFAULT_TEMP_FILE_NAME);
        }
        return mTempFilename;
    }

    private String mRecordFilename = null;

    public String getRecordFilename() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115489,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mRecordFilename == null) {
            mRecordFilename = getTransformFilePath(DEFAULT_RECORD_FILE_NAME);
        }
        return mRecordFilename;
    }

    private String mSectionInfoFilename=null;

    public String getSectionInfoFilename(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115490,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if(mSectionInfoFilename==null) {
            mSectionInfoFilename=getTransformFilePath(DEFAULT_SECTION_INFO_FILE_NAME);
        }
        return mSectionInfoFilename;
    }

    private String mMp3Filename = null;

    public String getMp3Filename() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115491,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mMp3Filename == null) {
            mMp3Filename = getTransformFilePath(DEFAULT_MP3_FILE_NAME);
        }
        return mMp3Filename;
    }

}
