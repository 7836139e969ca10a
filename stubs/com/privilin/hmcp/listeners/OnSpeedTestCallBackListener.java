// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the answer to
// HmcpManager.testSpeed.
package com.privilin.hmcp.listeners;

public interface OnSpeedTestCallBackListener {
    void onComplete(boolean startTestSuccess, int tcpConnectTime, int delayTime);
}
