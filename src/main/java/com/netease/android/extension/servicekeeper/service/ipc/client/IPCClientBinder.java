/*
 * Client side of the cross-process channel. It binds to the communication Android service,
 * attaches this controller's serial and callback binder to the remote server, and routes incoming
 * packs to message services held by the bound service keepers. initialize starts the bind;
 * onServiceConnected marks the link connected, notifies listeners and requests attach, and the
 * attach callback then marks it attached. An unexpected disconnect detaches and binds again,
 * whereas destroy detaches, unbinds and clears the keepers without reconnecting. The connected and
 * attached flags, ipcServer and clientBinderWrapper are the state these callbacks share.
 */
package com.netease.android.extension.servicekeeper.service.ipc.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.ext.CollectionExt;
import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.base.message.IIPCMessageServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.listener.OnIPCConnectListener;
import com.netease.android.extension.servicekeeper.service.ipc.server.IPCCommunicationAndroidService;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCClient;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFunc;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;
import com.netease.android.extension.util.ELog;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * {@link IIPCClientBinder} 实现类.
 */
public class IPCClientBinder implements IIPCClientBinder {

    private static final String TAG = "IPCClientBinder";

    private Context applicationContext;
    @Nullable
    private ClientBinderWrapper clientBinderWrapper;
    @NonNull
    private SKCSerial skcSerial;
    /**
     * A synchronized set kept in insertion order. onReceive copies it under its lock before
     * iterating, so binding or unbinding on another thread does not disturb a dispatch in
     * progress.
     */
    private Set<IIPCServiceKeeper> bindServiceKeepers = Collections.synchronizedSet(new LinkedHashSet<IIPCServiceKeeper>());

    //flag for client connect or not
    private boolean connected;
    private boolean attached;

    //ipc server stub
    @Nullable
    private IPCServer ipcServer;

    //client binder stub
    private final IBinder binder = new IPCClient.Stub() {
        // Every keeper whose service for uniqueId is a message tick receives the pack, so one pack
        // can reach several keepers. Services that are not message ticks do not count as found.
        // The error is logged only when none matched, and nothing is logged when no keepers are
        // bound.
        @Override
        public void onReceive(String uniqueId, IPCPack p) throws RemoteException {
            ELog.i("[IPCClientBinder]clientBinder, onReceive, type: " + uniqueId + ", p: " + p + ", pid: " + android.os.Process.myPid());

            //uniqueId 是 ServiceTick 的唯一标识，分发消息给所有绑定的 ipcServiceKeeper
            Set<IIPCServiceKeeper> keepers;
            synchronized (bindServiceKeepers) {
                keepers = new LinkedHashSet<>(bindServiceKeepers);
            }
            if (!CollectionExt.isEmpty(keepers)) {
                boolean find = false;
                for (IIPCServiceKeeper item : keepers) {
                    IIPCServiceTick obtain = item.obtainServiceOrNull(uniqueId);
                    if (obtain instanceof IIPCMessageServiceTick) {
                        ((IIPCMessageServiceTick) obtain).dispatchMessage(p);
                        find = true;
                    }
                }

                if (!find) {
                    ELog.e("[IPCClientBinder]binder.onReceive, the service uniqueId[" + uniqueId + "] not found !, bindServiceKeepers.size: " + keepers.size());
                }
            }
        }
    };

    /**
     * 服务连接监听
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Runs on each bind, including rebinds after a disconnect. connected becomes true, but
        // attached is reset until the server answers through the attach callback. Listeners hear
        // onIPCConnected before attach is requested. A RemoteException from attach is only logged,
        // leaving the client connected but not attached.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //server connected
            connected = true;
            attached = false;
            ipcServer = IPCServer.Stub.asInterface(service);

            ELog.i("[IPCClientBinder]serviceConnection.onServiceConnected, ipcServer: " + ipcServer);

            // The wrapper is what attach sends to the server, so a connection arriving without it
            // is rejected by throwing.
            if (clientBinderWrapper == null) {
                throw new IllegalArgumentException("[" + TAG + "]serviceConnection.onServiceConnected, binderWrapper is null !");
            }

            //out connected listener
            IPCClientBinder.this.onServiceConnected(name);

            try {
                //attach
                if(ipcServer != null) {
                    ipcServer.attach(skcSerial, clientBinderWrapper, new IPCFunc.Stub() {
                        @Override
                        public void onCall() throws RemoteException {
                            onAttach();
                        }
                    });
                }
            }catch (RemoteException e){
                ELog.e("[" + TAG + "]serviceConnection.onServiceConnected error: " , e);
            }
        }

        // Both flags drop, then detach notifies the server and clears ipcServer and the wrapper.
        // After that, onServiceDisconnectedException notifies listeners and binds again. If the
        // wrapper is already null because detach ran earlier, only an error is logged and no
        // reconnect happens.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            ELog.i("[IPCClientBinder]serviceConnection, onServiceDisconnected, name: " + name);
            connected = false;
            attached = false;
            //quit server
            if (clientBinderWrapper == null) {
                ELog.e("[" + TAG + "]serviceConnection.onServiceDisconnected, binderWrapper is null !");
            } else {
                try {
                    detach();
                } catch (Throwable t) {
                    ELog.e("[" + TAG + "]serviceConnection.onServiceDisconnected detach error: " , t);
                }

                //out disconnected listener, then reconnect
                onServiceDisconnectedException();
            }
        }
    };

    //connect listeners
    @Nullable
    private Set<WeakReference<OnIPCConnectListener>> onIPCConnectedListeners;

    /**
     * Listeners are held weakly, so registering does not keep them alive. A listener already
     * present, compared by equals on the referent, is not added twice. Cleared references stay in
     * the set and are skipped when notifying.
     */
    public void addOnIPCConnectedListener(OnIPCConnectListener onIPCConnectedListener) {
        if(onIPCConnectedListeners == null){
            onIPCConnectedListeners = new LinkedHashSet<>();
        }

        //check already exist
        for (WeakReference<OnIPCConnectListener> item : onIPCConnectedListeners) {
            if (ObjectExt.equals(item.get(), onIPCConnectedListener)) {
                return;
            }
        }
        onIPCConnectedListeners.add(new WeakReference<>(onIPCConnectedListener));
    }

