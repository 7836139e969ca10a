// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: what the player
// view tells of its session.
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ErrorType;
import com.privilin.hmcp.enums.NetWorkState;

public interface HmcpPlayerListener {
    void HmcpPlayerStatusCallback(String callback);

    void onCloudDeviceStatus(String status);

    void onCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus status);

    void onError(ErrorType type, String errorInfo);

    void onExitQueue();

    void onInputDevice(int device, int operationType);

    void onInputMessage(String message);

    void onInterceptIntent(String intentData);

    void onMessage(String message);

    void onNetworkChanged(NetWorkState state);

    void onPermissionNotGranted(String permission);

    void onPlayStatus(int status, long value, String data);

    void onPlayerError(String errorCode, String errorMsg);

    void onSceneChanged(String sceneMessage);

    void onSuccess();
}
