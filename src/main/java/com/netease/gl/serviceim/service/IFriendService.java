package com.netease.gl.serviceim.service;

import android.annotation.SuppressLint;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.MuteListChangedNotify;

/**
 * Implemented by FriendService.
 */
public interface IFriendService {

    LiveData<Boolean> isInBlackList(String uid);

    boolean isInBlackListBlock(String uid);

    void addToBlackList(String account, RequestCallback<Void> callback);

    void removeFromBlackList(String account, RequestCallback<Void> callback);

    LiveData<Boolean> isNeedMessageNotifyLocal(String uid);

    @WorkerThread boolean isNeedMessageNotifyLocalBlock(String uid);

    @SuppressLint("CheckResult") void setMessageNotify(String uid, boolean notify, SessionTypeEnum sessionTypeEnum, RequestCallback<Void> callback);

    void setGameMessageNotify(SessionTypeEnum typeEnum, String uid, boolean notify);

    @SuppressLint("CheckResult") void setMessageNotify(String uid, boolean notify, boolean isLocal, RequestCallback<Void> callback);

    void setWechatMessageNotify(String uid, boolean notify, RequestCallback<Void> callback);

    void observeMuteListChangedNotify(Observer<MuteListChangedNotify> observer, boolean register);
}
