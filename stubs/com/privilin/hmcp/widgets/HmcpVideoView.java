// Stand-in for the Hmcp cloud-gaming SDK's player view (com.privilin.hmcp.widgets.HmcpVideoView), which no registry
// serves. No session is ever connected (see HmcpManager), so the view stays empty: nothing plays, there are no latency
// figures, a message is never delivered and a file operation ends in an error.
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;

public class HmcpVideoView extends FrameLayout {
    private HmcpPlayerListener playerListener;
    private CloudOperationListener cloudOperationListener;
    private UserInfo userInfo;
    private String configInfo;
    private VirtualOperateType virtualDeviceType = VirtualOperateType.NONE;
    private boolean audioMute;

    public HmcpVideoView(Context context) {
        super(context);
    }

    public void setHmcpPlayerListener(HmcpPlayerListener listener) {
        playerListener = listener;
    }

    public void setCloudOperationListener(CloudOperationListener listener) {
        cloudOperationListener = listener;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public void setConfigInfo(String config) {
        configInfo = config;
    }

    public void setVirtualDeviceType(VirtualOperateType type) {
        virtualDeviceType = type;
    }

    public void setAudioMute(boolean mute) {
        audioMute = mute;
    }

    public void play() {
    }

    public void play(Bundle bundle) {
    }

    /** The stream's latency: none, as nothing streams. */
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return null;
    }

    public void sendMessage(String message, MessageType type, OnSendMessageListener listener) {
        if (listener != null) {
            listener.result(false, null);
        }
    }

    public void upload(CloudFile file) {
        if (cloudOperationListener != null) {
            cloudOperationListener.onError(CloudOperation.UPLOAD, "no session");
        }
    }

    public void download(CloudFile file) {
        if (cloudOperationListener != null) {
            cloudOperationListener.onError(CloudOperation.DOWNLOAD, "no session");
        }
    }

    public void onSwitchResolution(int level, ResolutionInfo resolution, int rate) {
    }

    public void onStart() {
    }

    public void onRestart(int time) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void release() {
        playerListener = null;
        cloudOperationListener = null;
    }
}
