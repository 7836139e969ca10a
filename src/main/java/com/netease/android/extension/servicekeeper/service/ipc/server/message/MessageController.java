/*
 * Passes an incoming IPC message to the handler for its unique id type, together with the clients
 * that subscribed under the sender's name. handleMessage reads the sender's name from the pack's
 * route and looks up that name's subscriber set in the map the caller passes in. It then turns the
 * type name into a ServiceUniqueIdType constant and picks a handler from a static table. The table
 * is filled once when the class loads and is only read after that.
 */
package com.netease.android.extension.servicekeeper.service.ipc.server.message;

import com.netease.android.extension.ext.CollectionExt;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.service.ipc.server.message.handler.IIPCServerMessageHandler;
import com.netease.android.extension.servicekeeper.service.ipc.server.message.handler.ObservableIPCServerMessageHandler;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.util.ELog;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MessageController implements IMessageController {

    private static final String TAG = "MessageController";

    /**
     * The table holds a single entry, for IPC_OBSERVABLE_SERVICE_UNIQUE_ID, so every other
     * constant fails the handler check further down.
     */
    private static final HashMap<ServiceUniqueIdType, IIPCServerMessageHandler> SERVICE_UNIQUE_ID_TYPE_MESSAGE_HANDLERS;

    static {
        SERVICE_UNIQUE_ID_TYPE_MESSAGE_HANDLERS = new HashMap<>();

        SERVICE_UNIQUE_ID_TYPE_MESSAGE_HANDLERS.put(ServiceUniqueIdType.IPC_OBSERVABLE_SERVICE_UNIQUE_ID, new ObservableIPCServerMessageHandler());
    }

    @Override
    public void handleMessage(ConcurrentHashMap<String, Set<ClientBinderWrapper>> subscribers, String serviceUniqueIdTypeName, String uniqueId, IPCPack packs) {

        String skcName = packs.getIpcRoute().getFromSKCSerial().getSkcName();

        if (skcName == null) {
            throw new IllegalArgumentException("[" + TAG + "]send, skcName is null !");
        }

        // The subscriber map is keyed by the sender's name, not by uniqueId, so a message goes
        // only to clients registered under the sending client's name.
        Set<ClientBinderWrapper> subscriberSet = subscribers.get(skcName);

        // A missing or empty set ends the call with a warning before the type name is checked. An
        // unknown type therefore goes unreported when nobody has subscribed.
        if (CollectionExt.isEmpty(subscriberSet)) {
            ELog.w("[" + TAG + "]send, empty subscribers with skcName[" + skcName + "]");
            return;
        }

        ServiceUniqueIdType uniqueIdType;
        try {
            // valueOf throws for a name that matches no constant and for a null name. Both cases
            // are turned into UnsupportedOperationException.
            uniqueIdType = ServiceUniqueIdType.valueOf(serviceUniqueIdTypeName);
        } catch (Throwable t) {
            throw new UnsupportedOperationException("[" + TAG + "]Unique id type '" + serviceUniqueIdTypeName + "' is not found !");
        }

        final IIPCServerMessageHandler handler = SERVICE_UNIQUE_ID_TYPE_MESSAGE_HANDLERS.get(uniqueIdType);

        // This case is reached when the name is a valid constant but has no handler registered in
        // the table.
        if (handler == null) {
            throw new UnsupportedOperationException("[" + TAG + "]The ServerMessageHandler with Unique id type '" + serviceUniqueIdTypeName + "' " + "is not found !");
        }

        handler.handle(subscriberSet, uniqueIdType, uniqueId, packs);
    }
}
