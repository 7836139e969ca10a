/*
 * Shared holder through which the host and the CC room plugin reach each other. A single instance
 * keeps the plugin's ICCGRoomSDKProxy, the host's IHostCC and an optional PluginInitObserver, each
 * stored by a setter and read back by a getter. Storing the SDK proxy is the only step that
 * notifies the observer.
 */
package com.netease.gl.host.libs.cc;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CCGRoomSDKProxyHolder {
    public  static ChangeQuickRedirect changeQuickRedirect;

    private static CCGRoomSDKProxyHolder sInstance;
    private ICCGRoomSDKProxy mCCLiveSdk;
    private IHostCC mLoginProvider;
    private PluginInitObserver mPluginInitObserver;

    private CCGRoomSDKProxyHolder() {

    }

    public static CCGRoomSDKProxyHolder getInstance() {
        // A redirect in changeQuickRedirect that reports isSupported supplies the instance, and
        // the lazy creation below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 77263, new Class[0], CCGRoomSDKProxyHolder.class);
        if (result.isSupported) {
            return (CCGRoomSDKProxyHolder) result.result;
        }
        if (sInstance == null) {
            synchronized (CCGRoomSDKProxyHolder.class) {
                if (sInstance == null) {
                    sInstance = new CCGRoomSDKProxyHolder();
                }
            }
        }
        return sInstance;
    }

    public ICCGRoomSDKProxy getCCLiveSdk() {
        return mCCLiveSdk;
    }

    public IHostCC getIHost() {
        return mLoginProvider;
    }

    public void setCCLiveSdk(ICCGRoomSDKProxy ccLiveSdk) {
        if (PatchProxy.proxy(new Object[]{ccLiveSdk}, this, changeQuickRedirect, false, 77264, new Class[]{ICCGRoomSDKProxy.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mCCLiveSdk = ccLiveSdk;
        // onInit fires on every setCCLiveSdk call, including a call with null, but only if the
        // observer was registered beforehand; an observer registered afterwards hears nothing
        // until the next setCCLiveSdk.
        if (mPluginInitObserver != null) {
            mPluginInitObserver.onInit();
        }
    }

    public void setIHost(IHostCC loginProvider) {
        this.mLoginProvider = loginProvider;
    }

    public void setPluginInitObserver(PluginInitObserver observer) {
        mPluginInitObserver = observer;
    }
}
