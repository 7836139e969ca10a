/*
 * Gives the UI the columns a given user follows as an RxJava Observable, delegating to the column
 * repository reached through getUserRepos. The class keeps no state; PatchProxy is asked first,
 * and a supported result replaces the repository call.
 */
package com.netease.gl.compfeed.home.viewmodel;

import android.app.Application;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;

import java.util.List;

public class FollowColumnViewModel extends GLViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FollowColumnViewModel(Application application) {
        super(application);
    }

    public Observable<List<ColumnCardEntity>> getMyFollowColumn(long userId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false,
                59325, new Class[]{long.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<List<ColumnCardEntity>>) result.result;
        }
        // The fixed 0L and 10 arguments around userId are hard-coded, so callers can only choose
        // the user.
        return getUserRepos().getColumnRepo().getMyFollowColumn(0L, userId, 10);
    }
}
