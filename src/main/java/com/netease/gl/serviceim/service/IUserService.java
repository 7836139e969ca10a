package com.netease.gl.serviceim.service;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import java.util.List;
import java.util.Set;

/**
 * Implemented by UserService.
 */
public interface IUserService {

    @WorkerThread List<NimUserInfo> fetchUserInfo(Set<String> accounts);

    @SuppressLint("CheckResult") void fetchUserInfo(List<String> uidList, @NonNull RequestCallback<List<NimUserInfo>> callback);

    void fetchUserInfo(List<String> uidList, @NonNull RequestCallback<List<NimUserInfo>> callback, boolean requestTimeout);

    List<NimUserInfo> getAllUserInfo();

    String getUserDisplayName(String uid);

    void observeGameUserInfoUpdate(Observer<List<ChatRoleEntity>> observer, boolean register);

    void notifyGameUserInfoUpdate(List<ChatRoleEntity> users);

    void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register);

    void notifyUserInfoUpdate(List<NimUserInfo> users);
}
