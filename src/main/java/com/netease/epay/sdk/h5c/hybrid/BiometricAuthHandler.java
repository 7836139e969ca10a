/*
 * Bridges page requests for fingerprint features to the SDK: opening and closing fingerprint
 * payment through the finger controller, deleting a stored token, and running a verification whose
 * outcome arrives later through the authentication callbacks. handleRequest stores the message and
 * callback in fields, then picks a branch by msg.type. Verify and silent open start a
 * FingerPrintHelper and keep it on the H5cWebView, together with a list of waiting callbacks. A
 * success, a lock or page destruction can then stop that helper through cancelFingerprint and
 * answer or clear the waiting calls. The handler also observes the activity lifecycle, so
 * ON_DESTROY ends any running verification.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.hybrid.HybridLifeCycle;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.RSA;
import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.msg.BiometricAuthMsg;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BiometricAuthHandler extends FinanceHandler<BiometricAuthMsg> implements LifecycleObserver, FingerPrintHelper.SimpleAuthenticationCallback, HybridLifeCycle {

    /**
     * Key under which the running FingerPrintHelper is registered on the web view; a newly started
     * helper replaces the old one, which is stopped first.
     */
    private static final String KEY_OBJ_FINGERPRINT = "fingerprint";
    /**
     * Key for the list of JsCallback objects still waiting for a verification outcome on the same
     * web view.
     */
    public static final String KEY_OBJ_PENDING_CALLBACK = "pendingCallback";
    private static final String OP_TYPE_OPEN = "openBiometric";
    private static final String OP_TYPE_OPEN_SILENTLY = "openSilently";
    private static final String OP_TYPE_VERIFY = "verify";
    private static final String OP_TYPE_CLOSE = "close";
    private static final String OP_TYPE_STOP_VERIFY = "stopVerify";
    private static final String OP_TYPE_DELETE_TOKEN = "deleteToken";

    /**
     * Message of the latest request; onAuthenticationFail reads its internalCallback, so each new
     * request changes where non-locking failures are sent.
     */
    private BiometricAuthMsg BiometricAuthMsg;
    /**
     * Web view of the latest request; cancelFingerprint does nothing while this is null.
     */
    private H5cWebView h5cWebView;
    /**
     * Callback of the latest request; success and lock results go here, and cancelFingerprint
     * skips it when answering the waiting list.
     */
    private JsCallback jsCallback;

    @Override
    protected BiometricAuthMsg buildMsgFromJson(JSONObject json) {
        return new BiometricAuthMsg(json);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, BiometricAuthMsg msg, JsCallback cb) {
        // A missing message or one that fails validation is answered with code 3, and nothing is
        // stored.
        if (msg == null || !msg.validate()) {
            cb.confirm(FinanceRep.createRep(3, null, command));
            return;
        }
        this.BiometricAuthMsg = msg;
        jsCallback = cb;

        // The type checks are separate ifs, but the type strings all differ, so at most one branch
        // runs.
        if (TextUtils.equals(OP_TYPE_OPEN, msg.type)) {
            handleOpen(getRealContext(context), msg, cb);
        }
        // Assigned before the stopVerify branch so that cancelFingerprint can find the helper and
        // waiting list kept on this view.
        if (webView instanceof H5cWebView) {
            h5cWebView = (H5cWebView) webView;
        }
        if (TextUtils.equals(OP_TYPE_OPEN_SILENTLY, msg.type)) {
            handleOpenSilently(webView, context, cb, msg);
        }
        if (TextUtils.equals(OP_TYPE_VERIFY, msg.type)) {
            handleVerify(webView, context, cb, msg);
        }
        if (TextUtils.equals(OP_TYPE_CLOSE, msg.type)) {
            handleClose(getRealContext(context), cb, msg);
        }
        if (TextUtils.equals(OP_TYPE_STOP_VERIFY, msg.type)) {
            cancelFingerprint(OP_TYPE_STOP_VERIFY);
            // stopVerify itself is answered with 0 right after cancelling, while the other waiting
            // calls get code 8 from cancelFingerprint.
            cb.confirm(createRep(0, null));
        }
        if (TextUtils.equals(OP_TYPE_DELETE_TOKEN, msg.type)) {
            handleDeleteToken(context, cb, msg);
        }
    }

    private void handleDeleteToken(Context context, JsCallback cb, BiometricAuthMsg msg) {
        if (!FingerPrintHelper.isSupportFingerPrint(context)) {
            cb.confirm(FinanceRep.createRep(7, "不支持指纹", command));
            return;
        }
        String accountId = msg.accountId;
        // An empty accountId falls back to the current account.
        FingerPrintHelper.deleteToken(TextUtils.isEmpty(accountId) ? BaseData.getCurrentAccountId() : accountId, context);
        cb.confirm(FinanceRep.createRep(0, "删除token成功", command));
    }

    private void handleVerify(WebView webView, Context context, JsCallback cb, BiometricAuthMsg msg) {
        if (webView instanceof H5cWebView) {
            h5cWebView = (H5cWebView) webView;
            // Observing the activity lets onDestroy stop verification when the page goes away.
            if (context instanceof SdkActivity) {
                Lifecycle lifecycle = ((SdkActivity) context).getLifecycle();
                if (lifecycle != null) {
                    lifecycle.addObserver(this);
                }
            }
            FingerPrintHelper helper = new FingerPrintHelper(context);
            if (!TextUtils.isEmpty(msg.accountId)) {
                helper.setRequestAccountId(msg.accountId);
            }
            // Here support is checked after the helper is created, while the silent-open path
            // checks first.
            if (!FingerPrintHelper.isSupportFingerPrint(context)) {
                cb.confirm(FinanceRep.createRep(7, "不支持指纹", command));
                return;
            }
            helper.setCallback(this);
            helper.setPurpose(2);
            // The helper is kept only when authenticate returns true; any earlier helper on this
            // view is stopped, so one verification runs per view at a time.
            if (helper.authenticate()) {
                FingerPrintHelper previous = (FingerPrintHelper) h5cWebView.getObj(KEY_OBJ_FINGERPRINT);
                if (previous != null) {
                    previous.stopAuthenticate();
                }
                LogUtil.d("FingerPrint", "create new fingerprint " + helper);
                h5cWebView.registerObj(KEY_OBJ_FINGERPRINT, helper);
                // The waiting list grows with each started verification. For example, two verify
                // calls before a result leave two callbacks; on success the latest one gets the
                // token and the earlier one gets code 7.
                List<JsCallback> pendingCallbacks = (List<JsCallback>) h5cWebView.getObj(KEY_OBJ_PENDING_CALLBACK);
                if (pendingCallbacks == null) {
                    pendingCallbacks = new ArrayList<>();
                }
                pendingCallbacks.add(cb);
                h5cWebView.registerObj(KEY_OBJ_PENDING_CALLBACK, pendingCallbacks);
            } else {
                // When authenticate returns false the call is answered at once with code 7, and no
                // state is kept.
                cb.confirm(FinanceRep.createRep(7, null, command));
            }
        } else {
            // Without an H5cWebView there is nowhere to keep the helper, so the request fails with
            // code 3.
            cb.confirm(FinanceRep.createRep(3, null, command));
        }
    }

    private void handleOpenSilently(WebView webView, Context context, JsCallback cb, BiometricAuthMsg msg) {
        if (webView instanceof H5cWebView) {
            h5cWebView = (H5cWebView) webView;
            if (context instanceof SdkActivity) {
                Lifecycle lifecycle = ((SdkActivity) context).getLifecycle();
                if (lifecycle != null) {
                    lifecycle.addObserver(this);
                }
            }
            if (!FingerPrintHelper.isSupportFingerPrint(context)) {
                cb.confirm(FinanceRep.createRep(7, "不支持指纹", command));
                return;
            }
            FingerPrintHelper helper = new FingerPrintHelper(context);
            if (!TextUtils.isEmpty(msg.accountId)) {
                helper.setRequestAccountId(msg.accountId);
            }
            helper.setCallback(this);
            // A token is generated before authenticating, which the verify path does not do.
            helper.generateToken();
            if (helper.authenticate()) {
                FingerPrintHelper previous = (FingerPrintHelper) h5cWebView.getObj(KEY_OBJ_FINGERPRINT);
                if (previous != null) {
                    previous.stopAuthenticate();
                }
                h5cWebView.registerObj(KEY_OBJ_FINGERPRINT, helper);
                LogUtil.d("FingerPrint", "create new fingerprint " + helper);
                List<JsCallback> pendingCallbacks = (List<JsCallback>) h5cWebView.getObj(KEY_OBJ_PENDING_CALLBACK);
                if (pendingCallbacks == null) {
                    pendingCallbacks = new ArrayList<>();
                }
                pendingCallbacks.add(cb);
                h5cWebView.registerObj(KEY_OBJ_PENDING_CALLBACK, pendingCallbacks);
            } else {
                cb.confirm(FinanceRep.createRep(7, null, command));
            }
        } else {
            cb.confirm(FinanceRep.createRep(3, null, command));
        }
    }

    private void handleOpen(Context context, BiometricAuthMsg msg, JsCallback cb) {
        if (!FingerPrintHelper.isSupportFingerPrint(context)) {
            cb.confirm(FinanceRep.createRep(7, "不支持指纹", command));
            return;
        }
        // Opening goes through the finger controller; on failure its result code and message are
        // passed back to the page unchanged.
        JSONObject params = ControllerJsonBuilder.getFingerOpenDirectly(msg.openScene);
        LogicUtil.jsonPut(params, "h5cScene", msg.h5cScene);
        LogicUtil.jsonPut(params, "accountId", msg.accountId);
        ControllerRouter.route("finger", context, params, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult controllerResult) {
                if (controllerResult.isSuccess) {
                    cb.confirm(FinanceRep.createRep(0, null, command));
                } else {
                    cb.confirm(FinanceRep.createRep(controllerResult.code, controllerResult.msg, command));
                }
            }
        });
    }

    private void handleClose(Context context, JsCallback cb, BiometricAuthMsg msg) {
        // Closing uses the same finger route, with the account id added to the prepared
        // parameters.
        JSONObject params = ControllerJsonBuilder.getFingerJson(2, false, null);
        LogicUtil.jsonPut(params, "accountId", msg.accountId);
        ControllerRouter.route("finger", context, params, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult controllerResult) {
                if (controllerResult.isSuccess) {
                    cb.confirm(FinanceRep.createRep(0, null, command));
                } else {
                    cb.confirm(FinanceRep.createRep(controllerResult.code, controllerResult.msg, command));
                }
            }
        });
    }

    /**
     * Stops and forgets the running helper, stops observing the activity, and answers each waiting
     * callback except expired ones and the current jsCallback. The code is 8 when called for
     * stopVerify and 7 for any other cause (success, lock, page destroy).
     */
    private void cancelFingerprint(String from) {
        LogUtil.i("cancelFingerprint: %s", from);
        if (h5cWebView != null) {
            FingerPrintHelper helper = (FingerPrintHelper) h5cWebView.getObj(KEY_OBJ_FINGERPRINT);
            if (helper != null) {
                helper.stopAuthenticate();
            }
            // Removal happens even when no helper was found, so the next verification starts from
            // an empty slot.
            h5cWebView.removeObj(KEY_OBJ_FINGERPRINT);
            LogUtil.d("FingerPrint", "cancel fingerprint " + helper);
            // The activity is looked up again from the view's context, because the request context
            // is not kept.
            if (getRealContext(h5cWebView.getContext()) instanceof SdkActivity) {
                Lifecycle lifecycle = ((SdkActivity) getRealContext(h5cWebView.getContext())).getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(this);
                }
            }
            List<JsCallback> pendingCallbacks = (List<JsCallback>) h5cWebView.getObj(KEY_OBJ_PENDING_CALLBACK);
            if (pendingCallbacks != null && !pendingCallbacks.isEmpty()) {
                for (JsCallback pendingCallback : pendingCallbacks) {
                    if (pendingCallback.isExpired()) {
                        continue;
                    }
                    // jsCallback is skipped here; success, lock and stopVerify each send it their
                    // own reply.
                    if (pendingCallback != jsCallback) {
                        pendingCallback.confirm(createRep(TextUtils.equals(OP_TYPE_STOP_VERIFY,from) ? 8 : 7, null));
                    }
                }
            }
            // The list is dropped after answering, so a later cancel does not answer these
            // callbacks again.
            h5cWebView.removeObj(KEY_OBJ_PENDING_CALLBACK);
        }
    }

    @Override
    public void onAuthenticationFail(boolean isLocked, FingerPrintHelper.ErrorInfo info) {
        // On lock, cancelling first releases the helper and answers the other waiting calls with
        // 7, before the current call gets its own reply.
        if (isLocked) {
            cancelFingerprint("onAuthenticationFail isLock");
        }
        FinanceRep rep = FinanceRep.createRep(7, "", command);
        rep.result = new JSONObject();
        // isLocked is always in the result; errorCode and msg are added only when info is given.
        LogicUtil.jsonPut(rep.result, "isLocked", isLocked);
        if (isLocked && jsCallback != null) {
            if (info != null) {
                LogicUtil.jsonPut(rep.result, "errorCode", info.code);
                LogicUtil.jsonPut(rep.result, "msg", info.msg);
            }
            jsCallback.confirm(rep);
        }else if ((BiometricAuthMsg != null && !TextUtils.isEmpty(BiometricAuthMsg.internalCallback) && jsCallback != null && info != null )){
            LogicUtil.jsonPut(rep.result, "errorCode", info.code);
            LogicUtil.jsonPut(rep.result, "msg", info.msg);
            jsCallback.newInstance(BiometricAuthMsg.internalCallback).confirm(rep);
        }
    }

    @Override
    public void onAuthenticationSucceeded(String sign) {
        JSONObject result = new JSONObject();
        // The token is the signature joined with the top bus session id, RSA-encoded with
        // BaseData.getPK().
        LogicUtil.jsonPut(result, "token", RSA.encode(BaseData.getPK(), sign + ControllerRouter.getTopBus().sessionId));
        FinanceRep rep = FinanceRep.createRep(0, "", command);
        rep.result = result;
        jsCallback.confirm(rep);

        // Cancelling after the reply stops the helper and answers the other waiting calls with 7.
        cancelFingerprint("success");
    }

    /**
     * ON_DESTROY of the observed activity ends verification and answers the waiting calls with 7.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void onDestroy() {
        cancelFingerprint("page destroy");
    }
}
