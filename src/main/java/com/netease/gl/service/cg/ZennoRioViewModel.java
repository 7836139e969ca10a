package com.netease.gl.service.cg;

import android.app.Application;

import be.e;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;

public class ZennoRioViewModel extends DefaultViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZennoRioViewModel(Application application) {
        super(application);
    }

    /**
     * 获取云游戏剩余时长
     */
    public e<Long> getRemainTime(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93715, new Class[0], e.class);
        if (result.isSupported) {
            return (e) result.result;
        }
        return getGameCenterRepo().getZennoRioMySelfInfoRemainTime();
    }
}
