// Stand-in for the Bilibili web container's JS bridge (package bridge): puts the registered
// handlers on the page, one JavaScript interface per namespace, named by the handler.
package bridge;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bilibili.app.comm.bh.BiliWebView;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsBridgeCore {
    private final BiliWebView webView;
    private final Map<String, BridgeCallHandlerFactory> factories = new LinkedHashMap<>();
    private final Map<String, Boolean> shared = new LinkedHashMap<>();

    public JsBridgeCore(@NonNull BiliWebView webView) {
        this.webView = webView;
    }

    /** Each page call of the namespace gets a new handler. */
    public void registerHandler(@NonNull String namespace, @NonNull BridgeCallHandlerFactory factory) {
        factories.put(namespace, factory);
        shared.put(namespace, false);
    }

    /** One handler serves every page call of the namespace. */
    public void registerSharedHandler(@NonNull String namespace, @NonNull BridgeCallHandlerFactory factory) {
        factories.put(namespace, factory);
        shared.put(namespace, true);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @UiThread
    public void attach() {
        for (Map.Entry<String, BridgeCallHandlerFactory> e : factories.entrySet()) {
            BridgeCallHandler first = e.getValue().create();
            if (first == null) {
                continue;
            }
            first.bind(webView);
            webView.addJavascriptInterface(
                    new Entry(e.getValue(), Boolean.TRUE.equals(shared.get(e.getKey())) ? first : null),
                    first.getHandlerName());
        }
    }

    private final class Entry {
        private final BridgeCallHandlerFactory factory;
        private final boolean isShared;
        @Nullable
        private BridgeCallHandler sharedHandler;

        Entry(BridgeCallHandlerFactory factory, @Nullable BridgeCallHandler sharedHandler) {
            this.factory = factory;
            this.isShared = sharedHandler != null;
            this.sharedHandler = sharedHandler;
        }

        @JavascriptInterface
        public void invoke(String method, String params, String callbackId) {
            BridgeCallHandler handler = sharedHandler;
            if (handler == null) {
                if (isShared) {
                    return;
                }
                handler = factory.create();
                if (handler == null) {
                    return;
                }
                handler.bind(webView);
            }
            if (handler.isReleasable()) {
                handler.release();
                sharedHandler = null;
                return;
            }
            if (method != null) {
                handler.dispatch(method, params, callbackId);
            }
        }
    }
}
