// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the answer to
// HmcpVideoView.sendMessage.
package com.privilin.hmcp.listeners;

public interface OnSendMessageListener {
    void result(boolean success, String data);
}
