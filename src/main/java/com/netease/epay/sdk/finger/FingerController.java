/*
 * Holds the parameters for one fingerprint operation, read from a JSON object when it is
 * constructed, and carries that operation out when start is called. Open, close and query go to
 * request classes, while verify and direct open launch FingerprintActivity; an unknown type is
 * reported to Sentry as EP0020. Those flows report back through deal. Deal hands the result to the
 * caller's ControllerCallback, or, when there is none, exits the SDK. A query without a callback
 * instead broadcasts its status flags as an EpayEvent with biztype 908.
 */
package com.netease.epay.sdk.finger;

import android.content.Context;

import androidx.annotation.Keep;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerController extends BaseController {

    /**
     * Operation codes compared against the "type" field in start and deal.
     */
    public static final int OPEN = 1;
    public static final int CLOSE = 2;
    public static final int QUERY = 3;
    public static final int VERIFY = 4;
    public static final int OPEN_DIRECT = 5;
    private int type;
    private boolean isCanSet;
    private String uuid;
    public String openScene;
    public String h5cScene;
    public String accountId;
    public boolean current;

    @Keep
    public FingerController(JSONObject jsonObject, ControllerCallback callback) throws JSONException {
        super(jsonObject, callback);
        // Only type is required: getInt throws JSONException when it is missing, so construction
        // fails. The other fields fall back to defaults, with isCanSet true and current false.
        type = jsonObject.getInt("type");
        isCanSet = jsonObject.optBoolean("isCanSet", true);
        uuid = jsonObject.optString("uuid");
        openScene = jsonObject.optString("openScene");
        h5cScene = jsonObject.optString("h5cScene");
        accountId = jsonObject.optString("accountId");
        current = jsonObject.optBoolean("current", false);
    }

    @Override
    public void deal(BaseEvent event) {
        // Any event that is not a FingerEvent finishes its activity and exits with that event
        // unchanged.
        if (!(event instanceof FingerEvent)) {
            LogicUtil.finishActivity(event.activity);
            exit(event);
        } else {
            FingerEvent fingerEvent = (FingerEvent) event;
            if (callback == null) {
                if (type == QUERY) {
                    EpayEvent epayEvent = new EpayEvent();
                    epayEvent.biztype = 908;
                    epayEvent.isSucc = fingerEvent.isSuccess;
                    epayEvent.code = fingerEvent.code;
                    epayEvent.desp = fingerEvent.msg;
                    epayEvent.isCanShow = fingerEvent.isCanShow;
                    epayEvent.isOpened = fingerEvent.isOpened;
                    epayEvent.isCanSet = fingerEvent.isCanSet;
                    ExitUtil.clearAll(epayEvent);
                } else {
                    exitSDK(fingerEvent);
                }
            } else {
                JSONObject data = new JSONObject();
                // Only a query adds its three status flags to the result data; every other type
                // returns an empty JSON object with the code and message.
                if (type == QUERY) {
                    try {
                        data.put("isCanShow", fingerEvent.isCanShow);
                        data.put("isOpened", fingerEvent.isOpened);
                        data.put("isCanSet", fingerEvent.isCanSet);
                    } catch (JSONException e) {
                        ExceptionUtil.handleException(e, "EP0021");
                    }
                }
                exitByCallBack(new ControllerResult(fingerEvent.code, fingerEvent.msg, data, null));
            }
        }

    }

    @Keep
    @Override
    public void start(Context context) {
        if (type == OPEN) {
            new OpenFingerprintRequest().execute(context, isCanSet);
        } else if (type == CLOSE) {
            new CloseFingerprintRequest().execute(context, current);
        } else if (type == QUERY) {
            new QueryFingerprintStatusRequest(context).queryStatus();
        } else if (type == VERIFY) {
            // Verify passes -1 when no token is stored, otherwise the value of isShowOpenFinger;
            // direct open always passes 0.
            boolean hasToken = new FingerPrintHelper(context.getApplicationContext()).containsToken();
            FingerprintActivity.gotoFingerprintActivity(context, hasToken ? FingerPrintHelper.isShowOpenFinger(true, context) : -1, VERIFY, uuid);
        } else if (type == OPEN_DIRECT) {
            FingerprintActivity.gotoFingerprintActivity(context, 0, OPEN_DIRECT, uuid);
        } else {
            ExceptionUtil.uploadSentry("EP0020");
        }
    }

    /**
     * True when already opened, or when isShowOpenFinger returns zero or more; for example,
     * isOpened false and a result of -1 gives false.
     */
    public static boolean parseFingerStatus(Context context, boolean isOpened, boolean isCanShow) {
        return isOpened || FingerPrintHelper.isShowOpenFinger(isCanShow, context) >= 0;
    }
}
