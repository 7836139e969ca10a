/*
 * Handles connectivity-change broadcasts. When the application profile is a GLAppProfile, it
 * passes the change to ConnectionChangeDispatcher and asks the log service to send its collected
 * logs. ReceiverTracker start and end calls bracket all of this.
 */
package com.netease.gl.compfeed.exoplayer.net;

import android.content.Context;
import android.content.Intent;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.servicedebug.anr.ReceiverTracker;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;

public class ConnectionChangeReceiver extends BaseBroadcastReceiver {
    private static final String TAG = ConnectionChangeReceiver.class.getSimpleName();

    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String _falconTrack = ReceiverTracker.onReceiveStart(this, intent);
        try { 
            super.onReceive(context, intent);
            Logger.debug(TAG, "onReceive: intent(" + intent + ")");

            // With any other profile, only the base handling and the debug log run.
            if (BaseApplication.getProfile() instanceof GLAppProfile) {
                ConnectionChangeDispatcher.getInstance().dispatchConnectChange(context);

                Sdks.serviceLogSdk.serviceHelper().sendCollectedLogs();
            }
        }
        finally {
            // This sits in finally so the end call always receives the start token, even if
            // dispatch or log sending throws.
            ReceiverTracker.onReceiveEnd(_falconTrack);
        }
    }
}
