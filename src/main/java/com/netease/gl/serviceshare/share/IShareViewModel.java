package com.netease.gl.serviceshare.share;

import androidx.lifecycle.LiveData;

import java.util.List;

/** The contacts a share panel offers: recent sessions, chat rooms, teams and friends. */
public interface IShareViewModel {
    String getUid();

    String getCurrentRoleAppKey();

    void setSupportGameType(boolean supportGameType);

    LiveData<List<ShareItem>> getShareItems(boolean supportGameType, int forwardType, List<String> shareUidList);
}
