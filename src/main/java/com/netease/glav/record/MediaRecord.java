/*
 * Wraps a camera preview view for a capture screen: startVideoPreview stores the view and plugs a
 * preview-size selector and a completion listener into it, and the other camera methods forward to
 * that view, most of them doing nothing until it is set. Each recording started by startRecord is
 * registered with a VideoProcessingTracker, and the listener reports each video's success or
 * failure back to that tracker, so isAllVideoDone tracks recordings still pending. Music playback
 * goes to a MusicPlayerImp the caller injects. Most methods first ask the patch proxy whether a
 * patch replaces them, and if so return its result instead of running their body.
 */
package com.netease.glav.record;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.video.CameraPreviewCallBack;
import com.netease.gl.glidentify.video.cameraview.CameraListener;
import com.netease.gl.glidentify.video.GLVideoQuality;
import com.netease.gl.glidentify.video.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.netease.gl.glidentify.video.cameraview.VideoRecorder;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.netease.glav.trancode.VideoProcessingTracker;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaRecord {
    /**
     * Minimum gap in milliseconds between two accepted camera switches; a second switchCamera
     * within 2100 ms of the last accepted one is ignored.
     */
    private static final long SWITCH_CAMERA_INTERVAL = 2100;
    /**
     * Hook the patch proxy consults on each proxied call; when the proxy reports a supported
     * patch, the method returns at once with the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in startVideoPreview; until then it is null, which isMediaRecordIllegal checks
     * so guarded calls return early.
     */
    private CameraView mCameraView;

    private Context mContext;
    /**
     * Optional player; each music method returns without effect while this is null.
     */
    private MusicPlayerImp mMusicPlayerImp;

    public void unInit() {
    }

    private MediaRecordPara mediaRecordPara;

    public MediaRecord(MediaRecordPara mediaRecordPara) {
        this.mediaRecordPara = mediaRecordPara;
    }

    public void setMusicPlayerImp(MusicPlayerImp musicPlayerImp) {
        mMusicPlayerImp = musicPlayerImp;
    }

    /**
     * Construction parameters for MediaRecord, at present carrying only a Context.
     */
    public static class MediaRecordPara {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }
    }

    public static class VideoPara {

    }

    /**
     * Gets takeVideo(path) when a recording starts and onVideoResult or onVideoFailure when the
     * camera reports its end, which isAllVideoDone relies on.
     */
    private VideoProcessingTracker mVideoProcessingTracker = new VideoProcessingTracker();

    /**
     * Quality used for preview sizing only when isQualityPreviewSize is true; no method here
     * reassigns it, so that path always uses HIGH.
     */
    private GLVideoQuality mVideoQuality = GLVideoQuality.HIGH;
    /**
     * Time of the last accepted camera switch; starting at 0 makes the first switch always pass
     * the interval check.
     */
    private long swctchCameraTime = 0;

    /**
     * Music backend supplied by the caller; MediaRecord only forwards start, resume, pause, stop
     * and volume calls to it.
     */
    public interface MusicPlayerImp {

        void start(String musicPath);

        void resume();

        void pause();

        void stop();

        void setMusicVolume(float volume);
    }
    /**
     * Registered on the view in startVideoPreview so every finished or failed video recording
     * reaches the tracker after the base listener handles it.
     */
    private CameraListener videoTakingCompleteListener = new CameraListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onVideoFailure(@Nullable VideoResult result, @Nullable Throwable exception) {
            if (PatchProxy.proxy(new Object[]{result, exception}, this,
                    changeQuickRedirect, false, 136845, new Class[]{VideoResult.class, Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onVideoFailure(result, exception);
            mVideoProcessingTracker.onVideoFailure(result, exception);
        }

        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this,
                    changeQuickRedirect, false, 136844, new Class[]{VideoResult.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onVideoTaken(result);
            mVideoProcessingTracker.onVideoResult(result);
        }

    };

    /**
     * Camera preview size selector that narrows the offered stream sizes to one chosen size and,
     * as a side effect, sets the view's video bit rate to match it.
     */
    private SizeSelector previewSizeSelector = new SizeSelector() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @NonNull
        @Override
        public List<Size> select(@NonNull List<Size> sizes) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sizes}, this, changeQuickRedirect, false, 136846, new Class[]{List.class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            try {
                List<Size> result = new ArrayList<Size>();
                // The chosen size depends on isQualityPreviewSize, through getPreviewSize.
                Size previewSize = getPreviewSize(sizes);
                if (previewSize != null) {
                    result.add(previewSize);
                    if (mCameraView != null) {
                        // Bit rate is set here, while the preview size is being chosen, so the
                        // recording bit rate follows the same size.
                        mCameraView.setVideoBitRate(GLGetPreviewParaUtil.getVideoBitRate(previewSize));
                    }
                    return result;
                } else {
                    if (mCameraView != null) {
                        // With no size chosen, the bit rate still gets set from a null size, and
                        // the full offered list is returned below so the camera picks on its own.
                        mCameraView.setVideoBitRate(GLGetPreviewParaUtil.getVideoBitRate(null));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when no size was chosen or selection threw; returning the input list
            // unchanged leaves the choice to the camera.
            return sizes;
        }
    };

    /**
     * 获取预览size
     */
    private Size getPreviewSize(@NonNull List<Size> sizes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sizes}, this, changeQuickRedirect, false, 136820, new Class[]{List.class}, Size.class);
        if (proxyResult.isSupported) {
            return (Size) proxyResult.result;
        }
        // Quality path picks a size for mVideoQuality; otherwise the stream size closest to the
        // screen is taken.
        return isQualityPreviewSize() ? GLGetPreviewParaUtil.getPreviewSize(mVideoQuality, sizes) : GLGetPreviewParaUtil.getStreamSizeApproachScreen(sizes);
    }

    /**
     * True before startVideoPreview has supplied a view; guarded methods use it to become no-ops.
     */
    private boolean isMediaRecordIllegal() {
        return mCameraView == null;
    }

    // 特定机型按画质选预览尺寸，其余取接近屏幕的尺寸
    private boolean isQualityPreviewSize() {
        // Any branch that matches the device's Build values sets true; otherwise the default false
        // stands.
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136821, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            if (Util.d("").equals(
                    Build.MODEL)) {
                result = true;
            } else if (Util.d("").equals(
                    Build.BRAND)) {
                result = true;
            } else if (Util.d("").equals(
                    Build.BRAND)
                    && Util.d("").equals(Build.MODEL)) {
                result = true;
            }
        } catch (Exception e) {
            // An exception during the check counts as a match, so the quality-based path is taken.
            e.printStackTrace();
            result = true;
        }
        return result;
    }

    public void addCameraViewListener(CameraListener cameraListener) {
        // Listeners added before startVideoPreview are dropped, not queued.
        if (PatchProxy.proxy(new Object[]{cameraListener}, this, changeQuickRedirect, false, 136818, new Class[]{CameraListener.class}, Void.TYPE).isSupported || isMediaRecordIllegal()) {
            return;
        }
        mCameraView.addCameraListener(cameraListener);
    }

    /**
     * 入口视频预览 初始化
     * @param cameraView  预览视图
     * @param isFrontCamera 前或者后摄像头
     * @param videoPara 视频参数
     */
    public void startVideoPreview(@NonNull CameraView cameraView, boolean isFrontCamera, @NonNull VideoPara videoPara) {
        if (PatchProxy.proxy(new Object[]{cameraView, new Byte(isFrontCamera ? (byte) 1 : (byte) 0), videoPara}, this, changeQuickRedirect, false, 136816, new Class[]{CameraView.class, Boolean.TYPE, VideoPara.class}, Void.TYPE).isSupported) {
            return;
        }
        // The selector and completion listener are attached before facing is set, so the first
        // preview stream is already sized by previewSizeSelector.
        this.mCameraView = cameraView;
        mCameraView.setPreviewStreamSize(previewSizeSelector);
        mCameraView.addCameraListener(videoTakingCompleteListener);
        // Recording goes through takeVideoSnapshot and pictures through takePictureSnapshot, both
        // issued while the mode stays PICTURE.
        mCameraView.setMode(Mode.PICTURE);
        mCameraView.setFacing(isFrontCamera ? Facing.FRONT : Facing.BACK);
    }

    /**
     * 停止预览
     */
    public void stopVideoPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136822, new Class[0], Void.TYPE).isSupported || isMediaRecordIllegal()) {
            return;
        }
        // Closes the camera but keeps the view and its listeners, so resume can open it again.
        mCameraView.close();
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136817, new Class[0], Void.TYPE).isSupported || isMediaRecordIllegal()) {
            return;
        }
        // Reopens the camera on the same view, reusing the selector and listener set in
        // startVideoPreview.
        mCameraView.open();
    }

    /**
     * This call has no isMediaRecordIllegal check, so startVideoPreview must have run first.
     */
    public void destroyVideoPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 视频预览销毁
        mCameraView.destroy();

    }

    public void addFrameProcessor(FrameProcessor processor) {
        if (PatchProxy.proxy(new Object[]{processor}, this, changeQuickRedirect, false, 136836, new Class[]{FrameProcessor.class}, Void.TYPE).isSupported || isMediaRecordIllegal()) {
            return;
        }
        mCameraView.addFrameProcessor(processor);
    }

    public void postOnGLThread(Runnable runnable) {
        // Like destroyVideoPreview, this needs a view set by startVideoPreview before it is
        // called.
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 136835, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        mCameraView.postOnGLThread(runnable);
    }

    public boolean isAllVideoDone() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136823, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The answer comes from the tracker, which counts paths from startRecord against results
        // and failures from the listener.
        return mVideoProcessingTracker.isAllVideoDone();
    }

    public void setMode(boolean isLiveMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLiveMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 136824, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isMediaRecordIllegal();
    }

    public void startPlayMusic(String musicPath) {
        // Each music method returns quietly when no player has been injected.
        if (PatchProxy.proxy(new Object[]{musicPath}, this, changeQuickRedirect, false, 136825, new Class[]{String.class}, Void.TYPE).isSupported || mMusicPlayerImp == null) {
            return;
        }
        mMusicPlayerImp.start(musicPath);
    }

    public void resumePlayMusic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136826, new Class[0], Void.TYPE).isSupported || mMusicPlayerImp == null) {
            return;
        }
        mMusicPlayerImp.resume();
    }

    public void pausePlayMusic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136827, new Class[0], Void.TYPE).isSupported || mMusicPlayerImp == null) {
            return;
        }
        mMusicPlayerImp.pause();
    }

    public void stopPlayMusic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136828, new Class[0], Void.TYPE).isSupported || mMusicPlayerImp == null) {
            return;
        }
        mMusicPlayerImp.stop();
    }

    public int getCameraOrientationOnStart() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136841, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Returns 0 when no view has been set yet.
        int cameraOrientationOnStart = 0;
        if (mCameraView != null) {
            cameraOrientationOnStart = mCameraView.getCameraOrientationOnStart();
        }
        return cameraOrientationOnStart;
    }

    public void startRecord(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 136829, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Defaults: max duration 100000, max size 0 and no duration-finish listener, passed to the
        // four-argument overload.
        startRecord(path, 100000, 0L,
                null);
    }

    public CameraView getCameraView() {
        return mCameraView;
    }

    public void setCameraPreviewCallBack(CameraPreviewCallBack cameraPreviewCallBack) {
        if (PatchProxy.proxy(new Object[]{cameraPreviewCallBack}, this, changeQuickRedirect, false, 136819, new Class[]{CameraPreviewCallBack.class}, Void.TYPE).isSupported || isMediaRecordIllegal()) {
            return;
        }
        mCameraView.setCameraPreviewCallBack(cameraPreviewCallBack);
    }
    /**
     * Starts a snapshot recording to path with the given limits and registers path with the
     * tracker; with no view set it does neither.
     */
    public void startRecord(String path, int snapMaxDuration, long snapMaxSize,
            VideoRecorder.VideoDurationFinishListener videoDurationFinishListener) {
        if (PatchProxy.proxy(new Object[]{path, new Integer(snapMaxDuration), new Long(snapMaxSize), videoDurationFinishListener}, this, changeQuickRedirect, false, 136830, new Class[]{String.class, Integer.TYPE, Long.TYPE, VideoRecorder.VideoDurationFinishListener.class}, Void.TYPE).isSupported || isMediaRecordIllegal()) {
            return;
        }
        mCameraView.takeVideoSnapshot(new File(path),snapMaxDuration,snapMaxSize,videoDurationFinishListener);
        // Registered after the snapshot call, so the tracker only learns of recordings the view
        // was asked to take.
        mVideoProcessingTracker.takeVideo(path);
    }

    public void stopRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136831, new Class[0], Void.TYPE).isSupported || isMediaRecordIllegal()) {
            return;
        }
        mCameraView.stopVideo();
    }

    public void takePicture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136832, new Class[0], Void.TYPE).isSupported || isMediaRecordIllegal()) {
            return;
        }
        mCameraView.takePictureSnapshot();
    }

    public void switchCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136833, new Class[0], Void.TYPE).isSupported || isMediaRecordIllegal()) {
            return;
        }
        // Example: last accepted switch at 10000 ms; a call at 11500 gives 1500 < 2100 and is
        // ignored, a call at 12200 gives 2200 and proceeds.
        long nowTime = System.currentTimeMillis();
        if (nowTime - swctchCameraTime < SWITCH_CAMERA_INTERVAL) {
            return;
        }
        // The timestamp is stored before toggling, so rapid repeat taps are rejected even while
        // the toggle is still in progress.
        swctchCameraTime = nowTime;
        mCameraView.toggleFacing();
        // After landing on the front camera, any flash mode other than OFF is switched off through
        // setFlash(false).
        if (mCameraView.getFacing() == Facing.FRONT && mCameraView.getFlash() != Flash.OFF) {
            setFlash(false);
        }
    }

    /**
     * These three state queries read the view directly and need startVideoPreview to have run.
     */
    public boolean isTakingVideo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136838, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return mCameraView.isTakingVideo();
    }

    public boolean isTakingSnapShotVideo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136839, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return mCameraView.isTakingSnapShotVideo();
    }

    public boolean isTakingPicture() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136840, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return mCameraView.isTakingPicture();
    }

    public void setFlash(boolean flash) {
        if (PatchProxy.proxy(new Object[]{new Byte(flash ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 136834, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || isMediaRecordIllegal()) {
            return;
        }
        // True maps to TORCH, a continuous light, rather than a one-shot flash; false maps to OFF.
        mCameraView.setFlash(flash ? Flash.TORCH : Flash.OFF);
    }

    public void setMusicVolume(float volume) {
        if (PatchProxy.proxy(new Object[]{new Float(volume)}, this, changeQuickRedirect, false, 136842, new Class[]{Float.TYPE}, Void.TYPE).isSupported || mMusicPlayerImp == null) {
            return;
        }
        // Volume is passed through unchanged; any range checking is left to the player.
        mMusicPlayerImp.setMusicVolume(volume);
    }
}
