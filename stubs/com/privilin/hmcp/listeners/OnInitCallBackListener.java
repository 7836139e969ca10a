// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the answer to
// HmcpManager.init.
package com.privilin.hmcp.listeners;

public interface OnInitCallBackListener {
    void success();

    void fail(String errorMsg);
}
