/*
 * Bundles a user-search response with a UserInfo list. Both are supplied through the constructor
 * or the setters and are returned as stored. getTotalSize reads the total element count from the
 * response and gives 0 when no response is held.
 */
package com.netease.gl.servicesearch.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicesearch.proto.SearchUserProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

public class SearchUserProtoWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchUserProto mSearchUserProto;
    private List<UserInfo> mUserInfos;

    public SearchUserProtoWrapper(SearchUserProto searchUserProto, List<UserInfo> userInfos) {
        mSearchUserProto = searchUserProto;
        mUserInfos = userInfos;
    }

    public SearchUserProto getSearchUserProto() {
        return mSearchUserProto;
    }

    public long getTotalSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119493, new Class[0], Long.TYPE);
        SearchUserProto searchUserProto = mSearchUserProto;
        // The nested conditional checks the patch result first and then null. With no response the
        // total is 0 rather than a NullPointerException; otherwise the long from getTotalElemets
        // is returned unchanged.
        return proxyResult.isSupported ? ((Long) proxyResult.result).longValue() : null == searchUserProto ? 0 : searchUserProto.getTotalElemets();
    }

    public List<UserInfo> getUserInfos() {
        return mUserInfos;
    }

    public void setSearchUserProto(SearchUserProto searchUserProto) {
        mSearchUserProto = searchUserProto;
    }

    public void setUserInfos(List<UserInfo> userInfos) {
        mUserInfos = userInfos;
    }
}
