/*
 * Handles the authorizeCode bridge call from an OAuth web page. It stores the code from the params
 * in OauthManager and reports success there. If the host's context is an OauthWebActivity, it sets
 * that activity's result to RESULT_OK, then replies "OK" to the JS callback. The host comes from
 * OauthHandlerFactory and is released through the base class.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.accountoauth.OauthWebActivity;

import bridge.BridgeCallHandler;
import bridge.BridgeCallHandlerFactory;
import oauth.OauthManager;

final public class OauthBridgeHandler extends HostedBridgeCallHandler<OauthBridgeHandler.OauthHost> {

    public OauthBridgeHandler(@Nullable OauthHost host) {
        super(host);
    }

    private void handleAuthorizeCode(@Nullable JSONObject params, @Nullable String callbackId) {
        // Without params there is no code, so neither OauthManager nor the JS callback is touched.
        if (params == null)
            return;
        // authorize code callback.
        String code = params.getString("code");
        OauthManager.INSTANCE.setAuthCode(code);
        OauthManager.INSTANCE.onOauthSuccess("oauth success by web");
        // getHost can return null after release; any exception here is caught and printed, so the
        // callback below still runs.
        try {
            Context context = getHost().getContext();
            // Only an OauthWebActivity context gets RESULT_OK; other contexts, or a null one, are
            // left alone.
            if (context instanceof OauthWebActivity) {
                ((OauthWebActivity) context).setResult(Activity.RESULT_OK);
                Log.d("oauth", "OauthWebActivity RESULT_OK");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        callbackToJs(callbackId, "OK");
    }

    @Override
    protected void handle(@NonNull String method, @Nullable JSONObject params, @Nullable String callbackId) {
        switch (method) {
            case "authorizeCode":
                handleAuthorizeCode(params, callbackId);
                break;
        }
    }

    @NonNull
    @Override
    protected String[] getHandledMethods() {
        return new String[]{
                "authorizeCode"
        };
    }

    @NonNull
    @Override
    protected String getHandlerName() {
        return "BiliJsBridgeCallHandlerAuth";
    }

    @Override
    protected void release() {
        super.release();
    }

    public interface OauthHost  extends BridgeHost{
        @Nullable
        Context getContext();
    }

    public final static class OauthHandlerFactory implements  BridgeCallHandlerFactory{
        @Nullable private OauthHost host;
        public OauthHandlerFactory(@Nullable OauthHost host) {
            this.host = host;
        }

        @Nullable
        @Override
        public BridgeCallHandler create() {
            return new OauthBridgeHandler(host);
        }
    }
}
