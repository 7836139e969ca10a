/*
 * Serves two JavaScript bridge calls, getContainerInfo and closeBrowser, which handle dispatches
 * by method name; both act through a GlobalHost that the factory passes in. getContainerInfo
 * answers the JS callback with the platform, the OauthManager package name and that package's
 * signature, read from the host. closeBrowser replies first and then finishes the host on the UI
 * thread. Every use of the host is null-checked, so after release getContainerInfo does nothing
 * and closeBrowser only replies.
 */
package app.jsbridge;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import bridge.BridgeCallHandlerFactory;
import oauth.OauthManager;

final public class GlobalBridgeHandler extends HostedBridgeCallHandler<GlobalBridgeHandler.GlobalHost> {


    public GlobalBridgeHandler(@Nullable GlobalHost host) {
        super(host);
    }

    private void handleCloseBrowser( @Nullable JSONObject params,  @Nullable String callbackId) {
        // The JS side gets its reply before the close is scheduled; an empty callbackId skips the
        // reply but the host is still finished.
        if(!TextUtils.isEmpty(callbackId)){
            callbackToJs(callbackId);
        }
        runOnUiThread( GlobalBridgeHandler.this::closeHost);
    }

    private void handleGetContainerInfo( @Nullable JSONObject params,  @Nullable String callbackId) {
        Log.i("oauth", "jsb getContainerInfo, callbackId = " + callbackId);
        GlobalHost host = getHost();
        // Without a callbackId there is nowhere to send the result, and without a host no
        // signature can be read, so both cases return silently.
        if(TextUtils.isEmpty(callbackId) || host==null){
            return;
        }
        JSONObject response = new JSONObject();
        response.put("platform", "android");
        String packageName = OauthManager.INSTANCE.getPackageName();
        response.put("package", packageName);
        response.put("signature", host.getSignature(packageName));
        callbackToJs(callbackId, response);
    }

    private void closeHost() {
        GlobalHost host = getHost();
        if (host != null) {
            host.finish();
        }
    }

    @Override
    protected void handle(@NonNull String method, @Nullable JSONObject params, @Nullable String callbackId) {
        // Method names that are not listed fall through the switch and are ignored.
        switch (method) {
            case "getContainerInfo":
                handleGetContainerInfo(params, callbackId);
                break;
            case "closeBrowser":
                handleCloseBrowser(params, callbackId);
                break;
        }
    }

    @NonNull
    @Override
    protected String[] getHandledMethods() {
        return new String[]{
                "closeBrowser",
                "getContainerInfo"
        };
    }

    @NonNull
    @Override
    final protected String getHandlerName() {
        return "BiliJsBridgeCallHandlerGlobal";
    }

    public interface GlobalHost extends BridgeHost{
        String getSignature(String packageName);
        void finish();
    }
    public final static class GlobalHandlerFactory implements  BridgeCallHandlerFactory{
        @Nullable private GlobalHost host;
        public GlobalHandlerFactory(@Nullable GlobalHost host) {
            this.host = host;
        }

        @Nullable
        @Override
        public GlobalBridgeHandler create() {
            return new GlobalBridgeHandler(host);
        }
    }
}
