/*
 * Public entry point of the SDK. To the inherited factory methods it adds a registry of global
 * error handlers and ways to obtain API objects for a product. Handlers are kept one per error
 * type and are consulted by CallbackAdapter.onError. attach and customize build URSAPIBuilder
 * objects from the shared application context and the product's stored config.
 */
package com.netease.loginapi;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.loginapi.expose.MethodReserved;
import com.netease.loginapi.expose.URSAPIBuilder;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.URSAPIs;
import com.netease.loginapi.expose.URSErrorHandler;
import com.netease.loginapi.util.Commons;
import com.netease.urs.URSInstance;

/**
 * 通行证SDK对外入口，提供全局错误处理器注册、API获取等静态方法
 *
 */
public class URSdk extends NELoginAPIFactory implements MethodReserved {

    /**
     * One handler per type key; adding another handler of the same type replaces the first.
     */
    private static final SparseArray<URSErrorHandler> errorHandlers = new SparseArray<>();

    /**
     * 全局统一错误处理器，读取{@link URSErrorHandler#getErrorType()}
     *
     * @param handler
     */
    public static void addGlobalErrorHandler(URSErrorHandler handler) {
        if (handler == null) {
            return;
        }
        // Only the four types listed in isKnownErrorType are accepted; any other type throws
        // instead of being stored.
        if (!isKnownErrorType(handler.getErrorType())) {
            throw new RuntimeException("未知的的错误处理器被添加");
        }
        errorHandlers.put(handler.getErrorType(), handler);
    }

    private static boolean isKnownErrorType(int type) {
        return Commons.inArray(type, new int[]{536870912, 1073741824, 1610612736, 7});
    }

    public static URSErrorHandler getGlobalErrorHandler(int type) {
        return errorHandlers.get(type);
    }

    public static void removeGlobalErrorHandler(URSErrorHandler handler) {
        if (handler != null) {
            // Removes by type, so whichever handler is currently registered for that type goes,
            // even if it is a different object.
            errorHandlers.remove(handler.getErrorType());
        }
    }

    /**
     * 返回最近一次初始化时保存的Application Context
     *
     * @return null if the sdk does not init yet.
     */
    @Nullable
    public static Context getContext() {
        return ProductRegistry.getContext();
    }

    /**
     * 返回指定产品的配置
     *
     * @param product
     */
    @Nullable
    public static NEConfig getConfig(@NonNull String product) {
        // An unknown product gets an empty registry created and yields null; a destroyed product
        // throws.
        return ProductRegistry.getInstance(product).getConfig();
    }

    /**
     * 返回一个APIs
     *
     * @param product
     * @param callback 业务回调
     */
    public static URSAPIs attach(@NonNull String product, @Nullable URSAPICallback callback) {
        // 实例不存在时返回未初始化的APIs
        if (getURSInstance(product) == null) {
            // Chosen when creation has not succeeded for this product, so callers get an object
            // instead of null.
            return new UninitializedUrsApi(callback);
        }
        return new URSdkImpl(getContext(), new URSAPIBuilder(getContext(), callback, product).config(getConfig(product)));
    }


    /**
     * 返回一个可定制化的URSAPIBuilder
     *
     * @return
     */
    public static URSAPIBuilder customize(@NonNull String product, @Nullable URSAPICallback callback) {
        // Unlike attach, this does not check whether an instance exists for the product.
        return new URSAPIBuilder(getContext(), callback, product).config(getConfig(product));
    }

    /**
     * 获取注册的能力
     *
     * @param product
     * @param capability
     * @return
     */
    @Nullable
    public static Object getCapability(@NonNull String product, @NonNull String capability) {
        return NELoginAPIFactory.getCapability(product, capability);
    }

    /**
     * 获取指定产品的SDK实例
     *
     * @param product
     * @return
     */
    public static URSInstance getURSInstance(String product) {
        return NELoginAPIFactory.getURSInstance(product);
    }

    /**
     * 注册能力
     *
     * @param product
     * @param capability
     */
    public static void setup(@NonNull String product, @NonNull URSdkCapability capability) {
        NELoginAPIFactory.setup(product, capability);
    }


}
