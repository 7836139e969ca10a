package com.netease.gl.api.model.user;

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;

import java.util.List;

/**
 * The users' profiles that the chat screens show: from the cache, fetched when missing.
 */
public interface IUserInfoProvider<T extends UserInfo> {

    /**
     * The cached profile, or null; fetches nothing.
     */
    T checkUserInfo(String account);

    /**
     * The cached profile; one not cached is fetched and null returned meanwhile.
     */
    T getUserInfo(String account);

    List<T> getUserInfo(List<String> accounts);

    void getUserInfoAsync(String account, SimpleCallback<T> callback);

    void getUserInfoAsync(List<String> accounts, SimpleCallback<List<T>> callback);

    void getUserInfoAsync(List<String> accounts, SimpleCallback<List<T>> callback, boolean refresh);
}
