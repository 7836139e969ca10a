/*
 * Base receiver whose onReceive only writes an info line through AbsNimLog naming the runtime
 * subclass, so every subclass that calls super gets its broadcasts logged.
 */
package com.netease.gl.servicedebug.disklog.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.xcrash.Util;

public class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d(""));
    }
}
