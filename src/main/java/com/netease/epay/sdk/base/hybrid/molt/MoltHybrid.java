/*
 * Android side of the Molt JavaScript bridge. It registers a JsBridge under the name EPNB, injects
 * the bridge script into the page, and builds MoltJsCallback replies for commands. The script
 * comes from the remote HybridConfig when that supplies one, and otherwise from the bundled copy.
 * initJSBridge is expected to be called repeatedly with a target value, and the bridgeJsInjected
 * flag shared across those calls limits injection to once until a low target resets it.
 */
package com.netease.epay.sdk.base.hybrid.molt;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.Hybrid;
import com.netease.epay.sdk.base.hybrid.HybridHandler;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.qconfig.HybridConfig;
import com.netease.epay.sdk.base.util.LogUtil;

public class MoltHybrid extends Hybrid {

    public static final String TAG = "MoltHybrid";
    /**
     * True after the script has been injected. Any target of 25 or less clears it, so a later
     * target above 25 injects again.
     */
    private boolean bridgeJsInjected = false;

    /**
     * The jsPromptResult and hybrid arguments are ignored, and every reply goes through this
     * instance and the given WebView.
     */
    @Override
    public JsCallback generateCallback(WebView webView, String callbackId, JsPromptResult jsPromptResult, Hybrid hybrid, HybridHandler handler) {
        return new MoltJsCallback(callbackId, webView, this, handler);
    }

    /**
     * The bundled script does nothing if window.EPNB and window.NEJB both already have invoke.
     * Otherwise it gives both objects shared invoke and executeCallbacks functions. Outside iOS,
     * invoke sends JSON shaped as command, callbackId and data with msg and v to
     * window.EPNB._callNative, which is what JsBridge parses. Function-valued parameters are
     * stored under their own IDs. executeCallbacks runs the stored callbacks and deletes them only
     * when the result carries isPermanent explicitly false. Once the document is ready, the script
     * fires the EPNBReady and NEJBReady events.
     */
    private final String LOCAL_JS_BRIDGE = "!function(){\"use strict\";var e=function(){return e=Object.assign||function(e){for(var n,t=1,o=arguments.length;t<o;t++)for(var i in n=arguments[t])Object.prototype.hasOwnProperty.call(n,i)&&(e[i]=n[i]);return e},e.apply(this,arguments)};\"function\"==typeof SuppressedError&&SuppressedError;var n,t=\"3\",o=navigator.userAgent,i=!!(null===(n=window.webkit)||void 0===n?void 0:n.messageHandlers)&&/(iPhone|iPad|iPod|iOS)/gi.test(o);function a(e){var n=\"sentry\";try{i?window.webkit.messageHandlers.epaySentry.postMessage({errorMessage:e,version:\"0.0.1\",command:n,callbackId:n,v:t}):window.EPNB._callNative(JSON.stringify({command:n,callbackId:n,data:{msg:{errorMessage:e,version:\"0.0.1\"},v:t}}))}catch(e){console.error(null==e?void 0:e.message)}}var s,r,c=function(){function n(){this.callbacks={}}return n.prototype.callNative=function(n,o,s){void 0===s&&(s={});try{var r=this.createUniqueID();if(\"string\"!=typeof n)return void a(\"command must be string\");if(o&&\"function\"!=typeof o)return void a(\"callback must be function\");for(var c in s)if(s.hasOwnProperty(c)&&\"function\"==typeof s[c]){var d=this.createUniqueID();this.setCallbacks(d,s[c]),s[c]=d}i?window.webkit.messageHandlers.epayJsToOC.postMessage(e(e({command:n,callbackId:r},s),{v:t})):window.EPNB._callNative(JSON.stringify({command:n,callbackId:r,data:{msg:s,v:t}})),this.setCallbacks(r,o)}catch(e){a(null==e?void 0:e.message)}},n.prototype.setCallbacks=function(e,n){n&&\"function\"==typeof n&&(this.callbacks[e]?this.callbacks[e].push(n):this.callbacks[e]=[n])},n.prototype.executeCallbacks=function(e,n){void 0===n&&(n={});try{var t=this.callbacks[e];if(null==t?void 0:t.length){\"string\"==typeof n&&(n=JSON.parse(n)),t.forEach((function(e){e&&e(n)}));var o=n.isPermanent;void 0===o||o||delete this.callbacks[e]}}catch(e){a(null==e?void 0:e.message)}},n.prototype.createUniqueID=function(){return Math.random().toString(36).substring(2,15)+ +new Date},n}();if(!(null===(s=window.EPNB)||void 0===s?void 0:s.invoke)||!(null===(r=window.NEJB)||void 0===r?void 0:r.invoke)){window.EPNB||(window.EPNB={}),window.NEJB||(window.NEJB={}),window.NEJB.version=window.EPNB.version=\"0.0.1\";var d=new c,l=d.callNative.bind(d),v=d.executeCallbacks.bind(d);function w(){window._webViewEPNBReady=!0,window._webViewNEJBReady=!0,document.dispatchEvent(new Event(\"EPNBReady\")),document.dispatchEvent(new Event(\"NEJBReady\"))}function u(){document.removeEventListener(\"DOMContentLoaded\",u,!1),window.removeEventListener(\"load\",u,!1),w()}window.EPNB.invoke=l,window.EPNB.executeCallbacks=v,window.NEJB.invoke=l,window.NEJB.executeCallbacks=v,/complete|loaded|interactive/.test(document.readyState)&&document.body?w():(document.addEventListener(\"DOMContentLoaded\",u,!1),window.addEventListener(\"load\",u,!1))}}();\n";

    /**
     * Prefers the v3 bridge script from the inherited hybridConfig. A null config, or a null or
     * empty script, falls back to LOCAL_JS_BRIDGE.
     */
    private String getBridgeCode() {
        String code = LOCAL_JS_BRIDGE;
        HybridConfig hybridConfig = this.hybridConfig;
        if (hybridConfig != null) {
            String v3JsBridge = hybridConfig.getV3JsBridge();
            if (!TextUtils.isEmpty(v3JsBridge)) {
                code = v3JsBridge;
            }
        }
        return code;
    }

    /**
     * A negative target registers the EPNB interface and also resets the flag, since it is below
     * 25. For example, calls with -1, 30, 60, 10 and 40 register once, inject at 30, skip 60,
     * reset at 10 and inject again at 40.
     */
    @Override
    public void initJSBridge(WebView webView,int target) {
        if (null != webView) {
            if (target < 0) {
                webView.addJavascriptInterface(new JsBridge(webView, this), "EPNB");
            }
            if (target <= 25) {
                // 重置标记，以便下次注入
                bridgeJsInjected = false;
            } else if (!bridgeJsInjected) {
                LogUtil.d(TAG, "injectLocalBridge: " + target);
                bridgeJsInjected = true;
                injectLocalBridge(webView);
            }
        }
    }

    public void injectLocalBridge(WebView webView){
        String bridgeCode = getBridgeCode();
        // The script's result value is only logged. Android requires evaluateJavascript to run on
        // the UI thread, so callers must be on it.
        webView.evaluateJavascript("javascript:" + bridgeCode, value -> LogUtil.d("SDK.H5C", "injectLocalBridge: " + value));
    }
}
