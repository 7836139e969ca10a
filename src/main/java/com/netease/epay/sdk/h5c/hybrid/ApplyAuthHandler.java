/*
 * Handles an H5 page's request for a runtime permission, with the camera as the only supported
 * type. handleRequest answers code 3 when the web view, message or type is missing, when the real
 * context is not an SdkActivity, or when the type is unsupported; otherwise it stores the message,
 * callback, request code and permission and asks the activity to request the permission with this
 * object as delegate. The activity reads the request code, permission and warning text through the
 * delegate getters and reports back through onSDKPermissionGranted or onSDKPermissionDenied, which
 * answer the stored callback. Since this state lives in fields, a second request before the first
 * answer replaces the stored callback.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.simpleimpl.SdkH5cPermissionDelegate;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.msg.ApplyAuthMsg;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * h5c申请权限.
 *
 */
public class ApplyAuthHandler extends FinanceHandler<ApplyAuthMsg> implements SdkH5cPermissionDelegate {

    public final String TYPE_CAMERA = "camera";

    /**
     * Types accepted by isValidType; any type not listed is rejected before a permission request
     * starts.
     */
    private final List<String> SUPPORT_TYPES = Collections.singletonList(TYPE_CAMERA);

    private static final int REQ_CODE_APPLY_CAMERA = 0x3E9;

    private ApplyAuthMsg applyAuthMsg;
    private JsCallback jsCallback;

    // 回调时要用到
    private int currentRequestCode = 0x0;
    private String currentRequestPermission = "";

    @Override
    protected ApplyAuthMsg buildMsgFromJson(JSONObject json) {
        return new ApplyAuthMsg(json);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, ApplyAuthMsg msg,
                                 JsCallback callback) {
        if (webView == null || msg == null || msg.type == null) {
            callback.confirm(FinanceRep.createRep(3, null, command));
            return;
        }

        // The permission request goes through SdkActivity.requestSDKPermission, so any other
        // context type is answered with code 3.
        Context activity = getRealContext(webView.getContext());

        if (!(activity instanceof SdkActivity)) {
            callback.confirm(FinanceRep.createRep(3, null, command));
            return;
        }

        if (!isValidType(msg.type)) {
            String errMsg = "当前版本不支持：" + msg.type;
            callback.confirm(FinanceRep.createRep(3, errMsg, command));
            return;
        }
        handleRequestAuth((SdkActivity) activity, msg, callback);
    }

    private void handleRequestAuth(SdkActivity activity, ApplyAuthMsg ApplyAuthMsg, JsCallback callback) {
        // Stored so getPermissionOpenWarming can return the page's warning text while the activity
        // asks for the permission.
        applyAuthMsg = ApplyAuthMsg;

        if (TextUtils.equals(ApplyAuthMsg.type, TYPE_CAMERA)) {
            jsCallback = callback;
            currentRequestCode = REQ_CODE_APPLY_CAMERA;
            currentRequestPermission = Manifest.permission.CAMERA;

            // The fields are set before this call so the delegate getters and result callbacks see
            // the current request code, permission and callback.
            activity.requestSDKPermission(REQ_CODE_APPLY_CAMERA, this, Manifest.permission.CAMERA);
        }
        else {
            String errMsg = "不支持的权限类型：" + ApplyAuthMsg.type;
            callback.confirm(FinanceRep.createRep(3, errMsg, command));
        }
    }

    private boolean isValidType(String type) {
        return SUPPORT_TYPES.contains(type);
    }

    @Override
    public void onSDKPermissionGranted(int requestCode) {
        // Results for other request codes belong to other requests and are ignored.
        if (requestCode != REQ_CODE_APPLY_CAMERA) {
            return;
        }

        if (jsCallback == null) {
            return;
        }

        // A grant is reported as code 0 with result {"granted": true}.
        FinanceRep rep = FinanceRep.createRep(0, null, command);
        JSONObject json = new JSONObject();
        LogicUtil.jsonPut(json, "granted", Boolean.TRUE);
        rep.result = json;

        jsCallback.confirm(rep);
    }

    @Override
    public void onSDKPermissionDenied(int requestCode, String permission) {
        if (requestCode != REQ_CODE_APPLY_CAMERA) {
            return;
        }

        if (jsCallback == null) {
            return;
        }

        // A denial also uses code 0, with a message and result {"granted": false}, so the page
        // tells the outcomes apart by the granted flag rather than the code.
        FinanceRep rep = FinanceRep.createRep(0, "用户拒绝了权限申请", command);
        JSONObject json = new JSONObject();
        LogicUtil.jsonPut(json, "granted", Boolean.FALSE);
        rep.result = json;

        jsCallback.confirm(rep);
    }

    @Override
    public String getPermissionOpenWarming() {
        // Empty text until a request has been handled.
        return applyAuthMsg != null ? applyAuthMsg.permissionOpenWarming : "";
    }

    @Override
    public int getRequestCode() {
        return currentRequestCode;
    }

    @Override
    public String getRequestPermission() {
        return currentRequestPermission;
    }

}
