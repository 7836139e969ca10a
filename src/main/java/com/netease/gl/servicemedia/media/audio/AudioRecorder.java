/*
 * Records microphone audio as a series of PCM segments that can be paused, resumed, trimmed and
 * restored. startRecord creates an AudioRecord if needed and starts a RecordThread that streams
 * buffers into a temp file, reporting each buffer through onBuffRead. When the thread's loop ends,
 * onRecordComplete either drops a too-short segment or appends the temp file to the record file,
 * then checkStatusWhenRecordComplete moves mStatus on. A JSON section-info file mirrors
 * mSizeListInByte so restoreSegmentInfo can rebuild sizes and times later. State is shared between
 * the caller's thread and the recording thread, and the methods that mutate it synchronize on
 * this.
 */
package com.netease.gl.servicemedia.media.audio;

import android.media.AudioRecord;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.servicemedia.audio.AudioRecordConfig;
import com.netease.gl.servicemedia.audio.IAudioRecorder;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import okio.Source;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Listener callbacks from onBuffRead, onRecordComplete and onRecordError run on the recording
 * thread, not the caller's thread.
 */
public class AudioRecorder implements IAudioRecorder {
    /**
     * Methods that begin with a PatchProxy check return the proxied result and skip their own body
     * when the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final boolean enableLog = true;
    private static final String TAG = "";
    /**
     * Upper bound of the whole recording, in seconds; together with mBitPerSecond it gives
     * mByteMax.
     */
    private int mMaxRecordTimeInS = 60;
    private int mRecordBufSize = 0;
    private int mBitPerSecond = 0;
    /**
     * One second of audio in bytes, rounded up; a finished segment shorter than this is discarded
     * unless the total has reached mByteMax.
     */
    private int mByteMin = 0;
    private int mByteMax = 0;

    private Thread mRecordingThread = null;
    private AudioRecord mAudioRecord = null;

    /**
     * Holds one of the Status constants and starts at STATE_NOT_READY; the recording thread reads
     * it to decide when to stop its loop.
     */
    private int mStatus = 0;

    /**
     * One entry per segment: the byte length of that segment, not a running total; the last entry
     * grows while a segment is recording.
     */
    private ArrayList<Integer> mSizeListInByte = new ArrayList<>();
    /**
     * Per-segment durations in ms, parallel to mSizeListInByte; doPause and restoreSegmentInfo
     * rebuild it from the sizes.
     */
    private ArrayList<Integer> mTimeListInMs = new ArrayList<>();
    private int mTotalSizeInByte = 0;
    private int mTotalTimeInMs = 0;
    /**
     * Last ms value reported through onTimeTick, so that several buffers within the same
     * millisecond do not tick twice.
     */
    private int lastMs = -1;

    private IAudioRecorder.RecordListener mRecordListener;

    /**
     * Most recent level value computed by the recording thread, in the same units passed to
     * onTimeTick.
     */
    private int currentVolume;

    private AudioRecordConfig mConfig;

    public AudioRecorder(AudioRecordConfig config, int bitPerSecond, int maxRecordTimeInS) {
        // A missing temp filename is only logged; construction still completes.
        if (TextUtils.isEmpty(config.getTempFilename()))
            Log.e(Util.d(""), Util.d("") + AppProfile.getContext().getString(R.string.media_audio_recorder_recording_file_directory_is_not_set__));

        mBitPerSecond = bitPerSecond;
        mConfig = config;
        mMaxRecordTimeInS = maxRecordTimeInS;
    }

    @Override
    public void setRecordListener(IAudioRecorder.RecordListener populator) {
        mRecordListener = populator;
    }

    @Override
    public void initAudioRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An existing AudioRecord is reused and only the status is reset to STATE_INITIALIZED.
        if (mAudioRecord != null) {
            mStatus = 1;
            return;
        }

        logd(Util.d(""), Util.d("") + Log.getStackTraceString(new Throwable()));

        // Both limits round up to whole bytes, e.g. 256000 bps and 60 s give mByteMax = 1920000
        // and mByteMin = 32000.
        mByteMax = (mMaxRecordTimeInS * mBitPerSecond + 7) / 8;
        mByteMin = (mBitPerSecond + 7) / 8;

