// Stand-in for the component plugin's runtime (com.plugin.component), which no registry serves: hands out
// the one implementation of an SDK interface, made on first request from the table ComponentManager reads.
package com.plugin.component;

import java.util.HashMap;
import java.util.Map;

public final class SdkManager {
    private static final Map<String, String> IMPLS = new HashMap<>();
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    private SdkManager() {
    }

    static synchronized void register(String sdkClass, String implClass) {
        IMPLS.put(sdkClass, implClass);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getSdk(Class<T> sdk) {
        Object instance = INSTANCES.get(sdk);
        if (instance == null) {
            String impl = IMPLS.get(sdk.getName());
            instance = impl == null ? null : ComponentManager.newInstance(impl);
            if (sdk.isInstance(instance)) {
                INSTANCES.put(sdk, instance);
            } else {
                instance = null;
            }
        }
        return (T) instance;
    }
}
