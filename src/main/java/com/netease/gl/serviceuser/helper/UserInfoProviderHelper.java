/*
 * A lazily created singleton that passes synchronous and asynchronous user-info lookups to a
 * Callback registered through init. It stores no user data itself. init must run before
 * getUserInfo or getUserInfoAsync, because both call the stored callback directly.
 */
package com.netease.gl.serviceuser.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;

/**
 * 用户信息Helper
 */

public class UserInfoProviderHelper implements IUserInfoProviderHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by init; a later init replaces the earlier callback for every caller of the
     * singleton.
     */
    private Callback sCallback;

    private static UserInfoProviderHelper instance;

    /**
     * synchronized makes sure only one instance is created even when several threads call this at
     * once.
     */
    public synchronized static UserInfoProviderHelper getInstance(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, UserInfoProviderHelper.changeQuickRedirect, true, 123942, new Class[0], UserInfoProviderHelper.class);
        if (proxyResult.isSupported) {
            return (UserInfoProviderHelper) proxyResult.result;
        }
        if(instance == null){
            instance = new UserInfoProviderHelper();
        }
        return instance;
    }

    @Override
    public <T extends UserInfo> T getUserInfo(String uid){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 123943, new Class[]{String.class}, UserInfo.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // The cast to T is unchecked. If the caller asks for the wrong UserInfo subtype, the
        // ClassCastException is thrown at the caller's assignment, not here.
        return (T) sCallback.getUserInfo(uid);
    }

    @Override
    public void getUserInfoAsync(String uid, SimpleCallback<? extends UserInfo> callback){
        if (PatchProxy.proxy(new Object[]{uid, callback}, this, UserInfoProviderHelper.changeQuickRedirect, false, 123944, new Class[]{String.class, SimpleCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        sCallback.getUserInfoAsync(uid, callback);
    }

    @Override
    public void init(Callback callback) {
        sCallback = callback;
    }

}
