package com.netease.android.extension.servicekeeper.service.ipc.server;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.netease.android.extension.servicekeeper.service.ipc.parceltype.StringParcel;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFuncB;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The IPC server service: a cross-process lock on a target is held by one process until it releases it. */
@RunWith(RobolectricTestRunner.class)
public class IPCCommunicationAndroidServiceTest {

    private static IPCPack<StringParcel> pack(int pid) {
        IPCRoute route = new IPCRoute();
        route.setFromSKCSerial(new SKCSerial("pkg", "sdk", pid));
        Bundle extra = new Bundle();
        extra.putString("LOCK__SERVICE_UNIQUE_ID", "svc");
        route.setParamExtra(extra);
        return new IPCPack<>(new StringParcel("target"), route);
    }

    private static IPCPack<StringParcel> pack(int pid, int ttl) {
        IPCPack<StringParcel> pack = pack(pid);
        pack.getIpcRoute().getParamExtra().putInt("LOCK__TTL", ttl);
        return pack;
    }

    @Test
    public void lockIsHeldByOneProcessUntilReleased() throws Exception {
        IPCCommunicationAndroidService service = Robolectric.buildService(IPCCommunicationAndroidService.class).create().get();
        IPCServer server = IPCServer.Stub.asInterface(service.onBind(new Intent()));
        List<Boolean> results = new ArrayList<>();
        IPCFuncB collect = new IPCFuncB.Stub() {
            @Override
            public void onCall(boolean result) {
                results.add(result);
            }
        };

        server.tryLock(pack(1), collect);
        server.tryLock(pack(2), collect);
        server.release(pack(1), collect);
        server.tryLock(pack(2), collect);

        assertEquals(List.of(true, false, true, true), results);
    }

    @Test
    public void lockWithoutExpiryIsNotTakenByAnotherProcess() throws Exception {
        IPCCommunicationAndroidService service = Robolectric.buildService(IPCCommunicationAndroidService.class).create().get();
        IPCServer server = IPCServer.Stub.asInterface(service.onBind(new Intent()));
        List<Boolean> results = new ArrayList<>();
        IPCFuncB collect = new IPCFuncB.Stub() {
            @Override
            public void onCall(boolean result) {
                results.add(result);
            }
        };

        server.tryLock(pack(1, -1), collect);
        server.tryLock(pack(2, 15000), collect);

        assertEquals(List.of(true, false), results);
    }
}
