// Stand-in for the Bilibili web container's JS bridge (package bridge): the handler of one
// namespace of page calls. The page calls window.<handler name>.invoke(method, paramsJson,
// callbackId); replies go back through window.BiliJsBridge.callback(callbackId, result).
package bridge;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.app.comm.bh.BiliWebView;

import java.util.Arrays;

public abstract class BridgeCallHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Nullable
    private BiliWebView webView;

    void bind(@Nullable BiliWebView webView) {
        this.webView = webView;
    }

    /** True once the handler's view is gone; the bridge then releases it and drops its calls. */
    public boolean isReleasable() {
        return webView == null;
    }

    protected void release() {
        webView = null;
    }

    protected abstract void handle(@NonNull String method, @Nullable JSONObject params, @Nullable String callbackId);

    @NonNull
    protected abstract String[] getHandledMethods();

    @NonNull
    protected abstract String getHandlerName();

    /** Called by the bridge for a page call of this handler's namespace. */
    void dispatch(@NonNull String method, @Nullable String params, @Nullable String callbackId) {
        if (!Arrays.asList(getHandledMethods()).contains(method)) {
            return;
        }
        JSONObject json = params == null || params.isEmpty() ? null : JSON.parseObject(params);
        handle(method, json, callbackId);
    }

    protected void runOnUiThread(@NonNull Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Hands the results (none, one, or several as an array) to the page's callback. */
    protected void callbackToJs(@Nullable String callbackId, Object... results) {
        if (callbackId == null) {
            return;
        }
        Object result = results.length == 0 ? null : results.length == 1 ? results[0] : results;
        final String script = "window.BiliJsBridge && window.BiliJsBridge.callback("
                + JSON.toJSONString(callbackId) + "," + JSON.toJSONString(result) + ")";
        runOnUiThread(() -> {
            BiliWebView view = webView;
            if (view != null) {
                view.evaluateJavascript(script, null);
            }
        });
    }
}
