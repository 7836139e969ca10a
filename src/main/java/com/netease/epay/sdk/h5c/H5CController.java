/*
 * Runs a business flow inside one or more H5 web view activities and reports the outcome, either
 * by exiting the SDK or through the caller's callback. Loading the class registers the url mappers
 * with ControllerUrlMappingFactory. start registers the bridge handlers and launches the first
 * page, tagged with a per-instance id so that exiting later finishes only this controller's pages.
 * A flow ends through an exiting business result, a '/result-error' url caught by testExitError,
 * or the last page closing normally, and each path ends in deal. Static helpers find the live
 * instance through ControllerRouter under the key h5c.
 */
package com.netease.epay.sdk.h5c;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.hybrid.Hybrid;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UIDispatcher;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.h5c.hybrid.ApplyAuthHandler;
import com.netease.epay.sdk.h5c.hybrid.BankCardOCRHandler;
import com.netease.epay.sdk.h5c.hybrid.BiometricAuthHandler;
import com.netease.epay.sdk.h5c.hybrid.CanGoBackOrForwardHandler;
import com.netease.epay.sdk.h5c.hybrid.CanIUseHandler;
import com.netease.epay.sdk.h5c.hybrid.CertificateHandler;
import com.netease.epay.sdk.h5c.hybrid.CloudPayHandler;
import com.netease.epay.sdk.h5c.hybrid.CphoneHandler;
import com.netease.epay.sdk.h5c.hybrid.FaceDetectHandler;
import com.netease.epay.sdk.h5c.hybrid.GetBackForwardListHandler;
import com.netease.epay.sdk.h5c.hybrid.GetH5CStorageHandler;
import com.netease.epay.sdk.h5c.hybrid.GetH5cBasicInfoHandler;
import com.netease.epay.sdk.h5c.hybrid.GetPerformanceInfoHandler;
import com.netease.epay.sdk.h5c.hybrid.H5cAjaxHandler;
import com.netease.epay.sdk.h5c.hybrid.HideLoadingHandler;
import com.netease.epay.sdk.h5c.hybrid.IsAppInstalledHandler;
import com.netease.epay.sdk.h5c.hybrid.OpenH5CSchemeHandler;
import com.netease.epay.sdk.h5c.hybrid.OpenH5cWebViewHandler;
import com.netease.epay.sdk.h5c.hybrid.SentryHandler;
import com.netease.epay.sdk.h5c.hybrid.SetDataFromH5CHandler;
import com.netease.epay.sdk.h5c.hybrid.SetH5CBackInterceptorHandler;
import com.netease.epay.sdk.h5c.hybrid.SetH5CStorageHandler;
import com.netease.epay.sdk.h5c.hybrid.SetH5cBizResultHandler;
import com.netease.epay.sdk.h5c.hybrid.SetH5cWebViewOptionHandler;
import com.netease.epay.sdk.h5c.hybrid.SetNativeWindowFlagsHandler;
import com.netease.epay.sdk.h5c.hybrid.SetPageResultHandler;
import com.netease.epay.sdk.h5c.hybrid.SetWindowHandler;
import com.netease.epay.sdk.h5c.hybrid.ShowLoadingHandler;
import com.netease.epay.sdk.h5c.hybrid.WxPayHandler;
import com.netease.epay.sdk.h5c.mapper.AddCardControllerUrlMapper;
import com.netease.epay.sdk.h5c.mapper.DepositWithdrawControllerUrlMapper;
import com.netease.epay.sdk.h5c.mapper.PasswordFreePayUrlMapper;
import com.netease.epay.sdk.h5c.mapper.PayControllerUrlMapper;
import com.netease.epay.sdk.h5c.mapper.ResetPwdUrlMapper;
import com.netease.epay.sdk.h5c.mapper.RiskControllerUrlMapper;
import com.netease.epay.sdk.h5c.mapper.UniversalPayControllerUrlMapper;
import com.netease.epay.sdk.h5c.mapper.UpdateLimitPasswordFreePayControllerUrlMapper;
import com.netease.epay.sdk.h5c.mapper.UpdatePaySequencePasswordFreePayControllerUrlMapper;
import com.netease.epay.sdk.h5c.mapper.VerifySmsControllerMapper;
import com.netease.epay.sdk.h5c.msg.H5cBizResultMsg;
import com.netease.epay.sdk.h5c.storage.H5cStorage;
import com.netease.epay.sdk.h5c.ui.H5CWebViewActivity;
import com.netease.epay.sdk.h5c.ui.H5cPageConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

