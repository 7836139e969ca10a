/*
 * Builds one MP4 file from an ordered list of video and image items by running each item through
 * its own composers into one MuxRender. compose is the entry point: it needs setSrcMedia first,
 * and it can take a music item and a progress callback before it runs. Before muxing, it settles
 * the audio mode: whether background music is present, whether all clips share one sample rate and
 * channel count, whether any clip changes speed, and whether an image comes before a clip that has
 * audio. Any of these forces audio to be re-encoded. Each item then starts at
 * lastPresentationTimeUs, so the clips follow one another on a single timeline.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.composer;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.gl.servicemusic.bean.MusicItem;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlStickerFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import com.netease.glav.trancode.AudioDecoder;
import com.netease.glav.trancode.TransProgressCallBack;
import com.netease.glav.trancode.TranscodeUtils;
import com.netease.xcrash.Util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Holds mutable per-run state such as audio flags, timestamps and the music stream, so one
 * instance should serve one compose call.
 */
public class Mp4ComposerEngine {
    /**
     * Receives progress as a 0–1 fraction of the total duration, or PROGRESS_UNKNOWN when no
     * duration is known. Failures arrive as a source description plus a message.
     */
    public interface ProgressCallback {
        void onProgress(double progress);
        void onFail(String path,String fail);
    }

    private static final double PROGRESS_UNKNOWN = -1.0;
    private static final long SLEEP_TO_WAIT_TRACK_TRANSCODERS = 10;
    /**
     * Progress is checked once every this many pipeline loop iterations. It also scales the stall
     * threshold in runPipelines, since 1000 × 10 gives 10,000 iterations.
     */
    private static final long PROGRESS_INTERVAL_STEPS = 10;
    private static final String TAG = Mp4ComposerEngine.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    private MediaMuxer mediaMuxer;
    private ProgressCallback progressCallback;
    /**
     * Total play duration in microseconds, set in compose. At zero or below, the loops send
     * PROGRESS_UNKNOWN once and then report no progress.
     */
    private long durationUs = 0l;

    private List<VideoSrcItem> srcMediaList;

    // 写入文件的时间戳
    private MediaFormat videoOutputFormat;
    private MediaFormat audioOutputFormat;
    /**
     * End timestamps written by the last item's video and audio tracks. They are kept apart
     * because the two tracks can finish at different times.
     */
    private long presentationTimeUsVideo = 0l;
    private long presentationTimeUsAudio = 0l;
    /**
     * Start offset for the next item, taken as the later of the two track end times.
     */
    private long lastPresentationTimeUs = 0l;

    // 音乐混音相关
    private MusicItem musicItem;
    /**
     * True only once the trimmed music file exists and its stream is open. It sends every item to
     * ReCodeAudioComposer.
     */
    private boolean hasMusic = false;
    /**
     * Cleared by checkAudioSame when two clips differ in sample rate or channel count.
     */
    private boolean audioSame = true;
    private boolean changeVideoSpeed = false;
    /**
     * Output channel count and sample rate. They start at -1, take the music's values, and are
     * then raised to the largest value found in any clip.
     */
    private int outChannel = -1;
    private long outSampleRate = -1;
    private FileInputStream mMusicAudioStream;
    private AudioDecoder.RawAudioInfo mMusicRawAudioInfo;
    /**
     * Set when the first item is an image and some later clip has audio. It stops the video-only
     * path so that audio is encoded for every item.
     */
    private boolean firstImageInAudioVideo = false;

    Mp4ComposerEngine() {
    }

