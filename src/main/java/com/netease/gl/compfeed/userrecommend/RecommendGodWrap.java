/*
 * Holds one recommended user and three UI flags: no more data, followed, and loading. All three
 * start false and change only through their setters and the asLoading/asDone pair.
 */
package com.netease.gl.compfeed.userrecommend;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceuser.proto.model.UserInfo;

public class RecommendGodWrap {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserInfo userInfo;

    private boolean noMore;
    private boolean isFollow;
    private boolean loading;

    public RecommendGodWrap(UserInfo god) {
        userInfo = god;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public boolean isFollowed() {
        return isFollow;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Clears the flag set by asLoading; the calls are not counted, so a single asDone undoes any
     * number of earlier asLoading calls.
     */
    public void asDone() {
        loading = false;
    }

    public void asLoading() {
        loading = true;
    }
}