        // The read buffer is exactly the platform minimum for the configured rate, channel mask
        // and format, and RecordThread reads that many bytes per call.
        mRecordBufSize = android.media.AudioRecord.getMinBufferSize(mConfig.mAudioSimpleRateInHz, mConfig.mAudioInChannel, mConfig.mAudioFormat);
        mAudioRecord = new android.media.AudioRecord(mConfig.mAudioSource, mConfig.mAudioSimpleRateInHz,
                mConfig.mAudioInChannel, mConfig.mAudioFormat, mRecordBufSize);
        mStatus = 1;
    }

    @Override
    public void restoreLastRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the section-info file on the IO scheduler and notifies the listener on the main
        // thread; afterRestored is called from the value, error and completion callbacks alike, so
        // a failed restore still reports onRestored.
        Rx2Creator.createObservable(new Callable<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Integer call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115703, new Class[0], Integer.class);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                restoreSegmentInfo();
                return 1;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Integer i) throws Exception {
                if (PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 115698, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                afterRestored();
            }
        }, new Consumer<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 115700, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                afterRestored();
            }
        }, new Action() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() throws Exception {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115702, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                afterRestored();
            }
        });
    }

    private void afterRestored() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRecordListener != null)
            mRecordListener.onRestored();
    }

    /**
     * Captures one segment: reads PCM from mAudioRecord into mOutFile until the status leaves
     * STATE_RECORDING, it is interrupted, an error occurs, or mMaxByte bytes were read.
     */
    public class RecordThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Bytes read into this segment so far; passed to onBuffRead as the segment's current
         * length.
         */
        private int mCurrByte = 0;
        /**
         * Bytes still allowed for the whole recording when this segment started, so one segment
         * cannot push the total past mByteMax.
         */
        private int mMaxByte;
        private File mOutFile;
        private boolean mError = false;

        RecordThread(File out, int maxByte) {
            mMaxByte = maxByte;
            mOutFile = out;
            setName(Util.d(""));
        }

        private boolean shouldRecord() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115705, new Class[0], boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // Checked before every read, so pauseRecord or stopAndRelease end the loop only at the
            // next buffer boundary.
            return !mError && !isInterrupted() && mStatus == Status.STATE_RECORDING && mCurrByte < mMaxByte;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115706, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // prepareTempFile deletes any existing file first, so an existing file here means no
            // segment is recorded and no completion callback fires.
            if (mOutFile == null || mOutFile.exists())
                return;

            // 从音频采集中获取数据放到pcm的文件中
            byte[] mPCMBuffer = new byte[mRecordBufSize];

            FileOutputStream pcmOs;
            try {
                pcmOs = new FileOutputStream(mOutFile);
            } catch (Exception e) {
                mError = true;
                Log.e(Util.d(""), Util.d(""), e);
                return;
            }

            int size;

            boolean lastReadIsEmpty = false;

            // Failures inside the loop set mError instead of throwing, so the stream is still
            // closed and exactly one of onRecordError or onRecordComplete runs afterwards.
            while (shouldRecord()) {
                size = 0;
                try {
                    size = mAudioRecord.read(mPCMBuffer, 0, mRecordBufSize);// pcm格式
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                }
                // ERROR_INVALID_OPERATION means the AudioRecord is not recording, which ends the
                // segment as an error.
                if (android.media.AudioRecord.ERROR_INVALID_OPERATION == size) {
                    mError = true;
                    break;
                } else if (size == 0) {
                    if (lastReadIsEmpty) {
                        mError = true;
                        break;
                    }
                    lastReadIsEmpty = true;
                } else {
                    lastReadIsEmpty = false;
                }

                try {
                    // The whole buffer is written even when read returned fewer bytes, while
                    // mCurrByte advances only by the count that was read.
                    pcmOs.write(mPCMBuffer);

                    mCurrByte += size;

                    int maxSubLevel = 0;

                    // peak level over the whole buffer, sampled every 4 bytes
                    for (int i = 0; i < mPCMBuffer.length; i += 4) {
                        int level = mPCMBuffer[i + 1] | mPCMBuffer[i + 1] << 8;
                        maxSubLevel = Math.max(level, maxSubLevel);
                    }

                    // Converts the peak to a level in hundredths, e.g. a peak of 1000 gives (30 -
                    // 24) * 100 = 600 and a peak of 100 gives -400; a zero peak maps to 0 because
                    // log10(0) is undefined.
                    int dbs = maxSubLevel == 0 ? 0 : (int) ((10 * Math.log10(maxSubLevel) - 24) * 100);

                    logd(Util.d(""), Util.d("") + mCurrByte + Util.d("") + mTotalSizeInByte + Util.d("") + mMaxByte + Util.d("")
                            + maxSubLevel + Util.d("") + dbs);

                    // Runs under the recorder's lock, so totals and segment lists are updated
                    // atomically with respect to the caller's thread.
                    onBuffRead(mCurrByte, size, dbs);
                } catch (IOException e) {
                    mError = true;
                    Log.e(Util.d(""), Util.d(""), e);
                    break;
                }
            }
            try {
                pcmOs.close();
            } catch (IOException e) {
                mError = true;
                Log.e(Util.d(""), Util.d(""), e);
            }

            // Completion reports the bytes read, not the bytes written, which onRecordComplete
            // compares with mByteMin.
            if (mError) {
                onRecordError();
            } else {
                onRecordComplete(mCurrByte);
            }
        }
    }

    /**
     * Converts bytes to ms at the configured bit rate, truncating, e.g. 32000 bytes at 256000 bps
     * is 8000 * 32000 / 256000 = 1000 ms.
     */
    private int getTimeInMsBySize(int size) {
        return (int) (8000.0f * size / mBitPerSecond);
    }

    @Override
    public void startRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While the previous segment is still winding down, a start request is only recorded;
        // checkStatusWhenRecordComplete then pauses and calls startRecord again.
        if (mStatus == Status.STATE_PAUSING || mStatus == Status.STATE_STOPPING) {
            mStatus = Status.STATE_WAITING_CONTINUE;
            return;
        }
        // After a full release, or if the platform recorder failed to initialize, a new
        // AudioRecord is built before starting.
        if (mStatus == Status.STATE_STOPPED || mAudioRecord == null || mAudioRecord.getState() == android.media.AudioRecord.STATE_UNINITIALIZED)
            initAudioRecord();

        // Recording starts only from a fresh or paused recorder; any other status ignores the
        // request.
        if (mStatus != Status.STATE_INITIALIZED && mStatus != Status.STATE_PAUSED)
            return;

        try {
            mAudioRecord.startRecording();
        } catch (Exception e) {
            Log.e(Util.d(""), Util.d(""), e);
        }

        // Bytes left under mByteMax across all earlier segments, e.g. 1920000 - 1900000 = 20000
        // allows one more 20000-byte segment.
        int remaining = mByteMax - mTotalSizeInByte;

        if (remaining <= 0) {
            if (mRecordListener != null)
                mRecordListener.sizeReachLimit();
            return;
        }

        if (mRecordListener != null)
            mRecordListener.onStart(mStatus == Status.STATE_INITIALIZED);

        // The temp file holds only the current segment; earlier segments already live in the
        // record file.
        mRecordingThread = new RecordThread(prepareTempFile(), remaining);

        mStatus = Status.STATE_RECORDING;

        // Adds the slot for the new segment before the thread starts, because onBuffRead
        // overwrites the last entry and needs it to exist.
        mSizeListInByte.add(0);
        mTimeListInMs.add(0);

        mRecordingThread.start();
    }

    @Override
    public void pauseRecord() {
        synchronized (this) {
            // Only changes the status; the recording thread notices at its next shouldRecord check
            // and the pause completes in checkStatusWhenRecordComplete.
            if (mStatus != Status.STATE_RECORDING || mRecordingThread == null)
                return;

            mStatus = Status.STATE_PAUSING;
        }
    }

    @Override
    public boolean stopAndRelease() {
        synchronized (this) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115676, new Class[0], boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // Returns true when the recorder was idle and was released or reset right away, and
            // false when a segment was in progress or the status was not idle; in the false case
            // only the status changes here and the thread ends on its next check.
            boolean isRecording = true;

            if (mStatus == Status.STATE_PAUSED) {
                mStatus = Status.STATE_STOPPED;
                doRelease();
            } else if (mStatus == Status.STATE_INITIALIZED) {
                mStatus = Status.STATE_STOPPED;
                doReset();
            } else if (mStatus == Status.STATE_STOPPED) {
                doReset();
            } else {
                if (mStatus == Status.STATE_RECORDING || mStatus == Status.STATE_PAUSING) {
                    mStatus = Status.STATE_STOPPED;
                }
                isRecording = false;
            }

            return isRecording;
        }
    }

    @Override
    public void doRelease() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115683, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Only a stopped recorder is released, so callers set STATE_STOPPED first.
            if (mStatus != Status.STATE_STOPPED)
                return;

            if (mAudioRecord != null) {

                logd(Util.d(""), Util.d("") + Log.getStackTraceString(new Throwable()));
                try {
                    mAudioRecord.stop();
                    mAudioRecord.release();
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                } finally {
                    // The field is cleared even if stop or release throws, so the next startRecord
                    // builds a new AudioRecord.
                    mAudioRecord = null;
                }
            }
            if (mRecordingThread != null) {
                mRecordingThread.interrupt();
                mRecordingThread = null;
            }
            doReset();
            if (mRecordListener != null)
                mRecordListener.onStopAndReleased();
        }
    }

    @Override
    public void doReset() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115684, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // Segment data is cleared only when no segment is being recorded, so a running thread
            // never finds the lists empty in onBuffRead.
            if (mStatus != Status.STATE_PAUSED && mStatus != Status.STATE_STOPPED && mStatus != Status.STATE_INITIALIZED)
                return;
            mSizeListInByte.clear();
            mTimeListInMs.clear();
            mTotalTimeInMs = 0;
            mTotalSizeInByte = 0;
        }
    }

    @Override
    public int getSectionCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115680, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Includes the segment currently being recorded, since startRecord adds its entry up
        // front.
        return mSizeListInByte == null ? 0 : mSizeListInByte.size();
    }

    @Override
    public int getCurrentVolume() {
        return currentVolume;
    }

    @Override
    public int getLastTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115679, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Duration of the latest segment, not the total; 0 when there are no segments.
        return mTimeListInMs.isEmpty() ? 0 : mTimeListInMs.get(mTimeListInMs.size() - 1);
    }

    @Override
    public ArrayList<Integer> getTimes() {
        // Returns the internal list itself, so callers see later changes and must not modify it.
        return mTimeListInMs;
    }

    @Override
    public boolean isRecording() {
        return mStatus == Status.STATE_RECORDING;
    }

    @Override
    public int getTotalRecordTimeInMs() {
        return mTotalTimeInMs;
    }

    @Override
    public int getTotalSizeInByte() {
        return mTotalSizeInByte;
    }

    private File prepareTempFile() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115675, new Class[0], File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        // A leftover temp file is deleted so RecordThread, which refuses an existing file, can
        // create it fresh.
        File tempFile = new File(mConfig.getTempFilename());
        if (tempFile.exists())
            tempFile.delete();
        return tempFile;
    }

    @Override
    public void deleteLastPart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Deleting is refused while a segment is being recorded or is winding down.
        if (mStatus == Status.STATE_STOPPED || mStatus == Status.STATE_PAUSED || mStatus == Status.STATE_INITIALIZED) {
            doDeleteLastPart(true);
        }
    }

    private void doDeleteLastPart(boolean updateFile) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{new Byte(updateFile ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115678, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            int lastSize = 0;
            // An empty list removes nothing, leaving the totals unchanged apart from being
            // recomputed.
            if (mSizeListInByte != null && !mSizeListInByte.isEmpty())
                lastSize = mSizeListInByte.remove(mSizeListInByte.size() - 1);

            mTotalSizeInByte -= lastSize;

            if (updateFile) {
                // The section-info file is rewritten on the disk IO executor after this method
                // returns, so it reflects the list as it is when the task runs.
                GLAppProfile.get().getExecutors().diskIO().execute(() -> {
                    try {
                        writeSegmentSizeFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            }

            if (mTimeListInMs != null && !mTimeListInMs.isEmpty()) {
                mTimeListInMs.remove(mTimeListInMs.size() - 1);
            }

            // Total time is recomputed from the remaining bytes rather than by subtracting the
            // removed segment's ms, avoiding rounding drift.
            mTotalTimeInMs = getTimeInMsBySize(mTotalSizeInByte);
            if (mRecordListener != null)
                mRecordListener.onLastPartDeleted();
        }
    }

    private static void logd(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 115691, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogUtil.d(tag, msg);
        }
    }

    private void doPause() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115685, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Runs only after the status was moved to STATE_PAUSED, either by
            // checkStatusWhenRecordComplete or before a pending continue.
            if (mStatus != Status.STATE_PAUSED)
                return;

            if (mAudioRecord != null) {
                try {
                    // Only stops capture; the AudioRecord is kept so startRecord can resume from
                    // STATE_PAUSED.
                    mAudioRecord.stop();
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                }
            }

            if (mRecordingThread != null) {
                mRecordingThread.interrupt();
                mRecordingThread = null;
            }

            // Each duration is the difference of cumulative times, so rounding does not add up,
            // e.g. sizes [10000, 10000] at 256000 bps give cumulative 312 and 625 ms and durations
            // [312, 313].
            mTimeListInMs.clear();
            int total_size = 0, total_time = 0;
            for (int len : mSizeListInByte) {

                total_size += len;
                int curr_time = getTimeInMsBySize(total_size);
                mTimeListInMs.add(curr_time - total_time);

                total_time = curr_time;
            }

            if (mRecordListener != null)
                mRecordListener.onPaused(mTimeListInMs.isEmpty() ? 0 : mTimeListInMs.get(mTimeListInMs.size() - 1));
        }
    }

    private void onBuffRead(int offset, int size, int db) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{offset, size, db}, this, changeQuickRedirect, false, 115681, new Class[]{int.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            // size is this buffer's byte count while offset is the segment's length so far; the
            // total uses size, the last segment entry uses offset.
            mTotalSizeInByte += size;

            mTotalTimeInMs = getTimeInMsBySize(mTotalSizeInByte);

            // Overwrites the slot that startRecord added for this segment.
            mSizeListInByte.set(mSizeListInByte.size() - 1, offset);

            mTimeListInMs.set(mTimeListInMs.size() - 1, getTimeInMsBySize(offset));

            int curr_time = getTimeInMsBySize(offset);

            // lastMs is not reset between segments, so a new segment repeating the previous ms
            // value skips that one tick.
            if (curr_time != lastMs) {
                lastMs = curr_time;
                if (mRecordListener != null)
                    mRecordListener.onTimeTick(curr_time, db);
            }

            currentVolume = db;
        }
    }

    private void onRecordComplete(int offset) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 115686, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            logd(Util.d(""), Util.d("") + offset);
            // A segment under one second is dropped unless the recording has reached its limit,
            // e.g. with mByteMin 32000 a 20000-byte segment is removed while the total is below
            // mByteMax.
            if (offset < mByteMin && mTotalSizeInByte < mByteMax) {
                logd(Util.d(""), Util.d("") + offset);

                if (offset > 1)
                    ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.media_audio_recorder_short_recording_time));

                // false skips rewriting the section-info file, since this segment was never added
                // to the record file or recorded there.
                doDeleteLastPart(false);
            } else {
                try {
                    // An append failure is only logged; onSectionComplete still fires and the
                    // in-memory segment is kept.
                    appendToFile(mConfig.getTempFilename(), mConfig.getRecordFilename());
                } catch (IOException e) {
                    Log.e(Util.d(""), Util.d(""), e);
                }

                if (mRecordListener != null)
                    mRecordListener.onSectionComplete();
            }
            // Runs in both branches so a pending pause, continue or stop is carried out whether
            // the segment was kept or dropped.
            checkStatusWhenRecordComplete();
        }
    }

    private void onRecordError() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115682, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (mRecordListener != null)
                mRecordListener.onError();

            // Called while the status is usually still STATE_RECORDING, which stopAndRelease turns
            // into STATE_STOPPED without releasing.
            stopAndRelease();
        }
    }

    private void checkStatusWhenRecordComplete() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115687, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // A start that arrived while pausing resumes here: the pause finishes first so
            // startRecord sees STATE_PAUSED and opens a new segment.
            if (mStatus == Status.STATE_WAITING_CONTINUE) {
                mStatus = Status.STATE_PAUSED;
                doPause();
                startRecord();
            } else if (mStatus == Status.STATE_STOPPING) {
                mStatus = Status.STATE_STOPPED;
                doRelease();
            } else if (mStatus == Status.STATE_PAUSING) {
                mStatus = Status.STATE_PAUSED;
                doPause();
            } else {
                // Covers the thread ending on its own, e.g. at the byte limit, by pausing so the
                // next startRecord can continue.
                if (mStatus != Status.STATE_PAUSED && mStatus != Status.STATE_STOPPED) {
                    mStatus = Status.STATE_PAUSED;
                    doPause();
                }
                // The limit is reported after the pause, so listeners see a paused recorder when
                // told no more audio fits.
                if (mTotalSizeInByte >= mByteMax && mRecordListener != null)
                    mRecordListener.sizeReachLimit();
            }
        }
    }

    private void appendToFile(String from, String to) throws IOException {
        if (PatchProxy.proxy(new Object[]{from, to}, this, changeQuickRedirect, false, 115688, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return;
        }

        File file = new File(from);
        if (!file.exists())
            return;

        RandomAccessFile randomFile = new RandomAccessFile(to, Util.d(""));
        logd(Util.d(""), Util.d("") + mTotalSizeInByte);

        // Writes the segment right after the bytes of earlier segments, e.g. total 50000 with a
        // last segment of 20000 seeks to 30000; after deleteLastPart the next segment overwrites
        // the deleted bytes.
        randomFile.seek(mTotalSizeInByte - mSizeListInByte.get(mSizeListInByte.size() - 1));

        BufferedSink sink = Okio.buffer(Okio.sink(new FileOutputStream(randomFile.getFD())));

        Source source = Okio.source(file);

        sink.writeAll(source);

        // The section-info file is written before the sink is flushed, so it can describe sizes
        // whose bytes are not yet on disk.
        writeSegmentSizeFile();

        sink.flush();
        sink.close();
        randomFile.close();
        source.close();
    }

    @Override
    public void writeSegmentSizeFile() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BufferedSink sectionInfoSink = Okio.buffer(Okio.sink(new File(mConfig.getSectionInfoFilename())));

        // Stores the per-segment sizes as a JSON array under a single key; times are not saved and
        // are derived again on restore.
        Map map = new HashMap<>();
        map.put(Util.d(""), mSizeListInByte);
        String s = JsonUtil.toJsonString(map);
        // A null serialization is written as an empty file.
        sectionInfoSink.writeUtf8(s == null ? "" : s).close();
    }

    @Override
    public void restoreSegmentInfo() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115689, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // State is cleared before reading, so a missing or unreadable file leaves an empty
        // recorder rather than stale segments.
        mSizeListInByte.clear();
        mTimeListInMs.clear();
        mTotalSizeInByte = 0;
        mTotalTimeInMs = 0;


        // Reading fails with an IOException if the file is absent, which restoreLastRecord passes
        // to its error callback.
        BufferedSource sectionInfoSource = Okio.buffer(Okio.source(new File(mConfig.getSectionInfoFilename())));
        String jsonString = sectionInfoSource.readUtf8();
        sectionInfoSource.close();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            List<Integer> subTotalList = JsonUtil.fromJson(jsonObject.getJSONArray(Util.d("")).toString(), new TypeToken<List<Integer>>() {
            });
            if (subTotalList != null) {
                mSizeListInByte.addAll(subTotalList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Rebuilds per-segment durations the same way doPause does, from cumulative sizes.
        if (!mSizeListInByte.isEmpty()) {
            int sumSize = 0;
            int sumTime = 0;
            int currTime;
            for (int size : mSizeListInByte) {
                sumSize += size;

                currTime = getTimeInMsBySize(sumSize);

                mTimeListInMs.add(currTime - sumTime);
                sumTime = currTime;
            }
            mTotalSizeInByte = sumSize;
        }
        // Total time follows the summed size, or 0 when no segments were restored.
        mTotalTimeInMs = getTimeInMsBySize(mTotalSizeInByte);
    }

    @Override
    public int getMaxRecordByte() {
        // Divides the bit rate by 8 before multiplying, e.g. 60 * (256000 / 8) = 1920000; unlike
        // mByteMax this does not round up.
        return mMaxRecordTimeInS * (mBitPerSecond / 8);
    }

    /**
     * Lifecycle values for mStatus; the -ING values mark requests that the recording thread
     * completes when its loop ends.
     */
    public interface Status {
        int STATE_NOT_READY = 0;
        int STATE_INITIALIZED = 1;
        int STATE_RECORDING = 2;
        int STATE_WAITING_CONTINUE = 3;
        int STATE_PAUSING = 4;
        int STATE_PAUSED = 5;
        int STATE_STOPPING = 6;
        int STATE_STOPPED = 7;
    }
}