    /**
     * Composes one item at the current timeline offset and picks one of three paths. It passes the
     * item's audio straight through, writes video only, or re-encodes audio, mixing in music if
     * present. Afterwards it moves lastPresentationTimeUs forward.
     */
    private void composeSrcMediaItem(VideoSrcItem srcMedia, MuxRender muxRender, Resolution outResolution,
            GlStickerFilter filter, Rotation outRotation, Resolution srcResolution, float speed, boolean hasWaterMark) {
        if (PatchProxy.proxy(new Object[]{srcMedia, muxRender, outResolution, filter, outRotation, srcResolution, new Float(speed), new Byte(hasWaterMark ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122454, new Class[]{VideoSrcItem.class, MuxRender.class, Resolution.class, GlStickerFilter.class, Rotation.class, Resolution.class, Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // These are the item's trim bounds. A clip range is applied only when the start is
        // non-negative and the end lies past it. For example, 0 and 0 leave the whole item in use.
        long clioStartUs = srcMedia.getStartTimeMs();
        long clipEndUs = srcMedia.getEndTimeMs();

        VideoComposer videoComposer = new VideoComposer(srcMedia, videoOutputFormat, muxRender, speed);
        // Shifts this item's video timestamps so it starts where the previous item ended.
        videoComposer.setPresentationTimeUsOffset(lastPresentationTimeUs);
        videoComposer.setUp(filter, outRotation, outResolution, srcResolution, hasWaterMark);

        MediaExtractor videoExtractor = videoComposer.getMediaExtractor();
        int videoTrackIndex = videoComposer.getVideoTrackIndex();
        int audioTrackIndex = videoComposer.getAudioTrackIndex();

        // Selects the video track on the extractor owned by the VideoComposer. The pass-through
        // audio path also selects its audio track on this same extractor.
        if (videoExtractor != null && videoTrackIndex >= 0) {
            videoExtractor.selectTrack(videoTrackIndex);
        }

        if (clioStartUs >= 0 && clipEndUs > clioStartUs) {
            videoComposer.setClipRange(clioStartUs, clipEndUs);
        }
        IAudioComposer audioComposer = null;

        // Pass-through is used only when the clip has an audio track, no music is mixed, all clips
        // match in format and no clip changes speed. In that case samples are copied without
        // re-encoding.
        if (videoExtractor != null && srcMedia.hasAudio && audioTrackIndex >= 0 && !hasMusic && audioSame && !changeVideoSpeed) {
            muxRender.setHasAudio(true);
            audioComposer = new AudioComposer(videoExtractor, audioTrackIndex, muxRender);
            if (clioStartUs >= 0 && clipEndUs > clioStartUs) {
                audioComposer.setClipRange(clioStartUs, clipEndUs);
            }
            // 累加视频的偏移；
            audioComposer.setPresentationTimeUsOffset(lastPresentationTimeUs);

            audioComposer.setup();
            videoExtractor.selectTrack(audioTrackIndex);

            // 考虑到音视频的偏移，需要区分开音视频的起始偏移；
            LogUtil.i(TAG, Util.d("") + presentationTimeUsVideo + Util.d("") + presentationTimeUsAudio);
            runPipelines(videoComposer, audioComposer);
            presentationTimeUsVideo = videoComposer.getWrittenPresentationTimeUs();
            presentationTimeUsAudio = audioComposer.getWrittenPresentationTimeUs();

        } else if (!srcMedia.hasAudio && !hasMusic && !firstImageInAudioVideo) { // 无音频且无背景音乐时只合成视频
            LogUtil.d(TAG, Util.d(""));
            // Reached when the item has no audio, no music is set and no earlier image forced
            // audio. The muxer then gets only video for this item.
            runPipelinesNoAudio(videoComposer);
            presentationTimeUsVideo = videoComposer.getWrittenPresentationTimeUs();

        } else { // 一段有 一段没有音频；或者有背景音乐；
            // This covers a mix of clips with and without audio, mismatched formats, speed changes
            // or music. Decoding and re-encoding brings every item to outChannel and
            // outSampleRate, and the shared music stream is read on from item to item.
            muxRender.setHasAudio(true);
            LogUtil.i(TAG, Util.d("") + outChannel + Util.d("") + outSampleRate);
            audioComposer = new ReCodeAudioComposer(audioOutputFormat, muxRender, srcMedia, mMusicAudioStream, musicItem.getOriginVolume(), musicItem.getMusicVolume(), outChannel, outSampleRate, speed);

            if (clioStartUs >= 0 && clipEndUs > clioStartUs) {
                audioComposer.setClipRange(clioStartUs, clipEndUs);
            }
            // 累加视频的偏移；
            audioComposer.setPresentationTimeUsOffset(lastPresentationTimeUs);

            audioComposer.setup();

            // 考虑到音视频的偏移，需要区分开音视频的起始偏移；
            LogUtil.i(TAG, Util.d("") + presentationTimeUsVideo + Util.d("") + presentationTimeUsAudio);
            runPipelines(videoComposer, audioComposer);
            presentationTimeUsVideo = videoComposer.getWrittenPresentationTimeUs();
            presentationTimeUsAudio = audioComposer.getWrittenPresentationTimeUs();
        }
        // Example: video ends at 3,000,000 µs and audio at 2,980,000 µs, so the next item starts
        // at 3,000,000 µs.
        lastPresentationTimeUs = Math.max(presentationTimeUsVideo, presentationTimeUsAudio);
        // A RuntimeException while releasing is reported through onFail with the full stack trace,
        // then printed. It is not rethrown, so composing moves on to the next item.
        try {
            videoComposer.release();
            if (audioComposer != null)
                audioComposer.release();
            if (videoExtractor != null)
                videoExtractor.release();
        } catch (RuntimeException e) {
            if (progressCallback != null) {
                progressCallback.onFail(getVideoSrcInfo(), Util.d("") + getExceptionAllInformation(e));
            }
            e.printStackTrace();
        }

    }

    /**
     * Interleaves both composers until both report finished. Each iteration steps video first and
     * steps audio only when the video step returned false. Every PROGRESS_INTERVAL_STEPS
     * iterations it reports video progress.
     */
    private void runPipelines(VideoComposer videoComposer, IAudioComposer audioComposer) {
        if (PatchProxy.proxy(new Object[]{videoComposer, audioComposer}, this, changeQuickRedirect, false, 122457, new Class[]{VideoComposer.class, IAudioComposer.class}, Void.TYPE).isSupported) {
            return;
        }
        long loopCount = 0;
        // 不知道时长的时候，没有进度；
        if (durationUs <= 0 && progressCallback != null) {
            progressCallback.onProgress(PROGRESS_UNKNOWN);
        }
        // The loop ends only when both composers are finished, so a track that finishes early does
        // not cut the other one short.
        while (!(videoComposer.isFinished() && audioComposer.isFinished())) {
            if (!videoComposer.stepPipeline()) {
                audioComposer.stepPipeline();
            }
            loopCount++;
            if (durationUs > 0 && loopCount % PROGRESS_INTERVAL_STEPS == 0) {
                // Progress uses video time only and is capped at 1.0. For example, 2,500,000 µs
                // written of 10,000,000 gives 0.25.
                double videoProgress = Math.min(1.0, (double) videoComposer.getWrittenPresentationTimeUs() / durationUs);
                LogUtil.i(TAG, Util.d("") + durationUs + Util.d("") + videoComposer.getWrittenPresentationTimeUs() + Util.d("") + loopCount);
                double progress = videoProgress;
                // A zero value is not sent, so callers only ever see progress that has moved.
                if (progress > 0) {
                    if (progressCallback != null)
                        progressCallback.onProgress(progress);
                }

                // After 10,000 iterations with no video written, onFail is sent. It is sent again
                // at every tenth iteration after that while progress stays at zero, and the loop
                // itself keeps running.
                if (progressCallback != null && loopCount >= 1000 * PROGRESS_INTERVAL_STEPS) {
                    if (progress == 0) {
                        progressCallback.onFail(getVideoSrcInfo(), Util.d(""));
                    }
                }
            }
        }
    }

    /**
     * Video-only form of runPipelines. It steps just the VideoComposer and does not cap the
     * progress value at 1.0.
     */
    private void runPipelinesNoAudio(VideoComposer videoComposer) {
        if (PatchProxy.proxy(new Object[]{videoComposer}, this, changeQuickRedirect, false, 122458, new Class[]{VideoComposer.class}, Void.TYPE).isSupported) {
            return;
        }
        long loopCount = 0;
        // 不知道时长的时候，没有进度；
        if (durationUs <= 0 && progressCallback != null) {
            progressCallback.onProgress(PROGRESS_UNKNOWN);
        }
        while (!(videoComposer.isFinished())) {
            videoComposer.stepPipeline();
            loopCount++;
            if (durationUs > 0 && loopCount % PROGRESS_INTERVAL_STEPS == 0) {
                double videoProgress = (double) videoComposer.getWrittenPresentationTimeUs() / durationUs;
                double progress = videoProgress;
                if (progress > 0) {
                    if (progressCallback != null)
                        progressCallback.onProgress(progress);
                }
            }
        }
    }

    /**
     * Drives the whole run. It opens the muxer, finds speed changes, prepares music, checks audio
     * formats, builds the output formats and composes each item in list order. The muxer is
     * stopped only on success, but it is released in every case.
     */
    void compose(String outputPath, Resolution outResolution, GlStickerFilter filter, int bitrate, int frameRate, boolean hasWaterMark) throws IOException {
        if (PatchProxy.proxy(new Object[]{outputPath, outResolution, filter, new Integer(bitrate), new Integer(frameRate), new Byte(hasWaterMark ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122455, new Class[]{String.class, Resolution.class, GlStickerFilter.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A single muxer and MuxRender are shared by all items, so every item's samples go
            // into one output file.
            mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            MuxRender muxRender = new MuxRender(mediaMuxer);

            // Any video item with a speed other than 1.0 turns off audio pass-through for all
            // items.
            for (VideoSrcItem srcMedia : srcMediaList) {
                if (srcMedia.isVideo() && srcMedia.getSpeed() != 1.0f) {
                    changeVideoSpeed = true;
                    break;
                }
            }

            // The editor reports duration in milliseconds, and it is turned into microseconds here
            // to match sample timestamps.
            durationUs = VideoEditor.getInstance().getPlayTotalDuration() * 1000L;

            // 背景音乐，需要参与混音
            // 1、对源音频进行解码；2、对音频和背景音乐解码参与混音；
            if (musicItem != null && !musicItem.isEmpty()) {
                // handleMusic returns a path whether or not decoding worked. hasMusic is set only
                // if that file exists on disk.
                String musicOutPath = handleMusic();
                if (FileUtil.isFileExists(musicOutPath)) {
                    mMusicAudioStream = new FileInputStream(musicOutPath);

                    hasMusic = true;
                    // Music sets the starting output channel count and sample rate. checkAudioSame
                    // runs next and may raise them to match a clip.
                    outChannel = mMusicRawAudioInfo.channel;
                    outSampleRate = mMusicRawAudioInfo.sampleRate;
                }
            }
            //查看每段音频是否相同：规格、不同点
            checkAudioSame();

            // 当存在图片 + 视频；音频和视频同样处理，以及 拼接背景音乐，都强制编码音频；
            if (srcMediaList.get(0).isImage()) {
                // Only matters when the list starts with an image. The first video item with audio
                // sets the flag and ends the scan.
                for (VideoSrcItem srcMedia : srcMediaList) {
                    if (srcMedia.isVideo() && srcMedia.hasAudio) {
                        firstImageInAudioVideo = true;
                        break;
                    }
                }
            }

            // The output video format is built from the caller's resolution, bitrate and frame
            // rate, and all items share it.
            videoOutputFormat = MediaFormat.createVideoFormat(Util.d(""), outResolution.width(), outResolution.height());
            videoOutputFormat.setInteger(Util.d(""), bitrate);
            videoOutputFormat.setInteger(Util.d(""), frameRate);
            videoOutputFormat.setInteger(Util.d(""), 1);
            videoOutputFormat.setInteger(Util.d(""), 2130708361);

            // A new audio format is built only when audio must be re-encoded. Otherwise
            // audioOutputFormat keeps the last clip track format that checkAudioSame stored.
            if (hasMusic || !audioSame || changeVideoSpeed || firstImageInAudioVideo) {
                audioOutputFormat = null;

                // 音频格式
                audioOutputFormat = new MediaFormat();
                audioOutputFormat.setString(Util.d(""), Util.d(""));
                audioOutputFormat.setInteger(Util.d(""), 128 * 1000);
                audioOutputFormat.setInteger(Util.d(""), outChannel);
                audioOutputFormat.setInteger(Util.d(""), (int) outSampleRate);
                audioOutputFormat.setInteger(Util.d(""), 2);
            }

            // Each item keeps its own rotation and source size, and the output size is the same
            // for all items.
            for (VideoSrcItem srcItem : srcMediaList) {
                Rotation outRotation = srcItem.getRotation();
                Resolution srcResolution = new Resolution(srcItem.width, srcItem.height);

                LogUtil.d(TAG, Util.d("") + srcItem.path + Util.d("") + srcResolution.width() + Util.d("") + srcResolution.height() + Util.d("") + srcItem.width + Util.d("") + srcItem.height);

                LogUtil.d(TAG, Util.d("") + srcItem.getSpeed() + Util.d("") + srcItem.getStartTimeMs() + Util.d("") + srcItem.getEndTimeMs());
                LogUtil.d(TAG, Util.d("") + srcItem.getRotation());

                composeSrcMediaItem(srcItem, muxRender, outResolution, filter, outRotation, srcResolution, srcItem.getSpeed(), hasWaterMark);
            }
            // Reached only if every item composed without throwing. Exceptions skip stop and go
            // straight to the finally block.
            mediaMuxer.stop();
        } finally {
            // Releases the muxer and closes the music stream. Only a RuntimeException is caught
            // and reported here. An IOException from close leaves compose as a thrown exception.
            try {
                if (mediaMuxer != null) {
                    mediaMuxer.release();
                    mediaMuxer = null;
                }
                if (mMusicAudioStream != null) {
                    mMusicAudioStream.close();
                }
            } catch (RuntimeException e) {
                if (progressCallback != null) {
                    progressCallback.onFail(getVideoSrcInfo(), Util.d("") + getExceptionAllInformation(e));
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens every video item to read its first audio track, and marks the item as having audio
     * when one is found. It records the item's sample rate and channel count, raises outSampleRate
     * and outChannel to the largest values seen, and clears audioSame on the first mismatch.
     */
    private void checkAudioSame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 编码格式相同的时候，不参与编码
        int channel = -1;
        // -1 means no clip has been seen yet, so the first clip with audio sets the reference
        // values without comparing.
        int sampleRate = -1;
        MediaExtractor mediaExtractor;
        for (VideoSrcItem srcItem : srcMediaList) {
            if (srcItem.isVideo()) {
                mediaExtractor = new MediaExtractor();
                try {
                    // A failed setDataSource is only printed. The track loop then sees whatever
                    // track count the extractor reports.
                    mediaExtractor.setDataSource(srcItem.path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MediaFormat audioMediaFormat = null;
                //选择第一个音频轨道；
                for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                    // Takes the first track whose mime string matches the audio prefix and stops
                    // searching.
                    MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                    if (trackFormat.getString(Util.d("")).startsWith(Util.d(""))) {
                        mediaExtractor.selectTrack(i);
                        srcItem.hasAudio = true;
                        audioMediaFormat = trackFormat;
                        break;
                    }
                }
                // The last clip found with audio decides the stored format. compose may replace it
                // later if re-encoding is needed.
                if (audioMediaFormat != null) {
                    audioOutputFormat = audioMediaFormat;
                }

                if (audioMediaFormat != null && audioMediaFormat.containsKey(Util.d(""))) {
                    srcItem.sampleRate = audioMediaFormat.getInteger(Util.d(""));
                    // Example: music at 44,100 Hz and a clip at 48,000 Hz raise outSampleRate to
                    // 48,000.
                    if (srcItem.sampleRate > outSampleRate) {
                        outSampleRate = srcItem.sampleRate;
                    }
                    LogUtil.i(TAG, Util.d("") + audioOutputFormat.toString());
                    LogUtil.i(TAG, Util.d("") + srcItem.sampleRate);
                    // The break on a mismatch ends the scan of all items. Later items keep their
                    // earlier hasAudio, sampleRate and channelCount values.
                    if (sampleRate > 0 && srcItem.sampleRate != sampleRate) {
                        audioSame = false;
                        break;
                    }
                    sampleRate = srcItem.sampleRate;
                }

                if (audioMediaFormat != null && audioMediaFormat.containsKey(Util.d(""))) {
                    srcItem.channelCount = audioMediaFormat.getInteger(Util.d(""));
                    if (srcItem.channelCount > outChannel) {
                        outChannel = srcItem.channelCount;
                    }
                    LogUtil.i(TAG, Util.d("") + srcItem.channelCount);
                    // Same comparison for channel count. For example, a mono clip after a stereo
                    // clip clears audioSame.
                    if (channel > 0 && srcItem.channelCount != channel) {
                        audioSame = false;
                        break;
                    }
                    channel = srcItem.channelCount;
                }

            }
        }
    }

    /**
     * Decodes the music between the editor's start and end times into a raw temp file named from
     * the MD5 of the music path. If the result is shorter than the video, whole copies are looped
     * in and then a partial copy is added. It returns the padded file's path, or the trimmed path
     * otherwise, including after an IOException.
     */
    public String handleMusic() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122459, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // 裁剪，打开文件，解码文件，结束；
        // 裁剪之后的文件
        String filePath = musicItem.getMusicPath();
        String cutMusicPath = TranscodeUtils.getTempPath(AppProfile.getContext()) + MD5Util.getMD5Str(filePath) + Util.d("");
        try {

            LogUtil.d(TAG, Util.d("") + musicItem.getMusicPath() + Util.d("") + VideoEditor.getInstance().getMusicStartTimeMs() + Util.d("") + VideoEditor.getInstance().getMusicEndTimeMs());
            AudioDecoder audioDecoder = AudioDecoder.createDefualtDecoder(filePath);
            mMusicRawAudioInfo = audioDecoder.cutAudioDecodeToFile(cutMusicPath, VideoEditor.getInstance().getMusicStartTimeMs() * 1000, VideoEditor.getInstance().getMusicEndTimeMs() * 1000, new TransProgressCallBack() {
                @Override
                public void progress(int i) {

                }
            });

            // Padding happens only when decoding returned info and the music is shorter than
            // durationUs.
            if (mMusicRawAudioInfo != null && mMusicRawAudioInfo.realDurationUs < durationUs) {
                // 计算填充的真实大小；整数个片段
                String musicFilePath = TranscodeUtils.getTempPath(AppProfile.getContext()) + MD5Util.getMD5Str(filePath) + Util.d("");
                RandomAccessFile outRaf = new RandomAccessFile(musicFilePath, Util.d(""));
                long currentTime = mMusicRawAudioInfo.realDurationUs;
                // Example: 4,000,000 µs of music and 10,000,000 µs of video. Two full copies are
                // added, and currentTime stops at 12,000,000.
                while (currentTime < durationUs) {
                    RandomAccessFile inputRand = new RandomAccessFile(cutMusicPath, Util.d(""));
                    TranscodeUtils.copyData(inputRand, outRaf, (int) inputRand.length());
                    currentTime += mMusicRawAudioInfo.realDurationUs;
                }

                // 最后一段

                long endTime = durationUs - (currentTime - mMusicRawAudioInfo.realDurationUs);
                // In that example endTime is 10,000,000 minus 8,000,000, which is 2,000,000.
                // endSize is size × 2/4, so half of the trimmed file fills the rest.
                int endSize = (int) (mMusicRawAudioInfo.size * 1.0f * endTime / mMusicRawAudioInfo.realDurationUs);

                RandomAccessFile inputRand = new RandomAccessFile(cutMusicPath, Util.d(""));
                TranscodeUtils.copyData(inputRand, outRaf, endSize);

                LogUtil.i(TAG, Util.d("") + mMusicRawAudioInfo.realDurationUs + Util.d("") + mMusicRawAudioInfo.size + Util.d("") + endTime + Util.d("") + endSize);
                // The padded file holds the full copies plus the partial tail, which matches
                // durationUs.
                return musicFilePath;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return cutMusicPath;
    }

    /**
     * Must be set before compose for progress and failures to be reported. Every call site checks
     * for null.
     */
    void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Must be set before compose. compose reads the first element, so an empty list fails there.
     */
    void setSrcMedia(List<VideoSrcItem> srcMedia) {
        this.srcMediaList = srcMedia;
    }

    /**
     * Optional. When it is null or empty, compose skips the music path.
     */
    public void setMusicItem(MusicItem musicItem) {
        this.musicItem = musicItem;
    }

    /**
     * Prints the full stack trace, including causes, into a memory buffer and returns it as a
     * string. This is used in onFail messages.
     */
    public String getExceptionAllInformation(Exception ex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 122461, new Class[]{Exception.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String ret = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        ex.printStackTrace(ps);
        // Bytes are decoded with the platform default charset, which is the same one the
        // PrintStream used to write them.
        ret = new String(baos.toByteArray());
        ps.close();
        try {
            baos.close();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Builds a diagnostic string for onFail. It has one part per source item with mime type, size,
     * sample rate, channel count and duration, then the output video format if it has been built.
     */
    public String getVideoSrcInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122460, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder infoBuilder = new StringBuilder();
        // A null or empty list adds nothing. The result can be empty if the video format has not
        // been built yet.
        if (srcMediaList != null && !srcMediaList.isEmpty()) {
            for (VideoSrcItem srcItem : srcMediaList) {
                infoBuilder.append(Util.d("")).append(srcItem.mimeType).append(Util.d("")).append(srcItem.width).append(Util.d("")).append(srcItem.height)
                        .append(Util.d("")).append(srcItem.sampleRate).append(Util.d("")).append(srcItem.channelCount).append(Util.d("")).append(srcItem.getDuration());
            }
        }
        if (videoOutputFormat != null) {
            infoBuilder.append(Util.d("")).append(videoOutputFormat.toString());
        }
        return infoBuilder.toString();
    }
}
