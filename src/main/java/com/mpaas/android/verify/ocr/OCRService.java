/*
 * Starts card OCR for bank cards, ID card fronts and ID card backs through MPOCR, and routes each
 * result by its code. A successful result goes to a handler on one background thread shared across
 * the process. It travels as a Message whose what is the card type and whose obj is a map of the
 * result, certifyId and caller callback, and a native handleMessage processes it there. Code 4
 * becomes onCancel, and every other nonzero code becomes onError. The frame-based starts also hold
 * their callback in refs until onResult runs.
 */
package com.mpaas.android.verify.ocr;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alipay.face.log.RecordService;
import com.mpaas.ocr.api.IDetectCallback;
import com.mpaas.ocr.api.MPOCR;
import com.mpaas.ocr.api.MPOCRConfig;
import com.mpaas.ocr.api.OCRResult;

import network.OCRNetwork;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import java2jni_do_not_delete_this.java2jni_do_not_delete_this_library_loader;

public class OCRService {

    /**
     * Card type codes, sent as Message.what so ComputeHandler receives the type with each
     * successful result.
     */
    private static final int TYPE_ID_FRONT = 1;
    private static final int TYPE_ID_BACK = 2;
    private static final int TYPE_BANK = 3;

    private final RecordService recordService = RecordService.getInstance();
    private final Activity activity;
    private final OCRNetwork network;

    /**
     * Holds the callbacks passed to the frame-based detections; each callback removes itself in
     * onResult.
     */
    private final Set<IDetectCallback> refs = new HashSet<>();
    private final Handler computeHandler;

    /**
     * Created lazily by computeLooper and shared by every OCRService instance.
     */
    private static HandlerThread computeThread;

    /**
     * Synchronized so that constructors running at the same time start only one thread; later
     * calls return the looper of the existing thread.
     */
    private static synchronized Looper computeLooper() {
        if (computeThread == null) {
            computeThread = new HandlerThread("OCR-Computing-Thread");
            computeThread.start();
        }
        return computeThread.getLooper();
    }

    public OCRService(Activity activity, String ocrAppId) {
        // A null app id falls back to the same default that from() passes.
        if (ocrAppId == null) {
            ocrAppId = "future_cloud_online";
        }

        this.activity = activity;
        this.network = new OCRNetwork(activity, ocrAppId);

        // All instances share one thread, so successful results are handled off the thread
        // that delivers onResult.
        this.computeHandler = new ComputeHandler(computeLooper());
    }

    public static OCRService from(Activity activity) {
        return new OCRService(activity, "future_cloud_online");
    }

    public void startDetectBankCard(String certifyId, final OCRCallback callback) {
        IDetectCallback r = new ResultCallback2(TYPE_BANK, certifyId, callback);
        MPOCR.startDetectBankCard(activity, r, new OCRDetectDelegate(activity));
    }

    public void startDetectBankCardImage(String certifyId, MPOCRConfig config, OCRCallback callback) {
        IDetectCallback r = new ResultCallback2(TYPE_BANK, certifyId, callback);
        refs.add(r);
        MPOCR.startDetectBankCardFrame(activity, config, r);
    }

    public void startDetectIDCard(final String certifyId, final OCRCallback callback) {
        IDetectCallback r = new ResultCallback2(TYPE_ID_FRONT, certifyId, callback);
        MPOCR.startDetectIDCardFront(activity, r, new OCRDetectDelegate(activity));
    }

    public void startDetectIDCardBackImage(String certifyId, MPOCRConfig config, OCRCallback callback) {
        IDetectCallback r = new ResultCallback2(TYPE_ID_BACK, certifyId, callback);
        refs.add(r);
        MPOCR.startDetectIDCardBackFrame(activity, config, r);
    }

    public void startDetectIDCardFrontImage(String certifyId, MPOCRConfig config, OCRCallback callback) {
        IDetectCallback r = new ResultCallback2(TYPE_ID_FRONT, certifyId, callback);
        refs.add(r);
        MPOCR.startDetectIDCardFrontFrame(activity, config, r);
    }

    /**
     * Adapts an MPOCR result to OCRCallback, keeping the card type and certifyId needed to build
     * the success message.
     */
    public final class ResultCallback2 implements IDetectCallback {

        public final OCRCallback callback;
        public final String certifyId;
        public final int type;

        public ResultCallback2(int type, String certifyId, OCRCallback callback) {
            this.type = type;
            this.certifyId = certifyId;
            this.callback = callback;
        }

        @Override public final void onResult(OCRResult result) {
            int code = result.code;
            // Removal happens before the code is checked, so the callback leaves refs on success,
            // cancel and error alike.
            refs.remove(this);

            // Example: a bank card success sends what = 3 with obj = {ocrResult, certifyId,
            // callback} to the compute thread, and onResult returns without calling the callback
            // itself.
            if (code == 0) {
                Map<String, Object> rrr = new HashMap<>();
                rrr.put("ocrResult", result);
                rrr.put("certifyId", certifyId);
                rrr.put("callback", callback);

                Message msg = computeHandler.obtainMessage();
                msg.obj = rrr;
                msg.what = type;
                computeHandler.sendMessage(msg);
            } else if (4 == code) {
                if (callback != null) {
                    callback.onCancel();
                }
            } else {
                if (callback != null) {
                    callback.onError("9999", new RuntimeException("OCR Init Error"));
                }
            }
        }
    }

    /**
     * Its static initializer loads the native library when the class is first initialized, which
     * happens in an OCRService constructor before any message can reach handleMessage.
     */
    public class ComputeHandler extends Handler {
        static {
            java2jni_do_not_delete_this_library_loader.loadLibrary();
        }

        public ComputeHandler(Looper looper) {
            super(looper);
        }

        // Successful OCR results are processed in the native library.
        @Override
        public native void handleMessage(Message msg);
    }
}
