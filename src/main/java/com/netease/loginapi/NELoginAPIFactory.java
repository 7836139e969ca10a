/*
 * Creates and keeps one URSInstance per product name and exposes static helpers around them.
 * createInstance validates the NEConfig, registers it in the product's ProductRegistry and copies
 * its fields into a URSConfig. It then stores the new instance in the shared map and starts it,
 * restoring the previous map entry if anything throws. createAPIAsync runs the same path on one
 * background thread and only logs failures. setup, getCapability and destroy forward to
 * ProductRegistry, and quit clears tracked handlers.
 */
package com.netease.loginapi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.modular.SDKLifecycleListeners;
import com.netease.android.extension.usage.NLazy;
import com.netease.loginapi.expose.SDKInitException;
import com.netease.loginapi.util.Commons;
import com.netease.urs.URSInstance;
import com.netease.urs.model.PrivacyLevel;
import com.netease.urs.model.URSConfig;
import com.netease.urs.utils.LogcatUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * API工厂
 *
 */
public class NELoginAPIFactory {

    /**
     * A single-thread executor, so asynchronous creations run one at a time in submission order;
     * it is fetched only in createAPIAsync.
     */
    private static final NLazy<ExecutorService> executor = new NLazy<>(Executors::newSingleThreadExecutor);

    /**
     * One {@link URSInstance} for one product.
     */
    public static final ConcurrentHashMap<String, URSInstance> instances;

    static {
        // Keyed by product name. An entry is added just before start() and is rolled back to the
        // earlier entry, if any, when creation throws.
        instances = new ConcurrentHashMap<>();
    }

    /**
     * Protected rather than private so URSdk can extend this class.
     */
    protected NELoginAPIFactory() {
    }

    /**
     * 同步创建一个网易通行证的SDK 实例
     *
     * @param context  context
     * @param isDebug  保留参数，未使用
     * @param neConfig configs
     * @throws SDKInitException 初始化失败会抛出此异常
     */
    private static void createInstance(@NonNull Context context,
                                       boolean isDebug,
                                       @NonNull NEConfig neConfig,
                                       @Nullable SDKLifecycleListeners.OnSDKStartSuccessListener onSDKStartSuccessListener,
                                       @Nullable SDKLifecycleListeners.OnSDKStartFailListener onSDKStartFailListener) throws SDKInitException {
        // Checks run in order: context, then a non-empty product, then product and both key paths
        // together. A failed check throws before any registry or map is touched.
        if (context == null) {
            throw new SDKInitException("无法创建SDK[Context为空]");
        }
        if (neConfig == null || !Commons.notEmpty(neConfig.getProduct())) {
            throw new SDKInitException("无法创建SDK[NEConfig为空]");
        }
        if (Commons.containEmpty(neConfig.getProduct(), neConfig.getUrsServerPublicDatPath(), neConfig.getUrsClientPrivateDatPath())) {
            throw new SDKInitException(String.format("无法创建SDK[关键参数为空 product:%s, serverPubDatPath:%s, clientPrivateDatPath:%s", neConfig.getProduct(), neConfig.getUrsServerPublicDatPath(), neConfig.getUrsClientPrivateDatPath()));
        }
        // sdk register
        ProductRegistry.getInstance(neConfig.getProduct())
                .init(context, neConfig);
        // The registry's init has already run and is not undone on failure, so its context and
        // config stay set even if creation throws. The current entry is saved for the rollback
        // below.
        final URSInstance previousInstance = instances.get(neConfig.getProduct());
        try {
            final URSConfig ursConfig = new URSConfig();
            ursConfig.setProductId(neConfig.getProduct());
            ursConfig.setAccessId(neConfig.getAccessId());
            ursConfig.setAppSign(neConfig.getAppSign());
            ursConfig.setPrivateKeyPath(neConfig.getUrsClientPrivateDatPath());
            ursConfig.setPublicKeyPath(neConfig.getUrsServerPublicDatPath());
            ursConfig.setDebug(neConfig.isDebug());
            ursConfig.setHost(neConfig.getCurrentHost());
            ursConfig.setIPV6(neConfig.isUseIpv6());
            ursConfig.setEnableLocation(neConfig.isEnableLocation());
            PrivacyLevel privacyLevel;
            // LOOSE and BASE map to their URS counterparts, with BASE becoming BASIC; any other
            // level falls to STRICT.
            switch (neConfig.getPrivacyLevel()) {
                case LOOSE:
                    privacyLevel = PrivacyLevel.LOOSE;
                    break;
                case BASE:
                    privacyLevel = PrivacyLevel.BASIC;
                    break;
                default:
                    privacyLevel = PrivacyLevel.STRICT;
                    break;
            }
            ursConfig.setPrivacyLevel(privacyLevel);
            ursConfig.setLanguage(neConfig.getLanguage());

            ursConfig.setpUniqueId(neConfig.getP_uniqueID());
            ursConfig.setpUniqueIdCf(neConfig.getP_uniqueID_cf());
            ursConfig.setAndroidId(neConfig.getAndroidId());
            ursConfig.setMacAddress(neConfig.getMacAddress());
            ursConfig.setImei(neConfig.getImei());
            ursConfig.setSimOperatorName(neConfig.getSimOperatorName());
            ursConfig.setHttpDnsToggle(neConfig.isHttpDnsEnable());

            ursConfig.setMetaLoginDataFromBusiness(neConfig.getMetaLoginDataFromBusiness());
            ursConfig.setCaptchaConfigBuilder(neConfig.getCaptchaConfigBuilder());
            ursConfig.setMigrateMultiProductHistoriesOnly(neConfig.isMigrateMultiProductHistoriesOnly());
            // for local encrypt
            ursConfig.setLocalSecurityMode(neConfig.getLocalSecurityMode());

            final URSInstance ursInstance = new URSInstance(context, ursConfig);
            if (onSDKStartSuccessListener != null) {
                ursInstance.addOnSDKStartSuccessListener(onSDKStartSuccessListener);
            }
            if (onSDKStartFailListener != null) {
                ursInstance.addOnSDKStartFailListener(onSDKStartFailListener);
            }
            // The instance is stored and attached to the config before start(), so an exception
            // from start() reaches the catch, which undoes both.
            instances.put(neConfig.getProduct(), ursInstance);
            neConfig.setDavinciInstance(ursInstance);
            ursInstance.start();
        } catch (Throwable e) {
            // Throwable covers failures from the URSInstance constructor and start(). The saved
            // entry is restored, or the key removed when there was none; the config is detached
            // and the failure rethrown as SDKInitException.
            if (previousInstance != null) {
                instances.put(neConfig.getProduct(), previousInstance);
            } else {
                instances.remove(neConfig.getProduct());
            }
            neConfig.setDavinciInstance(null);
            throw new SDKInitException("URSInstance 初始化失败", e);
        }
    }

