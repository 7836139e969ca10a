/*
 * Hosts a camera preview obtained from the multimedia service and feeds each preview frame to
 * every recognition service registered through startRecognitionService. A service is added to a
 * shared map, keyed by its config, only after it reports start code 0, and stopRecognitionService
 * removes it. The frame listener reads the same map under a shared lock. Each frame is wrapped
 * once and sent asynchronously to each registered service except commonPredict ones, and results
 * return through that service's RecognitionCallback. The tracked view size and camera facing go
 * with each request so services can map positions between frame and view coordinates.
 */
package com.mpaas.ocr.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alipay.android.phone.mobilecommon.multimedia.api.interf.APMultimediaVideoServiceProtocol;
import com.alipay.android.phone.mobilecommon.multimedia.video.data.CameraParams;
import com.alipay.android.phone.mobilecommon.multimedia.widget.SightCameraView;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.NoAlipayFrameworkUtils;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.params.XCameraFrame;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.params.XPositionHandler;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XHandler;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XMediaCoreService;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XRequest;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XResponse;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XServiceConfig;
import com.alipay.android.phone.multimedia.xmediacorebiz.utils.XLog;
import com.alipay.android.phone.multimedia.xmediacorebiz.utils.XPositionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CameraView extends FrameLayout {

    private static final String TAG = "XMediaCoreCameraView";

    /**
     * Stays null when the media service is missing or creating the preview fails, so every camera
     * method below then does nothing or returns null.
     */
    private SightCameraView mSightCameraView;

    private final Object mServiceLock = new Object();

    /**
     * Written by the layout listener from this view's size and read by the position handlers when
     * they convert. Both are 0 until the first layout pass.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Maps each started config to its callback. A config with a null callback still receives
     * frames, but its results are dropped.
     */
    private Map<XServiceConfig, RecognitionCallback> mServices = new ConcurrentHashMap<>();

    /**
     * Sent to services as the facing option with every frame. Only the constructor and
     * switchCamera change it.
     */
    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Creates no preview, so mSightCameraView stays null.
     */
    public CameraView(Context context) {
        super(context);
    }

    /**
     *
     * @param context
     * @param params 镜头参数，可为空
     */
    public CameraView(Context context, CameraParams params) {
        super(context);
        APMultimediaVideoServiceProtocol mediaService = NoAlipayFrameworkUtils.getMediaService(APMultimediaVideoServiceProtocol.class);
        if (mediaService != null) {
            SightCameraView sightCameraView = null;
            try {
                // 通过多媒体服务创建镜头视图
                sightCameraView = mediaService.createCameraView(context, context, params);
                // Routes every preview frame through mCameraFrameListener, which dispatches the
                // frame to the registered services.
                sightCameraView.setCameraFrameListener(mCameraFrameListener);

                // view size
                sightCameraView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mViewWidth = getWidth();
                        mViewHeight = getHeight();
                        XLog.i(TAG, "view size:" + mViewWidth + "," + mViewHeight);
                    }
                });

                // With null params the back camera is assumed, which matches the field default.
                if (params != null) {
                    mCameraFacing = params.isDefaultCameraFront() ?
                            Camera.CameraInfo.CAMERA_FACING_FRONT
                            : Camera.CameraInfo.CAMERA_FACING_BACK;
                } else {
                    mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                }
                addView(sightCameraView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            } catch (Throwable t) {
                XLog.e(TAG, "exp:", t);
                sightCameraView = null;
            } finally {
                mSightCameraView = sightCameraView;
            }
        } else {
            XLog.e(TAG, "get MultimediaVideoService failed");
        }
    }

    public Camera getCamera() {
        if (mSightCameraView != null) {
            return mSightCameraView.getCamera();
        }
        return null;
    }

    public SightCameraView getSightCameraView() {
        return mSightCameraView;
    }

    /**
     * Reopens with the given facing but leaves mCameraFacing as it was, so later frames keep
     * sending the previously recorded facing.
     */
    public Camera reopen(int facing) {
        if (mSightCameraView != null) {
            return mSightCameraView.reopenCamera(facing);
        }
        return null;
    }

    private SightCameraView.ICameraFrameListener mCameraFrameListener =
            new SightCameraView.ICameraFrameListener() {
                @Override
                public void onFrameData(Object o, int i, Bundle bundle) {
                    // The frame arrives as an Object array holding width, height, pixel bytes and
                    // rotation in that order, and the casts unbox the Integer entries.
                    Object[] param = (Object[]) o;
                    int width = (int) param[0];
                    int height = (int) param[1];
                    byte[] data = (byte[]) param[2];
                    int rotation = (int) param[3];
                    // One frame object is shared by every request built in this call.
                    XCameraFrame cameraFrame = XCameraFrame.obtain(data, width, height);
                    // The stop and removal in stopRecognitionService take the same lock, so they
                    // cannot interleave with this loop.
                    synchronized (mServiceLock) {
                        for(final XServiceConfig config : mServices.keySet()) {
                            // commonPredict 不在视频流中检测
                            if (config.type.equals("commonPredict")) {
                                XLog.i(TAG, "Not do predict in video stream. skip");
                                continue;
                            }
                            final RecognitionCallback callback = mServices.get(config);
                            XRequest request = new XRequest();
                            request.setServiceConfig(config);
                            // The handler converts with mViewWidth and mViewHeight as they are
                            // when the service calls it, not as they were when the frame arrived.
                            request.setPositionHandler(new XPositionHandler() {
                                @Override
                                public PointF framePointToViewPoint(PointF pointF, int frameWidth, int frameHeight, int rotation, boolean needMirror) {
                                    return XPositionUtils.framePointToViewPoint(pointF, mViewWidth, mViewHeight, frameWidth, frameHeight, rotation, needMirror);
                                }

                                @Override
                                public RectF frameRectToViewRect(RectF rectF, int frameWidth, int frameHeight, int rotation, boolean needMirror) {
                                    return XPositionUtils.frameRectToViewRect(rectF, mViewWidth, mViewHeight, frameWidth, frameHeight, rotation, needMirror);
                                }

                                @Override
                                public PointF viewPointToFramePoint(PointF pointF, int frameWidth, int frameHeight, int rotation, boolean needMirror) {
                                    return XPositionUtils.viewPointToFramePoint(pointF, mViewWidth, mViewHeight, frameWidth, frameHeight, rotation, needMirror);
                                }

                                @Override
                                public RectF viewRectToFrameRect(RectF rectF, int frameWidth, int frameHeight, int rotation, boolean needMirror) {
                                    return XPositionUtils.viewRectToFrameRect(rectF, mViewWidth, mViewHeight, frameWidth, frameHeight, rotation, needMirror);
                                }
                            });
                            request.setData(cameraFrame);
                            // 增加镜头参数
                            if (config.options == null) {
                                config.options = new HashMap<>();
                            }
                            config.options.put("facing", mCameraFacing);
                            config.options.put("rotation", rotation);
                            request.setExtraData(config.options);
                            XMediaCoreService.getInstance().requestAsync(request, new XHandler() {
                                @Override
                                public void onResponse(XResponse response) {
                                    int code = response.getErrorCode();
                                    String result;
                                    if (response.getXResult() != null) {
                                        result = response.getXResult().toJSONString();
                                    } else {
                                        result = "";
                                    }
                                    // Responses with error code 3 are not forwarded. Every other
                                    // code reaches onResult, with an empty string when no result
                                    // object came back.
                                    if (callback != null && code != 3) {
                                        callback.onResult(code, result);
                                    }
                                }
                            });
                        }
                    }
                }
            };

    /**
     * Passes the listener straight to the preview and ignores it when there is no preview.
     */
    public void setCameraFrameListener(SightCameraView.ICameraFrameListener listener) {
        if (mSightCameraView != null) {
            mSightCameraView.setCameraFrameListener(listener);
        }
    }

    public void start() {
        // 启动预览
        if (mSightCameraView != null) {
            // Reopens the camera with the facing currently sent with frames.
            mSightCameraView.reopenCamera(mCameraFacing);
        }
    }

    public void startRecognitionService(final XServiceConfig config, final RecognitionCallback callback) {
        // A null config is reported as start code 1 without contacting the service.
        if (config == null) {
            XLog.e(TAG, "startRecognitionService failed. no config set.");
            if (callback != null) {
                callback.onStarted(1);
            }
            return;
        }
        synchronized (mServiceLock) {
            // Registration waits for the service's start callback. Only code 0 adds the config to
            // mServices, and onStarted receives the code either way.
            XMediaCoreService.getInstance().startService(config, new XMediaCoreService.Callback() {
                @Override
                public void onServiceStarted(int code) {
                    if (code == 0) {
                        mServices.put(config, callback);
                    }
                    if (callback != null) {
                        callback.onStarted(code);
                    }
                }
            });
        }
    }

    /**
     * Releases the camera only. Registered services stay in mServices until stopRecognitionService
     * removes them.
     */
    public void stop() {
        if (mSightCameraView != null) {
            mSightCameraView.releaseCamera();
        }
    }

    public void stopRecognitionService(XServiceConfig config) {
        if (config == null) {
            XLog.e(TAG, "stopRecognitionService failed. no config set.");
            return;
        }
        synchronized (mServiceLock) {
            XMediaCoreService.getInstance().stopService(config);
            mServices.remove(config);
        }
    }

    /**
     * Flips the recorded facing first, so BACK becomes FRONT, then asks the preview to switch.
     * Without a preview the facing still flips and null is returned.
     */
    public Camera switchCamera() {
        if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        if (mSightCameraView != null) {
            return mSightCameraView.switchCamera();
        }
        return null;
    }

    /**
     * Both hooks default to no-ops, so subclasses override only the ones they need. onStarted gets
     * the start code, and onResult gets a response code with its result JSON or an empty string.
     */
    abstract public static class RecognitionCallback {
        public void onStarted(int code) {
        }
        public void onResult(int code, String result) {
        }
    }
}
