/*
 * Supplies contact data for the contact list, and only alias lookups use real data. getAlias first
 * lets the Robust PatchProxy supply a patched value; otherwise it reads the alias from the
 * followed-user cache of ImSdks.serviceUserSdk. The other methods return fixed values without
 * reading any store.
 */
package com.netease.gl.impl.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.api.model.contact.ContactProvider;

import java.util.List;

/**
 * 默认通讯录列表数据提供者。
 */
public class DefaultContactProvider implements ContactProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getMyFriendsCount() {
        return 0;
    }

    @Override
    public boolean isMyFriend(String account) {
        return true;
    }

    @Override
    public String getAlias(String account) {
        // When a patch handles the call, its own result is cast to String and returned instead of
        // the cache lookup.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 78959, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return ImSdks.serviceUserSdk.followedDataCache().getAlias(account);
    }

    @Override
    public List<String> getUserInfoOfMyFriends() {
        return null;
    }
}
