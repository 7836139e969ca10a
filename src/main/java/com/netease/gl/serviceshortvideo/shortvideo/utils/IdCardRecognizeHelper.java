/*
 * Feeds camera preview bytes into an AICardSuite card detector. Given a MediaRecord, the helper
 * registers itself as one of its frame processors, so each byte-array frame's data is kept as the
 * latest preview. idCardDetect then passes that latest buffer, by reference and without copying,
 * to the SDK, and release frees the SDK.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.aoe.AICardSuite;
import com.netease.gl.serviceshortvideo.util.IIdCardRecognizeHelper;
import com.netease.glav.record.MediaRecord;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

public class IdCardRecognizeHelper implements IIdCardRecognizeHelper, FrameProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Latest byte-array preview from process; null until the first such frame, and idCardDetect
     * then passes null on.
     */
    private byte[] mCurrentCameraPreviewData;
    private byte[] mDetectCameraData;
    private AICardSuite mIdCardSuiteSDK;

    public IdCardRecognizeHelper(Context context, MediaRecord mediaRecord) {
        this.mIdCardSuiteSDK = new AICardSuite(context);
        if (mediaRecord != null) {
            mediaRecord.addFrameProcessor(this);
        }
    }

    @Override 
    public Bitmap getCurrentFrame(int gravity, int detectMode) {
        // No frame is produced here; the result is null for any gravity and mode.
        return null;
    }

    @Override 
    public int idCardDetect(int previewWidth, int previewHeight, int gravity, int behavior, boolean isOpenFrontCamera, int cardType, float[] roi, boolean isNeedRoi) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(previewWidth), new Integer(previewHeight), new Integer(gravity), new Integer(behavior), new Byte(isOpenFrontCamera ? (byte) 1 : 0), new Integer(cardType), roi, new Byte(isNeedRoi ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 122173, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Integer.TYPE, float[].class, Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The SDK gets this array even if process stores a newer one during detection; note its
        // argument order is width, data, height.
        this.mDetectCameraData = this.mCurrentCameraPreviewData;
        return this.mIdCardSuiteSDK.idCardDetect(previewWidth, this.mDetectCameraData, previewHeight, gravity, behavior, isOpenFrontCamera, cardType, roi, isNeedRoi);
    }

    @Override 
    public void process(@NonNull Frame previewFrame, byte[] previewCallbackData, long currentTime) {
        this.mCurrentCameraPreviewData = previewCallbackData;
    }

    /** The library hands each frame here; its bytes and time go on to process(Frame, byte[], long). */
    @Override
    public void process(@NonNull Frame frame) {
        // Frames whose data is not a byte array are dropped, so the last byte-array frame stays
        // current.
        if (frame.getDataClass() == byte[].class) {
            process(frame, frame.<byte[]>getData(), frame.getTime());
        }
    }

    @Override 
    public void release() {
        // Nothing is freed when the SDK field is null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122174, new Class[0], Void.TYPE).isSupported || this.mIdCardSuiteSDK == null) {
            return;
        }
        this.mIdCardSuiteSDK.release();
    }
}
