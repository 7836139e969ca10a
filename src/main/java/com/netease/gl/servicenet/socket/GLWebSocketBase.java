package com.netease.gl.servicenet.socket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;

import java.net.URI;
import java.util.Map;

/**
 * The app's WebSocket client: the chat socket and the log socket extend it, and their handlers
 * drive it (send, ping, reconnect, close).
 */
public abstract class GLWebSocketBase extends WebSocketClient {

    public GLWebSocketBase(URI serverUri, Draft draft) {
        super(serverUri, draft);
    }

    public GLWebSocketBase(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, httpHeaders);
    }
}
