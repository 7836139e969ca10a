/*
 * Wraps a CameraView that the caller hands in later through startVideoPreview, and offers preview,
 * flash, camera switching, photo and video recording on top of it. Until that call, most methods
 * return at once, because the null check in isMediaRecordIllegal fails. Each recording is started
 * as a video snapshot and its path is given to a VideoProcessingTracker. A listener attached in
 * startVideoPreview passes finished or failed results to that tracker, which is what
 * isAllVideoDone reports on. Music calls go to an optional MusicPlayerImp and are ignored while
 * none is set.
 */
package com.netease.gl.glidentify.video;

import android.content.Context;

import com.netease.gl.glidentify.video.cameraview.CameraListener;
import com.netease.gl.glidentify.video.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.netease.gl.glidentify.video.cameraview.VideoRecorder;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.netease.gl.glidentify.video.trancode.VideoProcessingTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaRecord {
    /** Minimum time in milliseconds between two camera switches. */
    private static final long SWITCH_CAMERA_INTERVAL = 2100;

    private Context mContext;
    private MediaRecordPara mediaRecordPara;
    private CameraView mCameraView;

    /**
     * Records the paths of started videos and their results, so callers can ask whether every
     * recording has finished.
     */
    private VideoProcessingTracker mVideoProcessingTracker = new VideoProcessingTracker();

    private GLVideoQuality mVideoQuality = GLVideoQuality.HIGH;


    /**
     * Optional music backend; it stays null until setMusicPlayerImp is called, and each music
     * method checks for that first.
     */
    private MusicPlayerImp mMusicPlayerImp;

    /**
     * Time of the last accepted camera switch. Starting at 0 makes the first switch always pass
     * the interval check.
     */
    private long swctchCameraTime = 0;

    public interface MusicPlayerImp {
        public void start(String music);

        public void stop();

        public void pause();

        public void resume();

        public void setMusicVolume(float volume);
    }


    public static class VideoPara {

    }

    public MediaRecord(MediaRecordPara mediaRecordPara) {
        this.mediaRecordPara = mediaRecordPara;
    }

    public void unInit() {

    }

    /**
     * True until startVideoPreview has stored a camera view; the public camera methods use it to
     * do nothing before then.
     */
    private boolean isMediaRecordIllegal() {
        return mCameraView == null;
    }


    public static class MediaRecordPara {
        private Context context;

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }


    }

    public void resume() {
        if (isMediaRecordIllegal()) {
            return;
        }
        mCameraView.open();
    }

    public void addCameraViewListener(CameraListener cameraListener) {
        if (isMediaRecordIllegal()) {
            return;
        }
        mCameraView.addCameraListener(cameraListener);
    }

    public void setCameraPreviewCallBack(CameraPreviewCallBack cameraPreviewCallBack) {

        if (isMediaRecordIllegal()) {
            return;
        }
        mCameraView.setCameraPreviewCallBack(cameraPreviewCallBack);
    }

    public void stopVideoPreview() {

        if (isMediaRecordIllegal()) {
            return;
        }
        mCameraView.close();

    }

    public void setMode(boolean isVideoRecord) {

    }

    /**
     * Calls super first and then forwards each video result or failure to the tracker, which is
     * how the paths registered in startRecord get marked as done.
     */
    private CameraListener videoTakingCompleteListener = new CameraListener() {
        @Override
        public void onVideoTaken(VideoResult result) {
            super.onVideoTaken(result);
            mVideoProcessingTracker.onVideoResult(result);
        }

        @Override
        public void onVideoFailure(VideoResult result, Throwable throwable) {
            super.onVideoFailure(result, throwable);
            mVideoProcessingTracker.onVideoFailure(result, throwable);
        }
    };

    /**
     * Passed to the camera as its preview stream size selector. As a side effect it sets the video
     * bit rate to match the chosen size.
     */
    private SizeSelector previewSizeSelector = new SizeSelector() {

        @Override
        public List<Size> select(List<Size> source) {

            List<Size> newSource;
            try {
                newSource = new ArrayList();
                // When a size is found, the returned list holds only that size, so the camera has
                // a single choice. When none is found, the bit rate is computed from null and the
                // full source list is kept.
                Size size = GLGetPreviewParaUtil.getStreamSizeApproachScreen(source);
                if (size != null) {
                    newSource.add(size);
                    if (mCameraView != null) {
                        mCameraView.setVideoBitRate(GLGetPreviewParaUtil.getVideoBitRate(size));
                    }
                } else {
                    if (mCameraView != null) {
                        mCameraView.setVideoBitRate(GLGetPreviewParaUtil.getVideoBitRate(null));
                    }
                    newSource = source;
                }
                return newSource;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return source;
        }
    };


    public void setFlash(boolean isOn) {
        if (isMediaRecordIllegal()) {
            return;
        }
        // TORCH keeps the light on continuously, while false turns it off.
        mCameraView.setFlash(isOn ? Flash.TORCH : Flash.OFF);
    }

    public void switchCamera() {
        if (isMediaRecordIllegal()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Debounces switching. For example, after a switch at 10000 ms, a call at 11500 ms gives
        // 1500 < 2100 and is ignored, while a call at 12200 ms gives 2200 and goes through.
        if (now - swctchCameraTime < SWITCH_CAMERA_INTERVAL) {
            return;
        }
        swctchCameraTime = now;
        mCameraView.toggleFacing();

        // After toggling to the front camera, any flash mode other than OFF is cleared by turning
        // the light off.
        if (mCameraView.getFacing() == Facing.FRONT && mCameraView.getFlash() != Flash.OFF) {
            setFlash(false);
        }
    }

    public void takePicture() {
        if (isMediaRecordIllegal()) {
            return;
        }
        mCameraView.takePictureSnapshot();
    }

    public void stopRecord() {
        if (isMediaRecordIllegal()) {
            return;
        }
        mCameraView.stopVideo();
    }


    public void startRecord(String path) {

        // Forwards to the full overload with a duration of 100000, a videoDuration of 0 and no
        // finish listener.
        startRecord(path, 100000, 0, null);

    }


    /**
     * Reads mCameraView without the null check, so startVideoPreview must have been called first.
     */
    public boolean isTakingVideo() {
        return mCameraView.isTakingVideo();
    }

    public boolean isTakingSnapShotVideo() {
        return mCameraView.isTakingSnapShotVideo();
    }

    public boolean isTakingPicture() {
        return mCameraView.isTakingPicture();
    }

    /**
     * Falls back to 0 when no camera view is attached.
     */
    public int getCameraOrientationOnStart() {
        if (mCameraView != null) {
            return mCameraView.getCameraOrientationOnStart();
        } else {
            return 0;
        }
    }

    public CameraView getCameraView() {
        return mCameraView;
    }

    public void startRecord(String path, int duration, long videoDuration, VideoRecorder.VideoDurationFinishListener videoDurationFinishListener) {
        if (isMediaRecordIllegal()) {
            return;
        }
        mCameraView.takeVideoSnapshot(new File(path), duration, videoDuration, videoDurationFinishListener);
        // Registers the path after the snapshot starts; the listener set up in startVideoPreview
        // later marks it as done.
        mVideoProcessingTracker.takeVideo(path);
    }

    public void startVideoPreview(CameraView cameraView, boolean isVideoMode, VideoPara videoPara) {

        // The view is stored before the selector is installed, so the selector can set the bit
        // rate on it.
        mCameraView = cameraView;
        mCameraView.setPreviewStreamSize(previewSizeSelector);

        mCameraView.addCameraListener(videoTakingCompleteListener);
        // The mode is always PICTURE; isVideoMode only picks the facing, true for FRONT and false
        // for BACK.
        mCameraView.setMode(Mode.PICTURE);
        mCameraView.setFacing(isVideoMode ? Facing.FRONT : Facing.BACK);


    }

    public void destroyVideoPreview() {
        // Like isTakingVideo, this needs startVideoPreview to have been called first.
        mCameraView.destroy();
    }

    /**
     * True once the tracker considers every recording started through startRecord finished.
     */
    public boolean isAllVideoDone() {

        return mVideoProcessingTracker.isAllVideoDone();
    }

    public void startPlayMusic(String music) {
        if (mMusicPlayerImp != null) {
            mMusicPlayerImp.start(music);
        }

    }

    public void stopPlayMusic() {
        if (mMusicPlayerImp != null) {
            mMusicPlayerImp.stop();
        }
    }

    public void pausePlayMusic() {
        if (mMusicPlayerImp != null) {
            mMusicPlayerImp.pause();
        }
    }

    public void resumePlayMusic() {
        if (mMusicPlayerImp != null) {
            mMusicPlayerImp.resume();
        }
    }

    public void setMusicPlayerImp(MusicPlayerImp musicPlayerImp) {
        this.mMusicPlayerImp = musicPlayerImp;
    }

    /**
     * Hands the runnable to the camera view, so a view must already be attached.
     */
    public void postOnGLThread(Runnable runnable) {
        mCameraView.postOnGLThread(runnable);
    }

    public void setMusicVolume(float volume) {
        if (mMusicPlayerImp != null) {
            mMusicPlayerImp.setMusicVolume(volume);
        }
    }

    public void addFrameProcessor(FrameProcessor frameProcessor) {
        if (isMediaRecordIllegal()) {
            return;
        }
        mCameraView.addFrameProcessor(frameProcessor);
    }
}
