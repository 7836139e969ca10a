package com.netease.android.extension.servicekeeper.service.ipc.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.server.lock.IProcessLockController;
import com.netease.android.extension.servicekeeper.service.ipc.server.lock.ProcessLockController;
import com.netease.android.extension.servicekeeper.service.ipc.server.message.IMessageController;
import com.netease.android.extension.servicekeeper.service.ipc.server.message.MessageController;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFunc;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFuncB;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * IPC 服务端：各进程的 SKC 绑定到它，按 SKC 名登记客户端，转发消息并管理跨进程锁
 */
public class IPCCommunicationAndroidService extends Service {

    /** SKC 名 -> 该名下各进程的客户端 */
    private final ConcurrentHashMap<String, Set<ClientBinderWrapper>> subscribers = new ConcurrentHashMap<>();
    private final IMessageController messageController = new MessageController();
    private final IProcessLockController lockController = new ProcessLockController();

    private final IPCServer.Stub server = new IPCServer.Stub() {
        @Override
        public void attach(SKCSerial skcSerial, ClientBinderWrapper wrapper, IPCFunc callback) throws RemoteException {
            Set<ClientBinderWrapper> set = subscribers.get(skcSerial.getSkcName());
            if (set == null) {
                subscribers.putIfAbsent(skcSerial.getSkcName(), new CopyOnWriteArraySet<ClientBinderWrapper>());
                set = subscribers.get(skcSerial.getSkcName());
            }
            set.add(wrapper);
            if (callback != null) {
                callback.onCall();
            }
        }

        @Override
        public void detach(SKCSerial skcSerial, ClientBinderWrapper wrapper, IPCFunc callback) throws RemoteException {
            Set<ClientBinderWrapper> set = subscribers.get(skcSerial.getSkcName());
            if (set != null) {
                set.remove(wrapper);
            }
            if (callback != null) {
                callback.onCall();
            }
        }

        @Override
        public void send(String serviceUniqueIdTypeName, String serviceUniqueId, IPCPack ipcPack) {
            messageController.handleMessage(subscribers, serviceUniqueIdTypeName, serviceUniqueId, ipcPack);
        }

        @Override
        public void tryLock(IPCPack ipcPack, IPCFuncB callback) throws RemoteException {
            callback.onCall(lockController.tryLock(ipcPack));
        }

        @Override
        public void release(IPCPack ipcPack, IPCFuncB callback) throws RemoteException {
            callback.onCall(lockController.release(ipcPack));
        }
    };

    public static boolean bindServerService(Context context, ServiceConnection connection, int flags) {
        return context.bindService(new Intent(context, IPCCommunicationAndroidService.class), connection, flags);
    }

    public static void unbindServerService(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return server;
    }
}
