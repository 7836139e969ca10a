/*
 * Plays a byte range of a raw PCM file through a streaming AudioTrack on a background thread, and
 * reports progress and completion to a PlayListener. playPcmFile records the file, offset and
 * length. It then either starts a PlayerThread through doPlay or, when a pause or stop is still
 * pending, marks the request to run once the current thread finishes. pausePlay and stopAndRelease
 * only change mStatus; the thread sees the change in shouldPlay, leaves its read loop and calls
 * onPlayEnd, which performs the actual pause, release or restart. onAudioDataWrite turns byte
 * positions into millisecond ticks.
 */
package com.netease.gl.servicemedia.media.audio;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemedia.audio.AudioRecordConfig;
import com.netease.gl.servicemedia.audio.IPcmPlayer;
import com.netease.xcrash.Util;

import java.io.FileInputStream;
import java.io.RandomAccessFile;

import okio.BufferedSource;
import okio.Okio;

public class PcmPlayer implements IPcmPlayer {

    private static final String TAG = "PcmPlayer";

    private AudioRecordConfig mMediaRecordConfig;
    private int mBitPerSecond;

    private AudioTrack mAudioTrack;
    private PlayerThread mPlayerThread;
    /**
     * Minimum AudioTrack buffer size, reused as the read chunk size and as the shortest range that
     * playPcmFile will actually play.
     */
    private int mBufferSize = 0;
    /**
     * Holds one of the Status constants and starts at STATE_NOT_READY; it is the only channel
     * through which the control calls reach a running PlayerThread.
     */
    private int mStatus = 0;
    private String mPcmFilename;
    /**
     * Start position in the file, kept even, and added to the thread's progress when elapsed time
     * is computed.
     */
    private int mOffsetInByte;
    private int mSizeToPlayInByte;
    private int mTimeLenInMs;
    private PlayListener mPlayListener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PcmPlayer(AudioRecordConfig config, int bitsPerSecond) {
        mMediaRecordConfig = config;
        mBitPerSecond = bitsPerSecond;
    }

    @Override
    public boolean initAudioTrack() {
        // When PatchProxy reports the call as handled, its result replaces the body; the other
        // methods open with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115707, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean initialized = false;
        try {
            // The buffer size is computed first because both the AudioTrack and the PlayerThread
            // buffer are sized from it; any exception makes the method return false.
            mBufferSize = AudioTrack.getMinBufferSize(mMediaRecordConfig.mAudioSimpleRateInHz, mMediaRecordConfig.mAudioOutChannel, mMediaRecordConfig.mAudioFormat);
            mAudioTrack = new AudioTrack(
                    3,
                    mMediaRecordConfig.mAudioSimpleRateInHz,
                    mMediaRecordConfig.mAudioOutChannel,
                    mMediaRecordConfig.mAudioFormat,
                    this.mBufferSize,
                    AudioTrack.MODE_STREAM
            );
            initialized = true;
        } catch (Exception e) {
            Log.w(Util.d(""), Util.d(""), e);
        }
        return initialized;
    }


    @Override
    public void playPcmFile(String file, int offsetInByte, int sizeToPlayInByte) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{file, new Integer(offsetInByte), new Integer(sizeToPlayInByte)}, this, changeQuickRedirect, false, 115708, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The fields are stored before the state check, so a request queued as
            // STATE_WAITING_CONTINUE is played with these values when onPlayEnd restarts.
            this.mSizeToPlayInByte = sizeToPlayInByte;
            this.mOffsetInByte = offsetInByte;
            this.mPcmFilename = file;
            // For example, an offset of 101 becomes 102, so the seek lands on a sample boundary.
            if (this.mOffsetInByte % 2 != 0) {
                // 因为采样率是16bit,所以shortbuffer对应byte[]总是偶数
                this.mOffsetInByte++;
            }
            // A thread is still winding down after a pause or stop, so the request is deferred and
            // onPlayEnd starts a fresh thread for it. A request made while already playing is
            // ignored. A range shorter than one buffer ends at once through the listener without
            // playing.
            if (mStatus == Status.STATE_PAUSING
                    || mStatus == Status.STATE_STOPPING) {
                mStatus = Status.STATE_WAITING_CONTINUE;
            } else if (isPlaying()) {
            } else if (mSizeToPlayInByte < mBufferSize) {
                if (mPlayListener != null) {
                    mPlayListener.onPlayEnd();
                }
            } else {
                // The track is null before the first call and after doStopAndRelease; a paused
                // track is kept and reused.
                if (mAudioTrack == null) {
                    initAudioTrack();
                }
                doPlay();
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return mStatus == Status.STATE_PLAYING;
    }

