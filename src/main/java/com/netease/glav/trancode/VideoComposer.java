/*
 * Concatenates several media files into one output. The video methods read each file with a
 * MediaExtractor and write its samples to the caller's MediaMuxer, adding the running length of
 * the earlier files to every timestamp and reporting progress through a TransProgressCallBack. The
 * audio methods copy decoded or raw PCM data from each input into one RandomAccessFile at
 * audioPath. joinVideo writes only to the caller's video track, so the muxer must already be
 * started. joinVideoWithAudio adds an audio track and starts the muxer itself, so the caller must
 * only have added the video track.
 */
package com.netease.glav.trancode;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public class VideoComposer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = Util.d("");
    private MediaMuxer mMuxer;
    private Context mContext;

    /**
     * Muxer track that video samples are written to; the caller must already have added it to
     * mMuxer.
     */
    int mVideoTrackIndex;

    /**
     * Expected total length in microseconds, used only as the divisor for progress fractions.
     */
    private long mTotalVideoDurationUs;
    List<String> videoList;

    /**
     * Stores the caller's muxer and track index as given; no track is added and the muxer is not
     * started here.
     */
    public VideoComposer(List<String> videoList, MediaMuxer muxer, int videoTrackIndex, long totalVideoDuration, Context context) {
        this.videoList = videoList;
        mMuxer = muxer;
        mVideoTrackIndex = videoTrackIndex;
        mTotalVideoDurationUs = totalVideoDuration;
        mContext = context;
    }

    /**
     * For each input, decodes its audio to a temporary PCM file with AndroidAudioDecoder, then
     * hands that whole file to TranscodeUtils.copyData with out as the target. The first
     * IOException ends the loop, and the method returns normally.
     */
    public void joinAudio(List<String> videoList, String audioPath) {
        String fileMode = Util.d("");
        if (PatchProxy.proxy(new Object[]{videoList, audioPath}, this, changeQuickRedirect, false, 137240, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<String> videoIterator = videoList.iterator();
        try {
            // One output file is opened before the loop, so every input's data goes through this
            // same handle.
            RandomAccessFile out = new RandomAccessFile(audioPath, fileMode);
            String path;
            while (videoIterator.hasNext()) {
                path = videoIterator.next();
                AndroidAudioDecoder decoder = new AndroidAudioDecoder(path);
                // The current millisecond time is appended to the temp directory path to name each
                // decoded file.
                String cachePcmPath = TranscodeUtils.getTempPath(mContext) + System.currentTimeMillis();
                decoder.decodeToFile(cachePcmPath);
                RandomAccessFile in = new RandomAccessFile(cachePcmPath, fileMode);
                // The file length is narrowed to int before it is passed as the byte count.
                TranscodeUtils.copyData(in, out, (int) in.length());
            }
        } catch (IOException ex) {
        }
    }

    /**
     * Same as joinAudio, except that the inputs are already PCM, so each file is copied as it is
     * with no decoding step.
     */
    public void joinPCMAudio(List<String> videoList, String audioPath) {
        String fileMode = Util.d("");
        if (PatchProxy.proxy(new Object[]{videoList, audioPath}, this, changeQuickRedirect, false, 137241, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<String> videoIterator = videoList.iterator();
        try {
            RandomAccessFile out = new RandomAccessFile(audioPath, fileMode);
            String path;
            while (videoIterator.hasNext()) {
                path = videoIterator.next();
                RandomAccessFile in = new RandomAccessFile(path, fileMode);
                TranscodeUtils.copyData(in, out, (int) in.length());
            }
        } catch (IOException ex) {
        }
    }

    /**
     * Copies one selected track from each file in list order into mVideoTrackIndex. Progress is
     * mapped to 80–100.
     */
    public void joinVideo(TransProgressCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 137238, new Class[]{TransProgressCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<String> moreVideo = videoList.iterator();
        // A 1 MiB buffer is reused for every sample, so each compressed sample must fit in it.
        ByteBuffer inputBuffer = ByteBuffer.allocate((int) (1024f * 1024f));
        long totalEncodeduration = 0;
        String sizeMessage = Util.d("") + videoList.size();
        String logTag = Util.d("");
        DLog.i(logTag, sizeMessage);
        while (moreVideo.hasNext()) {
            String video = moreVideo.next();
            DLog.i(logTag, Util.d("") + video);
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(video);
            } catch (IOException e) {
                // ignore
            }
            int trackIndex = TranscodeUtils.selectTrack(extractor, Util.d(""));
            // When no matching track is found, the sample loop is skipped.
            boolean hasMoreData = trackIndex >= 0;
            extractor.selectTrack(trackIndex);
            // After the loop, this holds the timestamp of the last sample read from this file,
            // which is later used to shift the next file.
            long sampleTime = 0;
            long presentationTimeUs = 0L;
            while (hasMoreData) {
                ((Buffer) inputBuffer).rewind();
                int chunkSize = extractor.readSampleData(inputBuffer, 0);
                if (chunkSize < 0) {
                    hasMoreData = false;
                } else {
                    if (extractor.getSampleTrackIndex() != trackIndex) {
                        DLog.e(logTag, Util.d("") + extractor.getSampleTrackIndex() + Util.d("") + trackIndex);
                    }
                    sampleTime = extractor.getSampleTime();
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    info.offset = 0;
                    info.size = chunkSize;
                    // Shifts the sample by the running offset. For example, with an offset of
                    // 2,000,000 µs, a sample at 40,000 µs is written at 2,040,000 µs.
                    presentationTimeUs = sampleTime + totalEncodeduration;
                    info.presentationTimeUs = presentationTimeUs;
                    int sampleFlag = extractor.getSampleFlags();
                    // Only the key-frame flag is passed to the muxer. A new BufferInfo starts with
                    // flags 0, so other extractor flags are dropped.
                    if ((sampleFlag & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                        info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                    }
                    ((Buffer) inputBuffer).rewind();
                    DLog.i(logTag, Util.d("") + info.presentationTimeUs + Util.d("") + (float)info.presentationTimeUs / mTotalVideoDurationUs);
                    // Maps the fraction done into 80–100. For example, halfway through gives 0.5 ×
                    // 20 + 80 = 90.
                    callBack.progress((int) ((float)info.presentationTimeUs / mTotalVideoDurationUs * 20 + 80));
                    mMuxer.writeSampleData(mVideoTrackIndex, inputBuffer, info);
                    extractor.advance();
                }
            }
            // Adds the last sample's timestamp, not its end time, to the offset, so the next
            // file's timestamps begin at that value.
            totalEncodeduration += sampleTime;
            DLog.i(logTag, Util.d("") + totalEncodeduration);
            extractor.release();
        }
    }

    /**
     * Runs in two passes. The first pass takes the audio format from the first file that has
     * audio, adds it as a muxer track, and starts the muxer. The second pass interleaves each
     * file's video and audio samples, reporting progress on a 0–100 scale.
     */
    public void joinVideoWithAudio(TransProgressCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 137239, new Class[]{TransProgressCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<String> moreVideo = videoList.iterator();

        String sizeMessage = Util.d("") + videoList.size();
        String logTag = Util.d("");
        DLog.i(logTag, sizeMessage);

        boolean foundAudioFile = false;
        MediaFormat audioFormat = null;
        // Stops scanning at the first file with an audio track; the remaining files are not opened
        // in this pass.
        while (moreVideo.hasNext() && !foundAudioFile) {
            String video = moreVideo.next();
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(video);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!foundAudioFile) {
                int audioIndex = TranscodeUtils.selectTrack(extractor, Util.d(""));
                if (audioIndex < 0) {
                    DLog.e(logTag, Util.d("") + video);
                } else {
                    foundAudioFile = true;
                    extractor.selectTrack(audioIndex);
                    audioFormat = extractor.getTrackFormat(audioIndex);
                }
            }
            extractor.release();
        }

        // Stays 0 when no file has audio; it is only used while a file's audio extractor has data.
        int muxerAudioIndex = 0;
        if (foundAudioFile) {
            muxerAudioIndex = mMuxer.addTrack(audioFormat);
        }
        // The muxer is started only after every track has been added, because MediaMuxer accepts
        // no new tracks once started.
        mMuxer.start();

        ByteBuffer inputBuffer = ByteBuffer.allocate((int) (1024f * 1024f));
        long totalacalculated = 0;

        moreVideo = videoList.iterator();
        while (moreVideo.hasNext()) {
            String video = moreVideo.next();

            DLog.i(logTag, Util.d("") + video);

            // Separate video and audio extractors on the same file let each track be read at its
            // own pace.
            MediaExtractor videoExtractor = new MediaExtractor();
            try {
                videoExtractor.setDataSource(video);
            } catch (IOException e) {
                DLog.e(logTag, e.getMessage());
            }
            int videoIndex = TranscodeUtils.selectTrack(videoExtractor, Util.d(""));
            boolean hasVideo = videoIndex >= 0;
            videoExtractor.selectTrack(videoIndex);

            MediaExtractor audioExtractor = new MediaExtractor();
            try {
                audioExtractor.setDataSource(video);
            } catch (Exception e) {
                DLog.e(logTag, e.getMessage());
            }
            int audioIndex = TranscodeUtils.selectTrack(audioExtractor, Util.d(""));
            boolean hasAudio = false;
            if (audioIndex < 0) {
            } else {
                hasAudio = true;
                audioExtractor.selectTrack(audioIndex);
            }

            int dstIndex;
            long videoSampleTime = 0;
            long audioSampleTime = 0;
            long presentationTimeUs = 0L;

            while (hasVideo || hasAudio) {
                MediaExtractor extractor;
                // write video while audio is more than 50 ms ahead of it, otherwise audio
                if (hasVideo && (audioSampleTime - videoSampleTime > 50 * 1000) || !hasAudio) {
                    dstIndex = mVideoTrackIndex;
                    extractor = videoExtractor;
                } else {
                    dstIndex = muxerAudioIndex;
                    extractor = audioExtractor;
                }
                ((Buffer) inputBuffer).rewind();
                int chunkSize = extractor.readSampleData(inputBuffer, 0);
                // End of stream clears only the flag for the extractor that was read; the loop
                // ends when both are false.
                if (chunkSize < 0) {
                    if (extractor == videoExtractor) {
                        hasVideo = false;
                    } else if (extractor == audioExtractor) {
                        hasAudio = false;
                    }
                } else {
                    if (extractor.getSampleTrackIndex() != videoIndex) {
                        DLog.e(logTag, Util.d("") + extractor.getSampleTrackIndex() + Util.d("") + videoIndex);
                    }
                    // The last timestamp of each track drives the interleaving choice and, after
                    // the loop, the offset for the next file.
                    long sampleTime = extractor.getSampleTime();
                    if (extractor == videoExtractor) {
                        videoSampleTime = sampleTime;
                    } else {
                        audioSampleTime = sampleTime;
                    }

                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    info.offset = 0;
                    info.size = chunkSize;
                    presentationTimeUs = sampleTime + totalacalculated;
                    info.presentationTimeUs = presentationTimeUs;
                    int sampleFlag = extractor.getSampleFlags();
                    if ((sampleFlag & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                        info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                    }
                    ((Buffer) inputBuffer).rewind();
                    DLog.i(logTag, Util.d("") + info.presentationTimeUs + Util.d("") + (float)info.presentationTimeUs / mTotalVideoDurationUs);
                    // Unlike joinVideo, progress here covers the full 0–100 range.
                    callBack.progress((int) ((float)info.presentationTimeUs / mTotalVideoDurationUs * 100));
                    mMuxer.writeSampleData(dstIndex, inputBuffer, info);
                    extractor.advance();
                }
            }
            DLog.i(logTag, Util.d("") + hasVideo + Util.d("") + hasAudio);
            // Advances the offset by the later of the two final timestamps. For example, with
            // video ending at 3,000,000 µs and audio at 3,020,000 µs, the offset grows by
            // 3,020,000.
            totalacalculated += videoSampleTime > audioSampleTime ? videoSampleTime : audioSampleTime;
            DLog.i(logTag, Util.d("") + totalacalculated);
            videoExtractor.release();
            audioExtractor.release();
        }
    }
}
