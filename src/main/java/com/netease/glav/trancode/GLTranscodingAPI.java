/*
 * Runs a video-on-demand transcode job that joins several input videos into one MP4 and chooses
 * how the audio track is produced. VODProcess validates the parameters, then prepareTrans sums the
 * inputs' video durations and opens the shared MediaMuxer with the video track. Depending on the
 * parameters, either background music or the original audio is run through a volume mixer and a
 * codec into the muxer, which starts the muxer, before VideoComposer writes the video. The
 * video-with-audio path hands both tracks to VideoComposer instead. stopTrans finishes the output,
 * and every step shares the muxer, track indices and total duration kept in fields.
 */
package com.netease.glav.trancode;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.List;

public class GLTranscodingAPI {

    private final String TAG = Util.d("");
    /**
     * Shared instance created lazily by getInstance; per-job state lives in its fields, so jobs on
     * it must not overlap.
     */
    public static GLTranscodingAPI sInstance;

    GlTranscodePara mGlTranscodePara;
    private MediaMuxer mMuxer;
    /**
     * Sum of the input video track durations, filled by prepareTrans; it is the target length for
     * background music and the denominator of every progress value.
     */
    private long mTotalVideoDurationUs;
    /**
     * Set when the audio codec reports its output format, just before the muxer is started.
     */
    int mAudioTrackIndex =0;
    int mVideoTrackIndex = 0;
    String mMusicDecodeFilePath;
    String mShortMusicDecodeFilePath;

