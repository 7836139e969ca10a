package com.netease.gl.glidentify.utils;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.netease.aoe.AIFaceSuite;
import com.netease.aoe.FaceStatus;
import com.netease.gl.glidentify.bean.FaceDetectActionParam;
import com.netease.gl.glidentify.bean.RgbItem;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The face check of the face detect screen: keeps the camera's latest preview frame, runs the face
 * engine on it when asked, keeps the best scored frames seen while a colour is lit, and at the end
 * packs the best ones (sendImageTopK of them) into a zip for upload.
 * A code of 0 means the face is fine; any other code is the engine's hint code.
 */
public class FaceRecognizeHelper implements FrameProcessor {

    public interface FaceResultCallback {
        void done(boolean result, String local_video);
    }

    /** Returned while no preview frame has come yet. */
    private static final int CODE_NO_FRAME = 1;
    private static final int JPEG_QUALITY = 90;

    private static class ScoredFrame {
        final byte[] nv21;
        final int width;
        final int height;
        final float score;

        ScoredFrame(byte[] nv21, int width, int height, float score) {
            this.nv21 = nv21;
            this.width = width;
            this.height = height;
            this.score = score;
        }
    }

    private final Handler mainHandler;
    private final Handler asyncHandler;
    private final AIFaceSuite faceSuite;
    private final List<ScoredFrame> colorFrames = new ArrayList<>();
    private FaceDetectActionParam faceParams = new FaceDetectActionParam();
    private FaceResultCallback faceResultCallback;
    private volatile byte[] latestFrame;
    private volatile int frameWidth;
    private volatile int frameHeight;
    private volatile boolean colorLit;
    private volatile boolean silenceAction;
    private volatile boolean done;
    private boolean resultSent;
    private int faceWidth;
    private int faceHeight;
    private long recordStartTime;

    public FaceRecognizeHelper(Activity activity, Handler mainHandler, Handler asyncHandler) {
        this.mainHandler = mainHandler;
        this.asyncHandler = asyncHandler;
        this.faceSuite = new AIFaceSuite(activity.getApplicationContext());
    }

    public void setFaceParams(FaceDetectActionParam faceParams) {
        this.faceParams = faceParams;
        float[] values = faceParams.getSDKParams();
        if (values.length > 0) {
            faceSuite.setFaceParamsV1(values);
        }
    }

    public void setFaceResultCallback(FaceResultCallback faceResultCallback) {
        this.faceResultCallback = faceResultCallback;
    }

    @Override
    public void process(@NonNull Frame frame) {
        if (frame.getDataClass() != byte[].class || frame.getFormat() != ImageFormat.NV21) {
            return;
        }
        byte[] data = frame.getData();
        frameWidth = frame.getSize().getWidth();
        frameHeight = frame.getSize().getHeight();
        latestFrame = data.clone();
    }

    /** The size of the preview texture the face is looked for in. */
    public void setFaceInfo(int width, int height) {
        faceWidth = width;
        faceHeight = height;
    }

    /**
     * Runs the engine on the latest preview frame: the distance check while the colours are lit
     * (silent action), the face check otherwise. Frames with a fine face seen while a colour is lit
     * are kept for the upload.
     */
    public int faceDetect(int textureId, int textureHeight, int textureWidth, int orientation, boolean isFront,
                          float[] faceRect, boolean detect, int status, RgbItem rgbItem) {
        byte[] data = latestFrame;
        if (data == null) {
            return CODE_NO_FRAME;
        }
        int width = frameWidth;
        int height = frameHeight;
        boolean exchange = (width > height) != (faceWidth > faceHeight);
        FaceStatus faceStatus = silenceAction
                ? faceSuite.farNearFaceDetect(textureId, data, width, height, orientation, isFront, faceRect)
                : faceSuite.faceDetectStatus(textureId, data, width, height, orientation, isFront, faceRect, detect,
                exchange);
        if (faceStatus == null) {
            return CODE_NO_FRAME;
        }
        if (faceStatus.current_face_status == 0 && colorLit) {
            synchronized (colorFrames) {
                colorFrames.add(new ScoredFrame(data, width, height, faceStatus.face_score));
            }
        }
        return faceStatus.current_face_status;
    }

    public void onNewColor() {
        colorLit = true;
    }

    public void onNewColorEnd() {
        colorLit = false;
    }

    public void setSilenceAction(boolean silenceAction) {
        this.silenceAction = silenceAction;
    }

    public int getCurrentFaceAction() {
        return faceParams.currentFaceAction;
    }

    public int getFaceActionMaxTime() {
        return faceParams.faceActionMaxTime;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setDone() {
        done = true;
    }

    /**
     * Once setDone has been called: writes the best scored frames as JPEG files, zips them and hands
     * the zip's path to the callback on the main thread (false and null when no frame was kept).
     */
    public void checkDone() {
        if (!done || resultSent) {
            return;
        }
        resultSent = true;
        asyncHandler.post(new Runnable() {
            @Override
            public void run() {
                final String zipPath = packBestFrames();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (faceResultCallback != null) {
                            faceResultCallback.done(zipPath != null, zipPath);
                        }
                    }
                });
            }
        });
    }

    private String packBestFrames() {
        List<ScoredFrame> frames;
        synchronized (colorFrames) {
            frames = new ArrayList<>(colorFrames);
        }
        if (frames.isEmpty()) {
            return null;
        }
        Collections.sort(frames, new Comparator<ScoredFrame>() {
            @Override
            public int compare(ScoredFrame a, ScoredFrame b) {
                return Float.compare(b.score, a.score);
            }
        });
        int topK = faceParams.sendImageTopK > 0 ? Math.min(faceParams.sendImageTopK, frames.size()) : frames.size();
        File dir = new File(FileUtil.getVideoDir(), String.valueOf(recordStartTime));
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        try {
            for (int i = 0; i < topK; i++) {
                ScoredFrame frame = frames.get(i);
                File file = new File(dir, i + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    new YuvImage(frame.nv21, ImageFormat.NV21, frame.width, frame.height, null)
                            .compressToJpeg(new Rect(0, 0, frame.width, frame.height), JPEG_QUALITY, out);
                } finally {
                    out.close();
                }
                paths.add(file.getAbsolutePath());
            }
            String zipPath = dir.getAbsolutePath() + ".zip";
            ZipUtil.zip(paths, zipPath);
            return zipPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void release() {
        faceSuite.release();
        synchronized (colorFrames) {
            colorFrames.clear();
        }
        latestFrame = null;
    }
}
