package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.netease.aoe.AIFaceSuite;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glidentify.thread.IDSdkThread;
import com.netease.gl.serviceshortvideo.ai.model.FaceDetectActionParam;
import com.netease.gl.serviceshortvideo.ai.model.FaceDetectActionParamV2;
import com.netease.gl.serviceshortvideo.ai.model.IFaceDetectActionParam;
import com.netease.gl.serviceshortvideo.ai.model.RgbItem;
import com.netease.gl.serviceshortvideo.shortvideo.event.FaceRecognizeDoneEvent;

/**
 * The face check of this package's face detect screen: glidentify's helper, taking this package's
 * action parameters and colours, and posting its result as a FaceRecognizeDoneEvent.
 */
public class FaceRecognizeHelper extends com.netease.gl.glidentify.utils.FaceRecognizeHelper {

    public FaceRecognizeHelper(Activity activity) {
        super(activity, new Handler(Looper.getMainLooper()), new Handler(IDSdkThread.getInstance().getLooper()));
        setFaceResultCallback(new FaceResultCallback() {
            @Override
            public void done(boolean result, String zipPath) {
                EventbusUtil.post(new FaceRecognizeDoneEvent(result, zipPath));
            }
        });
    }

    public void setFaceParams(IFaceDetectActionParam param) {
        com.netease.gl.glidentify.bean.FaceDetectActionParam faceParams = new com.netease.gl.glidentify.bean.FaceDetectActionParam();
        if (param instanceof FaceDetectActionParamV2) {
            FaceDetectActionParamV2 v2 = (FaceDetectActionParamV2) param;
            faceParams.currentFaceAction = v2.getCurrentFaceAction();
            faceParams.faceActionMaxTime = v2.getFaceActionMaxTime();
            faceParams.sendImageTopK = v2.getSendImageTopK();
            faceParams.uploadVideo = v2.getUploadVideo();
            faceParams.SDKParams.addAll(v2.getSdkParams());
        } else if (param instanceof FaceDetectActionParam) {
            FaceDetectActionParam v1 = (FaceDetectActionParam) param;
            faceParams.currentFaceAction = v1.currentFaceAction;
            faceParams.faceActionMaxTime = v1.faceActionMaxTime;
            faceParams.sendImageTopK = v1.sendImageTopK;
            faceParams.uploadVideo = v1.uploadVideo;
        }
        setFaceParams(faceParams);
    }

    public String getSdkVersion() {
        return new AIFaceSuite().getVersion();
    }

    public int faceDetect(int textureId, int textureHeight, int textureWidth, int orientation, boolean isFront,
                          float[] faceRect, boolean detect, int status, RgbItem rgbItem) {
        return faceDetect(textureId, textureHeight, textureWidth, orientation, isFront, faceRect, detect, status,
                rgbItem == null ? null : new com.netease.gl.glidentify.bean.RgbItem(rgbItem.r, rgbItem.g, rgbItem.b));
    }
}
