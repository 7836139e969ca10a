/*
 * Settings holder for one log WebSocket connection. It keeps the server URI, the protocol draft,
 * an Android Handler, the session id, a debug flag and three interval values.
 * LogSocketManager.connect builds one per connection, sets the handler, the sid and shorter
 * intervals, and passes it to LogWebSocketClient. Fields are only read through getters after
 * construction and setters.
 */
package com.netease.gl.servicelog.log.socket;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.servicenet.socket.GLPerMessageDeflateExtension;

import java.net.URI;
import java.util.Collections;

import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;

public class Configuration {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Draft draft;
    private Handler handler;
    /**
     * The ping and send intervals both default to 60_000 until a caller changes them.
     */
    private long pingInterval = 60_000;
    private long sendInterval = 60_000;
    /**
     * The default timeout is 3 * 2000 = 6000.
     */
    private long pingTimeout = 3 * 2000;
    private String sid;
    private boolean debugMode = false;
    private URI serverURI;


    /**
     * The default draft is the RFC 6455 protocol draft with a single per-message deflate
     * extension, so frames can be compressed.
     */
    public Configuration(URI serverURI) {
        this(serverURI, new Draft_6455(Collections.singletonList(new GLPerMessageDeflateExtension())));
    }

    public Configuration(URI serverURI, Draft draft) {
        this.serverURI = serverURI;
        this.draft = draft;
    }

    public Draft getDraft() {
        return draft;
    }

    public Handler getHandler() {
        return handler;
    }

    public long getPingInterval() {
        return pingInterval;
    }

    public long getPingTimeout() {
        return pingTimeout;
    }

    public long getSendInterval() {
        return sendInterval;
    }

    public URI getServerURI() {
        return serverURI;
    }

    public String getSid() {
        return sid;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setDraft(Draft draft) {
        this.draft = draft;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Takes an int and widens it to the long field, so values above Integer.MAX_VALUE cannot be
     * set here.
     */
    public void setPingInterval(int pingInterval) {
        this.pingInterval = pingInterval;
    }

    public void setPingTimeout(long pingTimeout) {
        this.pingTimeout = pingTimeout;
    }

    public void setSendInterval(long sendInterval) {
        this.sendInterval = sendInterval;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
