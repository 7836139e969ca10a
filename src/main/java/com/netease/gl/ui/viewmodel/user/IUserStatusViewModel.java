package com.netease.gl.ui.viewmodel.user;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Polls the online status of a list of users while started: the ids are set with resetUid, the
 * statuses come through observeUserStatus.
 */
public interface IUserStatusViewModel {

    void init();

    LiveData observeUserStatus();

    void resetUid(List<String> uidList);

    void start();

    void stop();
}
