/*
 * Applies face beauty and an optional game overlay to camera preview textures. The constructor
 * registers this object as a frame processor, so the camera preview bytes arrive through
 * process(Frame) and are kept in mCurrentCameraPreviewData. faceEffectProcessNoRotate then pairs
 * the latest bytes with the current texture in mAiBeautySuite. It reports a detection to the
 * listener and, when the game is enabled, passes the result and the same detection output through
 * CameraInputRender. The game-related setters only forward to that renderer.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.aoe.AIBeautySuiteMP;
import com.netease.glav.CameraInputRender;
import com.netease.glav.GameEngine;
import com.netease.glav.UBoatFinishCallback;
import com.netease.glav.record.MediaRecord;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

public class TakeVideoEffectHelper extends VideoEffectHelper implements FrameProcessor {
    private MediaRecord mMediaRecord;
    private CameraInputRender mCameraInputRender;
    /**
     * Latest preview bytes, written by process and read by faceEffectProcessNoRotate; only the
     * reference is stored, and it is null until the first byte[] frame arrives.
     */
    private byte[] mCurrentCameraPreviewData;
    /**
     * Gates the game render pass; starts false and changes only through setEnableGame, not through
     * the constructor argument.
     */
    private boolean mEnableGame = false;

    private FaceDetectListener mFaceDetectListener;

    public TakeVideoEffectHelper(@NonNull Context context, MediaRecord mediaRecord, boolean enableGame, @Nullable String gameConfigPath) {
        super(context, new AIBeautySuiteMP(context), enableGame);
        this.mMediaRecord = mediaRecord;

        mCameraInputRender = new CameraInputRender(context, gameConfigPath);

        if (mMediaRecord != null) {
            // Without a MediaRecord no frames reach process, and runOnOpenGLThread drops every
            // runnable.
            mMediaRecord.addFrameProcessor(this); // 获取摄像头帧数据
        }
    }

    /**
     * Fires only for a three-element output whose first value is exactly 1.0f, so the listener
     * always receives 1.0f.
     */
    private void callbackDetectNose(float[] faceDetectOutPut) {
        if (mFaceDetectListener != null && faceDetectOutPut != null && faceDetectOutPut.length == 3) {
            if (faceDetectOutPut[0] == 1.0f) {
                mFaceDetectListener.onDetect(faceDetectOutPut[0]);
            }
        }
    }

    /**
     * Returns 0 when there is no beauty suite; otherwise the texture goes through the beauty pass
     * and then, if enabled, the game pass.
     */
    public int faceEffectProcessNoRotate(int textureIn, float[] textureMatrix, int width, int height, int cameraOrientation, boolean flipY) {
        int textureOut = 0;
        if (mAiBeautySuite != null) {
            if (mMediaRecord != null) {
                mMediaRecord.getCameraOrientationOnStart();
            }
            int faceOrientation = cameraOrientation;
            // Filled by faceEffectProcess; its length of 3 matches the check in callbackDetectNose
            // and is reused by the game render.
            float[] faceDetectOutPut = new float[3];
            byte[] bytes = mCurrentCameraPreviewData;
            textureOut = mAiBeautySuite.faceEffectProcess(textureIn, bytes, width, height, faceOrientation, flipY, faceDetectOutPut);
            callbackDetectNose(faceDetectOutPut);
            if (mEnableGame) {
                textureOut = mCameraInputRender.renderOESToTexture(textureOut, textureMatrix, width, height, faceOrientation, flipY, faceDetectOutPut);
            }
        }
        return textureOut;
    }

    @Override
    public FuBeautyParamsCache getFuBeautyParamsCache(Context context) {
        return new TakeVideoFuBeautyParamsCache(context);
    }

    public GameEngine getSwordGameEngine() {
        return mCameraInputRender != null ? mCameraInputRender.getGameEngine() : null;
    }

    public void process(@NonNull Frame frame, byte[] rgbaBytes, long stamp) {
        mCurrentCameraPreviewData = rgbaBytes;
    }

    /** The library hands each frame here; its bytes and time go on to process(Frame, byte[], long). */
    @Override
    public void process(@NonNull Frame frame) {
        // Frames whose data is not a byte array are skipped, so the previously stored bytes stay
        // in use.
        if (frame.getDataClass() == byte[].class) {
            process(frame, frame.<byte[]>getData(), frame.getTime());
        }
    }

    @Override
    public void release() {
        mAiBeautySuite.release();
    }

    public void restartUBoatGame() {
        if (mCameraInputRender != null) {
            mCameraInputRender.restartGameEngine();
        }
    }

    @Override
    public void runOnOpenGLThread(Runnable runnable) {
        // A null runnable or a missing MediaRecord means the task is silently not run.
        if (mMediaRecord != null && runnable != null) {
            mMediaRecord.postOnGLThread(runnable);
        }
    }

    public void setEnableGame(boolean enableGame) {
        mEnableGame = enableGame;
    }

    public void setFaceDetectListener(FaceDetectListener listener) {
        mFaceDetectListener = listener;
    }

    public void setGameEngine(GameEngine gameEngine) {
        if (mCameraInputRender != null) {
            mCameraInputRender.setGameEngine(gameEngine);
        }
    }

    public void setUBoatFinishCallback(UBoatFinishCallback finishCallback) {
        if (mCameraInputRender != null) {
            mCameraInputRender.setUBoatFinishCallback(finishCallback);
        }
    }

    public void setGameResultListener(GameEngine.GetResultListener listener) {
        if (mCameraInputRender != null) {
            mCameraInputRender.setGetResultListener(listener);
        }
    }

    public interface FaceDetectListener {
        void onDetect(float isDetected);
    }
}
