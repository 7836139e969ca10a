package com.netease.gl.compfeed.home.viewmodel;

import android.app.Application;

import be.m_2;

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

    public m_2<List<ColumnCardEntity>> getMyFollowColumn(long userId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false,
                59325, new Class[]{long.class}, m_2.class);
        if (result.isSupported) {
            return (m_2<List<ColumnCardEntity>>) result.result;
        }
        return getUserRepos().getColumnRepo().getMyFollowColumn(0L, userId, 10);
    }
}