@Keep
public class H5CController extends BaseController {
    /**
     * Assigned in the static block rather than by a constant initializer, so it is not a
     * compile-time constant. Reading it from another class makes the JVM run this class's static
     * initializer.
     */
    public final static int classLoadMarker;

    /**
     * The nested callingParam object of the launch params, or null when they carry none;
     * sendToSentry copies its entries and updateUrl adds to it.
     */
    private final JSONObject callingParam;
    private ControllerUrlMapping controllerUrlMapper;
    // Identifies the web view activities started by this controller
    private final String h5cControllerBizId;
    private boolean performanceTracked = false;
    /**
     * Set once the flow is being ended by an exiting business result or the error page. It stops
     * handlePageFinish from sending a second, user-exit result when those pages close. Volatile so
     * a write made in a posted task is seen by other threads.
     */
    private volatile boolean forceExitMode = false;

    /**
     * 业务方静默存储的结果
     */
    private H5cBizResultMsg h5cBizResult;

    private JSONObject originalParams;
    /**
     * Starting page url. getPageConfig reads its query at launch, so rewriting it with updateUrl
     * before launch changes the title bar choice.
     */
    private String url;
    private String h5cScene;

    static {
        classLoadMarker = 0;

        ControllerUrlMappingFactory.register("card", AddCardControllerUrlMapper.class);
        ControllerUrlMappingFactory.register("dw", DepositWithdrawControllerUrlMapper.class);
        ControllerUrlMappingFactory.register("pay", PayControllerUrlMapper.class);
        ControllerUrlMappingFactory.register("risk", RiskControllerUrlMapper.class);
        ControllerUrlMappingFactory.register("passwdFreePay", PasswordFreePayUrlMapper.class);
        ControllerUrlMappingFactory.register("setPasswdFreePayLimit", UpdateLimitPasswordFreePayControllerUrlMapper.class);
        ControllerUrlMappingFactory.register("setPasswdFreePaySequence", UpdatePaySequencePasswordFreePayControllerUrlMapper.class);
        ControllerUrlMappingFactory.register("universalPay", UniversalPayControllerUrlMapper.class);
        ControllerUrlMappingFactory.register("resetPwd", ResetPwdUrlMapper.class);
        ControllerUrlMappingFactory.register("verifySms", VerifySmsControllerMapper.class);
    }

    @Keep
    public H5CController(JSONObject params, ControllerCallback callback) {
        super(params, callback);

        this.originalParams = params;
        this.callingParam = params.optJSONObject("callingParam");
        this.url = params.optString("h5cUrl");
        this.h5cScene = params.optString("h5cScene");
        // A new random id for each controller; it is handed to every launched web view and matched
        // in exitAllActivityByController.
        h5cControllerBizId = UUID.randomUUID().toString();

        try {
            // The mapper is carried inside the JSON params as a raw object, and an absent key
            // leaves it null. A value of another type throws ClassCastException, which is reported
            // under EP5C20 and also leaves the mapper null.
            this.controllerUrlMapper = (ControllerUrlMapping) params.opt("controller_url_mapper");
        } catch (Exception e) {
            HashMap<String, String> info = new HashMap<>(8);
            info.put("initUrl", this.url);
            info.put("h5cScene", this.h5cScene);
            info.put("exType", e.getClass().getSimpleName());
            info.put("exMsg", e.getMessage());
            info.put("exStack", Log.getStackTraceString(e));
            ExceptionUtil.uploadSentry("EP5C20", e.getMessage(), info);
        }
    }

    public static void updateH5BizResult(H5cBizResultMsg h5cBizResult, FragmentActivity activity) {
        // Only the controller currently registered under h5c receives the result; when there is
        // none, the result is dropped.
        H5CController controller = (H5CController) ControllerRouter.getController("h5c");

        if (controller != null) {
            controller.handleH5BizResult(h5cBizResult, activity);
        }
    }

    public static void dealResult(ControllerResult result) {
        H5CController controller = (H5CController) ControllerRouter.getController("h5c");
        if (controller != null) {
            controller.deal(new BaseEvent(result.code, result.msg, result.activity));
        }
    }

