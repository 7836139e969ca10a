/*
 * Records microphone audio to a file with MediaRecorder and reports progress through
 * IAudioRecordCallback. The constructor sets the target directory and a random file name.
 * startRecord acts as a toggle: when idle it prepares and starts a recorder, and when recording it
 * stops and releases it without any callback. completeRecord and handleEndRecord end a recording
 * either by saving, which reports success with the elapsed milliseconds, or by discarding, which
 * reports a cancel and deletes the file. mMediaRecorder is non-null only between a successful
 * setup in prepareRecord and releaseMediaRecorder.
 */
package com.netease.gl.media.audio;

import android.app.Activity;
import android.media.MediaRecorder;

import com.netease.gl.coreim.media.audio.IAudioRecordCallback;
import com.netease.gl.coreim.media.audio.RecordType;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;

public class GameChatAudioRecorder extends ChatAudioRecorder {
	
	private static final String TAG = "GameChatAudioRecorder";

    private Activity activity;

    private MediaRecorder mMediaRecorder;
    private IAudioRecordCallback mCallback;
    private RecordType recorderType;

    /**
     * Set true only after MediaRecorder.start succeeds, and cleared before stopping, so each stop
     * path runs at most once per recording.
     */
    private boolean isRecording;

    private File targetDir;
    private String targetName;
    private File targetFile;

    /**
     * Maximum length in seconds; it is multiplied by 1000 for setMaxDuration.
     */
    private int maxTime;
    /**
     * Wall-clock start in milliseconds, used to compute the duration passed to onRecordSuccess.
     */
    private long startTime;

    public GameChatAudioRecorder(Activity activity, RecordType recorderType, int maxTime, IAudioRecordCallback callback) {
        super(activity, recorderType, maxTime, callback);
        this.activity = activity;
        this.recorderType = recorderType;
        this.mCallback = callback;
        this.maxTime = maxTime;
        targetDir = new File(GodLikeTargetDirCreatorHelper.INSTANCE.getImDownloadRecordDir(AppProfile.getContext()));
        initTargetName();
    }

    /**
     * Each call builds a new 32-character UUID name, with a suffix chosen by RecordType when one
     * is set.
     */
    private void initTargetName() {
        this.targetName = StringUtil.get32UUID();
        if (recorderType != null) {
            if (recorderType == RecordType.AAC) {
                targetName += Util.d("");
            } else {
                targetName += Util.d("");
            }
        }
    }

    /**
     * Returns false when no file has been created yet, when the file is missing, or when the
     * delete fails.
     */
    public boolean deleteTargetFile() {
        boolean res = false;
        if (targetFile != null && targetFile.exists()) {
            res = targetFile.delete();
        }
        return res;
    }

    @Override
    public void completeRecord(boolean isCancel) {
        if (isCancel) {
            stopRecordUnSave();
        } else {
            stopRecordSave();
        }
    }

    @Override
    public int getCurrentVolume() {
        // MediaRecorder.getMaxAmplitude returns the peak since the previous call, so each poll
        // resets the peak; it returns 0 when no recorder exists.
        return mMediaRecorder != null ? mMediaRecorder.getMaxAmplitude() : 0;
    }

    public String getTargetFilePath() {
        return targetFile != null ? targetFile.getPath() : "";
    }

    /**
     * 录制输出
     */
    public void handleEndRecord(final boolean save, final int duration) {
        if (save) {
            stopRecordSave();
        } else {
            stopRecordUnSave();
        }
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    public void setTargetDir(File targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    @Override
    public void startRecord() {
        // Stopping here gives no success or cancel callback; if stop throws, the partial file is
        // deleted before the recorder is released.
        if (isRecording) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                LogUtil.d(Util.d(""), Util.d(""));
                targetFile.delete();
            }
            releaseMediaRecorder();
            isRecording = false;
        } else {
            startRecordThread();
        }
    }

