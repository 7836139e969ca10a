/*
 * Decides whether native crypto may be used and, when it may, checks Java crypto results against
 * the native library on a background thread. Callers ask isNativeCryptoEnable. After running a
 * Java routine they pass its inputs, a CryptoMethod tag and its result to verifyCryptoMethod,
 * which queues them on a HandlerThread started on first use. handleCryptoMessage reruns the
 * matching native call there, compares the two results and reports mismatches or native exceptions
 * through uploadSentry. quit tears down the thread and the singleton under the same class lock
 * that verifyCryptoMethod holds.
 */
package com.netease.epay.sdk.base.crypto;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.netease.epay.brick.crypto.Crypto;
import com.netease.epay.brick.crypto.CryptoFactor;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.regegate.RelegateManager;
import com.netease.epay.sdk.base.regegate.crypto.ExceptionRelegateStrategy;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;

/**
 * 代理类
 */
public class CryptoProxy {

    private static final String TAG = "crypto-proxy";
    /**
     * Single shared instance, created lazily by getProxy and cleared by quit, so a later getProxy
     * builds a fresh one.
     */
    private static CryptoProxy porxy;
    private HandlerThread proxyThead;
    private Handler proxyHandler;

    private static final String ACITON = "EpayCryptoMonitor";
    // monitor code
    private static final String TMP_ERROR_CODE = "FC9900";

    private CryptoProxy(){
    }

    private String buildTipMsg(String method , Object p1, Object p2, Object javaResult, Object nativeResult){
        // Tip
        return "     method       : " + method + "\n";
    }

    /**
     * The unlocked null test skips the lock once the instance exists; the second test inside the
     * lock keeps two racing threads from both constructing one.
     */
    public static CryptoProxy getProxy(){
        if(porxy == null){
            synchronized (CryptoProxy.class){
                if(porxy == null) {
                    porxy = new CryptoProxy();
                }
            }
        }
        return porxy;
    }

    /**
     * Runs on CryptoProxyThread; msg.obj is the varargs array from verifyCryptoMethod, laid out as
     * inputs, then the CryptoMethod, then the Java result. Example: a Base64 decode check arrives
     * as [text, CRYPTO_BASE64DECODE_METHOD, bytes], length 3, giving javaResult at index 2, method
     * at 1 and p1 at 0.
     */
    private void handleCryptoMessage(Message msg){
        Object[] objects;
        CryptoMethod method = null;
        Object result = null;
        Object javaResult = null;
        Object p1 = null;
        Object p2 = null;

        // mesage.obj: p1[,p2], method, result
        try {
            objects = (Object[]) msg.obj;
            javaResult = objects[objects.length - 1];
            method = (CryptoMethod) objects[objects.length - 2];
            p1 = objects[0];

            // Two-argument methods also read index 1 as p2; a method with no case here leaves the
            // native result null.
            switch (method){
                case CRYPTO_ENCODEPWD_METHOD:
                    p2 = objects[1];
                    result = Crypto.encodePwd((String) p1, (CryptoFactor) p2);
                    break;
                case CRYPTO_GETMD5_METHOD:
                    result = Crypto.getMD5((String) p1);
                    break;
                case CRYPTO_GETFLEXIBLESECRET_METHOD:
                    result = Crypto.getFlexibleSecret((String) p1);
                    break;
                case CRYPTO_TOHEXSTRING_METHOD:
                    result = Crypto.toHexString((byte[]) p1);
                    break;
                case CRYPTO_GETAESKEY_METHOD:
                    result = Crypto.getAesKey((CryptoFactor) p1);
                    break;
                case CRYPTO_AESENCODE_METHOD:
                    p2 = objects[1];
                    result = Crypto.aesEncode((String) p1, (CryptoFactor) p2);
                    break;
                case CRYPTO_ENCODE_METHOD:
                    p2 = objects[1];
                    result = Crypto.encode((String) p1, (String) p2);
                    break;
                case CRYPTO_DECODE_METHOD:
                    p2 = objects[1];
                    result = Crypto.decode((byte[]) p1, (String) p2);
                    break;
                case CRYPTO_BASE64ENCODE_METHOD:
                    result = Crypto.base64Encode((byte[]) p1);
                    break;
                case CRYPTO_BASE64DECODE_METHOD:
                    result = Crypto.base64Decode((String) p1);
                    break;
            }

        }catch (Exception e){
            // A failing native call is logged, uploaded and recorded with
            // ExceptionRelegateStrategy, and no comparison is made.
            log("crypto-proxy-result", buildTipMsg(method == null ?null : method.name() , p1, p2, javaResult, result) + Log.getStackTraceString(e));
            uploadSentry(buildTipMsg(method == null ?null : method.name() , p1, p2, javaResult, result) + Log.getStackTraceString(e));
            ExceptionRelegateStrategy.ins.updateRecord(true);
            return;
        }

        // 断言 ,log & 卫士
        boolean isEqual = true;
        try {
            // Strings compare by equals, and byte arrays compare by length and then element by
            // element. Two nulls count as equal; any other pairing, such as a null Java result
            // against a non-null native one, is a mismatch.
            if(javaResult instanceof String){
                isEqual = javaResult.equals(result);
            }else if(javaResult instanceof byte[]){

                byte[] s1 = (byte[]) javaResult;
                if(result instanceof byte[]){
                    byte[] s2 = (byte[]) result;
                    if(s1.length != s2.length){
                        isEqual = false;
                    }else{
                        for(int i = 0 ; i< s1.length ; i++){
                            if(s1[i] != s2[i]){
                                isEqual = false;
                                break;
                            }
                        }
                    }
                }else{
                    isEqual = false;
                }

            }else if((javaResult == null) && (result == null)){
                isEqual = true;
            }else {
                isEqual = false;
            }

            // Result Tip
            log("crypto-proxy-result", isEqual ? "verify success!" : "verify fail!");

            // Detail Tip
            String errMsg = buildTipMsg(method.name() , p1, p2, javaResult, result);
            // Details are logged on every check; only a mismatch is uploaded.
            log("crypto-proxy", errMsg);

            // sentry
            if(!isEqual){
                uploadSentry(errMsg);
            }
        } catch (Exception e){
            log("crypto-proxy-result", buildTipMsg(method == null ?null : method.name() , p1, p2, javaResult, result) + Log.getStackTraceString(e));
            uploadSentry(buildTipMsg(method == null ?null : method.name() , p1, p2, javaResult, result) + Log.getStackTraceString(e));
            ExceptionRelegateStrategy.ins.updateRecord(true);
            return;
        }
    }

