package com.netease.gl.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IReceiveListenerTest {

    private static class Listener extends IReceiveListener.Stub {
        int msgType;
        String msg;

        @Override
        public String getPackageName() {
            return "game.package";
        }

        @Override
        public void onReceive(int msgType, String msg) {
            this.msgType = msgType;
            this.msg = msg;
        }
    }

    @Test
    public void sameProcessBinderIsTheListenerItself() {
        Listener listener = new Listener();
        assertSame(listener, IReceiveListener.Stub.asInterface(listener.asBinder()));
    }

    @Test
    public void messageCrossesTheBinderInOrder() throws Exception {
        Listener listener = new Listener();
        // A binder that does not answer queryLocalInterface makes asInterface build the proxy,
        // so the call is parcelled and read back by the stub.
        IBinder remote = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                    throws android.os.RemoteException {
                return listener.onTransact(code, data, reply, flags);
            }
        };
        IReceiveListener proxy = IReceiveListener.Stub.asInterface(remote);
        assertNotSame(listener, proxy);

        proxy.onReceive(2, "permission");
        assertEquals(2, listener.msgType);
        assertEquals("permission", listener.msg);
        assertEquals("game.package", proxy.getPackageName());
    }
}
