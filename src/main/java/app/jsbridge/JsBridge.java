/*
 * Wraps a JsBridgeCore built around a BiliWebView and registers the handler factories collected by
 * its Builder. The global and auth factories are registered as shared handlers under the fixed
 * names "global" and "auth", followed by any per-name factories and any extra shared factories.
 * attach forwards to the core and is marked for the UI thread, so it should be called there after
 * build.
 */
package app.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bilibili.app.comm.bh.BiliWebView;

import java.util.HashMap;

import bridge.BridgeCallHandlerFactory;
import bridge.JsBridgeCore;

final public class JsBridge {
    private final JsBridgeCore bridge;

    @UiThread
    public void attach() {
        bridge.attach();
    }

    private JsBridge(@NonNull Builder builder) {
        bridge = new JsBridgeCore(builder.webView);
        // The fixed names are registered first, so a sharedHandlers entry named "global" or "auth"
        // is registered after them.
        if(builder.globalHandler!=null)bridge.registerSharedHandler("global", builder.globalHandler);
        if(builder.authHandler!=null)bridge.registerSharedHandler("auth", builder.authHandler);
        if(builder.handlers!=null){
            for (String key : builder.handlers.keySet()) {
                BridgeCallHandlerFactory factory = builder.handlers.get(key);
                // Null factories in the maps are skipped rather than registered.
                if (factory != null) {
                    bridge.registerHandler(key, factory);
                }
            }
        }
        if(builder.sharedHandlers!=null){
            for (String key : builder.sharedHandlers.keySet()) {
                BridgeCallHandlerFactory factory = builder.sharedHandlers.get(key);
                if (factory != null) {
                    bridge.registerSharedHandler(key, factory);
                }
            }
        }
    }

    public static class Builder {
        private BiliWebView webView;
        public Builder(@NonNull BiliWebView webView) {
            this.webView = webView;

        }

        @Nullable private BridgeCallHandlerFactory globalHandler;
        @Nullable private BridgeCallHandlerFactory authHandler;
        @Nullable private HashMap<String,BridgeCallHandlerFactory> handlers;
        @Nullable private HashMap<String,BridgeCallHandlerFactory> sharedHandlers;

        /**
         * Setters return the builder so calls can be chained; a factory that is never set is
         * simply not registered.
         */
        public Builder  setAuthHandler( @NonNull BridgeCallHandlerFactory authHandler) {
            this.authHandler = authHandler;
            return this;
        }

        public JsBridge build(){
            return new JsBridge(this);
        }

        public Builder setGlobalHandler( @NonNull  BridgeCallHandlerFactory globalHandler) {
            this.globalHandler = globalHandler;
            return this;
        }
    }

}