    private boolean prepareRecord() {
        boolean result = false;
        final String tag = Util.d("");
        try {
            // A previous recording that has content gets a new name so it is not overwritten; a
            // missing or empty file lets the name be reused.
            if (targetFile != null && targetFile.exists() && targetFile.length() > 0) {
                initTargetName();
            }

            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: audio source, output format, encoder, output file,
            // and then prepare.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//音频源为麦克风


            // AAC goes into an ADTS stream; every other type, including null, records AMR
            // narrowband.
            if (recorderType != null && recorderType == RecordType.AAC) {
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);//输出格式
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//编码格式
            } else {
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//输出格式
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//编码格式
            }
            targetFile = new File(targetDir, targetName);
            // The directory is created before setOutputFile; the result of mkdirs is not checked.
            if (targetDir != null && !targetDir.exists()) {
                targetDir.mkdirs();
            }
            mMediaRecorder.setOutputFile(targetFile.getPath());
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // When the max-duration limit is reached, the callback gets maxTime in
                    // seconds, not milliseconds.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        if (mCallback != null) {
                            mCallback.onRecordReachedMaxTime(maxTime);
                        }
                    } else if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
                        if (mCallback != null) {
                            mCallback.onRecordFail("");
                        }
                    }
                }
            });
            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    if (mCallback != null) {
                        mCallback.onRecordFail("");
                    }
                }
            });
            // For example, a maxTime of 60 gives a 60000 ms limit.
            mMediaRecorder.setMaxDuration(maxTime * 1000);//最长时间，单位毫秒
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(tag, Util.d(""));
            releaseMediaRecorder();
            return false;
        }
        // Each prepare failure releases the recorder and reports onRecordFail, so the caller never
        // gets a half-built recorder.
        try {
            mMediaRecorder.prepare();
            result = true;
        } catch (IllegalStateException e) {
            LogUtil.d(tag, Util.d("") + (e != null ? e.getMessage() : ""));
            releaseMediaRecorder();
            result = false;
            if (mCallback != null) {
                mCallback.onRecordFail(Util.d(""));

            }
        } catch (IOException e) {
            LogUtil.d(tag, Util.d("") + (e != null ? e.getMessage() : ""));
            releaseMediaRecorder();
            result = false;
            if (mCallback != null) {
                mCallback.onRecordFail(Util.d(""));

            }
        } catch (Exception e) {
            LogUtil.d(tag, Util.d("") + (e != null ? e.getMessage() : ""));
            releaseMediaRecorder();
            result = false;
            if (mCallback != null) {
                mCallback.onRecordFail(Util.d(""));
            }
        }
        return result;
    }

    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            // Reset, release, then null: afterwards getCurrentVolume returns 0, and a second call
            // does nothing.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            LogUtil.d(Util.d(""), Util.d(""));
        }
    }

    private void startRecordThread() {
        final String tag = Util.d("");
      
                // Runs synchronously on the calling thread; start is attempted only when
                // prepareRecord has returned true.
                boolean readyToRecord = prepareRecord();
                if (readyToRecord) {
                    try {
                        mMediaRecorder.start();
                        isRecording = true;
                        LogUtil.d(tag, Util.d(""));
                        if (mCallback != null) {
                            mCallback.onRecordStart(targetFile, recorderType);
                        }
                        // The start time is taken after onRecordStart returns, so time spent in
                        // that callback is not counted in the duration.
                        startTime = System.currentTimeMillis();
                    } catch (RuntimeException e) {
                        releaseMediaRecorder();
                        LogUtil.d(tag, Util.d(""));
                    }
                }
    }

    private void stopRecordSave() {
        final String tag = Util.d("");
        LogUtil.d(tag, Util.d(""));
        if (isRecording) {
            // The flag is cleared before stop, so a repeat call or a later startRecord does not
            // try to stop again.
            isRecording = false;
            try {
                mMediaRecorder.stop();
                LogUtil.d(tag, targetFile != null ? targetFile.getPath() : "");
                if (mCallback != null) {
                    // The duration is elapsed wall time, for example a start at 1000 ms and a stop
                    // at 4500 ms gives 3500.
                    mCallback.onRecordSuccess(targetFile, System.currentTimeMillis() - startTime, recorderType);
                }
            } catch (RuntimeException e) {
                LogUtil.d(tag, Util.d(""));
                if (mCallback != null) {
                    mCallback.onRecordFail("");
                }
            } finally {
                releaseMediaRecorder();
            }
        }
    }

    private void stopRecordUnSave() {
        final String tag = Util.d("");
        LogUtil.d(tag, Util.d(""));
        if (isRecording) {
            isRecording = false;
            try {
                mMediaRecorder.stop();
                if (mCallback != null) {
                    // The cancel callback fires before the file is deleted below, so a listener
                    // can still find the file during the callback.
                    mCallback.onRecordCancel();
                }
            } catch (RuntimeException e) {
                LogUtil.d(tag, Util.d(""));
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                if (mCallback != null) {
                    mCallback.onRecordCancel();
                }
            } finally {
                releaseMediaRecorder();
            }
            // The file is deleted whether or not stop succeeded, so a cancelled recording leaves
            // no file behind.
            if (targetFile.exists()) {
                targetFile.delete();
            }
        }
    }
}
