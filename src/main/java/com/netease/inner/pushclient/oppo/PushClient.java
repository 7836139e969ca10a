/*
 * Wraps HeyTap push registration for the app. registerPush stores the caller's context in the
 * static myCtx, initializes the SDK and registers with mPushCallback, a static callback built once
 * in the static initializer. When onRegister reports code 0, it saves the id in PushManager under
 * "oppo" and broadcasts it within the app; because onRegister reads myCtx, registerPush has to run
 * first. All other callback results, including those of unregisterPush, are only logged through
 * showResult, while checkSupportOPPOPush initializes the SDK on its own and reports device
 * support.
 */
package com.netease.inner.pushclient.oppo;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.netease.inner.pushclient.PushClientReceiver;
import com.netease.inner.pushclient.PushManager;
import com.netease.ntunisdk.base.PatchPlaceholder;
import com.netease.push.utils.PushLog;

public class PushClient {
    /**
     * Code the callbacks compare against; any other code is handled as a failure.
     */
    public static final int SUCCESS_CODE = 0;
    /**
     * One callback instance shared by register and unregister calls, created in the static
     * initializer before any method can use it.
     */
    private static ICallBackResultService mPushCallback;
    private static final String TAG = "NGPush_OPPO" + PushClient.class
            .getSimpleName();
    /**
     * Context from the most recent registerPush call, later read by onRegister; it stays null
     * until registerPush runs.
     */
    private static Context myCtx;

    /**
     * Callback whose methods ignore every result; its constructor is package-private, so only code
     * in this package can create one.
     */
    public static class SimpleICallBackResultService implements ICallBackResultService {

        SimpleICallBackResultService() {
        }

        @Override
        public void onError(int code, String message, String packageName, String extra) {
        }

        @Override
        public void	onGetNotificationStatus(int code, int status) {
        }

        @Override
        public void onGetPushStatus(int code, int status) {
        }

        @Override
        public void onRegister(int code, String regId, String messageId, String appPackage) {
        }

        @Override
        public void onSetPushTime(int code, String result) {
        }

        @Override
        public void onUnRegister(int code, String packageName, String extra) {
        }

    }

    public PushClient() {
        PushLog.i(TAG, "PushClient constructed");
    }

    static {
        mPushCallback = new ICallBackResultService() {
            @Override
            public void onError(int code,
                                String message,
                                String packageName, String extra) {
                showResult("Push 错误",
                        "code=" + code + ",status=" + message);
            }

            @Override
            public void onGetNotificationStatus(int code, int status) {
                // The status counts as normal only when both code and status are 0; for example,
                // code=0 with status=1 is logged as an error.
                if (code == PushClient.SUCCESS_CODE && status == 0) {
                    showResult("通知状态正常", "code=" + code + ",status=" + status);

                } else {
                    showResult("通知状态错误", "code=" + code + ",status=" + status);
                }
            }
            @Override
            public void onGetPushStatus(int code, int status) {
                if (code == PushClient.SUCCESS_CODE && status == 0) {
                    showResult("Push状态正常", "code=" + code + ",status=" + status);
                } else {
                    showResult("Push状态错误", "code=" + code + ",status=" + status);
                }
            }

            @Override
            public void onRegister(int code, String regId, String messageId, String appPackage) {
                // On success the id is stored for the "oppo" channel before it is broadcast, and
                // both steps depend on myCtx. On failure the regId argument is logged in the msg
                // position.
                if (code == PushClient.SUCCESS_CODE) {
                    PushClient
                            .showResult("注册成功", "registerId:" + regId);
                    PushLog.d(TAG, "mRegId=" + regId);
                    PushManager.getInstance().setRegistrationID(myCtx, "oppo", regId);
                    PushClient.broadcastRegid(myCtx, regId);
                } else {
                    PushClient.showResult("注册失败",
                            "code=" + code + ",msg=" + regId);
                }
            }

            @Override
            public void onSetPushTime(int code, String result) {
                showResult("SetPushTime", "code=" + code + ",result:" + result);
            }

            @Override
            public void onUnRegister(int code, String packageName,
                                     String extra) {
                if (code == PushClient.SUCCESS_CODE) {
                    showResult("注销成功",
                            "code=" + code);
                } else {
                    showResult("注销失败",
                            "code=" + code);
                }
            }
        };
    }

    /**
     * Sends the id in the "devid" extra to this package only, and only to receivers that hold
     * <package>.permission.ngpush.
     */
    private static void broadcastRegid(Context ctx, String regId) {
        Intent new_id_intent = PushClientReceiver.createNewIDIntent();
        new_id_intent.putExtra("devid", regId);
        new_id_intent.setPackage(ctx.getPackageName());
        PushLog.d(TAG, "broadcast regid:" + regId);
        ctx.sendBroadcast(new_id_intent, ctx.getPackageName() + ".permission.ngpush");
    }

    /**
     * Initializes the SDK itself before querying support, so it can be called before registerPush,
     * and it leaves myCtx untouched.
     */
    public static boolean checkSupportOPPOPush(Context context) {
        PushLog.i(TAG, "checkSupportOPPOPush:" + context);
        HeytapPushManager.init(context, true);
        boolean isSupport = HeytapPushManager.isSupportPush(context);
        PushLog.i(TAG, "This phone is SupportOPPOPush:" + isSupport);
        return isSupport;
    }

    private void patchPlaceholder() {
        PushLog.i(TAG, PatchPlaceholder.class.getSimpleName());
    }

    public static void registerPush(Context context, String appId, String appKey) {
        PushLog.i(TAG, String.format("registerPush, appid:%s, appkey:%s", appId, appKey));
        HeytapPushManager.getSDKVersionName();
        // Set before register is called so that onRegister has a context when the SDK calls back.
        myCtx = context;

        PushLog.i(TAG,"AppId:"+appId);
        PushLog.i(TAG,"appKey:"+appKey);

            /*调用sdk的register接口注册 */
        try {
            PushLog.i(TAG,"初始化注册调用register接口");
            // Any exception from init or register is printed and swallowed, so the caller gets no
            // failure signal; the outcome arrives only through mPushCallback.
            HeytapPushManager.init(context, true);
            HeytapPushManager.register(context, appId, appKey, mPushCallback);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Joins title and detail with a colon and passes the result to PushLog.d, with no other
     * effect.
     */
    private static void showResult(String title, String show) {
        String log = title + ":" + show;
        PushLog.d(TAG, log);
    }

    /**
     * Passes null as the fourth argument and reuses mPushCallback, whose onUnRegister logs success
     * for code 0 and failure otherwise. Exceptions are printed and swallowed.
     */
    public static void unregisterPush(Context context,String appId,String appKey) {

        try {
            PushLog.i(TAG,"unregisterPush -> AppId:"+appId);
            PushLog.i(TAG,"unregisterPush -> appKey:"+appKey);
            HeytapPushManager.unRegister(context, appId, appKey, null,  mPushCallback);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


}
