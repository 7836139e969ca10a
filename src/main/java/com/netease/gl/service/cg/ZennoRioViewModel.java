/*
 * Lets the screen get the cloud game's remaining time as a Single taken from the game-center
 * repository; a Robust patch can return its own Single instead.
 */
package com.netease.gl.service.cg;

import android.app.Application;

import io.reactivex.Single;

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
    public Single<Long> getRemainTime(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93715, new Class[0], Single.class);
        if (result.isSupported) {
            return (Single) result.result;
        }
        // Nothing is cached here, so every call asks the repository.
        return getGameCenterRepo().getZennoRioMySelfInfoRemainTime();
    }
}
