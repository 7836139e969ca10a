/*
 * Posts a RecentContactRefreshEvent each time a matching broadcast arrives and notes the arrival
 * in a flag. onActivityResume then posts the event once more and clears the flag, so several
 * broadcasts before one resume yield a single extra post.
 */
package com.netease.gl.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.xcrash.Util;

public class TimeChangeReceiver extends BaseBroadcastReceiver {

    private boolean mIsTimeChange = false;

    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // The three action names come from Util.d, and the filter matches a broadcast that carries
        // any one of them.
        intentFilter.addAction(Util.d(""));
        intentFilter.addAction(Util.d(""));
        intentFilter.addAction(Util.d(""));
        return intentFilter;
    }

    private void postEvent(){
        EventbusUtil.post(new RecentContactRefreshEvent());
    }

    @Override public void onReceive(Context context, Intent intent) {
       super.onReceive(context,intent);
       postEvent();
       mIsTimeChange = true;
    }

    public void onActivityResume(){
        if (mIsTimeChange){
            mIsTimeChange = false;
            postEvent();
        }
    }

}
