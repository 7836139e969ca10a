/*
 * Re-encodes one clip's audio and passes the encoded samples to a MuxRender. setup first decodes
 * the source's audio track to a temporary PCM file, or, for a non-video source with no music,
 * decodes a silence asset instead. It then opens that file as a stream and starts a MediaCodec
 * encoder with the given output format. Each stepPipeline call fills at most one encoder input
 * buffer, either with volume-adjusted PCM from the source stream and the music stream or with both
 * streams mixed together. The same call drains at most one output buffer to the muxer, shifted by
 * the presentation offset. setClipRange must be called before setup, and release stops the
 * encoder.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.composer;

import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.composer.audio.DecodeAudioHelper;
import com.netease.glav.trancode.MultiAudioMixer;
import com.netease.glav.trancode.TranscodeUtils;
import com.netease.xcrash.Util;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * isFinished turns true only after the encoder emits an end-of-stream output buffer, so callers
 * keep calling stepPipeline until it returns false.
 */
public class ReCodeAudioComposer implements IAudioComposer {
    private final MuxRender muxRender;
    private final MediaFormat outputFormat;

    private static final String AUDIO_MIME = "audio/mp4a-latm";
    private static final MuxRender.SampleType SAMPLE_TYPE = MuxRender.SampleType.AUDIO;
    String srcMediaPath;
    FileInputStream musicAudioStream;
    /**
     * Both volumes are handed to single-input mixers in setup, one for each stream.
     */
    float originVolume;
    float musicVolume;

    MediaCodec audioEncoder;
    /**
     * Both read flags are set in setup when a stream is absent. stepPipeline also sets them when a
     * read returns -1 or when output time passes the clip end.
     */
    boolean readVideoAudioEOS = false;
    boolean readMusicAudioEOS = false;
    int outChannel;
    long outSampleRate;
    FileInputStream videoAudioStream;

    /**
     * 44100Hz 采样率，每个采样 16bit = 2 bytes，即每秒的字节数。
     */
    private static final long audioBytesPerSample = 44100 * 2;
    private static final String TAG = "ReCodeAudioComposer";
    /**
     * Running total of raw PCM bytes queued to the encoder; audioTimeUs is derived from it.
     */
    private long rawAudioSize;

    public ReCodeAudioComposer(MediaFormat format, MuxRender muxRender, VideoSrcItem videoSrcItem,
                               FileInputStream musicAudioStream, float originVolume, float musicVolume, int outChannel, long outSampleRate, float timeScale) {
        this.muxRender = muxRender;
        this.musicAudioStream = musicAudioStream;
        this.originVolume = originVolume;
        this.musicVolume = musicVolume;
        this.outChannel = outChannel;
        this.outSampleRate = outSampleRate;
        this.srcMediaPath = videoSrcItem.path;
        this.timeScale = timeScale;
        // The MIME-prefix test selects the silence path in setup and the fixed two-second cutoff
        // in stepPipeline.
        this.mediaIsImage = !videoSrcItem.getMimeType().startsWith(Util.d(""));
        this.outputFormat = format;
    }

    private long startTimeMs;
    private long endTimeMs;
    private long writtenPresentationTimeUs;
    /**
     * Starts at -1 so the first output sample, whose timestamp is 0, passes the
     * strictly-increasing check.
     */
    private long lastAudioPresentationTimeUs = -1;
    /**
     * Durations and cutoffs are divided by this factor. For example, a 0–3000 ms image clip at 1.5
     * gets 2000 ms of silence.
     */
    private float timeScale;

    @Override
    public long getWrittenPresentationTimeUs() {
        return writtenPresentationTimeUs;
    }

    @Override
    public boolean isFinished() {
        return sawOutputEOS;
    }

