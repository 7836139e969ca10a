package com.netease.gl.service.sdk.base.viewmodel;

import androidx.lifecycle.LiveData;

/** 黑名单与屏蔽 */
public interface IBlacklistAndMuteViewModel {

    /** 用户是否在黑名单中 */
    LiveData isUserInBlackList(String uid);
}