    /**
     * 创建一个APIs实例
     *
     * @param context
     * @param neConfig
     * @throws SDKInitException
     */
    public static void createAPI(@NonNull Context context, @NonNull NEConfig neConfig) throws SDKInitException {
        // Delegates with enableUs set to true and no start listeners.
        createAPI(context, true, neConfig);
    }

    /**
     * 创建一个APIs实例
     *
     * @param context
     * @param neConfig
     * @throws SDKInitException
     */
    @Deprecated
    public static void createAPI(@NonNull Context context, boolean enableUs, @NonNull NEConfig neConfig) throws SDKInitException {
        // enableUs is forwarded as createInstance's isDebug argument.
        createInstance(context, enableUs, neConfig, null, null);
    }

    /**
     * 在子线程中创建一个API
     *
     * @param context
     * @param enableUs
     * @param neConfig
     * @param onSDKStartSuccessListener
     * @param onSDKStartFailListener
     */
    public static void createAPIAsync(@NonNull Context context,
                                      boolean enableUs,
                                      @NonNull NEConfig neConfig,
                                      @Nullable SDKLifecycleListeners.OnSDKStartSuccessListener onSDKStartSuccessListener,
                                      @Nullable SDKLifecycleListeners.OnSDKStartFailListener onSDKStartFailListener) {
        // Returns at once. The caller learns the outcome only through the listeners, or not at all
        // when validation fails before they are attached.
        executor.get().execute(() -> {
            startSdkQuietly(context, enableUs, neConfig, onSDKStartSuccessListener, onSDKStartFailListener);
        });
    }

    /**
     * 注册能力
     *
     * @param product
     * @param capability
     */
    public static void setup(@NonNull String product, @NonNull URSdkCapability capability) {
        ProductRegistry.getInstance(product)
                .addCapability(capability);
    }

    /**
     * 获取注册的能力
     *
     * @param product
     * @param capability
     * @return
     */
    @Nullable
    public static <T> T getCapability(@NonNull String product, @NonNull String capability) {
        return ProductRegistry.getInstance(product).getCapability(capability);
    }

    /**
     * 清除所有已记录Handler的回调与消息
     */
    public static void quit() {
        HandlerTracker.releaseHandlers();
    }

    /**
     * 摧毁指定产品的APIs
     *
     * @param product
     */
    public static void destroy(@NonNull String product) {
        // 摧毁指定产品会清除所有产品的回调、handler任务等内容
        quit();
        // release capabilities
        ProductRegistry.getInstance(product).destroy();
    }

    /**
     * Only SDKInitException is caught and logged. A RuntimeException, such as
     * ProductRegistry.getInstance throwing for a destroyed product, propagates out of the task.
     */
    private static void startSdkQuietly(Context context,
                                        boolean enableUs,
                                        NEConfig config,
                                        SDKLifecycleListeners.OnSDKStartSuccessListener onSDKStartSuccessListener,
                                        SDKLifecycleListeners.OnSDKStartFailListener onSDKStartFailListener) {
        try {
            createInstance(context, enableUs, config, onSDKStartSuccessListener, onSDKStartFailListener);
        } catch (SDKInitException e) {
            LogcatUtils.e("SDK初始化失败", e);
        }
    }

    /**
     * 获取指定产品的SDK实例
     *
     * @param product
     * @return
     */
    public static URSInstance getURSInstance(String product) {
        // Null before creation succeeds for this product; a failed creation keeps the earlier entry.
        return instances.get(product);
    }
}
