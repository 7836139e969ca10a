/*
 * Runs one model over a bitmap and reports the outcome to a caller through an OCRResult. The
 * constructor picks a handler for the model type and queues MSG_INIT on a WorkHandler. detect
 * stores the config and queues MSG_RUN, which validates, sorts and copies the labels. Every
 * handled run, failed init or rejected detect queues MSG_RELEASE, which frees both handlers.
 * Results and errors are posted to the main looper, and the callback is held only weakly, so a
 * collected callback means the result is dropped.
 */
package com.mpaas.ocr.biz.model.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mpaas.ocr.api.IDetectCallback;
import com.mpaas.ocr.api.MPOCRConfig;
import com.mpaas.ocr.api.OCRResult;
import com.mpaas.ocrbase.xnn.IXnnHandler;
import com.mpaas.ocrbase.xnn.XnnHandlerFactory;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameDetectModel {
    private static final String TAG = "mpaas_ocr";

    private static final int MSG_INIT = 1;
    private static final int MSG_RUN = 2;
    private static final int MSG_RELEASE = 3;

    private int mModelType;
    private Context mContext;
    private WorkHandler mWorkHandler;
    private IXnnHandler mXnnHandler;
    private XnnHandlerFactory mFactory;
    /**
     * Read each time a result is delivered. Once the referent is collected, outcomes go nowhere.
     */
    private WeakReference<IDetectCallback> mCallbackRef;
    private MPOCRConfig mMPOCRConfig;

    // label key order used to sort results, per model type
    private static final List<String> IDCARD_GUOHUI_KEY = new ArrayList<String>(3);
    private static final List<String> IDCARD_RENXIANG_KEY = new ArrayList<String>(6);
    /**
     * Maps a model type to the key order its labels are sorted into. Types with no entry keep the
     * order the handler returned.
     */
    private static final Map<Integer, List<String>> SORTABLE_LIST = new HashMap<Integer, List<String>>(2);
    static {
        IDCARD_GUOHUI_KEY.add("issue");
        IDCARD_GUOHUI_KEY.add("start_date");
        IDCARD_GUOHUI_KEY.add("end_date");

        IDCARD_RENXIANG_KEY.add("name");
        IDCARD_RENXIANG_KEY.add("sex");
        IDCARD_RENXIANG_KEY.add("nationality");
        IDCARD_RENXIANG_KEY.add("birth");
        IDCARD_RENXIANG_KEY.add("address");
        IDCARD_RENXIANG_KEY.add("num");

        SORTABLE_LIST.put(15, IDCARD_GUOHUI_KEY);
        SORTABLE_LIST.put(14, IDCARD_RENXIANG_KEY);
    }

    public FrameDetectModel(Context context, int modelType, IDetectCallback callback){
        mContext = context;
        mCallbackRef = new WeakReference<IDetectCallback>(callback);
        mFactory = new XnnHandlerFactory();
        mXnnHandler = mFactory.getXnnHandler(modelType);
        // With no handler, the failure is reported synchronously on the calling thread.
        // mWorkHandler stays null, so a later detect with a valid config queues nothing.
        if(mXnnHandler == null){
            if(callback != null){
                OCRResult result = new OCRResult();
                result.code = 5;
                result.errMsg = "no xnn handler, please check modelType";
                callback.onResult(result);
            }
        } else {
            mModelType = modelType;
            initHandler();
            mWorkHandler.sendMessage(MSG_INIT);
        }
    }

    private boolean checkLicense(){
        boolean licValid = true;
        return licValid;
    }

    private void handleRun(){
        // Reads mMPOCRConfig, which detect assigns before queuing MSG_RUN.
        List<XnnResult.LabelInfo> result = mXnnHandler.run(mMPOCRConfig.bitmap, mMPOCRConfig.roi,
                mMPOCRConfig.rotation, mMPOCRConfig.mirror);
        if (!DetectUtils.validResult(result, mModelType, mMPOCRConfig.lowestConfidence)) {
            // notifyFailed also queues MSG_RELEASE, so a rejected result ends this model's
            // handlers just as success does.
            notifyFailed(9, "result not valid");
        } else {
            // The callback is resolved here and captured strongly by the posted runnable. It is
            // therefore still delivered if the reference is cleared before the main thread runs.
            final IDetectCallback callback = mCallbackRef.get();
            if (callback != null) {
                Bitmap fullBitmap = mXnnHandler.getRoiBitmap();
                final OCRResult ocrResult = new OCRResult();
                ocrResult.code = 0;
                ocrResult.detectBitmap = mXnnHandler.getResultBitmap();
                ocrResult.fullBitmap = fullBitmap;
                ocrResult.labels = new ArrayList<OCRResult.LabelInfo>();
                if (result != null) {
                    List<String> sortedKeys = SORTABLE_LIST.get(mModelType);
                    if (sortedKeys != null) {
                        // Sorts the handler's own list in place before the labels are copied, so
                        // the copied labels follow the key order.
                        sortResultLabels(result, sortedKeys);
                    }
                    for (XnnResult.LabelInfo info : result) {
                        OCRResult.LabelInfo ocrLabel = new OCRResult.LabelInfo();
                        ocrLabel.mAccuracy = info.mAccuracy;
                        ocrLabel.mLabel = info.mLabel;
                        ocrResult.labels.add(ocrLabel);
                    }
                }
                postResultOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(ocrResult);
                    }
                });
            }
            // Queued after the result is posted. It releases the handler whose bitmaps were just
            // placed in ocrResult.
            if (mWorkHandler != null) {
                mWorkHandler.sendMessage(MSG_RELEASE);
            }
        }
    }

    private void initHandler(){
        mWorkHandler = new WorkHandler(new WorkHandler.Callback() {
            @Override
            public void handleMessage(int msg) {
                switch (msg){
                    case MSG_INIT:
                        boolean isAllow = checkLicense();
                        // Error code 8 stands in for a failed license check. Any non-zero code
                        // from init is reported and also queues a release.
                        int ret = isAllow ? mXnnHandler.init(mContext, null) : 8;
                        if(ret != 0){
                            notifyFailed(ret, "init failed");
                        }
                        break;
                    case MSG_RUN:
                        handleRun();
                        break;
                    case MSG_RELEASE:
                        // The xnn handler is released before the work handler, because this
                        // callback is itself running through the work handler.
                        mXnnHandler.release();
                        if (mWorkHandler != null) {
                            mWorkHandler.release();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mWorkHandler.init();
    }

    /**
     * Unlike handleRun, the callback is looked up only when the runnable runs on the main thread.
     * If it was collected by then, nothing is reported.
     */
    private void notifyFailed(final int code, final String errMsg) {
        postResultOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackRef != null) {
                    IDetectCallback callback = mCallbackRef.get();
                    if (callback != null) {
                        OCRResult result = new OCRResult();
                        result.code = code;
                        result.errMsg = errMsg;
                        callback.onResult(result);
                    }
                }
            }
        });
        if (mWorkHandler != null) {
            mWorkHandler.sendMessage(FrameDetectModel.MSG_RELEASE);
        }
    }

    private void postResultOnUIThread(final Runnable runnable) {
        // A Handler on the main looper is created for each post, so callbacks always run on the
        // main thread whatever thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    private void sortResultLabels(List<XnnResult.LabelInfo> list, final List<String> sortedKeys){
        Collections.sort(list, new Comparator<XnnResult.LabelInfo>() {
            @Override
            public int compare(XnnResult.LabelInfo o1, XnnResult.LabelInfo o2) {
                if (o1 == null || o2 == null){
                    return 0;
                }

                int i1 = sortedKeys.indexOf(o1.mKey);
                int i2 = sortedKeys.indexOf(o2.mKey);
                if (i1 < 0){
                    if (i2 >= 0){
                        return 1;
                    }
                } else {
                    if (i1 < i2 || i2 < 0){
                        return -1;
                    }
                }
                return 0;
            }
        });
    }

    public void detect(MPOCRConfig config) {
        // A missing config or bitmap is reported with code 5 and also queues a release.
        if(config == null || config.bitmap == null){
            notifyFailed(5, "param cannot be null");
        } else {
            // Must be assigned before MSG_RUN is sent, because handleRun reads it when the message
            // is handled.
            mMPOCRConfig = config;
            if(mWorkHandler != null){
                mWorkHandler.sendMessage(MSG_RUN);
            }
        }
    }

}
