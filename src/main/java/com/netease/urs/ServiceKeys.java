package com.netease.urs;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.servicekeeper.service.observable.ObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.urs.model.LoginResult;
import com.netease.urs.model.URSConfig;
import com.netease.urs.modules.calculationverification.CalculationVerificationListener;
import com.netease.urs.modules.networkstatus.NetworkStatusModule;

/**
 * The ids under which the account SDK's modules and services are registered with the service
 * keeper. Where the code names one service by several names, they are the same id.
 */
public final class ServiceKeys {
    private ServiceKeys() {
    }

    public static final ProxyServiceUniqueId<URSInstance> BASIC_SDK_INSTANCE = new ProxyServiceUniqueId<>("URS_BASIC_SDK_INSTANCE");
    public static final ProxyServiceUniqueId<URSInstance> INSTANCE = BASIC_SDK_INSTANCE;

    public static final ProxyServiceUniqueId<Object> CONFIGURATION_MODULE = new ProxyServiceUniqueId<>("URS_CONFIGURATION_MODULE");
    public static final ProxyServiceUniqueId<NFunc0R<URSConfig>> CONFIG_PROVIDER = new ProxyServiceUniqueId<>("URS_CONFIG_PROVIDER");
    public static final ProxyServiceUniqueId<NFunc0R<URSConfig>> CONFIG = CONFIG_PROVIDER;

    public static final ProxyServiceUniqueId<InitModule> INIT_MODULE = new ProxyServiceUniqueId<>("URS_INIT_MODULE");
    public static final ProxyServiceUniqueId<InitModule> INIT = INIT_MODULE;

    public static final ProxyServiceUniqueId<AccountApiModule> LOGIN_MODULE = new ProxyServiceUniqueId<>("URS_LOGIN_MODULE");
    public static final ProxyServiceUniqueId<AccountApiModule> LOGIN = LOGIN_MODULE;

    public static final ProxyServiceUniqueId<SecurityModule> SECURITY_MODULE = new ProxyServiceUniqueId<>("URS_SECURITY_MODULE");
    public static final ProxyServiceUniqueId<SecurityModule> SECURITY = SECURITY_MODULE;

    public static final ProxyServiceUniqueId<CalculationVerificationListener> CALCULATION_VERIFICATION = new ProxyServiceUniqueId<>("URS_CALCULATION_VERIFICATION");

    public static final ProxyServiceUniqueId<DeviceInfoModule2> DEVICE_INFO = new ProxyServiceUniqueId<>("URS_DEVICE_INFO");
    public static final ProxyServiceUniqueId<AppIdManager> APP_ID_MANAGER = new ProxyServiceUniqueId<>("URS_APP_ID_MANAGER");
    public static final ProxyServiceUniqueId<NetworkStatusModule> NETWORK_STATUS = new ProxyServiceUniqueId<>("URS_NETWORK_STATUS");
    public static final ProxyServiceUniqueId<UploadModule> UPLOAD_MODULE = new ProxyServiceUniqueId<>("URS_UPLOAD_MODULE");
    /** Hands out the HTTP client whose thread pool the SDK's requests run on. */
    public static final ProxyServiceUniqueId<NFunc0R<?>> THREAD_POOL = new ProxyServiceUniqueId<>("URS_THREAD_POOL");

    public static final ObservableServiceUniqueId<LoginResult> LOGIN_RESULT_SERVICE = new ObservableServiceUniqueId<>("URS_LOGIN_RESULT");
    public static final ObservableServiceUniqueId<LoginResult> LOGIN_RESULT = LOGIN_RESULT_SERVICE;
    public static final ObservableServiceUniqueId<LoginResult> LOGIN_RESULT_OBSERVABLE = LOGIN_RESULT_SERVICE;
}