    public JSONObject getCallingParams() {
        return callingParam;
    }

    public ControllerUrlMapping getControllerUrlMapping() {
        return controllerUrlMapper;
    }

    public H5cBizResultMsg getH5cBizResult() {
        return h5cBizResult;
    }

    public String getH5cScene() {
        return this.h5cScene;
    }

    public String getInitUrl() {
        return this.url;
    }

    public JSONObject getOriginalParams() {
        return originalParams;
    }

    public void handlePageFinish(H5CWebViewActivity activity) {
        // Process complete-biz only when it called with forceExitMode is false
        if (!forceExitMode && activity.getFinishReason() == Constants.ActivityFinishReason.NORMAL) {
            // Acts only when at most one H5CWebViewActivity is tracked, so closing an inner page
            // of a stack reports nothing. A stored business result is reported with its data;
            // otherwise FC0000 is reported as a user exit.
            if (FrameworkActivityManager.getInstance().sizeOfActivity(H5CWebViewActivity.class) <= 1) {

                if (h5cBizResult != null) {
                    BaseEvent event = new BaseEvent(h5cBizResult.code, h5cBizResult.msg, activity);
                    event.obj = h5cBizResult.data;
                    deal(event);
                } else {
                    deal(new BaseEvent("FC0000", "用户手动退出该业务", activity));
                }
            }
        }
    }

    public boolean isPerformanceTracked() {
        return performanceTracked;
    }

    private void addHybridHandlers() {
        // Maps each bridge method name that pages call to the handler class serving it. start
        // calls this each time a flow begins, before the first page opens.
        Hybrid.addHandlerType("openH5cWebView", OpenH5cWebViewHandler.class);
        Hybrid.addHandlerType("setH5CBackInterceptor", SetH5CBackInterceptorHandler.class);
        Hybrid.addHandlerType("setH5CBusinessResult", SetH5cBizResultHandler.class);
        Hybrid.addHandlerType("setH5CStorage", SetH5CStorageHandler.class);
        Hybrid.addHandlerType("getH5CStorage", GetH5CStorageHandler.class);
        Hybrid.addHandlerType("setH5CWebViewOptions", SetH5cWebViewOptionHandler.class);
        Hybrid.addHandlerType("h5cAjax", H5cAjaxHandler.class);
        Hybrid.addHandlerType("canIUse", CanIUseHandler.class);
        Hybrid.addHandlerType("canGoBackOrForward", CanGoBackOrForwardHandler.class);
        Hybrid.addHandlerType("getBackForwardList", GetBackForwardListHandler.class);
        Hybrid.addHandlerType("isAppInstalled", IsAppInstalledHandler.class);
        Hybrid.addHandlerType("setPageResult", SetPageResultHandler.class);
        Hybrid.addHandlerType("sentry", SentryHandler.class);
        Hybrid.addHandlerType("getH5cBasicInfo", GetH5cBasicInfoHandler.class);
        Hybrid.addHandlerType("openH5CScheme", OpenH5CSchemeHandler.class);
        Hybrid.addHandlerType("bankCardOCR", BankCardOCRHandler.class);
        Hybrid.addHandlerType("userAuthHandler", BiometricAuthHandler.class);

        Hybrid.addHandlerType("validateDevice", CphoneHandler.class);
        Hybrid.addHandlerType("wxPay", WxPayHandler.class);
        Hybrid.addHandlerType("cloudPay", CloudPayHandler.class);
        Hybrid.addHandlerType("hideLoading", HideLoadingHandler.class);
        Hybrid.addHandlerType("showLoading", ShowLoadingHandler.class);
        Hybrid.addHandlerType("setDataFromH5c", SetDataFromH5CHandler.class);
        Hybrid.addHandlerType("setWindow", SetWindowHandler.class);
        Hybrid.addHandlerType("setNativeWindowFlags", SetNativeWindowFlagsHandler.class);
        Hybrid.addHandlerType("certificateHandler", CertificateHandler.class);
        Hybrid.addHandlerType("applyAuth", ApplyAuthHandler.class);
        Hybrid.addHandlerType("getPerformanceInfo", GetPerformanceInfoHandler.class);
        Hybrid.addHandlerType("faceDetect", FaceDetectHandler.class);
    }

