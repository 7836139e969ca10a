package com.netease.gl.serviceuser.helper;

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;

public interface IUserInfoProviderHelper {

    <T extends UserInfo> T getUserInfo(String uid);

    void getUserInfoAsync(String uid, SimpleCallback<? extends UserInfo> callback);

    void init(Callback callback);

    /** Supplies the user information that getUserInfo and getUserInfoAsync hand on; NIM sets it at start. */
    interface Callback {

        UserInfo getUserInfo(String uid);

        void getUserInfoAsync(String uid, SimpleCallback<? extends UserInfo> callback);
    }
}
