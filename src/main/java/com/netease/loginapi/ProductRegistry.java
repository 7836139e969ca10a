/*
 * Holds per-product state keyed by product name: the NEConfig from the latest init, the installed
 * capabilities and a destroyed flag. The application context is shared by all products.
 * getInstance creates entries on demand and refuses destroyed ones, init records the config, and
 * destroy releases capabilities and marks the product unusable.
 */
package com.netease.loginapi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.loginapi.expose.SDKInitException;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按产品划分的配置及组件注册表
 *
 */
public final class ProductRegistry {

    /**
     * productName -> ProductRegistry
     */
    private static final ConcurrentHashMap<String, ProductRegistry> registry;
    /**
     * Static and overwritten by each init, so it holds the context of the most recently
     * initialised product.
     */
    private static Context appContext;

    static {
        registry = new ConcurrentHashMap<>();
    }

    private final HashMap<String, URSdkCapability> capabilities;
    private boolean destroyed;
    private NEConfig config;

    ProductRegistry() {
        capabilities = new HashMap<>();
        destroyed = false;
    }

    /**
     * @param productName assertNonNull
     * @return
     */
    @NonNull
    public static ProductRegistry getInstance(String productName) {
        // The lock makes lookup and insertion one step, so concurrent callers for a new product
        // share one registry. A destroyed entry is never replaced here, so every later call for
        // that product throws, including the registration in NELoginAPIFactory.createInstance.
        synchronized (ProductRegistry.class) {
            ProductRegistry registry1 = registry.get(productName);
            if (registry1 == null) {
                registry1 = new ProductRegistry();
                registry.put(productName, registry1);
            }
            if (registry1.destroyed) {
                throw new RuntimeException("SDK已被销毁，请重新对SDK进行初始化操作。若APP未完全退出则建议调用SDK的quit()方法");
            }
            return registry1;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * A failing release is printed and the loop continues with the remaining capabilities.
     */
    private void releaseCapabilities() {
        for (URSdkCapability capability : capabilities.values()) {
            try {
                capability.release();
            } catch (URSdkCapability.URSCapabilityException e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    <T> T getCapability(String capabilityName) {
        return (T) capabilities.get(capabilityName);
    }

    void destroy() {
        // release capabilities
        releaseCapabilities();
        // 标记为已销毁，之后获取该产品的实例会抛出异常
        destroyed = true;
    }

    public void init(@NonNull Context context, @NonNull NEConfig neConfig) throws SDKInitException {
        appContext = context.getApplicationContext();
        this.config = neConfig;
        this.destroyed = false;
    }

    void addCapability(URSdkCapability capability) {
        URSdkEnv env = new URSdkEnv(getContext());
        if (capability != null) {
            // 安装组件
            capability.setup(env);
            // Keyed by getName(); a capability with a name already in use replaces the earlier one
            // without releasing it.
            capabilities.put(capability.getName(), capability);
        }
    }

    @Nullable
    public NEConfig getConfig() {
        return config;
    }
}
