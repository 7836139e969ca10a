// Stand-in for the NetEase crash hunter SDK (com.netease.androidcrashhandler), which no registry serves:
// told of the hunter's own events (an event code and a message).
package com.netease.androidcrashhandler.callback;

public interface NTEventOccurCallBack {
    void onNTEventOccurCallBack(int occurEvent, String errMsg);
}
