/*
 * A singleton that initializes the native security component with an app id, a secret and an
 * optional NTESCSConfig, then supplies tokens. The last successful token is cached for a
 * configured number of minutes. initV2 checks its inputs, chooses the server URL, loads the native
 * library, copies the configuration into static fields and builds the client; the deprecated init
 * overloads wrap it and reduce the code to a boolean. getToken(callback) fetches on a single
 * background thread and answers on the main thread, while getToken() blocks and is meant for
 * background threads. Both read and update the shared static cachedToken and tokenTime.
 */
package com.netease.mobsec.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.mobsec.xs.network.Result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NTESCSDevice {


    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public volatile boolean initialized = false;
    /**
     * The token cache is static, so it is shared by all instances. tokenTime is the wall-clock
     * time in ms of the last successful fetch, and a cacheMinutes of 0 turns caching off.
     */
    public volatile static String cachedToken = null;
    public volatile static long tokenTime = 0;
    public volatile static int cacheMinutes = 0;

    public SecureRequest client;
    /**
     * These are copied from initV2's arguments and config, and fetchToken reads them for every
     * request.
     */
    public static String appId = "";
    public static String secret = "";
    public static boolean devInfo = true;
    public static boolean overseas = false;
    public static boolean collectWifiInfo = false;

    public NTESCSDevice() {
    }

    /**
     * 单例模式
     * @return 类单例
     */
    public static NTESCSDevice get() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final NTESCSDevice INSTANCE = new NTESCSDevice();
    }

    /**
     * 解码混淆字符串
     * @return 解码后的字符串
     */
    public static String decrypt(char[] p, String k) {
        int l = k.length();
            for (int i = 0; i < p.length; ++i) {
                char c = p[i];
                if (c > 0xff) {
                    p[i] = (char)((c ^ 0xff & k.charAt(i % l)) & 0xffff);
                } else {
                    int t = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 0x82 & 0xff;
                    t = ((t >> 1 & 0xff ^ t << 7 & 0xff) & 0xff) - 126 & 0xff;
                    p[i] = (char)(((t >> 3 & 0xff | t << 5 & 0xff) & 0xff ^ k.charAt(i % l)) & 0xff);
                }
            }
            return new String(p);
        }


    /**
     * 初始化
     *
     * @param context 上下文对象
     * @param appId 应用标识
     * @param secret 密钥
     * @return 是否初始化成功
     */
    @Deprecated
    public boolean init(Context context, String appId, String secret) {
        // The deprecated overloads keep only whether the code was 200, so the specific failure
        // code is lost.
        return initV2(context, appId, secret, null) == 200;
    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     * @param appId 应用标识
     * @param secret 密钥
     * @param config 配置, 参考NTESCSConfig
     * @return 是否初始化成功
     */
    @Deprecated
    public boolean init(Context context, String appId, String secret, NTESCSConfig config) {
        return initV2(context, appId, secret, config) == 200;
    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     * @param appId 应用标识
     * @return 是否初始化成功
     */
    @Deprecated
    public boolean init(Context context, String appId) {
        return initV2(context, appId, "", null) == 200;
    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     * @param appId 应用标识
     * @param secret 密钥
     * @return 返回代码码, 200=初始化成功
     */
    public int initV2(Context context, String appId, String secret) {
        return initV2(context, appId, secret, null);
    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     * @param appId 应用标识
     * @return 返回代码码, 200=初始化成功
     */
    public int initV2(Context context, String appId) {
        return initV2(context, appId, "", null);
    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     * @param appId 应用标识
     * @param secret 密钥
     * @param config 配置, 参考NTESCSConfig
     * @return 返回代码码, 200=初始化成功
     */
    public int initV2(Context context, String appId, String secret, NTESCSConfig config) {

        // The checks run in order: a null context or empty appId gives 1007, a failed app check or
        // risky environment gives 1008, and an earlier success gives 200.
        synchronized (this) {
            if (context == null || TextUtils.isEmpty(appId)) {
                return 1007;
            } else if (!DeviceIdentity.checkApp(context) || DeviceIdentity.isRisky()) {
                return 1008;
            } else if (initialized) {
                return 200;
            }

            String url;
            // A null config falls back to NTESCSConfig's defaults.
            if (config == null) {
                config = new NTESCSConfig();
            }

            // An explicit URL must pass isValidUrl or initV2 returns 1009. Without one, a built-in
            // address is chosen by the overseas flag.
            url = config.getUrl();
            if (!TextUtils.isEmpty(url)) {
                if (!DeviceIdentity.isValidUrl(url)) {
                    return 1009;
                }
            } else if(config.isOverseas()){
                url = decrypt(new char[]{}, "");
            } else{
                url = decrypt(new char[]{}, "");
            }

            try {

                // Any load exception returns 1010 with initialized still false, so a later call
                // tries again.
                NativeLoader loader = new NativeLoader(new PlatformLibraryNamer(), new ApkLibLoader());
				loader.load(context, decrypt(new char[]{}, ""), null, null);
            } catch (Exception e) {
                return 1010;
            }

            try {
                DeviceInfoLoader.init(context);
                boolean devInfoNew = config.isDevInfo();
                boolean overseasNew = config.isOverseas();
                boolean collectWifiInfoNew = config.getCollectWifiInfo();

                // The static settings are written before the crypto init, so they stay changed
                // even if a later step in this block throws.
                NTESCSDevice.appId = appId;
                NTESCSDevice.secret = secret;
                NTESCSDevice.devInfo = devInfoNew;
                NTESCSDevice.overseas = overseasNew;
                NTESCSDevice.collectWifiInfo = collectWifiInfoNew;

                initialized = com.netease.mobsec.xs.poly.PolyCrypto.e6615a3e4d79(context, context.getAssets());
                client = new SecureRequest(context.getApplicationContext(), url, config.getTimeout(), config.getNetClient());

                // The cache time is clamped to the range 0 to 59: a config of 90 becomes 59, and
                // -5 becomes 0, which turns caching off.
                if (initialized) {
                    cacheMinutes = config.getCacheTime();
                    if (cacheMinutes <= 0) {
                        cacheMinutes = 0;
                    } else if (cacheMinutes >= 59) {
                        cacheMinutes = 59;
                    }
                }
            } catch (Exception e) {
                //no-op
            }

            return initialized ? 200 : 1011;
        }
    }

    /**
     * Returns true only when the cache time is 1 to 59 minutes, the token has at least 20
     * characters, and it was fetched within that time.
     */
    public final boolean isCacheValid(String token) {
        int minutes = cacheMinutes;
        if (minutes <= 0 || minutes > 59) {
            return false;
        }
        if (TextUtils.isEmpty(token) || token.length() < 20) {
            return false;
        }
        // The 1000L forces long arithmetic. With 10 minutes and now at 10,000,000 ms, the cutoff
        // is 9,400,000, so a tokenTime of 9,700,000 is valid and 9,300,000 is not.
        long validUntil = System.currentTimeMillis() - minutes * 60 * 1000L;
        return validUntil < tokenTime;
    }

    /**
     * 获取令牌Token
     * <p>
     * 异步请求, 令牌按配置的缓存时间缓存,
     * 过期之后再次调用该方法才会重新获取新token
     *
     * @param callback 回调函数
     */
    public void getToken(final NECallback callback) {

        if(callback == null) {
            throw new NEDeviceErrorException(decrypt(new char[]{}, ""));
        } else if (!initialized) {
            callback.onResult(Result.ofCode(1003));
        } else {
            // The volatile field is read once, so the token that was checked is the same one
            // returned.
            String thisToken = cachedToken;
            if (isCacheValid(thisToken)) {
                // A cache hit calls back at once on the calling thread, not through the main
                // handler.
                Result cachedResult = new Result(200, thisToken);
                callback.onResult(cachedResult);
            } else {
                // Calls made while a fetch is still running each queue their own request, because
                // the cache is only updated after a fetch finishes.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Result result = fetchToken();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only a 200 result replaces the cache, and this happens on the
                                // main thread before the callback runs. Failures leave the old
                                // cachedToken and tokenTime as they were.
                                if (result.getCode() == 200) {
                                    cachedToken = result.getToken();
                                    tokenTime = System.currentTimeMillis();
                                }
                                callback.onResult(result);
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * Waits for device-info loading, then sends a request built from the static settings, with no
     * cache lookup. It blocks whatever thread calls it.
     */
    public final Result fetchToken() {
        DeviceInfoLoader.awaitInit();
        String deviceId = DeviceInfoLoader.getDeviceId();
        String serial = DeviceInfoLoader.getSerialNumber();

        return client.requestData(deviceId, serial, appId, secret, devInfo, overseas, collectWifiInfo);
    }

    /**
     * The synchronous variant returns 1003 before init and 1006 on the main thread, because
     * fetching blocks. On other threads it updates the cache directly from the calling thread.
     */
    public final Result getToken() {
        if (!initialized) {
            return Result.ofCode(1003);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            return Result.ofCode(1006);
        } else {
            String thisToken = cachedToken;
            if (isCacheValid(thisToken)) {
                return new Result(200, thisToken);
            } else {
                Result result = fetchToken();
                if (result.getCode() == 200) {
                    cachedToken = result.getToken();
                    tokenTime = System.currentTimeMillis();
                }
                return result;
            }
        }
    }
}
