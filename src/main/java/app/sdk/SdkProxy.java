/*
 * Wraps a cloud gaming SDK that ReflectHelper loads, and exposes it through PlaySdkApi by calling
 * each SDK method by name through reflection. initSDK must report success first: its callback
 * stores the SDK instance in sdkObject, and the SDK-facing methods check isReady() and do nothing
 * until then or after release. Most listener setters build one java.lang.reflect.Proxy for the
 * SDK's listener interface, register it, and on later calls only swap the stored app listener that
 * the proxy reads on each callback. Error and status callbacks also fan out to the keys of the
 * shared SdkRegistry caches, which release clears along with every listener field.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.light.play.sdk.LightPlayView;
import com.light.play.sdk.PlayBitRate;
import com.light.play.sdk.PlayOrientation;

import app.sdk.net.SdkLog;

import plugin.ReflectHelper;
import plugin.ResourceHolder;

import api.InputListener;
import api.NetStatus;
import api.NetStatusListener;
import api.PermissionCallback;
import api.PermissionRequest;
import api.PlayErrorListener;
import api.PlayListener;
import api.PlaySdkApi;
import api.PreparedListener;
import api.StatusListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONException;

/**
 * SDK代理
 * 通过反射去调用云游戏Android Sdk。
 */
public class SdkProxy implements PlaySdkApi {

    public static SdkProxy instance;

    public SdkRegistry registry;

    public SdkProxy() {
        // The registry is the shared instance, so its classCache and proxyCache keys are seen by
        // every SdkProxy and are cleared by release on any of them.
        registry = SdkRegistry.getInstance();
    }

    /**
     * 初始化云游戏Sdk
     * @param context
     * @param bundle
     */
    @Override
    public void initSDK(final Context context, final Bundle bundle, final PlaySdkApi.InitCallback initCallback) {
        // Only when the helper reports retCode 0 does this callback capture the SDK instance,
        // forward initSDK and install resources. Any other code skips all of that, and sdkObject
        // stays as it was.
        reflectHelper.init(context.getApplicationContext(), bundle, new PlaySdkApi.InitCallback() {
            @Override
            public void onResult(int retCode, String msg) {
                SdkLog.logDebug("SDKProxy", "initSDK retCode: "+retCode);
                if (retCode == 0) {
                    // The version entry goes into the caller's own bundle before that bundle is
                    // forwarded to the SDK's initSDK, so the SDK receives it and the caller's
                    // bundle is changed.
                    bundle.putString("liteVer", "6.40");
                    // sdk初始化成功，通过反射设置参数
                    sdkObject = reflectHelper.sdkInstance;
                    // A missing SDK method is only logged by invokeIfFound, so init still reports
                    // the helper's retCode even if this forward does nothing.
                    invokeIfFound(reflectHelper.findMethod(sdkObject, "initSDK",
                            Context.class, Bundle.class), "initSDK", sdkObject, context.getApplicationContext(), bundle);
                    // 给SDK导入自定义皮肤
                    invokeIfFound(reflectHelper.findMethod(sdkObject, "setResource",
                            Resources.class, String.class), "setResource", sdkObject, ResourceHolder.resources, "com.lp.sdk.plugin");
                }
                // The caller is told the result on success and on failure. On success it comes
                // after sdkObject is set, so isReady() already holds inside the caller's handler
                // if the helper's sdkInstance was non-null.
                initCallback.onResult(retCode, msg);
            }
        });
    }

    //region 反射调用

    public ReflectHelper reflectHelper = ReflectHelper.create();
    /**
     * Null before a successful init and after release; isReady() tests it, so it gates every
     * SDK-facing call.
     */
    public Object sdkObject;

