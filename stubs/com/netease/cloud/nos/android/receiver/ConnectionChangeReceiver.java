/*
 * Stand-in for the NOS (object storage) upload SDK, which no registry serves:  the receiver the SDK registers for network changes; the stand-in keeps no
 * network state, so it does nothing with them.
 */
package com.netease.cloud.nos.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
