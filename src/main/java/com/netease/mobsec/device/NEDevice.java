/*
 * A singleton entry point that initializes a native security component and fetches a device token
 * from a server. init checks the context and the app environment, loads the native library, starts
 * device-info loading and builds the SecureRequest client, returning numeric status codes where
 * 200 means success. getToken checks its preconditions on the caller's thread, runs the request on
 * a single background thread and posts the Result to the main thread. Only init sets client, so a
 * token request needs a successful init first.
 */
package com.netease.mobsec.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.mobsec.xs.network.Result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NEDevice {

    /**
     * These are shared by all instances. Callbacks are posted through the main-thread handler, and
     * the single-thread executor runs token requests one at a time in the order they were
     * submitted.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * volatile so that getToken on any thread sees the value init wrote.
     */
    public volatile boolean initialized = false;
    public SecureRequest client;

    public NEDevice() {
    }

    /**
     * 单例模式
     * @return 类单例
     */
    public static NEDevice get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * INSTANCE is created when get() first touches this holder class, and JVM class initialization
     * makes that lazy and thread-safe. The public constructor still allows other instances.
     */
    public static class SingletonHolder {
        public static final NEDevice INSTANCE = new NEDevice();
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
                    int t = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 0x95 & 0xff;
                    t = ((t >> 1 & 0xff ^ t << 7 & 0xff) & 0xff) - 107 & 0xff;
                    p[i] = (char)(((t >> 3 & 0xff | t << 5 & 0xff) & 0xff ^ k.charAt(i % l)) & 0xff);
                }
            }
            return new String(p);
        }


    /**
     * 初始化
     *
     * @param context 上下文对象
     * @return 返回代码码, 200=初始化成功
     */
    public int init(Context context) {
        // Holding the lock makes concurrent calls load the library once. The checks run in order:
        // a null context gives 1007, a failed app check or risky environment gives 1008, and an
        // earlier success gives 200.
        synchronized (this) {
            if (context == null) {
                return 1007;
            } else if (!DeviceIdentity.checkApp(context) || DeviceIdentity.isRisky()) {
                return 1008;
            } else if (initialized) {
                return 200;
            }

            try {

                NativeLoader loader = new NativeLoader(new PlatformLibraryNamer(), new ApkLibLoader());
				// Any exception while loading returns 1010 with initialized still false, so a
				// later call tries again.
				loader.load(context, decrypt(new char[]{}, ""), null, null);
            } catch (Exception e) {
                return 1010;
            }

            // Exceptions in this block are swallowed, and the returned code then depends only on
            // initialized: 200 if it is true, 1011 if not.
            try {
                DeviceInfoLoader.init(context);
                initialized = com.netease.mobsec.xs.poly.PolyCrypto.e6615a3e4d79(context, context.getAssets());
                client = new SecureRequest(context.getApplicationContext(), decrypt(new char[]{}, ""), 5000, null);
            } catch (Exception e) {
                //no-op
            }

            return initialized ? 200 : 1011;
        }
    }

    /**
     * 获取令牌Token
     * <p>
     * 在后台线程请求, 结果在主线程回调
     *
     * @param businessId 32位标识
     * @param secret 可为空
     * @param callback 回调函数
     */
    public void getToken(final String businessId, String secret, final NECallback callback) {
        // A null callback throws, because there is nowhere to report a code. Other failures are
        // reported at once on the calling thread: 1003 if init has not succeeded, and 1007 if
        // businessId is empty or not exactly 32 characters.
        if(callback == null) {
            throw new NEDeviceErrorException(decrypt(new char[]{}, ""));
        } else if (!initialized) {
            callback.onResult(Result.ofCode(1003));
        } else if (TextUtils.isEmpty(businessId) || businessId.length() != 32) {
            callback.onResult(Result.ofCode(1007));
        } else {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    NEDevice.this.fetchToken(secret, businessId,callback);
                }
            });
        }
    }
    public void getToken(final String businessId, final NECallback callback) {
        // This overload passes an empty secret.
        getToken(businessId, "",callback);
    }

    private void fetchToken(final String secret, String businessId, final NECallback callback) {

        // Blocks the executor thread until the device-info loading started by init has finished.
        DeviceInfoLoader.awaitInit();
        String deviceId = DeviceInfoLoader.getDeviceId();
        String serial = DeviceInfoLoader.getSerialNumber();


        // A null secret is sent as an empty string. The three flags are fixed at true, false,
        // false.
        String secretSafe = TextUtils.isEmpty(secret)? "" : secret;
        final Result result = client.requestData(deviceId, serial, businessId, secretSafe, true, false, false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
