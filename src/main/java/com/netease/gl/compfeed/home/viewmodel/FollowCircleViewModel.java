/*
 * Gives the UI the list of squares the user follows, as LiveData of GLResult, by delegating to the
 * discovery repository reached through getUserRepos. The single method has no state of its own; as
 * in other methods here, PatchProxy is asked first and a supported result replaces the repository
 * call.
 */
package com.netease.gl.compfeed.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicefeed.feed.proto.discovery.GetFollowSquareListProto;
import com.netease.gl.servicenet.proto.result.GLResult;

public class FollowCircleViewModel extends GLViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FollowCircleViewModel(Application application) {
        super(application);
    }

    public LiveData<GLResult<GetFollowSquareListProto>> getMyFollowCircle(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                59324, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData<GLResult<GetFollowSquareListProto>>) result.result;
        }
        return getUserRepos().getDiscoveryRepo().getFollowSquareList();
    }
}