    private void exitAllActivityByController() {
        // Finishes only web views whose controller id equals this instance's id, leaving pages
        // started by other controllers open.
        FrameworkActivityManager.getInstance().finishFrom(activity -> {
            return (activity instanceof H5CWebViewActivity)
                    && TextUtils.equals(h5cControllerBizId,
                    ((H5CWebViewActivity) activity).getH5cControllerId());
        });
    }

    /**
     * 根据URL参数决定是否使用原生标题栏
     */
    private H5cPageConfig getPageConfig() {
        H5cPageConfig result = H5cPageConfig.NO_TITLE;

        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            try {
                String query = url.split("\\?")[1];

                if (!TextUtils.isEmpty(query) && query.contains("requestNativeTitleBar")) {
                    result = H5cPageConfig.DEFAULT_TITLE;
                }
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP5C21");
            }
        }

        return result;
    }

    private void handleH5BizResult(H5cBizResultMsg h5cBizResult, FragmentActivity activity) {
        if (h5cBizResult != null) {
            // Every non-null result is stored for deal and handlePageFinish to use later. Only one
            // with shouldExit ends the flow now, and it sets forceExitMode first so that closing
            // pages do not report again.
            this.h5cBizResult = h5cBizResult;
            if (this.h5cBizResult.shouldExit) {
                forceExitMode = true;
                BaseEvent baseEvent = new BaseEvent(this.h5cBizResult.code, this.h5cBizResult.msg);
                baseEvent.isSuccess = this.h5cBizResult.isSuccess;
                baseEvent.obj = this.h5cBizResult.data;
                baseEvent.activity = activity;
                deal(baseEvent);
            }
        }
    }

    private static void sendToSentry(H5CController controller, WebView webView, String errorMsg, String errorCode) {
        HashMap<String, String> info = new HashMap<>(8);
        info.put("errorMsg", errorMsg);
        info.put("errorCode", errorCode);

        if (controller != null) {
            info.put("h5cScene", controller.getH5cScene());

            if (controller.callingParam != null) {
                Iterator<String> callingParamKeys = controller.callingParam.keys();

                while (callingParamKeys.hasNext()) {
                    String key = callingParamKeys.next();

                    // Each callingParam entry is copied with a 'CP' prefix, so the key amount
                    // becomes CPamount and cannot clash with errorMsg, errorCode or h5cScene.
                    info.put("CP" + key, controller.callingParam.optString(key));
                }
            }
        }

        // upload to sentry
        String initUrl = webView.getOriginalUrl();
        SWBuilder builder = new SWBuilder();
        builder.action("WebViewError")
                .errorCode("EP5C84")
                .actionURL(initUrl)
                .errorDes("跳转到result-error" + errorMsg);

        for (Map.Entry<String, String> entry : info.entrySet()) {
            builder.extra(entry.getKey(), entry.getValue());
        }

        builder.addTearApartUrl("init", initUrl);
        PacManHelper.eat(builder.build());
    }

    public static boolean testExitError(WebView view, Uri url) {
        boolean result = false;

        if (url == null) {
            return result;
        }

        // result-error为错误页面, 需要结束h5c并回调发起方
        if (!TextUtils.equals("/result-error", url.getPath())) {
            return result;
        }

        H5CController controller = (H5CController) ControllerRouter.getController("h5c");
        if (controller == null) {
            return result;
        }

        final String errorMsg = url.getQueryParameter("errorMsg");
        final String errorCode = url.getQueryParameter("errorCode");

        // The error page is reported even when errorMsg or errorCode is missing; only a url that
        // carries both ends the flow.
        UIDispatcher.runOnUiThread(null, () -> {
            sendToSentry(controller, view, errorMsg, errorCode);
        });

        // 结束H5c
        if (TextUtils.isEmpty(errorMsg) || TextUtils.isEmpty(errorCode)) {
            return result;
        }

        // For example, '/result-error?errorMsg=x&errorCode=E1' returns true, while
        // '/result-error?errorMsg=x' returns false but is still reported. The exit itself runs
        // later on the UI thread, and forceExitMode is set before deal so the closing pages add no
        // user-exit result.
        result = true;

        UIDispatcher.runOnUiThread(null, () -> {
            controller.forceExitMode = true;
            BaseEvent baseEvent = new BaseEvent(errorCode, errorMsg);
            baseEvent.isSuccess = false;
            baseEvent.obj = new JSONObject();
            controller.deal(baseEvent);
        });

        return result;
    }

    @Override
    public void deal(BaseEvent event) {
        // After super.deal, a controller launched without a callback exits the whole SDK, while
        // one with a callback closes only its own H5 pages and hands the result back.
        super.deal(event);

        if (callback == null) {
            String payId = null;
            // A JSON payload gets biztype and isSuccess written into it in place, and its
            // quickPayId is passed to exitSDK. A non-JSON obj leaves payId null.
            if (event.obj instanceof JSONObject) {
                LogicUtil.jsonPut((JSONObject) event.obj, "biztype", CoreData.biz.type());
                LogicUtil.jsonPut((JSONObject) event.obj, "isSuccess", event.isSuccess);
                payId = ((JSONObject) event.obj).optString("quickPayId");
            }
            exitSDK(event, payId);
        } else {
            String code = event.code;
            String msg = event.msg;
            JSONObject otherObj = new JSONObject();

            //单次静默查询
            if (this.h5cBizResult != null) {
                code = this.h5cBizResult.code;
                msg = this.h5cBizResult.msg;

                // h5cScene区分进行点
                otherObj = this.h5cBizResult.data;
                // Writes into the result's own data object, so finishAllBiz and h5cScene end up
                // inside the stored result too. The h5cScene written is the mapper's key, not the
                // launch param.
                LogicUtil.jsonPut(otherObj, "finishAllBiz", this.h5cBizResult.finishAllBiz);

                if (controllerUrlMapper != null) {
                    LogicUtil.jsonPut(otherObj, "h5cScene", controllerUrlMapper.getUrlMappingKey());
                }
            }

            // 只退出H5容器，业务交由业务方处理
            if (event.activity != null && !event.activity.isFinishing()) {
                event.activity.finish();
            }
            exitAllActivityByController();

            ControllerResult controllerResult = new ControllerResult(code, msg);
            controllerResult.otherParams = otherObj;
            exitByCallBack(controllerResult);
        }
    }

    public void launchH5CWebViewActivity(Context context) {
        // Passes the controller id so that the started page can later be matched by
        // exitAllActivityByController.
        H5CWebViewActivity.initLaunch(h5cControllerBizId, context, getPageConfig());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared H5 storage when the controller is destroyed, so the next flow does not
        // start with values left by this one.
        H5cStorage.clear();
    }

    public void setPerformanceTracked() {
        this.performanceTracked = true;
    }

    @Override
    public void start(Context context) {
        super.start(context);
        // Handlers are registered before the page launches, so bridge calls from the first page
        // can find them.
        addHybridHandlers();
        launchH5CWebViewActivity(context);
    }

    /**
     * 更新H5URL
     */
    public void updateUrl() {
        Uri uri = Uri.parse(url);
        Set<String> queryNames = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean alreadyContainsH5cScene = false;

        // Rebuilds the query without any orderId, keeping every other parameter and each of its
        // repeated values in their original order, and notes whether h5cScene is present.
        for (String name : queryNames) {
            if (!"orderId".equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }

                if (!alreadyContainsH5cScene && TextUtils.equals("h5cScene", name)) {
                    alreadyContainsH5cScene = true;
                }
            }
        }

        if (!TextUtils.isEmpty(BaseData.getBus().orderId)) {
            builder.appendQueryParameter("orderId", BaseData.getBus().orderId);
        }

        if (originalParams.has("quickPayId")) {
            builder.appendQueryParameter("quickPayId", originalParams.optString("quickPayId"));
        }

        if (originalParams.has("bankId")) {
            builder.appendQueryParameter("bankId", originalParams.optString("bankId"));
        }

        if (!alreadyContainsH5cScene) {
            builder.appendQueryParameter("h5cScene", originalParams.optString("h5cScene"));
        }

        // Also records the order id in callingParam under pay_orderId, which sendToSentry later
        // copies as CPpay_orderId.
        LogicUtil.jsonPut(this.callingParam, "pay_orderId", BaseData.getBus().orderId);
        this.url = builder.build().toString();
    }
}