    /**
     * True only outside plugin mode when BaseData.appId is the exact id or has the prefix tested
     * here; a null appId gives false.
     */
    private boolean isTargetApp(){
        return !ControllerRouter.supportPluginMode() && (BaseData.appId != null && ("com.netease.epay".equals(BaseData.appId) || BaseData.appId.startsWith("com.netease.epaysdk")));
    }

    private void log(String tag , String msg){
        if(BaseData.appId != null && BaseData.appId.startsWith("com.netease.epaysdk")){
            Log.i(tag, msg);
        }
    }

    /**
     * Holds the same lock as verifyCryptoMethod, so no check is queued on a handler being torn
     * down. The next check then starts a new thread.
     */
    public void quit() {
        synchronized (CryptoProxy.class){
            if (proxyThead != null && proxyThead.isAlive()) {
                proxyThead.quit();
                proxyThead = null;
            }

            proxyHandler = null;
            porxy = null;
        }
        log(TAG ,"======================ProxyThead Quit=======================");
    }

    /**
     * Builds a record with the fixed action and error code, using the message as its description,
     * and hands it to PacManHelper.eat.
     */
    private void uploadSentry(String msg){
        Watch.Builder builder = new SWBuilder();
        builder.action(ACITON);
        builder.errorCode(TMP_ERROR_CODE);
        builder.errorDes(msg);
        PacManHelper.eat(builder.build());
    }

    // 项目是插件模式就关闭
    public boolean isNativeCryptoEnable(){
        // Native crypto is used only for the target apps, and only while RelegateManager does not
        // ask for crypto to be relegated.
        boolean result = isTargetApp() && !RelegateManager.ins.isCryptoNeedRelegate();
        log(TAG, "isNativeCryptoEnable " + result);
        return result;
    }

    /**
     * The class lock makes the lazy creation of thread and handler happen once. Arguments are
     * queued only while the isNativeCryptoEnable condition holds at call time; otherwise they are
     * dropped.
     */
    public void verifyCryptoMethod(Object... objs){
        synchronized (CryptoProxy.class){
            if(isTargetApp()&& !RelegateManager.ins.isCryptoNeedRelegate()){
                if(proxyHandler == null){
                    log(TAG, "======================ProxyThead Start=======================");
                    proxyThead = new HandlerThread("CryptoProxyThread");
                    proxyThead.start();

                    // Bound to the new thread's looper, so handleCryptoMessage and its native
                    // calls run off the caller's thread.
                    proxyHandler = new Handler(proxyThead.getLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            handleCryptoMessage(msg);
                        }
                    };
                }

                Message message = Message.obtain();
                message.obj = objs;
                proxyHandler.sendMessage(message);
            }
        }
    }
}
