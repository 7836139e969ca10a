package com.netease.gl.serviceim.api;

import java.util.List;

/**
 * 用户资料变动观察者
 */
public interface UserInfoObserver {

    void onUserInfoChanged(List<String> accounts);
}