    VideoComposer videoComposer;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static GLTranscodingAPI getInstance(){
        if(sInstance==null){
            synchronized (GLTranscodingAPI.class){
                if(sInstance==null){
                    sInstance = new GLTranscodingAPI();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns false only for missing inputs, a missing output path or an exception from
     * prepareTrans; failures in the later audio and video steps do not change the true result.
     */
    public boolean VODProcess(GlTranscodePara para) {
        mGlTranscodePara = para;
        if(para.inputFilePaths==null||para.inputFilePaths.size() == 0||para.outFilePath == null){
            return false;
        }

        long startTime = System.currentTimeMillis();

        try {
            // Must run first: it fills mTotalVideoDurationUs and creates mMuxer with the video
            // track, and both are needed by the composer and the audio methods below.
            prepareTrans();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        long endTime = System.currentTimeMillis();

        DLog.i(TAG,Util.d("")  + (endTime - startTime));


        // The composer gets the same muxer and video track index, so its samples and the audio
        // samples written here go to one output file.
        videoComposer = new VideoComposer(mGlTranscodePara.inputFilePaths,mMuxer,mVideoTrackIndex,mTotalVideoDurationUs,mGlTranscodePara.getContext());

        // Background music path: the music is decoded and fitted to the video length, then encoded
        // at musicVolume into the muxer. That also starts the muxer, so joinVideo has to come
        // after mixMusic.
        if (mGlTranscodePara.tranMixAudio != null){
            handleMusic();
            mixMusic();
            videoComposer.joinVideo(mGlTranscodePara.transProgressCallBack);
        }else if (mGlTranscodePara.musicVolume == 1.0f){
            videoComposer.joinVideoWithAudio(mGlTranscodePara.transProgressCallBack);
        }else {
            // Any other volume re-encodes the joined original audio at originVolume before the
            // video is written.
            mixOrignalAudio();
            videoComposer.joinVideo(mGlTranscodePara.transProgressCallBack);
        }

        stopTrans();

        return true;
    }

    /**
     * Decodes the music from its start for up to mTotalVideoDurationUs into a temp file keyed by
     * the MD5 of its path. If the music is shorter, a second file is built by repeating it until
     * it covers the video.
     */
    public void handleMusic(){
        if(mGlTranscodePara.tranMixAudio.filePath == null){
            return;
        }
        Context context = mGlTranscodePara.getContext();
        mMusicDecodeFilePath = TranscodeUtils.getTempPath(context) +MD5Util.getMD5Str(mGlTranscodePara.tranMixAudio.filePath)+Util.d("");
        try {
            AudioDecoder audioDecode = AudioDecoder.createDefualtDecoder(mGlTranscodePara.tranMixAudio.filePath);
            AudioDecoder.RawAudioInfo r = audioDecode.cutAudioDecodeToFile(mMusicDecodeFilePath,0,mTotalVideoDurationUs,mGlTranscodePara.transProgressCallBack);
            // Worked example: a 10 s video and 3 s of music. The loop copies the music three times
            // while realTotalLen goes 3, 6, 9, 12, then stops. delta = 10 − (12 − 3) = 1 s, so
            // lastDeltaSize = size × 1/3 and the file holds exactly 10 s.
            if(r.realDurationUs < mTotalVideoDurationUs){
                mGlTranscodePara.tranMixAudio.isShortMusic = true;
                mShortMusicDecodeFilePath = TranscodeUtils.getTempPath(context) +MD5Util.getMD5Str(mGlTranscodePara.tranMixAudio.filePath)+Util.d("");
                RandomAccessFile mOut = new RandomAccessFile(mShortMusicDecodeFilePath, Util.d(""));
                long realTotalLen = r.realDurationUs;
                while (realTotalLen < mTotalVideoDurationUs){
                    RandomAccessFile mIn = new RandomAccessFile(mMusicDecodeFilePath,Util.d(""));
                    TranscodeUtils.copyData(mIn,mOut, (int) mIn.length());
                    realTotalLen+=r.realDurationUs;
                }
                long delta = mTotalVideoDurationUs - (realTotalLen-r.realDurationUs);
                // Converts the remaining time to a byte count in proportion to the decoded size,
                // which assumes the data rate is steady across the file.
                int lastDeltaSize = (int)(r.size*1.0f*delta/r.realDurationUs);
                RandomAccessFile mIn = new RandomAccessFile(mMusicDecodeFilePath,Util.d(""));
                TranscodeUtils.copyData(mIn,mOut,lastDeltaSize);

                DLog.i(TAG,Util.d("")+r.realDurationUs+Util.d("")+r.size+Util.d("")+delta+Util.d("")+lastDeltaSize);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the prepared music file in chunks, scales each chunk with the volume mixer, and feeds
     * it to the codec from TranscodeUtils.createACCAudioDecoder. The codec's output becomes the
     * muxer's audio track. Does nothing if handleMusic did not set a decoded path.
     */
    public void mixMusic(){
        if(mMusicDecodeFilePath == null){
            return;
        }

        FileInputStream fin;
        try {
            // When handleMusic flagged the music as short, the looped file is used so the audio
            // covers the whole video.
            if(mGlTranscodePara.tranMixAudio.isShortMusic){
                fin = new FileInputStream(mShortMusicDecodeFilePath);
            }else {
                fin = new FileInputStream(mMusicDecodeFilePath);
            }
            byte[] data = new byte[1024 * 4];
            MediaCodec decodeCodec = TranscodeUtils.createACCAudioDecoder();
            decodeCodec.start();

            ByteBuffer[] decodeInputBuffers = decodeCodec.getInputBuffers();
            ByteBuffer[] decodeOutputBuffers = decodeCodec.getOutputBuffers();

            boolean outputDone = false;
            boolean inputDone = false;

            MultiAudioMixer mixer = MultiAudioMixer.createSingleAudioWithVolume(mGlTranscodePara.musicVolume);
            byte[] bMixedAudioBytes;
            byte[][] bRawAudioByte = new byte[1][];

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

            long lastPresentationTimeUs = -1;

            long decodedSize = 0;//累加解码数据
            long decodeTimeUs = 0;//累加解码时间

            while (!outputDone){
                if (!inputDone) {
                    int inputBufIndex = decodeCodec.dequeueInputBuffer(10000);
                    if (inputBufIndex >= 0) {
                        ByteBuffer inputBuf = decodeInputBuffers[inputBufIndex];
                        inputBuf.clear();
                        int len = inputBuf.remaining();
                        // The chunk array is resized to the input buffer's capacity, so one read
                        // fills at most one codec input buffer.
                        if (len != data.length) {
                            data = new byte[len];
                        }
                        if (!inputDone) {
                            int count = fin.read(data);
                            if (count == -1) {
                                inputDone = true;
                            }
                        }
                        // After the file is exhausted, an empty buffer carrying END_OF_STREAM is
                        // queued. The output loop runs until that flag comes back.
                        if (inputDone) {
                            decodeCodec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            bRawAudioByte[0] = data;
                            bMixedAudioBytes = mixer.mixRawAudioBytes(bRawAudioByte);
                            inputBuf.put(bMixedAudioBytes);
                            decodedSize+=  bMixedAudioBytes.length;

                            decodeCodec.queueInputBuffer(inputBufIndex, 0, bMixedAudioBytes.length, decodeTimeUs, 0);

                            // Timestamps come from the bytes queued so far. For example, after
                            // 4096 bytes: 4096 / 2 × 1 000 000 / 88 200 ≈ 23 219 µs for the next
                            // buffer.
                            decodeTimeUs= (long)(((decodedSize/2.0)*1000000L)/(22050.0*4));
                        }
                    }
                }

                int outputBufIndex = decodeCodec.dequeueOutputBuffer(info, kTimeOutUs);
                if (outputBufIndex < 0) {
                    if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        decodeOutputBuffers = decodeCodec.getOutputBuffers();
                    }else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat newFormat = decodeCodec.getOutputFormat();
                        mAudioTrackIndex = mMuxer.addTrack(newFormat);
                        mMuxer.start();
                    }
                    continue;
                }

                // Codec-config buffers are released without being written; the muxer already got
                // the format through addTrack.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    DLog.i(TAG,Util.d(""));
                    decodeCodec.releaseOutputBuffer(outputBufIndex, false);
                    continue;
                }

                if (info.size != 0) {
                    ByteBuffer outBuf = decodeOutputBuffers[outputBufIndex];
                    outBuf.position(info.offset);
                    outBuf.limit(info.offset + info.size);
                    DLog.i(TAG,Util.d("")+decodeTimeUs+Util.d("")+info.presentationTimeUs);
                    // Maps audio progress onto 30–80. For example, presentationTimeUs at half the
                    // total duration gives 50 × 0.5 + 30 = 55.
                    mGlTranscodePara.transProgressCallBack.progress((int)(info.presentationTimeUs*50/mTotalVideoDurationUs+30));
                    // Only strictly increasing timestamps are written; a repeated or earlier
                    // timestamp is logged and dropped.
                    if(lastPresentationTimeUs< info.presentationTimeUs){
                        mMuxer.writeSampleData(mAudioTrackIndex, outBuf, info);
                        lastPresentationTimeUs = info.presentationTimeUs;
                    }else {
                        DLog.e(TAG, Util.d(""));
                    }
                }
                decodeCodec.releaseOutputBuffer(outputBufIndex, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {

                    outputDone = true;
                }

            }

            fin.close();
            decodeCodec.stop();
            decodeCodec.release();
        }

        catch (IOException e) {
            DLog.e(TAG, Util.d(""));
            return;
        }


    }

    /**
     * Same chunked volume-and-encode loop as mixMusic, but the source is the inputs' original
     * audio. VideoComposer.joinAudio first joins that audio into a temp file named after the
     * current time, and originVolume is applied.
     */
    public void mixOrignalAudio(){
            FileInputStream fin;
            try {
                String tempOriginAudioFile = TranscodeUtils.getTempPath(mGlTranscodePara.getContext()) + System.currentTimeMillis()+Util.d("");
                videoComposer.joinAudio(mGlTranscodePara.inputFilePaths,tempOriginAudioFile);
                File file = new File(tempOriginAudioFile);
                fin = new FileInputStream(file);

                byte[] data = new byte[1024 * 4];

                MultiAudioMixer mixer = MultiAudioMixer.createSingleAudioWithVolume(mGlTranscodePara.originVolume);
                byte[] bMixedAudioBytes;
                byte[][] bRawAudioByte = new byte[1][];

                MediaCodec decodeCodec = TranscodeUtils.createACCAudioDecoder();
                decodeCodec.start();
                ByteBuffer[] decodeInputBuffers = decodeCodec.getInputBuffers();
                ByteBuffer[] decodeOutputBuffers = decodeCodec.getOutputBuffers();
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

            long lastPresentationTimeUs= -1;
            boolean outputDone = false;
            boolean inputDone = false;

            long decodeTimeUs = 0;//累加解码时间
            long decodedSize = 0;//累加解码数据

            while (!outputDone) {
                if (!inputDone) {
                    // Waits up to kTimeOutUs for an input buffer; if none is free, the loop goes
                    // on to drain output and tries again next pass.
                    int inputBufIndex = decodeCodec.dequeueInputBuffer(kTimeOutUs);
                    if (inputBufIndex >= 0) {
                        ByteBuffer inputBuf = decodeInputBuffers[inputBufIndex];
                        inputBuf.clear();
                        int len = inputBuf.remaining();

                        if (len != data.length) {
                            data = new byte[len];
                        }
                        if (!inputDone) {
                            int count = fin.read(data);

                            if (count == -1) {
                                inputDone = true;
                            }
                        }
                        if (inputDone) {
                            decodeCodec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            bRawAudioByte[0] = data;
                            bMixedAudioBytes = mixer.mixRawAudioBytes(bRawAudioByte);
                            inputBuf.put(bMixedAudioBytes);
                            decodedSize+=  bMixedAudioBytes.length;
                            decodeCodec.queueInputBuffer(inputBufIndex, 0, bMixedAudioBytes.length, decodeTimeUs,0);
                            // Same byte-count-to-time formula as mixMusic, so both audio paths
                            // time their buffers the same way.
                            decodeTimeUs= (long)(((decodedSize/2.0)*1000000L)/(22050.0*4));
                        }
                    }
                }

                int outputBufIndex = decodeCodec.dequeueOutputBuffer(info, kTimeOutUs);

                if (outputBufIndex < 0) {

                    if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        decodeOutputBuffers = decodeCodec.getOutputBuffers();
                    } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat newFormat = decodeCodec.getOutputFormat();
                        // Adds the audio track and starts the muxer, which VideoComposer.joinVideo
                        // then relies on.
                        mAudioTrackIndex = mMuxer.addTrack(newFormat);
                        mMuxer.start();
                    }
                    continue;
                }

                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    DLog.i(TAG, Util.d(""));
                    decodeCodec.releaseOutputBuffer(outputBufIndex, false);
                    continue;
                }

                if (info.size != 0) {

                    ByteBuffer outBuf = decodeOutputBuffers[outputBufIndex];

                    outBuf.position(info.offset);
                    outBuf.limit(info.offset + info.size);

                    mGlTranscodePara.transProgressCallBack.progress((int)(info.presentationTimeUs*50/mTotalVideoDurationUs+30));
                    if(lastPresentationTimeUs< info.presentationTimeUs){
                        mMuxer.writeSampleData(mAudioTrackIndex, outBuf, info);
                        lastPresentationTimeUs = info.presentationTimeUs;
                    }else {
                        DLog.e(TAG, Util.d(""));
                    }
                }

                decodeCodec.releaseOutputBuffer(outputBufIndex, false);

                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputDone = true;
                }

            }

            fin.close();
            decodeCodec.stop();
            decodeCodec.release();

        } catch (IOException e) {
        }
    }



    /**
     * 视频转码-准备工作
     */
    public void prepareTrans() {

        // Adds up the video-track durations of all inputs and uses the last found video format for
        // the output's video track.
        List<String> paths = mGlTranscodePara.inputFilePaths;

        mTotalVideoDurationUs = 0;
        MediaFormat oldVideoFormat = null;
        for(String path:paths){

            MediaExtractor mMediaExtractor = new MediaExtractor();
            try {
                // A source that cannot be opened is only logged; the loop still goes on to search
                // it for a video track.
                mMediaExtractor.setDataSource(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int mVideoExtractIndex = TranscodeUtils.selectTrack(mMediaExtractor,Util.d(""));//找到视頻軌道
            if (mVideoExtractIndex < 0) {
                DLog.e(TAG, Util.d("") + path);
            } else {
                mMediaExtractor.selectTrack(mVideoExtractIndex);
                oldVideoFormat = mMediaExtractor.getTrackFormat(mVideoExtractIndex);//得到输入格式
            }

            // The duration read here is added once for each input, so mTotalVideoDurationUs is the
            // length of all inputs played back to back.
            long oldVideoDuration = oldVideoFormat.getLong(Util.d(""));
            DLog.i(TAG, Util.d("") + oldVideoDuration);
            mTotalVideoDurationUs += oldVideoDuration;
            mMediaExtractor.release();
        }

        DLog.i(TAG, Util.d("") + mTotalVideoDurationUs);
        try {
            mMuxer = new MediaMuxer(mGlTranscodePara.outFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The video track is added before any audio track, so adding audio later completes the
        // track set and lets the muxer start.
        mVideoTrackIndex = mMuxer.addTrack(oldVideoFormat);
    }


    /**
     * 视频转码-结束工作
     */
    public void stopTrans() {
        // Stops and releases the muxer once; setting it to null makes later calls do nothing.
        // Errors from stop or release are logged and not rethrown.
        if (mMuxer != null) {
            try {
                mMuxer.stop();
                mMuxer.release();
                mMuxer = null;
            } catch (Exception e) {
                DLog.e(Util.d(""),Util.d(""));
            }
        }
    }

    /**
     * Timeout in microseconds (10 ms) for the codec dequeue calls in both audio loops.
     */
    private static final int kTimeOutUs = 10000;




}