    private void doPlay() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115709, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                mPlayerThread = new PlayerThread();
                // The status is set before the thread starts so that its first shouldPlay check
                // passes.
                mStatus = Status.STATE_PLAYING;
                mAudioTrack.play();
                mPlayerThread.start();
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d(""), e);
            }
        }
    }

    @Override
    public void pausePlay() {
        synchronized (this) {
            if (mStatus == Status.STATE_PLAYING
                    && this.mPlayerThread != null) {
                // Only marks the request; the thread leaves its loop at the next shouldPlay check,
                // and onPlayEnd then stops the track.
                mStatus = Status.STATE_PAUSING;
            }
        }
    }

    @Override
    public void stopAndRelease() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115710, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // When paused, no thread is running, so the release happens at once. While playing or
            // pausing, the thread performs it through onPlayEnd. In other states nothing happens.
            if (mStatus == Status.STATE_PAUSED) {
                doStopAndRelease();
            } else if (mStatus == Status.STATE_PLAYING
                    || mStatus == Status.STATE_PAUSING) {
                // 正在停止的声音不能够再次播放出来，所以这里让声音线程不在播放声音
                mStatus = Status.STATE_STOPPING;
            }
        }
    }

    private void doPause() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115712, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Called only from onPlayEnd after it sets STATE_PAUSED; the AudioTrack is stopped but
            // not released, so a later playPcmFile can play it again.
            if (mStatus == Status.STATE_PAUSED) {
                if (mAudioTrack != null) {
                    mAudioTrack.stop();
                }
                if (mPlayerThread != null) {
                    // This runs on the player thread itself through onPlayEnd, so the interrupt
                    // targets the thread that is finishing.
                    mPlayerThread.interrupt();
                    mPlayerThread = null;
                }
            }
        }
    }

    private void doStopAndRelease() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115711, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Releasing drops the track, so the next playPcmFile must initialise a new one.
            if (mAudioTrack != null) {
                mAudioTrack.stop();
                mAudioTrack.release();
                mAudioTrack = null;
            }
            if (mPlayerThread != null) {
                if (!mPlayerThread.isInterrupted()) {
                    mPlayerThread.interrupt();
                }
                mPlayerThread = null;
            }
        }
    }

    private void onPlayEnd() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115713, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Runs on the player thread after its loop ends and turns the pending status into the
            // real action. A queued request pauses and then restarts with the new range, a pause
            // keeps the track, and a stop releases it. A finished range is treated as a pause so
            // the track can be reused.
            if (mStatus == Status.STATE_WAITING_CONTINUE) {
                mStatus = Status.STATE_PAUSED;
                doPause();
                // doPause runs first so the old thread reference is cleared before doPlay installs
                // a new one.
                doPlay();
            } else if (mStatus == Status.STATE_PAUSING) {
                mStatus = Status.STATE_PAUSED;
                doPause();
                // 暂停之后不调用onPlayEnd(),除非播完
            } else if (mStatus == Status.STATE_STOPPING) {
                mStatus = Status.STATE_STOPPED;
                doStopAndRelease();
            } else {
                mStatus = Status.STATE_PAUSED;
                doPause();
                //正常播放完毕
            }
        }
    }

    /**
     * Reads the file range in chunks of mBufferSize bytes and writes each chunk to the AudioTrack;
     * the progress counter starts at zero for every new thread.
     */
    public class PlayerThread extends Thread {
        private byte[] mThreadLocalPlayerBuffer;
        private int mThreadLocalCurrentByte;
        private boolean mThreadLocalReachEnd;
        public static ChangeQuickRedirect changeQuickRedirect;

        public PlayerThread() {
            mThreadLocalCurrentByte = 0;

            mThreadLocalPlayerBuffer = new byte[mBufferSize];
            setName(Util.d("") + hashCode());
        }

        private boolean shouldPlay() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115717, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Example: with 8192 bytes to play and 8192 already written, the end is reached and
            // the loop stops. A non-positive size counts as reached at once.
            mThreadLocalReachEnd = (mSizeToPlayInByte <= 0 || mThreadLocalCurrentByte >= mSizeToPlayInByte);
            return (isPlaying() && !isInterrupted() && mAudioTrack != null && !mThreadLocalReachEnd);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115718, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            RandomAccessFile randomAccessFile = null;
            BufferedSource bufferedSrc = null;
            try {
                // An empty filename, or a failure to open or seek, returns before both the read
                // loop and onPlayEnd.
                if (!TextUtils.isEmpty(mPcmFilename)) {
                    randomAccessFile = new RandomAccessFile(mPcmFilename, Util.d(""));
                    if (mOffsetInByte > 0) {
                        randomAccessFile.seek(mOffsetInByte);
                    }
                }
                if (randomAccessFile == null) {
                    return;
                }
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d(""), e);
                return;
            }
            try {
                // The stream shares the RandomAccessFile descriptor, so reading starts at the
                // position set by seek.
                bufferedSrc = Okio.buffer(Okio.source(new FileInputStream(randomAccessFile.getFD())));
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d(""), e);
            }
            if (bufferedSrc == null) {
                return;
            }
            while (shouldPlay()) {
                // Never asks for more than remains: with 10000 bytes to play, 8192 written and a
                // 4096-byte buffer, only 1808 bytes are read.
                int bufferReadSize = Math.min(mBufferSize, mSizeToPlayInByte - mThreadLocalCurrentByte);
                int readSize = 0;
                try {
                    readSize = bufferedSrc.read(this.mThreadLocalPlayerBuffer, 0, bufferReadSize);
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                    break;
                }
                // Hitting end of file before the range is done still reports the full range as
                // played.
                if (readSize <= 0) {
                    mThreadLocalReachEnd = true;
                    onAudioDataWrite(mSizeToPlayInByte);
                    break;
                }
                mThreadLocalCurrentByte += readSize;
                mAudioTrack.write(this.mThreadLocalPlayerBuffer, 0, readSize);
                onAudioDataWrite(mThreadLocalCurrentByte);
            }
            try {
                bufferedSrc.close();
                randomAccessFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // onPlayEnd runs on every exit once the file is open, whether the loop ended by pause,
            // stop, read error or end of range. The listener's onPlayEnd follows only a reached
            // end.
            onPlayEnd();
            if (mThreadLocalReachEnd && mPlayListener != null) {
                mPlayListener.onPlayEnd();
            }
        }
    }

    @Override
    public void setPlayListener(PlayListener playListener) {
        mPlayListener = playListener;
    }

    /**
     * Example: 64000 bytes at 128000 bits per second gives 64000*100/128000 = 50, times 80 = 4000
     * ms. Dividing before the final multiply truncates, so results move in steps of 80 ms.
     */
    private int getCurrentMs(int byteOffset) {
        /* duration (ms)  =   byteSize * 8 * 1000 / bits per second */
        int duration = byteOffset * 100 / mBitPerSecond * 80;
        return duration;
    }

    private void onAudioDataWrite(int offsetBytes) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{new Integer(offsetBytes)}, this, changeQuickRedirect, false, 115714, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Non-positive positions send no tick.
            if (offsetBytes <= 0) {
                return;
            }
            // The tick uses the absolute file position: an offset of 1000 plus 63000 bytes written
            // gives 64000 bytes.
            mTimeLenInMs = getCurrentMs(offsetBytes + mOffsetInByte);
            if (mPlayListener != null) {
                mPlayListener.onTimeTick(mTimeLenInMs);
            }
        }
    }

    /**
     * Values of mStatus. The transient PAUSING, STOPPING and WAITING_CONTINUE states exist because
     * control calls cannot stop the thread directly; onPlayEnd completes each transition.
     */
    public interface Status {
        int STATE_NOT_READY = 0;
        int STATE_INITIALIZED = 1;
        int STATE_PLAYING = 2;
        int STATE_WAITING_CONTINUE = 3;
        int STATE_PAUSING = 4;
        int STATE_PAUSED = 5;
        int STATE_STOPPING = 6;
        int STATE_STOPPED = 7;
    }
}
