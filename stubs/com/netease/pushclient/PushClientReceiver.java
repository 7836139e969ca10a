// Stand-in for the NGPush client SDK's message receiver (com.netease.pushclient.PushClientReceiver). In the
// real SDK the push service broadcasts new device ids, tokens and messages to the app's subclass. The push
// service can't be had here (see PushManager in this folder: it never starts), so no such broadcast comes:
// onReceive hands nothing on, and the callbacks are the subclass's hooks with empty defaults.
package com.netease.pushclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.push.utils.NotifyMessage;

public class PushClientReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onGetNewDevId(Context context, String devId) {
    }

    public void onGetNewToken(Context context, String token) {
    }

    public void onChannelNotiClickMessage(Context context, NotifyMessage notifyMessage) {
    }

    public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) {
    }
}
