/*
 * Records microphone audio into a temporary file on a worker thread, while a second thread waits
 * one second and then encodes that file to AAC. Results go to an IAudioRecordCallback. A status
 * value moves between initialized, recording, paused, stopping and stopped, and changes only under
 * the instance lock. startRecord begins each segment, and the record thread reports every buffer
 * through onBuffRead and ends in onRecordComplete or onRecordError. Byte counts become durations
 * through the bit rate, and one recording is capped at a byte budget worked out from the maximum
 * seconds.
 */
package com.netease.gl.media.audio;

import android.app.Activity;
import android.media.AudioRecord;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.media.audio.IAudioRecordCallback;
import com.netease.gl.coreim.media.audio.RecordType;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ChatAudioRecorder {
	public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ChatAudioRecorder";
    /**
     * Default maximum length in seconds, replaced by the second constructor; initAudioRecord uses
     * it to derive mByteMax.
     */
    private int mMaxRecordTimeInS = 60;
    /**
     * Set from AudioRecord.getMinBufferSize; used both as the AudioRecord's buffer size and as the
     * size of each read chunk.
     */
    private int mRecordBufSize = 0; // audio buffer in byte
    private int mBitPerSecond = 0; // bit rate
    /**
     * Byte budget for the whole recording across all segments; each new RecordThread gets only
     * what is left of it.
     */
    private int mByteMax = 0; // max bytes for one record
    private Thread mRecordingThread = null;
    private AudioRecord mAudioRecord = null;
    private int mStatus = Status.STATE_NOT_READY;
    /**
     * One entry per segment: startRecord appends a 0, and onBuffRead overwrites the last entry
     * with that segment's running byte count.
     */
    private ArrayList<Integer> mSizeListInByte = new ArrayList<>();
    private ArrayList<Integer> mTimeListInMs = new ArrayList<>();
    private int mTotalSizeInByte = 0;
    private int mTotalTimeInMs = 0;
    /**
     * startRecord sets this to true; only completeRecord(false) clears it, which lets
     * onRecordComplete report success.
     */
    private boolean isCancled = true;
    private int currentVolume;

    private IAudioRecordCallback mCallback;

    /**
     * Values held by mStatus; STATE_NOT_READY is only the initial value and is never assigned
     * again.
     */
    public interface Status {
        /**
         * 未开始
         */
        int STATE_NOT_READY = 0;
        /**
         * 准备就绪
         */
        int STATE_INITIALIZED = 1;
        /**
         * 录音
         */
        int STATE_RECORDING = 2;
        /**
         * 暂停
         */
        int STATE_PAUSED = 3;
        /**
         * 结束中
         */
        int STATE_STOPPING = 4;

        int STATE_STOPPED = 5;
    }

    private ChatAudioRecordConfig mConfig;

    private Thread mEncodeThread = null;

    /**
     * Assigns no fields, so the config, bit rate and callback keep their defaults; setConfig is
     * the only other way to supply a config.
     */
    public ChatAudioRecorder(final Activity activity, RecordType audioType, int totalDuration, IAudioRecordCallback callback) {

    }

    public ChatAudioRecorder(ChatAudioRecordConfig config, int bitPerSecond, int maxRecordTimeInS, IAudioRecordCallback callback) {
        // An empty temp file name is only logged; the recorder is still built.
        if (TextUtils.isEmpty(config.getTempFilename())) {
            Log.e(Util.d(""), Util.d("") + AppProfile.getContext().getString(R.string.servicemedia_audio_recorder_recording_file_directory_is_not_set__));
        }
        mBitPerSecond = bitPerSecond;
        mConfig = config;
        mMaxRecordTimeInS = maxRecordTimeInS;
        mCallback = callback;
    }

    /**
     * 与constructor中一致
     *
     * @param outPath
     */
    public void setConfig(ChatAudioRecordConfig outPath) {
        // File names are read again at each use, but audio source, rate, channel and format are
        // read only when initAudioRecord builds a new AudioRecord.
        this.mConfig = outPath;
    }

    private synchronized void doPause() {
        // When the patch dispatcher reports that it handled the call, the method returns without
        // running its body; every method guarded this way behaves the same.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79940, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Runs only after onRecordComplete has set PAUSED. The AudioRecord is stopped but not
        // released, so startRecord can resume it with startRecording.
        if (mStatus != Status.STATE_PAUSED) {
            return;
        }

        if (null != mAudioRecord) {
            try {
                mAudioRecord.stop();
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d(""), e);
            }
        }

        if (mRecordingThread != null) {
            mRecordingThread.interrupt();
            mRecordingThread = null;
        }
        if (mEncodeThread != null) {
            mEncodeThread.interrupt();
            mEncodeThread = null;
        }
        // Rebuilds per-segment durations from cumulative sizes, so truncation does not add up: at
        // 16000 bps, sizes [3001, 3001] give 1500 ms and then 3001 ms cumulative, so the list
        // becomes [1500, 1501].
        mTimeListInMs.clear();
        int prevT = 0;
        int prevS = 0;
        for (int i = 0; i < mSizeListInByte.size(); ++i) {
            prevS = prevS + mSizeListInByte.get(i);
            int t = getTimeInMsBySize(prevS);
            mTimeListInMs.add(t - prevT);
            prevT = t;
        }
    }

    /**
     * 释放
     */
    private synchronized void doRelease() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79938, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Callers set STOPPED first; otherwise nothing is released.
        if (mStatus != Status.STATE_STOPPED) {
            return;
        }
        if (mAudioRecord != null) {
            try {
                mAudioRecord.stop();
                mAudioRecord.release();
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d(""), e);
            } finally {
                // The reference is dropped even if stop or release throws, so the next startRecord
                // builds a fresh AudioRecord.
                mAudioRecord = null;
            }
        }
        if (mRecordingThread != null) {
            mRecordingThread.interrupt();
            mRecordingThread = null;
        }
        if (mEncodeThread != null) {
            mEncodeThread.interrupt();
            mEncodeThread = null;
        }
        // Status is still STOPPED here, so doReset passes its guard and clears the lists and
        // totals.
        doReset();
    }

    /**
     * 重置状态
     */
    private synchronized void doReset() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79939, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Refuses to clear while RECORDING or STOPPING, because the record thread may still write
        // the last list entry through onBuffRead.
        if (mStatus != Status.STATE_PAUSED &&
                mStatus != Status.STATE_STOPPED &&
                mStatus != Status.STATE_INITIALIZED) {
            return;
        }
        mSizeListInByte.clear();
        mTimeListInMs.clear();
        mTotalTimeInMs = 0;
        mTotalSizeInByte = 0;
    }

    /**
     * Converts bytes to milliseconds as bytes*8*1000/bitrate, with truncation. For example, 4000
     * bytes at 32000 bps gives 1000 ms. Float math avoids int overflow of size*8000 beyond about
     * 268k bytes.
     */
    private int getTimeInMsBySize(int size) {
        return (int) (size * 8000.f / mBitPerSecond);
    }

    /**
     * 初始化
     */
    public void initAudioRecord() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79931, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // An existing AudioRecord is reused and only the status is reset.
        if (mAudioRecord != null) {
            mStatus = Status.STATE_INITIALIZED;
        } else {
            // Ceiling division of bits by 8: 32000 bps for 60 s is 1,920,000 bits, which becomes
            // 240,000 bytes, and 12 bits would round up to 2 bytes.
            mByteMax = (mBitPerSecond * mMaxRecordTimeInS + (8 - 1)) / 8;
            mRecordBufSize = AudioRecord.getMinBufferSize(mConfig.mAudioSimpleRateInHz,
                    mConfig.mAudioInChannel, mConfig.mAudioFormat);

            mAudioRecord = new AudioRecord(mConfig.mAudioSource, mConfig.mAudioSimpleRateInHz,
                    mConfig.mAudioInChannel, mConfig.mAudioFormat, mRecordBufSize);

            mStatus = Status.STATE_INITIALIZED;
            NimUIKitImpl.getSessionListener().getCurrentActivity();
        }
    }

    /**
     * Called from the record thread after each chunk. It updates the running totals across
     * segments and the current segment's last list entry.
     */
    private void onBuffRead(int totalReadBytes, int currReadBytes, int volume) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{totalReadBytes, currReadBytes, volume}, this, changeQuickRedirect, false, 79936, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            mTotalSizeInByte += currReadBytes;
            mTotalTimeInMs = getTimeInMsBySize(mTotalSizeInByte);

            mSizeListInByte.set(mSizeListInByte.size() - 1, totalReadBytes);
            mTimeListInMs.set(mTimeListInMs.size() - 1, getTimeInMsBySize(totalReadBytes));

            final int lastRet = getTimeInMsBySize(totalReadBytes);

            if (lastRet != lastMs) {
                lastMs = lastRet;
            }

            // Stored for getCurrentVolume to poll.
            currentVolume = volume;
        }
    }


    /**
     * Called from the record thread when its loop ends without an error.
     */
    private void onRecordComplete(int totalReadBytes) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{totalReadBytes}, this, changeQuickRedirect, false, 79942, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!isCancled) {
                File file = new File(mConfig.getAacFilename());
                if (mCallback != null && file.exists()) {
                    mCallback.onRecordSuccess(file, mTotalTimeInMs, RecordType.AAC);
                }
            }
            // STOPPING means stopAndRelease ran while recording, so the thread's exit is what
            // finally releases the AudioRecord.
            if (mStatus == Status.STATE_STOPPING) {
                mStatus = Status.STATE_STOPPED;
                doRelease();
            } else {
                // Any other exit, such as the byte budget running out or an interrupt, pauses, so
                // a later startRecord can resume into a new segment.
                if (mStatus != Status.STATE_PAUSED && mStatus != Status.STATE_STOPPED) {
                    mStatus = Status.STATE_PAUSED;
                    doPause();
                }
                // Passes the max-time callback only once the total over all segments reaches the
                // budget, not when a single segment stops early.
                if (mTotalSizeInByte >= mByteMax) {
                    if (mCallback != null) {
                        mCallback.onRecordReachedMaxTime(mMaxRecordTimeInS);
                    }
                }
            }
        }
    }

    private int lastMs = -1;

    private void onRecordError() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79937, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            if (mCallback != null) {
                // Reports the failure with an empty message, then takes the same stop path as a
                // caller-requested stop.
                mCallback.onRecordFail("");
            }
            stopAndRelease();
        }
    }

    private File prepareTempFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79933, new Class[0], File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File ret = new File(mConfig.getTempFilename());
        // RecordThread.run exits without writing if its file already exists, so any file left over
        // from before is deleted here.
        if (ret.exists()) {
            ret.delete();
        }
        return ret;
    }


    public void startRecord() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79932, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            // Rebuilds the recorder after a full stop, or when no AudioRecord exists or the
            // existing one failed to initialize.
            if (mStatus == Status.STATE_STOPPED ||
                    (null == mAudioRecord ||
                            mAudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED)) {
                initAudioRecord();
            }
            // RECORDING and STOPPING fall through with no effect, so a second call while recording
            // starts nothing.
            if (mStatus == Status.STATE_INITIALIZED || mStatus == Status.STATE_PAUSED) {
                try {
                    mAudioRecord.startRecording();
                } catch (IllegalStateException e) {
                    Log.e(Util.d(""), Util.d(""), e);
                    if (mCallback != null) {
                        mCallback.onRecordFail(Util.d(""));
                    }
                    // On failure the status is left as it was, and no thread or segment entry is
                    // created.
                    return;
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                    if (mCallback != null) {
                        mCallback.onRecordFail(Util.d(""));
                    }
                    return;
                }
                // Each segment may use only the bytes left in the overall budget. For example,
                // after 200,000 of 240,000 bytes, the new thread gets 40,000.
                mRecordingThread = new RecordThread(prepareTempFile(), mByteMax - mTotalSizeInByte);
                // Must be set before the thread starts, because shouldRecord stops the loop at
                // once unless the status is RECORDING.
                mStatus = Status.STATE_RECORDING;

                // A new segment entry is added before the thread starts, since onBuffRead
                // overwrites the last index and would fail on an empty list.
                mSizeListInByte.add(0);
                mTimeListInMs.add(0);

                isCancled = true;

                mRecordingThread.start();
                // Starts together with the record thread; its one-second sleep means an interrupt
                // from doPause or doRelease during that time skips encoding.
                mEncodeThread = new EncodeThread();
                mEncodeThread.start();

                if (mCallback != null) {
                    mCallback.onRecordStart(new File(mConfig.getTempFilename()), RecordType.AAC);
                }
            }
        }
    }

    /**
     * 正常结束录音
     */
    public void handleEndRecord(boolean success) {
        if (PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 79941, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reports the AAC file at once with the current total time, if it exists. stopAndRelease
        // then still fires onRecordCancel.
        if (success) {
            File file = new File(mConfig.getAacFilename());
            if (mCallback != null && file.exists()) {
                mCallback.onRecordSuccess(file, mTotalTimeInMs, RecordType.AAC);
            }
        }
        stopAndRelease();
    }

    private void stopAndRelease() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79935, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            // onRecordCancel is called on every stop, including after a success report.
            if (mCallback != null) {
                mCallback.onRecordCancel();
            }
            // PAUSED fully releases. INITIALIZED keeps the AudioRecord and only resets counters.
            // RECORDING only marks STOPPING and leaves release to the record thread's completion.
            // STOPPING and NOT_READY are left unchanged.
            if (mStatus == Status.STATE_PAUSED) {
                mStatus = Status.STATE_STOPPED;
                doRelease();
            } else if (mStatus == Status.STATE_INITIALIZED) {
                mStatus = Status.STATE_STOPPED;
                doReset();
            } else if (mStatus == Status.STATE_STOPPED) {
                doReset();
            } else if (mStatus == Status.STATE_RECORDING) {
                mStatus = Status.STATE_STOPPING;
            }
        }
    }

    public boolean isRecording() {
        return mStatus == Status.STATE_RECORDING;
    }

    /**
     * Inner thread that reads the outer recorder's AudioRecord, buffer size and status, and writes
     * one segment to its file.
     */
    public class RecordThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        /**
         * Bytes read in this segment only; it starts at 0 for each new thread.
         */
        private int mCurrByte = 0;
        private int mMaxByte;
        private File mOutFile;
        /**
         * Chooses which of onRecordError or onRecordComplete runs when the loop ends.
         */
        private boolean mError = false;

        RecordThread(File out, int maxByte) {
            mMaxByte = maxByte;
            mOutFile = out;
            setName(Util.d(""));
        }

        private boolean shouldRecord() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79947, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // The loop ends on an error, an interrupt, any status other than RECORDING (such as
            // STOPPING from stopAndRelease), or when the segment budget is used up.
            return !mError &&
                    !isInterrupted() &&
                    mStatus == Status.STATE_RECORDING &&
                    mCurrByte < mMaxByte;
        }

        /**
         * One empty read is tolerated, but two in a row count as an error. A read that throws also
         * counts as empty.
         */
        boolean lastReadIsEmpty = false;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79948, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // A null file or an existing file ends the thread without writing or calling either
            // completion path.
            if (mOutFile == null || mOutFile.exists()) {
                return;
            }

            FileOutputStream fos = null;
            byte[] buf = new byte[mRecordBufSize];
            int readBytes;
            try {
                fos = new FileOutputStream(mOutFile);
            } catch (Exception e) {
                mError = true;
                Log.e(Util.d(""), Util.d(""), e);
                return;
            }
            while (shouldRecord()) {
                try {
                    readBytes = mAudioRecord.read(buf, 0, mRecordBufSize);
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                    readBytes = 0;
                }
                if (AudioRecord.ERROR_INVALID_OPERATION == readBytes) {
                    mError = true;
                    Log.e(Util.d(""), Util.d(""));
                    break;
                } else if (0 == readBytes) {
                    if (lastReadIsEmpty) {
                        mError = true;
                        break;
                    } else {
                        lastReadIsEmpty = true;
                    }
                } else {
                    lastReadIsEmpty = false;
                }

                int maxVolume = 0;

                try {
                    fos.write(buf);
                    mCurrByte += readBytes;
                    // Takes every fourth byte starting at offset 1 and ORs it with itself shifted
                    // left 8 bits, keeping the largest value. A byte of 0x10 gives 0x1010 (4112),
                    // while a negative byte sign-extends to a negative value and never raises the
                    // maximum above 0.
                    for (int i = 0; i < buf.length; i += 4) {
                        byte high = buf[i + 1];
                        int v = high | high << 8;

                        maxVolume = Math.max(v, maxVolume);
                    }
                } catch (Exception e) {
                    mError = true;
                    Log.e(Util.d(""), Util.d(""), e);
                    break;
                }

                // The peak value is doubled before it is stored as the current volume.
                onBuffRead(mCurrByte, readBytes, maxVolume * 2);
            }

            try {
                // The file is closed before completion is reported, so any listener sees the
                // finished file.
                fos.close();
            } catch (IOException e) {
                Log.e(Util.d(""), Util.d("") + e);
            }

            if (mError) {
                onRecordError();
            } else {
                onRecordComplete(mCurrByte);
            }
        }
    }


    /**
     * Waits one second, then encodes the temp PCM file into the configured AAC file. An IO failure
     * or an interrupt is only logged.
     */
    public class EncodeThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;

        EncodeThread() {
        }

        @Override
        public void run() {
            String tag = Util.d("");

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79946, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            try {
                Thread.sleep(1000);
                AacPcmCoder.encodePcmToAac(new File(mConfig.getTempFilename()), new File(mConfig.getAacFilename()));
            } catch (IOException e) {
                Log.e(tag, Util.d("") + e);
            } catch (InterruptedException e) {
                Log.e(tag, Util.d("") + e);
            }
        }
    }

    /**
     * Returns the last value stored by onBuffRead, or 0 before any buffer has been read.
     */
    public int getCurrentVolume() {
        return currentVolume;
    }

    /**
     * Passing false lets onRecordComplete report the AAC file once the record thread finishes.
     * Passing true suppresses that report. Either way, it then stops the recording.
     */
    public void completeRecord(boolean isCancled) {
        if (PatchProxy.proxy(new Object[]{isCancled}, this, changeQuickRedirect, false, 79934, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.isCancled = isCancled;
        stopAndRelease();
    }
}
