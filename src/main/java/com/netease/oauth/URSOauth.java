/*
 * Bridges the older OAuth API (legacy AuthConfig channels and URSAPICallback) onto the per-product
 * URSInstance. setup builds one of these for a product, registers it with URSdk under "urs-oauth"
 * and applies converted auth configs; obtain later looks that registration up and hands back an
 * UninitializedURSOauth when the product has no instance or no registered capability. authorize
 * wraps the caller's callback in a CallbackAdapter, pushes the shared minimum call interval to the
 * instance and dispatches by channel. Logout and activity-result calls forward to the instance
 * after mapping the legacy channel to the new enum.
 */
package com.netease.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.netease.loginapi.URSdk;
import com.netease.loginapi.URSdkCapability;
import com.netease.loginapi.URSdkEnv;
import com.netease.loginapi.CallbackAdapter;
import com.netease.loginapi.expose.MethodReserved;
import com.netease.loginapi.expose.OauthToken;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPIBuilder;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.oauth.expose.AuthConfig;
import com.netease.urs.URSInstance;
import com.netease.urs.err.URSException;
import com.netease.urs.model.OAuthToken;
import com.netease.urs.modules.login.auth.AuthChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class URSOauth implements URSdkCapability, IAuth, MethodReserved {

    private static final SparseArray<Long> sTimes = new SparseArray<>();
    /**
     * Shared by every product and instance, default 3 seconds (3000 ms); it reaches a URSInstance
     * only inside authorize, so a change made through setMinCallInterval affects later authorize
     * calls only.
     */
    private static long CONFIG_MIN_REQ_INTERVAL = TimeUnit.SECONDS.toMillis(3);

    private static final String NAME = "urs-oauth";
    private final String product;
    private final URSInstance mURSInstance;
    /**
     * Assigned only by setup(URSdkEnv), so getContext returns null until the SDK has called it.
     */
    private Context mAppContext;

    URSOauth(String product, URSInstance ursInstance) {
        this.product = product;
        mURSInstance = ursInstance;
    }

    /**
     * QQ_UNIONID collapses to QQ and ALIPAY_V2 to ALIPAY, so logout and result handling for a
     * variant reach the same new channel as its base; any other legacy value maps to UNKNOWN.
     */
    private AuthChannel getNewChannel(AuthConfig.AuthChannel oldChannel) {
        AuthChannel newChannel = AuthChannel.UNKNOWN;
        switch (oldChannel) {
            case WEIXIN:
                newChannel = AuthChannel.WEIXIN;
                break;
            case QQ_UNIONID:
            case QQ:
                newChannel = AuthChannel.QQ;
                break;
            case SINAWEIBO:
                newChannel = AuthChannel.SINAWEIBO;
                break;
            case ALIPAY_V2:
            case ALIPAY:
                newChannel = AuthChannel.ALIPAY;
                break;
            default:
                break;
        }

        return newChannel;
    }

    /**
     * Turns the legacy channel's numeric code into the URSAPI identifier the CallbackAdapter
     * carries; a code not listed yields null, which is passed on unchanged.
     */
    private URSAPI getURSAPICode(int oldChannel) {
        URSAPI ursAPI = null;
        switch (oldChannel) {
            case 1: ursAPI = URSAPI.AUTH_QQ; break;
            case 13: ursAPI = URSAPI.AUTH_WX; break;
            case 3: ursAPI = URSAPI.AUTH_SINA_WEIBO; break;
            case 0: ursAPI = URSAPI.AUTH_ALIPAY; break;

            case 29: ursAPI = URSAPI.AUTH_QQ_UNIONID; break;
            case 103: ursAPI = URSAPI.AUTH_ALIPY_V2;// alipay v2
            default: break;
        }
        return ursAPI;
    }



    /**
     * Never returns null; a registered capability named "urs-oauth" is cast to URSOauth, and
     * either missing piece falls back to an uninitialized instance.
     */
    public static URSOauth obtain(String product) {
        URSOauth oauth;
        URSInstance ursInstance = URSdk.getURSInstance(product);
        if (ursInstance == null) {
            oauth = new UninitializedURSOauth(product);
        } else {
            oauth = (URSOauth) URSdk.getCapability(product, NAME);
            if (oauth == null) {
                oauth = new UninitializedURSOauth(product);
            }
        }
        return oauth;
    }

    /**
     * Static, so the value applies across all products on their next authorize call.
     */
    public static void setMinCallInterval(long minCallInterval) {
        CONFIG_MIN_REQ_INTERVAL = minCallInterval;
    }

    /**
     * Does nothing when the product has no URSInstance, so it must follow the product's URSdk
     * initialization; registration happens before configs are applied, so a logged config failure
     * still leaves the capability registered.
     */
    public static void setup(@NonNull String product, AuthConfig... configs) {
        URSInstance ursInstance = URSdk.getURSInstance(product);
        if (ursInstance != null) {
            URSOauth oauth = new URSOauth(product, ursInstance);
            URSdk.setup(product, oauth);
            oauth.support(configs);
        }
    }

    /**
     * Null or empty configs leave the instance's existing setup alone; every legacy config is
     * converted in order into one list sent in a single call, and a URSException is only logged,
     * never reported to the caller.
     */
    private void support(AuthConfig... configs) {
        if (mURSInstance != null
                && configs != null && configs.length > 0) {
            List<com.netease.urs.modules.login.auth.AuthConfig> newConfigs = new ArrayList<>();
            for (AuthConfig oldConfig : configs) {
                newConfigs.add(oldConfig.convert());
            }

            try {
                mURSInstance.setUpAuthConfigs(newConfigs);
            } catch (URSException e) {
                e.printStackTrace();
                Log.e("URSOauth", "三方授权配置失败", e);
            }
        }
    }

    @Override
    public void authorize(final Activity activity,
                          AuthConfig.AuthChannel channel,
                          URSAPICallback callback,
                          String... scopes) {

        // The adapter is built with the application context and the channel's URSAPI code, and
        // parseResult wraps each OAuthToken into the legacy OauthToken before it reaches the
        // caller's callback.
        CallbackAdapter<OAuthToken> ca = new CallbackAdapter<OAuthToken>(
                getURSAPICode(channel.code),
                new URSAPIBuilder(activity.getApplication(), callback, "")
        ) {

            @Override
            public Object parseResult(int channel, OAuthToken result) {
                return new OauthToken(result);
            }
        };
        // Without an instance no login call is made at all.
        if (mURSInstance != null) {
            //最小请求间隔设置
            mURSInstance.setMinCallInterval(CONFIG_MIN_REQ_INTERVAL);
            switch (channel) {
                case WEIXIN:
                    mURSInstance.loginByWechatOauth(activity, ca, scopes);
                    break;
                case QQ_UNIONID:
                case QQ:
                    mURSInstance.loginByQQOauth(activity, ca, scopes);
                    break;
                case SINAWEIBO:
                    mURSInstance.loginByWeiboOauth(activity, ca, scopes);
                    break;
                case ALIPAY_V2:
                case ALIPAY:
                    mURSInstance.loginByAliPayOauth(activity, ca, scopes);
                    break;
                default:
                    // Reached only for a channel outside the listed cases, after the interval has
                    // already been pushed to the instance.
                    throw new UnsupportedOperationException("暂不支持该三方授权");
            }
        }
    }

    @Override
    public Object get() {
        return this;
    }

    public Context getContext() {
        return mAppContext;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void logout() {
        if (mURSInstance != null) {
            mURSInstance.authLogout();
        }
    }

    @Override
    public void logout(AuthConfig.AuthChannel channel) {
        if (mURSInstance != null) {
            mURSInstance.authLogout(getNewChannel(channel));
        }
    }

    /**
     * Forwards without a channel, leaving the instance to route the result itself.
     */
    @Deprecated
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mURSInstance != null) {
            mURSInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityResult(AuthConfig.AuthChannel channel, int requestCode, int resultCode, Intent data) {
        if (mURSInstance != null) {
            mURSInstance.onActivityResult(getNewChannel(channel), requestCode, resultCode, data);
        }
    }

    /**
     * Holds nothing that needs releasing.
     */
    @Override
    public void release() throws URSCapabilityException {

    }

    @Override
    public String[] requirePermissions() {
        return new String[0];
    }

    @Override
    public void setup(URSdkEnv env) {
        mAppContext = env.getContext();
    }

}
