package com.netease.gl.serviceuser.helper;

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;

public interface IUserInfoProviderHelper {

    <T extends UserInfo> T getUserInfo(String uid);

    void getUserInfoAsync(String uid, SimpleCallback<? extends UserInfo> callback);

    void init(Callback callback);
}