    /**
     * 设置异常提示监听器
     * @param listener
     */
    public PlayErrorListener errorListener;
    @Override
    public void setOnErrorListener(PlayErrorListener listener) {
        // Before init the listener is dropped, not stored, so it must be set again once init
        // succeeds.
        if(isReady()) {
            // The SDK-side proxy is registered only while no app listener is stored. Passing null
            // leaves the field null, so the next call registers a fresh proxy with the SDK.
            if(errorListener == null) {
                Class<?> errorClazz = reflectHelper.loadClass("com.light.play.api.OnPlayErrorListener");
                // The handler serves every method of the SDK interface and reads its arguments as
                // (int, int, String), so it depends on that callback shape.
                Object onPlayErrorListener = Proxy.newProxyInstance(reflectHelper.classLoader, new Class<?>[]{errorClazz}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws JSONException {
                        if (errorListener != null) {
                            // The app listener is notified first, then each PlayErrorListener held
                            // as a key in the registry's proxyCache.
                            errorListener.onError((int)args[0], (int)args[1], (String) (args[2] == null ? null : args[2]));
                        }
                        for (PlayErrorListener l : registry.proxyCache.keySet()) {
                            l.onError((int)args[0], (int)args[1], (String) (args[2] == null ? null : args[2]));
                        }
                        return null;
                    }
                });
                invokeIfFound(reflectHelper.findMethod(sdkObject, "setOnErrorListener",
                        errorClazz), "setOnErrorListener", sdkObject, onPlayErrorListener);
            }
            // Storing the listener after registration is enough, because the proxy reads this
            // field at callback time, not at creation.
            errorListener = listener;
        }
    }

    /**
     * 设置云游戏状态监听器
     * @param listener
     */
    public StatusListener statusListener;
    @Override
    public void setOnStatusListener(StatusListener listener) {
        if(isReady()) {
            if(statusListener == null) {
                Class<?> playStatusClazz = reflectHelper.loadClass("com.light.play.api.OnPlayStatusListener");
                Object playStatusListener = Proxy.newProxyInstance(reflectHelper.classLoader, new Class<?>[]{playStatusClazz}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws JSONException {
                        if (statusListener != null) {
                            statusListener.onStatus((int)args[0],
                                (int)args[1],
                                (int)args[2],
                                (int)args[3],
                                (String) (args[4] == null ? null : args[4]));
                        }
                        // Status callbacks fan out to the keys of classCache, while errors use
                        // proxyCache.
                        for (StatusListener l : registry.classCache.keySet()) {
                            l.onStatus((int)args[0],
                                (int)args[1],
                                (int)args[2],
                                (int)args[3],
                                (String) (args[4] == null ? null : args[4]));
                        }
                        return null;
                    }
                });
                invokeIfFound(reflectHelper.findMethod(sdkObject, "setOnStatusListener",
                        playStatusClazz), "setOnStatusListener", sdkObject, playStatusListener);
            }
            // As with errors, only the field changes on later calls, because the proxy registered
            // earlier keeps reading it.
            statusListener = listener;
        }
    }

    /**
     * 设置码率
     * @param bitRate
     */
    @Override
    public void setBitRate(PlayBitRate bitRate) {
        if(isReady()){
            Class<?> clazz = reflectHelper.loadClass("com.light.play.api.PlayBitRate");
            // The local enum is mapped to the SDK enum by position, e.g. ordinal 2 selects the
            // SDK's third constant. If the ordinal is not below the SDK constant count, or the
            // class is not an enum (getEnumConstants returns null), nothing is sent.
            if (clazz.getEnumConstants() != null && bitRate.ordinal() < clazz.getEnumConstants().length) {
                invokeIfFound(reflectHelper.findMethod(
                        sdkObject, "setBitRateEnum", clazz), "setBitRateEnum",
                        sdkObject, clazz.getEnumConstants()[bitRate.ordinal()]);
            }
        }
    }

    @Override
    public void enableNativeIME(boolean enable){
        if(isReady()) {
            invokeIfFound(reflectHelper.findMethod(sdkObject, "enableNativeIME", boolean.class), "enableNativeIME", sdkObject, enable);
        }
    }

    @Override
    public void setGameType(int gameType){
        if(isReady()) {
            // Game type 2 also switches full-screen mode on before setGameType is forwarded. Other
            // values only forward the type.
            if(gameType == 2) {
                if (isReady()) {
                    invokeIfFound(reflectHelper.findMethod(sdkObject, "setFullScreenMode",
                            boolean.class), "setFullScreenMode", sdkObject, true);
                }
            }
            invokeIfFound(reflectHelper.findMethod(sdkObject, "setGameType", int.class), "setGameType", sdkObject, gameType);
        }
    }

    public NetStatusListener netStatusListener;
    @Override
    public void setOnNetStatusListener(NetStatusListener listener) {
        if(isReady()) {
            if(netStatusListener == null) {
                Class<?> netStatusClazz = reflectHelper.loadClass("com.light.play.api.OnPlayNetStatusListener");
                Object twPlayNetStatusListener = Proxy.newProxyInstance(reflectHelper.classLoader, new Class<?>[]{netStatusClazz}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] objects) throws IllegalAccessException, NoSuchFieldException {
                        // The SDK status object's public fields are read by name. If either is
                        // absent, getField throws out of the callback and the app listener is not
                        // called.
                        Field delay = objects[0].getClass().getField("delay");
                        Field packectLossRate = objects[0].getClass().getField("packectLossRate");

                        NetStatus netStatus = new NetStatus();
                        // getLong also widens int or short fields, so the SDK fields may be any
                        // integral type up to long.
                        netStatus.delay = delay.getLong(objects[0]);
                        netStatus.packetLossRate = packectLossRate.getLong(objects[0]);

                        // Unlike error and status events, network status goes only to the stored
                        // listener, not to registry listeners.
                        if (netStatusListener != null) {
                            netStatusListener.onNetStatus(netStatus);
                        }
                        return null;
                    }
                });
                invokeIfFound(reflectHelper.findMethod(sdkObject, "setOnNetStatusListener",
                        netStatusClazz), "setOnNetStatusListener", sdkObject, twPlayNetStatusListener);
            }
            netStatusListener = listener;
        }
    }

    @Override
    public void startPlay(LightPlayView renderView, Activity activity) {
        if(isReady()) {
            Class<?>[] types = new Class<?>[]{Context.class};
            Class<?> twPlayRendererClazz = reflectHelper.loadClass("com.light.play.api.LightPlayView");
            Object twPlayRenderer = null;
            try {
                // The SDK's own view class is built with the activity as its Context.
                twPlayRenderer = twPlayRendererClazz.getConstructor(types).newInstance(activity);
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                e.printStackTrace();
                // If the view cannot be built, the stack trace is printed and play does not start,
                // with no other signal to the caller.
                return;
            }

            // The created view gets layout params that match the parent in both dimensions.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            renderView.a((View) twPlayRenderer, layoutParams);

            // startPlay is looked up by the created view's runtime class plus Activity, and
            // receives that same view instance.
            invokeIfFound(reflectHelper.findMethod(
                    sdkObject, "startPlay",
                    twPlayRenderer.getClass(), Activity.class), "startPlay",
                    sdkObject, twPlayRenderer, activity);
        }
    }

    @Override
    public void setFullScreenMode(boolean fullScreenMode) {
        if(isReady()) {
            invokeIfFound(reflectHelper.findMethod(sdkObject, "setFullScreenMode",
                    boolean.class), "setFullScreenMode", sdkObject, fullScreenMode);
        }
    }

    public PreparedListener preparedListener;

    /**
     * 设置准备完成监听器
     * @param listener
     */
    @Override
    public void setOnPreparedListener(final PreparedListener listener) {

        if(isReady()) {
            if(preparedListener == null) {
                Class<?> preparedClazz = reflectHelper.loadClass("com.light.play.api.OnPlayPreparedListener");
                Object onPlayPreparedListener = Proxy.newProxyInstance(reflectHelper.classLoader, new Class<?>[]{preparedClazz}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // The SDK callback's arguments are ignored; only the fact of readiness is
                        // passed on.
                        if (preparedListener != null) {
                            preparedListener.onPrepared();
                        }
                        return null;
                    }
                });
                invokeIfFound(reflectHelper.findMethod(sdkObject, "setOnPreparedListener",
                        preparedClazz), "setOnPreparedListener", sdkObject, onPlayPreparedListener);
            }
            preparedListener = listener;
        }
    }

    /**
     * 设置权限回调监听器
     *
     * @param callback 权限回调监听(不可为空)
     */
    @Override
    public void setOnPermissionCallback(final PermissionCallback callback) {
        // Unlike the other setters, this one builds and registers a new proxy on every call and
        // keeps the callback captured in the handler, not in a field.
        if(isReady()) {
            // 构建回调接口的动态代理 进行回调信息的传递
            Class<?> onPermissionClazz = reflectHelper.loadClass("com.light.play.api.OnPermissionListener");
            // This is the only setter that checks loadClass for null, so an SDK without this
            // interface returns here and registers nothing.
            if (onPermissionClazz == null) {
                Log.e("SDKProxy", "getScreenShotFile: " + "com.light.play.api.OnPermissionListener not found ");
                return;
            }
            Object onPermissionListener = Proxy.newProxyInstance(reflectHelper.classLoader, new Class<?>[]{onPermissionClazz}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, NoSuchFieldException {
                    // Only interface methods whose name contains "onRequest" are forwarded; any
                    // other method returns null without reaching the callback.
                    if (callback != null && method.getName().contains("onRequest")) {
                        PermissionRequest permissionRequest = new PermissionRequest();

                        // The fields are read from the direct superclass of the request's runtime
                        // class, and setAccessible is needed for non-public declared fields. That
                        // superclass must declare mPermissions as String[] and mRequestCode as an
                        // int.
                        Field mPermissions = args[0].getClass().getSuperclass().getDeclaredField("mPermissions");
                        mPermissions.setAccessible(true);
                        permissionRequest.setPermissions((String[]) mPermissions.get(args[0]));

                        Field mRequestCode = args[0].getClass().getSuperclass().getDeclaredField("mRequestCode");
                        mRequestCode.setAccessible(true);
                        permissionRequest.setRequestCode((int) mRequestCode.get(args[0]));

                        // The SDK's own request object stays in the wrapper as its source, next to
                        // the copied permissions and request code.
                        permissionRequest.setSource(args[0]);
                        callback.onRequest(permissionRequest);
                    }
                    return null;
                }
            });
            invokeIfFound(reflectHelper.findMethod(sdkObject, "setOnPermissionCallback", onPermissionClazz), "setOnPermissionCallback", sdkObject, onPermissionListener);
        }
    }



    /**
     * 反初始化 用于SDK内部的资源释放
     */
    @Override
    public void uninit() {
        if(isReady()) {
            // A null parameter-type array selects the SDK's no-argument uninit, and null args
            // invoke it without arguments. Listeners and sdkObject are left untouched, unlike
            // release.
            invokeIfFound(reflectHelper.findMethod(sdkObject, "uninit", (Class<?>[]) null), "uninit", sdkObject, (Object[]) null);
        }
    }

    /**
     * 设置游戏屏幕方向
     *
     * @param orientation 屏幕方向 竖屏或者横屏
     */
    @Override
    public void setOrientation(PlayOrientation orientation) {
        if(isReady()) {
            Class<?> clazz = reflectHelper.loadClass("com.light.play.api.PlayOrientation");
            // Same positional enum mapping as setBitRate: an out-of-range ordinal or a non-enum
            // class skips the call.
            if (clazz.getEnumConstants() != null && orientation.ordinal() < clazz.getEnumConstants().length) {
                invokeIfFound(reflectHelper.findMethod(sdkObject, "setOrientation",
                        clazz), "setOrientation", sdkObject, clazz.getEnumConstants()[orientation.ordinal()]);
            }
        }
    }
    /**
     * 设置是否使用SDK内置游戏内键盘
     *
     * @param useSdkInputUI
     */
    @Override
    public void useSDKInputUi(boolean useSdkInputUI) {
        if(isReady()) {
            invokeIfFound(reflectHelper.findMethod(sdkObject, "useSDKInputUi", boolean.class), "useSDKInputUi", sdkObject, useSdkInputUI);
        }
    }

    /**
     * 调用反射得到的SDK方法，找不到方法时打印错误
     */
    private void invokeIfFound(Method method, String methodName, Object target, Object... args) {
        // The value returned by reflectHelper.invoke is discarded, so every forwarded call here is
        // treated as void.
        if (method != null) {
            reflectHelper.invoke(method, target, args);
        } else {
            Log.e("Invoke Error", "error: method[" + methodName + "] can not be found");
        }
    }

    // endregion


    //region 具体业务实现

    /**
     * 判断SDK是否初始化完成
     *
     * @return true 成功 false 失败
     */
    public final boolean isReady() {
        // reflectHelper is set when the field is declared, so in practice readiness turns on
        // sdkObject: null before a successful init and again after release.
        if (reflectHelper == null || sdkObject == null) {
            SdkLog.logDebug("SDKProxy", "SDK init is not finished!!!");
            return false;
        }
        return true;
    }

    //endregion

    //region 生命周期
    /**
     * 处理拉起授权页面的回调信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(isReady()) {
            // The activity result is forwarded unchanged, so the SDK can finish flows it started,
            // such as the permission requests passed through setOnPermissionCallback.
            invokeIfFound(reflectHelper.findMethod(sdkObject, "onActivityResult",
                    int.class, int.class, Intent.class), "onActivityResult", sdkObject, requestCode, resultCode, data);
        }
    }

    /**
     * 生命周期方法
     */
    @Override
    public void onResume() {
        if(isReady()) {
            // Like the other lifecycle forwards, this calls the SDK's no-argument method only
            // after init. Before that it does nothing, so no deferred call is kept.
            invokeIfFound(reflectHelper.findMethod(sdkObject, "onResume", (Class<?>[]) null), "onResume", sdkObject, (Object[]) null);
        }
    }

    /**
     * 生命周期方法
     */
    @Override
    public void onStop() {
        if(isReady()) {
            invokeIfFound(reflectHelper.findMethod(sdkObject, "onStop", (Class<?>[]) null), "onStop", sdkObject, (Object[]) null);
        }
    }

    /**
     * 准备开始游戏
     *
     * @param requestID 请求ID
     */
    @Override
    public void prepare(String requestID) {
        if(isReady()) {
            // The request ID goes to the SDK as is. The readiness result arrives through the proxy
            // that setOnPreparedListener registered.
            invokeIfFound(reflectHelper.findMethod(sdkObject, "prepare",
                    String.class), "prepare", sdkObject, requestID);
        }
    }

    /**
     * 释放SDK，并清除已设置的监听器
     */
    @Override
    public void release() {
        if(isReady()) {
            // The SDK is released first, while sdkObject is still set. After that, clearing
            // sdkObject makes every call a no-op until initSDK succeeds again.
            invokeIfFound(reflectHelper.findMethod(sdkObject, "release",
                    (Class<?>[]) null), "release", sdkObject, (Object[]) null);
            // Clearing the listener fields makes the next setter calls build and register new
            // proxies for a fresh SDK instance.
            preparedListener = null;
            statusListener = null;
            errorListener = null;
            netStatusListener = null;
            inputListener = null;
            listener = null;
            sdkObject = null;

            // Both registry caches are emptied, so extra error and status listeners must be added
            // again after the next init.
            registry.classCache.clear();
            registry.proxyCache.clear();
        }
    }

    /**
     * 设置静音
     *
     * @param muted true 静音 false 非静音
     */
    @Override
    public void setAudioMute(boolean muted) {
        // Mute state is forwarded only after init, and nothing here remembers it for a later SDK
        // instance.
        if(isReady()) {
            invokeIfFound(reflectHelper.findMethod(sdkObject, "setAudioMute",
                    boolean.class), "setAudioMute", sdkObject, muted);
        }
    }
    // endregion

    public InputListener inputListener;

    /**
     * Neither this field nor inputListener is assigned in this class; release only sets them to
     * null.
     */
    public PlayListener listener;
}
