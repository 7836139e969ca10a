/*
 * Holds two process-wide maps keyed by listener objects, shared through one static instance.
 * ConcurrentHashMap allows access from several threads but rejects null keys and values.
 */
package app.sdk;

import app.sdk.listener.StatusListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkRegistry {
    public static SdkRegistry INSTANCE = new SdkRegistry();

    public static SdkRegistry getInstance() {
        return INSTANCE;
    }

    public Map<StatusListener, Object> classCache = new ConcurrentHashMap<>();
    public Map<app.sdk.listener.ErrorListener2, Object> proxyCache = new ConcurrentHashMap<>();

}
