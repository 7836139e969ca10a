package com.netease.gl.serviceim.service;

import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.model.ChatStatus;

/**
 * Implemented by AuthService.
 */
public interface IAuthService {

    void notifyStatus(ChatStatus status);

    void observeOnlineStatus(Observer<ChatStatus> observer, boolean observe);
}
