/*
 * Caches the user list that the subclass's query returns, so the query runs once and the list is
 * reused until reset clears it. getAllUserInfo, the only reader, first consults PatchProxy.
 */
package com.netease.gl.coreim.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;

import java.util.List;

public abstract class UserServiceQueryHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<NimUserInfo> cache = null;

    /**
     * Clears the cached user list.
     */
    public void reset() {
        cache = null;
    }

    public abstract List<NimUserInfo> query();

    /**
     * @return the cached user list, queried on first use
     */
    public List<NimUserInfo> getAllUserInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72360, new Class[0], List.class);
        if (result.isSupported) {
            return (List<NimUserInfo>) result.result;
        }
        List<NimUserInfo> userInfoList = cache;
        // Null means not loaded yet. If query returns null, nothing is cached and the query runs
        // again on the next read.
        if (userInfoList == null) {
            List<NimUserInfo> query = query();
            userInfoList = query;
            cache = query;
        }
        return userInfoList;
    }
}