    @Override
    public void release() {
        // The encoder is stopped only if setup created it. Only the stream opened in setup is
        // closed here; the caller-supplied music stream is left open.
        if (audioEncoder != null) {
            audioEncoder.stop();
            audioEncoder.release();
        }
        try {
            if (videoAudioStream != null)
                videoAudioStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setClipRange(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    /**
     * 时间偏移
     */
    long presentationTimeUsOffset = 0;

    @Override
    public void setPresentationTimeUsOffset(long uSeconds) {
        // Added to every timestamp written to the muxer in stepPipeline.
        presentationTimeUsOffset = uSeconds;
    }

    @Override
    public void setup() {
        boolean decodeResult = false;
        if (!mediaIsImage) {
            // The temp file is named from the MD5 of the source path, so each source maps to one
            // fixed temp path.
            String decodeDstPath = TranscodeUtils.getTempPath(AppProfile.getContext()) + MD5Util.getMD5Str(srcMediaPath) + Util.d("");
            decodeResult = DecodeAudioHelper.decodeAudioFile(srcMediaPath, decodeDstPath, outChannel, (int) outSampleRate, startTimeMs, endTimeMs, timeScale);
            if (decodeResult) {
                try {
                    // If decoding fails, videoAudioStream stays null and is marked ended near the
                    // end of setup.
                    videoAudioStream = new FileInputStream(decodeDstPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A non-video source with music gets no silence file, and the music alone feeds the
            // encoder.
            if (musicAudioStream == null) {
                // 图片没有音轨，解码一段静音音频代替
                String decodeDstPath = TranscodeUtils.getTempPath(AppProfile.getContext()) + MD5Util.getMD5Str(srcMediaPath) + Util.d("");
                try {
                    // The silence asset is chosen by whether timeScale is at least 1.
                    AssetFileDescriptor toRead = AppProfile.getContext().getAssets().openFd(timeScale >= 1f ? Util.d("") : Util.d(""));
                    decodeResult = DecodeAudioHelper.decodeSilenceMp3(toRead, decodeDstPath, outChannel, (int) outSampleRate, (int) ((endTimeMs - startTimeMs) / timeScale));
                    if (decodeResult) {
                        videoAudioStream = new FileInputStream(decodeDstPath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtil.i(Util.d(""), Util.d("") + decodeResult);

        try {
            // If creation throws, the exception is only printed and setup continues.
            audioEncoder = MediaCodec.createEncoderByType(Util.d(""));
            audioEncoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioEncoder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // One mixer per stream applies that stream's volume, and a third combines the two streams
        // when both are live.
        originAudioMixer = MultiAudioMixer.createSingleAudioWithVolume(originVolume);
        musicAudioMixer = MultiAudioMixer.createSingleAudioWithVolume(musicVolume);
        audioMixer = MultiAudioMixer.createAudioMixer();

        // Absent streams count as already ended. If both are absent, the first input buffer
        // carries end-of-stream.
        if (musicAudioStream == null)
            readMusicAudioEOS = true;
        if (videoAudioStream == null)
            readVideoAudioEOS = true;
    }

    @Override
    public boolean stepPipeline() {
        // Returns false only once finished and true on every other call. Each dequeue waits up to
        // 10000 µs.
        if (isFinished()) {
            return false;
        }
        // 使用音频的编码器
        ByteBuffer[] encoderInputBuffers = audioEncoder.getInputBuffers();
        ByteBuffer[] encoderOutputBuffers = audioEncoder.getOutputBuffers();

        if (!sawInputEOS) {
            int inputBufIndex = audioEncoder.dequeueInputBuffer(10000);
            if (inputBufIndex >= 0) {
                ByteBuffer inputBuf = encoderInputBuffers[inputBufIndex];
                inputBuf.clear();

                LogUtil.d(Util.d(""), Util.d("") + videoAudioBuffer.length);

                // Both read buffers are resized to the input buffer's remaining space, so one read
                // never exceeds one encoder buffer.
                if (inputBuf.remaining() != videoAudioBuffer.length) {
                    videoAudioBuffer = new byte[inputBuf.remaining()];
                    musicAudioBuffer = new byte[inputBuf.remaining()];
                }

                if (!readVideoAudioEOS) {
                    LogUtil.d(Util.d(""), Util.d(""));
                    try {
                        videoAudioReadCount = videoAudioStream.read(videoAudioBuffer);//read后的buffer size == inBuffer的 remaining;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    volumeBuffer[0] = videoAudioBuffer;
                    // When the source audio ends, the music is marked ended too, so music never
                    // runs past the clip's own audio.
                    if (videoAudioReadCount == -1) {
                        readVideoAudioEOS = true;
                        LogUtil.d(Util.d(""), Util.d(""));
                        readMusicAudioEOS = true;
                    } else {
                        originAudioMixer.mixRawAudioBytes(volumeBuffer);
                    }
                }
                // 读取音乐
                if (!readMusicAudioEOS) {
                    LogUtil.d(Util.d(""), Util.d(""));
                    try {
                        musicAudioReadCount = musicAudioStream.read(musicAudioBuffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    volumeBuffer[0] = musicAudioBuffer;
                    if (musicAudioReadCount == -1) {
                        readMusicAudioEOS = true;
                    } else {
                        musicAudioMixer.mixRawAudioBytes(volumeBuffer);
                    }
                }

                // With both streams ended, an empty buffer flagged end-of-stream is queued and no
                // further input is sent.
                if (readVideoAudioEOS && readMusicAudioEOS) {
                    LogUtil.d(Util.d(""), Util.d(""));
                    audioEncoder.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    sawInputEOS = true;
                } else {
                    byte[] out;
                    int writeSize;
                    // With only one stream live, its bytes are copied unmixed, using that stream's
                    // own read count as the size.
                    if (readVideoAudioEOS || readMusicAudioEOS) {
                        if (readVideoAudioEOS) {
                            LogUtil.d(Util.d(""), Util.d("") + musicAudioReadCount);
                            out = musicAudioBuffer;
                        } else {
                            out = videoAudioBuffer;
                        }
                        writeSize = readMusicAudioEOS ? videoAudioReadCount : musicAudioReadCount;
                        inputBuf.put(out, 0, writeSize);
                    } else {
                        // 两路读取长度不同时，较短的一路补零后再混音
                        int quantityGap = videoAudioReadCount - musicAudioReadCount;
                        if (quantityGap > 0) {
                            // The shorter buffer's tail up to the input size is zeroed, so bytes
                            // left from an earlier read are not mixed in.
                            Arrays.fill(musicAudioBuffer, musicAudioReadCount - 1, inputBuf.remaining(), (byte) 0);
                        } else {
                            Arrays.fill(videoAudioBuffer, videoAudioReadCount - 1, inputBuf.remaining(), (byte) 0);
                        }
                        twoAudioBytes[0] = videoAudioBuffer;
                        twoAudioBytes[1] = musicAudioBuffer;
                        // The mixer returns the combined array, and its length becomes the queued
                        // size.
                        out = audioMixer.mixRawAudioBytes(twoAudioBytes);
                        if (out == null) {
                            Log.e(Util.d(""), Util.d(""));
                        }
                        inputBuf.put(out);
                        writeSize = out.length;
                    }
                    rawAudioSize += writeSize;
                    // The first buffer is queued at 0 because audioTimeUs starts at 0.
                    this.audioEncoder.queueInputBuffer(inputBufIndex, 0, writeSize, audioTimeUs, 0);
                    // 下一帧的时间戳由已写入的原始数据量推算
                    audioTimeUs = (long) (rawAudioSize / 2.0 * 1000000.0 / audioBytesPerSample);
                }
            }
        }
        int outputBufIndex = audioEncoder.dequeueOutputBuffer(outBufferInfo, 10000);
        LogUtil.i(Util.d(""), Util.d("") + outputBufIndex);
        if (outputBufIndex >= 0) {
            // Codec-config buffers are released without being written, and the call returns early.
            if ((this.outBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                LogUtil.i(Util.d(""), Util.d(""));
                audioEncoder.releaseOutputBuffer(outputBufIndex, false);
                return true;
            }
            if (this.outBufferInfo.size != 0) {
                LogUtil.d(Util.d(""), Util.d(""));
                ByteBuffer outBuffer = encoderOutputBuffers[outputBufIndex];
                outBuffer.position(outBufferInfo.offset);
                outBuffer.limit(outBufferInfo.offset + outBufferInfo.size);
                // Image timestamps are divided by timeScale, with the cutoff at 2,000,000 /
                // timeScale µs (1,000,000 at scale 2). Reaching it marks both inputs ended, so the
                // next input buffer carries end-of-stream.
                if (mediaIsImage) {
                    LogUtil.d(Util.d(""), Util.d("") + outBufferInfo.presentationTimeUs + Util.d("") + timeScale);
                    outBufferInfo.presentationTimeUs = (int) (outBufferInfo.presentationTimeUs / timeScale);
                    if (outBufferInfo.presentationTimeUs >= 2000000 / timeScale) {
                        readVideoAudioEOS = true;
                        readMusicAudioEOS = true;
                    }
                } else {
                    // Here the cutoff is endTimeMs × 1000 / timeScale µs. For example, 5000 ms at
                    // scale 1 gives 5,000,000 µs.
                    if (outBufferInfo.presentationTimeUs >= (endTimeMs * 1000 / timeScale)) {
                        readVideoAudioEOS = true;
                        readMusicAudioEOS = true;
                    }
                }
                // Only strictly increasing timestamps reach the muxer; any others are logged and
                // dropped.
                if (lastAudioPresentationTimeUs < outBufferInfo.presentationTimeUs) {
                    lastAudioPresentationTimeUs = outBufferInfo.presentationTimeUs;
                    // With a positive offset, a zero timestamp is nudged by 200 µs. For example,
                    // an offset of 3,000,000 gives 3,000,200.
                    if (outBufferInfo.presentationTimeUs == 0 && presentationTimeUsOffset > 0) {
                        outBufferInfo.presentationTimeUs += 200;
                    }
                    outBufferInfo.presentationTimeUs += presentationTimeUsOffset;
                    LogUtil.d(Util.d(""), Util.d("") + outBufferInfo.presentationTimeUs + Util.d("") + presentationTimeUsOffset);
                    muxRender.writeSampleData(SAMPLE_TYPE, outBuffer, outBufferInfo);
                    // Holds the last positive written timestamp, offset included, for
                    // getWrittenPresentationTimeUs.
                    if (outBufferInfo.presentationTimeUs > 0) {
                        this.writtenPresentationTimeUs = outBufferInfo.presentationTimeUs;
                    }
                } else {
                    Log.e(Util.d(""), Util.d(""));
                }
            }

            LogUtil.d(Util.d(""), Util.d(""));
            this.audioEncoder.releaseOutputBuffer(outputBufIndex, false);
            // Only the encoder's end-of-stream output flips isFinished to true.
            if ((outBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                sawOutputEOS = true;
                LogUtil.d(Util.d(""), Util.d(""));
            }
        } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // The buffer arrays are fetched again at the top of every call anyway.
            audioEncoder.getOutputBuffers();
        } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // Subsequent data will conform to new format.
            MediaFormat outputFormat = audioEncoder.getOutputFormat();
            Log.e(Util.d(""), Util.d("") + outputFormat.toString());
            // The muxer receives the encoder's actual format before onSetOutputFormat is called.
            muxRender.setOutputFormat(SAMPLE_TYPE, outputFormat);
            muxRender.onSetOutputFormat();
        }
        LogUtil.i(Util.d(""), Util.d("") + "true");
        return true;
    }

    private boolean mediaIsImage = false;

    /**
     * Timestamp for the next queued input buffer, recomputed after each write from rawAudioSize.
     */
    long audioTimeUs = 0;
    boolean sawInputEOS = false;
    boolean sawOutputEOS = false;
    MediaCodec.BufferInfo outBufferInfo = new MediaCodec.BufferInfo();

    /**
     * The initial 4 KiB is replaced by the encoder input size on the first step when they differ.
     */
    byte[] videoAudioBuffer = new byte[4 * 1024];
    byte[] musicAudioBuffer = new byte[4 * 1024];
    int videoAudioReadCount = 0;
    int musicAudioReadCount = 0;
    /**
     * A one-slot array reused to pass a single stream to its volume mixer.
     */
    byte[][] volumeBuffer = new byte[1][];
    final byte[][] twoAudioBytes = new byte[2][];

    MultiAudioMixer originAudioMixer;
    MultiAudioMixer musicAudioMixer;
    MultiAudioMixer audioMixer;
}
