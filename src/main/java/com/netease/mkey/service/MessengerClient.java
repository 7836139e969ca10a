package com.netease.mkey.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.netease.gl.mkey.service.IMessengerClient;

/**
 * A screen's link to MessengerService: once bound, it registers its handler (message 1) so that
 * the service's messages reach it, and unregisters (message 2) before unbinding.
 */
public class MessengerClient implements IMessengerClient {

    private static final int MSG_REGISTER_CLIENT = 1;
    private static final int MSG_UNREGISTER_CLIENT = 2;

    private final Context mContext;
    private final Messenger mMessenger;
    private Messenger mService;
    private boolean mBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = new Messenger(service);
            send(MSG_REGISTER_CLIENT);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public MessengerClient(Context context, Handler handler) {
        mContext = context;
        mMessenger = new Messenger(handler);
    }

    private void send(int what) {
        if (mService == null) {
            return;
        }
        try {
            Message msg = Message.obtain(null, what);
            msg.replyTo = mMessenger;
            mService.send(msg);
        } catch (RemoteException e) {
            // the service is gone; it drops its clients with it
        }
    }

    @Override
    public void doBindService() {
        mBound = mContext.bindService(new Intent(mContext, MessengerService.class), mConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public void doUnbindService() {
        if (mBound) {
            send(MSG_UNREGISTER_CLIENT);
            mContext.unbindService(mConnection);
            mService = null;
            mBound = false;
        }
    }

    @Override
    public boolean isBound() {
        return mBound;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mConnection.onServiceConnected(name, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mConnection.onServiceDisconnected(name);
    }
}
