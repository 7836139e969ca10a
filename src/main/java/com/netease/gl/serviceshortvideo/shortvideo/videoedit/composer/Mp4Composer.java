/*
 * Checks that cached source clips and a destination path exist, then composes them on a disk-IO
 * executor with an Mp4ComposerEngine. The source videos, optional music, stickers, output
 * resolution and beauty flag come from the VideoCache and VideoEditor singletons. The output is
 * written to a new file named from the current time. Engine progress and failures are forwarded to
 * the Listener. Any callback is skipped while the listener is null.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.composer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoStickerItem;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlStickerFilter;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;

/**
 * 负责视频编辑合成入口
 * 调用顺序：
 * Mp4Composer composer = new Mp4Composer();
 * composer.setListener();
 * composer.start();
 */

public class Mp4Composer {
    private final static String TAG = Mp4Composer.class.getSimpleName();

    /**
     * Rebuilt on every run from the editor's current sticker list, so stickers never carry over
     * between runs.
     */
    private GlStickerFilter glStickerFilter2;

    private Resolution outputResolution;

    /**
     * A negative value means not yet computed. start() computes it only while negative, so later
     * runs reuse the first value even if the resolution has changed.
     */
    private int bitrate = -1;
    /**
     * Reset to 30 on each run before the bitrate is derived from it.
     */
    private int frameRate = 30;

    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        /**
         * videoSrc is null when the start precheck fails.
         */
        void onFailed(String videoSrc, String exception);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Uses 0.25 bits per pixel per frame. For example, 720x1280 at 30 fps gives 0.25*30*921600 =
     * 6,912,000 bits per second. The result is truncated to int.
     */
    private int calcBitRate(int width, int height) {
        int bitrate = (int) (0.25 * frameRate * width * height);
        LogUtil.i(TAG, Util.d("") + bitrate);
        return bitrate;
    }

    public void start() {
        // This failure is reported synchronously on the caller's thread, before any background
        // work starts.
        if (!checkEnableStart()) {
            if (listener != null) {
                listener.onFailed(null, Util.d(""));
            }
            return;
        }

        // Because composition runs here, every later listener callback arrives on the executor
        // thread, not the caller's.
        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                Mp4ComposerEngine engine = new Mp4ComposerEngine();
                engine.setProgressCallback(new Mp4ComposerEngine.ProgressCallback() {
                    @Override
                    public void onProgress(double progress) {
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }

                    @Override
                    public void onFail(String videoSrc, String exception) {
                        if (listener != null) {
                            listener.onFailed(videoSrc, exception);
                        }
                    }
                });

                // The name is the current milliseconds plus a fixed suffix. A file already at that
                // path is deleted first.
                String outputVideoFile = GodLikeTargetDirCreatorHelper.INSTANCE.getEditorVideoDir(AppProfile.getContext())
                        + File.separator + System.currentTimeMillis() + Util.d("");
                File outputFile = new File(outputVideoFile);
                if (outputFile.exists()) {
                    outputFile.delete();
                }

                // Replaces the editor's destination path, which the precheck only required to be
                // non-null.
                VideoEditor.getInstance().setDestPath(outputVideoFile);

                engine.setSrcMedia(VideoCache.getInstance().getVideos());

                // Music is optional. Without a music editor the engine gets no music item.
                if (VideoEditor.getInstance().getMusicEditor() != null) {
                    engine.setMusicItem(VideoEditor.getInstance().getMusicEditor().getMusicItem());
                }

                glStickerFilter2 = new GlStickerFilter();
                ArrayList<VideoStickerItem> videoStickerItemList = VideoEditor.getInstance().getStickerItemList();
                for (int i = 0; i < videoStickerItemList.size(); i++) {
                    glStickerFilter2.addSticker(videoStickerItemList.get(i));
                }
                // The edit surface resolution is passed only when both the player and its view
                // exist.
                if (VideoEditor.getInstance().getPlayer() != null && VideoEditor.getInstance().getPlayer().getEPlayerView() != null) {
                    glStickerFilter2.setEditSurfaceResolution(VideoEditor.getInstance().getPlayer().getEPlayerView().getSurfaceResolution());
                }

                outputResolution = VideoEditor.getInstance().getResolution();
                LogUtil.d(TAG, Util.d("") + outputResolution.width() + Util.d("") + outputResolution.height());

                boolean hasBeautyFilter = VideoEditor.getInstance().hasBeautyFilter();

                frameRate = 30;
                try {
                    if (bitrate < 0) {
                        bitrate = calcBitRate(outputResolution.width(), outputResolution.height());
                    }
                    engine.compose(outputVideoFile, outputResolution, glStickerFilter2, bitrate, frameRate, hasBeautyFilter);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFailed(engine.getVideoSrcInfo(), engine.getExceptionAllInformation(e));
                    }
                    e.printStackTrace();
                    return;
                }

                // Reached only when compose returned without throwing.
                if (listener != null) {
                    listener.onCompleted();
                }
            }
        });
    }

    private boolean checkEnableStart() {
        // Requires at least one cached video and a non-null destination path.
        if (VideoCache.getInstance().getVideos() != null && !VideoCache.getInstance().getVideos().isEmpty() && VideoEditor.getInstance().getDestPath() != null) {
            return true;
        }
        return false;
    }
}