    public IPCClientBinder(@NonNull Context context, @NonNull SKCSerial skcSerial) {
        this.applicationContext = context;
        this.skcSerial = skcSerial;
    }

    /**
     * Each call builds a fresh wrapper around the same serial and callback binder, then binds with
     * BIND_AUTO_CREATE so the server service is created if needed.
     */
    private void connect() {
        clientBinderWrapper = new ClientBinderWrapper(skcSerial, binder);

        IPCCommunicationAndroidService.bindServerService(applicationContext, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing unless both ipcServer and the wrapper are set. Both are nulled in finally even
     * when the remote call fails, so a second detach does nothing. onIPCDetached fires only if the
     * server invokes the callback.
     */
    private void detach() throws RemoteException {
        //quit server
        if (ipcServer != null && clientBinderWrapper != null) {
            ELog.i("[IPCClientBinder]detach...");
            connected = false;

            try {
                ipcServer.detach(skcSerial, clientBinderWrapper, new IPCFunc.Stub() {
                    @Override
                    public void onCall() throws RemoteException {
                        onDetach();
                    }
                });
            } catch (Throwable t) {
                ELog.e("[IPCClientBinder]detach, ipcServer.detach error: ", t);
            } finally {
                ipcServer = null;
                clientBinderWrapper = null;
            }
        }
    }

    @Override
    public void bindServiceKeeper(IIPCServiceKeeper serviceKeeper) {
        bindServiceKeepers.add(serviceKeeper);
    }

    @Override
    public void unbindServiceKeeper(IIPCServiceKeeper serviceKeeper) {
        bindServiceKeepers.remove(serviceKeeper);
    }

    @Override
    public void initialize() {
        connect();
    }

    /**
     * Detaches first so the server drops this client, then unbinds, then notifies listeners
     * directly. Unlike the unexpected-disconnect path it never calls connect, so no reconnect
     * follows. Failures are logged, and the keeper set is cleared either way.
     */
    @Override
    public void destroy() {
        try {
            detach();

            IPCCommunicationAndroidService.unbindServerService(applicationContext, serviceConnection);

            //disconnected
            this.connected = false;
            onServiceDisconnected();
        } catch (Throwable t) {
            ELog.e("[IIPCClientBinder]destroy, detach error, e: ", t);
        }

        bindServiceKeepers.clear();
    }

    @Override
    @Nullable
    public IPCServer getIPCServerOrNull() {
        return ipcServer;
    }

    @NonNull
    @Override
    public SKCSerial getSKCSerial() {
        return skcSerial;
    }

    protected void onServiceConnected(ComponentName name) {
        //callback
        if(!CollectionExt.isEmpty(onIPCConnectedListeners)) {
            for (WeakReference<OnIPCConnectListener> connectListener : onIPCConnectedListeners) {
                if (connectListener != null) {
                    OnIPCConnectListener listener = connectListener.get();
                    if (listener != null) {
                        listener.onIPCConnected();
                    }
                }
            }
        }
    }

    protected void onServiceDisconnected(){
        if (ELog.showLog()) {
            ELog.i("[IPCClientBinder]onServiceDisconnected...");
        }

        //call listener
        if(!CollectionExt.isEmpty(onIPCConnectedListeners)) {
            for (WeakReference<OnIPCConnectListener> connectListener : onIPCConnectedListeners) {
                if (connectListener != null) {
                    OnIPCConnectListener listener = connectListener.get();
                    if (listener != null) {
                        listener.onIPCDisconnected();
                    }
                }
            }
        }
    }

    /**
     * Used for unexpected disconnects: listeners are told of the disconnect before connect binds
     * again with a new wrapper.
     */
    protected void onServiceDisconnectedException(){
        ELog.w("[" + TAG + "]onServiceDisconnectedException" + ", reconnect()...");
        onServiceDisconnected();
        connect();
    }


    /**
     * Invoked through the IPCFunc callback passed to attach. It sets attached and fires
     * onIPCAttached on each listener that is still reachable.
     */
    private void onAttach(){
        attached = true;
        //out attached listener
        if (!CollectionExt.isEmpty(onIPCConnectedListeners)) {
            for (WeakReference<OnIPCConnectListener> connectListener : onIPCConnectedListeners) {
                if (connectListener != null) {
                    OnIPCConnectListener listener = connectListener.get();
                    if (listener != null) {
                        listener.onIPCAttached();
                    }
                }
            }
        }
    }

    /**
     * Counterpart invoked through the callback passed to detach; it clears attached and fires
     * onIPCDetached.
     */
    private void onDetach(){
        attached = false;
        //out detached listener
        if (!CollectionExt.isEmpty(onIPCConnectedListeners)) {
            for (WeakReference<OnIPCConnectListener> connectListener : onIPCConnectedListeners) {
                if (connectListener != null) {
                    OnIPCConnectListener listener = connectListener.get();
                    if (listener != null) {
                        listener.onIPCDetached();
                    }
                }
            }
        }
    }

}
